/*
 * Stand-in for an OGSA-DAI client toolkit exception (OGSA-DAI is not served by Maven Central).
 */
package uk.org.ogsadai.client.toolkit.exception;

/** Thrown when the data service knows no resource at the handle. */
public class ResourceUnknownException extends Exception
{
	public ResourceUnknownException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

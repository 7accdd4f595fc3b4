/*
 * Stand-in for an OGSA-DAI client toolkit exception (OGSA-DAI is not served by Maven Central).
 */
package uk.org.ogsadai.client.toolkit.exception;

/** Thrown when the data resource is busy. */
public class ResourceBusyException extends Exception
{
	public ResourceBusyException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

/*
 * Stand-in for an OGSA-DAI client toolkit exception (OGSA-DAI is not served by Maven Central).
 */
package uk.org.ogsadai.client.toolkit.exception;

/** Thrown when the request was wrong or one of its activities failed. */
public class RequestException extends Exception
{
	public RequestException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

/*
 * Stand-in for an OGSA-DAI client toolkit exception (OGSA-DAI is not served by Maven Central).
 */
package uk.org.ogsadai.client.toolkit.exception;

/** Thrown when the data service failed to set up the request. */
public class ServerException extends Exception
{
	public ServerException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

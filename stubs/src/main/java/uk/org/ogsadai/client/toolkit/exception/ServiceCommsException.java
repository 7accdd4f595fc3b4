/*
 * Stand-in for an OGSA-DAI client toolkit exception (OGSA-DAI is not served by Maven Central).
 */
package uk.org.ogsadai.client.toolkit.exception;

/** Thrown when the data service could not reach its data resource. */
public class ServiceCommsException extends Exception
{
	public ServiceCommsException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

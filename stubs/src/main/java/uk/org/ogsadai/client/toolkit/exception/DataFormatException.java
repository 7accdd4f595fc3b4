/*
 * Stand-in for an OGSA-DAI client toolkit exception (OGSA-DAI is not served by Maven Central).
 */
package uk.org.ogsadai.client.toolkit.exception;

/** Thrown when an activity's output is not in the expected format. */
public class DataFormatException extends Exception
{
	public DataFormatException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

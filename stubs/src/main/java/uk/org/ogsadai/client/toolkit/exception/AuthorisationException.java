/*
 * Stand-in for an OGSA-DAI client toolkit exception (OGSA-DAI is not served by Maven Central).
 */
package uk.org.ogsadai.client.toolkit.exception;

/** Thrown when the data resource refused the caller's credentials. */
public class AuthorisationException extends Exception
{
	public AuthorisationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

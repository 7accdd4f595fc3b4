/*
 * Stand-in for OGSA-DAI's I/O exception wrapper (OGSA-DAI is not served by Maven Central).
 */
package uk.org.ogsadai.exception;

import java.io.IOException;

public class DAIIOException extends Exception
{
	public DAIIOException(IOException cause)
	{
		super("I/O error: " + cause.getMessage(), cause);
	}
}

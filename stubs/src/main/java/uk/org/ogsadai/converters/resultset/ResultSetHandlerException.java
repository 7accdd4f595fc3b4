/*
 * Stand-in for OGSA-DAI's ResultSet conversion exception (OGSA-DAI is not served by Maven Central).
 */
package uk.org.ogsadai.converters.resultset;

public class ResultSetHandlerException extends Exception
{
	public ResultSetHandlerException(Throwable cause)
	{
		super(cause.getMessage(), cause);
	}
}

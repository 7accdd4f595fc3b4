/*
 * Stand-in for an OGSA-DAI client toolkit exception (OGSA-DAI is not served by Maven Central).
 */
package uk.org.ogsadai.client.toolkit.activity;

/** Thrown when an output is read that has no data, because no request has run it yet. */
public class NoActivityOutputException extends Exception
{
	public NoActivityOutputException(String outputName)
	{
		super("No data on activity output " + outputName);
	}
}

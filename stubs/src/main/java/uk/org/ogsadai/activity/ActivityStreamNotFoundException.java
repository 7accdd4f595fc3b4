/*
 * Stand-in for OGSA-DAI's activity exceptions (OGSA-DAI is not served by Maven Central).
 */
package uk.org.ogsadai.activity;

/** No activity of the request writes the named stream. */
public class ActivityStreamNotFoundException extends Exception
{
	public ActivityStreamNotFoundException(String streamName)
	{
		super("No stream named " + streamName);
	}
}

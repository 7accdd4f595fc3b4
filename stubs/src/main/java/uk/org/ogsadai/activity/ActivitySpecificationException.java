/*
 * Stand-in for OGSA-DAI's activity exceptions (OGSA-DAI is not served by Maven Central).
 */
package uk.org.ogsadai.activity;

/** An activity's element in the request is wrong. */
public class ActivitySpecificationException extends Exception
{
	public ActivitySpecificationException(String activityName, String elementName)
	{
		super("Activity " + activityName + ": missing or unknown element " + elementName);
	}

	public ActivitySpecificationException(String activityName, Throwable cause)
	{
		super("Activity " + activityName + ": " + cause.getMessage(), cause);
	}
}

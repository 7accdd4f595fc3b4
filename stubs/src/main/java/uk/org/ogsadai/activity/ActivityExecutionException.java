/*
 * Stand-in for OGSA-DAI's activity exceptions (OGSA-DAI is not served by Maven Central).
 */
package uk.org.ogsadai.activity;

/** An activity failed while it processed its blocks. */
public class ActivityExecutionException extends Exception
{
	public ActivityExecutionException(String activityName, Throwable cause)
	{
		super("Activity " + activityName + " failed: " + cause.getMessage(), cause);
	}
}

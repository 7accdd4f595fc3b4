/*
 * Stand-in for OGSA-DAI's activity exceptions (OGSA-DAI is not served by Maven Central).
 */
package uk.org.ogsadai.activity;

/** An activity could not be made from its class. */
public class ActivityCreationException extends Exception
{
	public ActivityCreationException(String className, Throwable cause)
	{
		super("Activity " + className + " could not be created: " + cause, cause);
	}
}

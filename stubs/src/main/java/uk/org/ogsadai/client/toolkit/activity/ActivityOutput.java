/*
 * Stand-in for an output of an OGSA-DAI client toolkit activity (OGSA-DAI is not served by Maven
 * Central): its stream name in the request, and its data once a request has run.
 */
package uk.org.ogsadai.client.toolkit.activity;

public class ActivityOutput
{
	private final String mName;

	private String mData;

	ActivityOutput(String name)
	{
		mName = name;
	}

	public String getName()
	{
		return mName;
	}

	/** The text the data service sent back for this output, or null before a request has run. */
	public String getData()
	{
		return mData;
	}

	public void setData(String data)
	{
		mData = data;
	}
}

/*
 * Stand-in for an input of an OGSA-DAI client toolkit activity (OGSA-DAI is not served by Maven
 * Central): the name of the output it reads.
 */
package uk.org.ogsadai.client.toolkit.activity;

public class ActivityInput
{
	private String mOutputName;

	public String getOutputName()
	{
		return mOutputName;
	}

	void setOutputName(String outputName)
	{
		mOutputName = outputName;
	}
}

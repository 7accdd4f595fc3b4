/*
 * Stand-in for OGSA-DAI's client toolkit response (OGSA-DAI is not served by Maven Central): the
 * text of the outputs that no activity of the request read.
 */
package uk.org.ogsadai.client.toolkit;

public class Response
{
	private final String mText;

	public Response(String text)
	{
		mText = text;
	}

	public String getAsString()
	{
		return mText;
	}
}

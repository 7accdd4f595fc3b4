/*
 * Stand-in for OGSA-DAI's Base64 reader (OGSA-DAI is not served by Maven Central): encodes what
 * it reads from a binary stream as Base64 text.
 */
package uk.org.ogsadai.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

public class Base64Reader
{
	private final InputStream mInput;

	public Base64Reader(InputStream input)
	{
		mInput = input;
	}

	/** Reads the rest of the stream and returns it Base64-encoded. */
	public String readAll() throws IOException
	{
		return Base64.getEncoder().encodeToString(mInput.readAllBytes());
	}

	public void close() throws IOException
	{
		mInput.close();
	}
}

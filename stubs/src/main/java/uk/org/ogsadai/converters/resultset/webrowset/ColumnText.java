/*
 * Part of the stand-in for OGSA-DAI's webrowset column strategies (OGSA-DAI is not served by
 * Maven Central): a value as XML text, SQL NULL as an empty null element.
 */
package uk.org.ogsadai.converters.resultset.webrowset;

class ColumnText
{
	static final String NULL_TAG = "<null/>";

	static void append(StringBuffer output, String value)
	{
		if (value == null)
		{
			output.append(NULL_TAG);
			return;
		}
		for (char c : value.toCharArray())
		{
			switch (c)
			{
				case '&': output.append("&amp;"); break;
				case '<': output.append("&lt;"); break;
				case '>': output.append("&gt;"); break;
				case '"': output.append("&quot;"); break;
				case '\'': output.append("&apos;"); break;
				default: output.append(c);
			}
		}
	}
}

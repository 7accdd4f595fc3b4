/*
 * Stand-in for OGSA-DAI's client toolkit SQL query activity (OGSA-DAI is not served by Maven
 * Central): an SQL expression, and one output that carries its ResultSet.
 */
package uk.org.ogsadai.client.toolkit.activity.sql;

import uk.org.ogsadai.client.toolkit.activity.Activity;
import uk.org.ogsadai.client.toolkit.activity.ActivityOutput;

public class SQLQuery extends Activity
{
	private final String mExpression;

	public SQLQuery(String expression)
	{
		mExpression = expression;
		addOutput("data");
	}

	public ActivityOutput getOutput()
	{
		return getOutputs()[0];
	}

	protected String generateXML()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<sqlQueryStatement name=\"");
		sb.append(getName());
		sb.append("\">\n<expression>");
		sb.append(replaceSpecialCharacters(mExpression));
		sb.append("</expression>\n<resultStream name=\"");
		sb.append(getOutput().getName());
		sb.append("\"/>\n</sqlQueryStatement>\n");
		return sb.toString();
	}
}

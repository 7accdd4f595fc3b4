/*
 * Stand-in for OGSA-DAI's SQL query activity (OGSA-DAI is not served by Maven Central): runs its
 * SQL expression over JDBC on the data resource and puts the ResultSet, then NO_MORE_DATA, on its
 * output stream.
 */
package uk.org.ogsadai.activity.sql;

import java.sql.SQLException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import uk.org.ogsadai.activity.Activity;
import uk.org.ogsadai.activity.ActivityExecutionException;
import uk.org.ogsadai.activity.ActivityRequest;
import uk.org.ogsadai.activity.ActivitySpecificationException;
import uk.org.ogsadai.common.BlockWriter;
import uk.org.ogsadai.engine.EngineConstants;

public class SQLQueryActivity extends Activity
{
	private final String mExpression;

	private BlockWriter mOutput;

	public SQLQueryActivity(Element element) throws ActivitySpecificationException
	{
		super(element);
		mExpression = child(element, "expression").getTextContent();
		mInternalOutputs = new String[] { child(element, "resultStream").getAttribute("name") };
	}

	private Element child(Element element, String name) throws ActivitySpecificationException
	{
		NodeList list = element.getElementsByTagNameNS(ActivityRequest.TYPES_NAMESPACE, name);
		if (list.getLength() == 0)
		{
			throw new ActivitySpecificationException(getName(), name);
		}
		return (Element) list.item(0);
	}

	public void initialise() throws ActivitySpecificationException, ActivityExecutionException
	{
		super.initialise();
		mOutput = mContext.getOutput(mInternalOutputs[0]);
	}

	protected void processBlock()
	{
		try
		{
			// the statement stays open with its ResultSet until the data service closes the connection
			mOutput.put(mContext.getConnection().createStatement().executeQuery(mExpression));
			mOutput.put(EngineConstants.NO_MORE_DATA);
			setCompleted();
		}
		catch (SQLException e)
		{
			setError(new ActivityExecutionException(getName(), e));
		}
	}
}

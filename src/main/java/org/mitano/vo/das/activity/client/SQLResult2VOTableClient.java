package org.mitano.vo.das.activity.client;

import java.sql.ResultSet;

import uk.org.ogsadai.client.toolkit.activity.Activity;
import uk.org.ogsadai.client.toolkit.activity.ActivityOutput;
import uk.org.ogsadai.client.toolkit.activity.NoActivityOutputException;
import uk.org.ogsadai.client.toolkit.activity.sql.ResultSetActivityOutputConverter;
import uk.org.ogsadai.client.toolkit.exception.DataFormatException;

/**
 * Client for the activity that converts a ResultSet into a VOTable.
 */
public class SQLResult2VOTableClient extends Activity
{
	/** Copyright notice. */
	@SuppressWarnings("unused")
	private static final String COPYRIGHT_NOTICE = "(c) Sample Observatory 2002 - 2006";

	/** ResultSet TYPE_FORWARD_ONLY or TYPE_SCROLL_INSENSITIVE */
	private int mResultSetType;

	/**
	 * Constructs the activity client. This method sets up the input to this activity.
	 * 
	 * @param input
	 *           Output from the activity that produces the ResultSet.
	 */
	public SQLResult2VOTableClient(ActivityOutput input)
	{
		// setInput writes slot 0, so the input must be added before setInput is called.
		addInput("ResultSet");
		addOutput("VOTable");
		setInput(input);
		// The default is forward-only until setResultSetType changes it.
		mResultSetType = ResultSet.TYPE_FORWARD_ONLY;
	}

	/**
	 * Sets the input for this activity.
	 * 
	 * @param input
	 *           Output from the activity that produces the ResultSet.
	 */
	public final void setInput(ActivityOutput input)
	{
		// null is rejected before its name is read.
		if (input == null)
		{
			throw new IllegalArgumentException("input must not be null");
		}
		super.setInput(0, input.getName());
	}

	/**
	 * Gets the type of ResultSet to be returned. One of TYPE_FORWARD_ONLY or
	 * TYPE_SCROLL_INSENSITIVE.
	 * 
	 * @return int
	 */
	public int getResultSetType()
	{
		return mResultSetType;
	}

	/**
	 * Sets the type of ResultSet to be returned. One of TYPE_FORWARD_ONLY or
	 * TYPE_SCROLL_INSENSITIVE.
	 * 
	 * @param resultSetType
	 *           int
	 */
	public void setResultSetType(int resultSetType)
	{
		// Only these two types are accepted, so TYPE_SCROLL_SENSITIVE is rejected.
		if (resultSetType != ResultSet.TYPE_SCROLL_INSENSITIVE &&
				resultSetType != ResultSet.TYPE_FORWARD_ONLY)
		{
			throw new IllegalArgumentException("type must be one of " + 
					"ResultSet.TYPE_SCROLL_INSENSITIVE or ResultSet.TYPE_FORWARD_ONLY");
		}
		mResultSetType = resultSetType;
	}

	/**
	 * Gets the ResultSet from this activity.
	 * 
	 * @return java.sql.ResultSet -- a ResultSet containing the rows of a table.
	 * @throws NoActivityOutputException
	 */
	public ResultSet getResultSet() throws NoActivityOutputException, DataFormatException
	{
		ActivityOutput resultSetOutput = getOutput();
		return ResultSetActivityOutputConverter.convert(resultSetOutput, mResultSetType);
	}

	/**
	 * Retrieves the output from this activity.
	 * 
	 * @return The activity output.
	 */
	public ActivityOutput getOutput()
	{
		// The constructor adds exactly one output.
		return getOutputs()[0];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see uk.org.ogsadai.client.toolkit.activity.Activity#generateXML()
	 */
	protected String generateXML()
	{
		StringBuffer sb = new StringBuffer();

		// These element and attribute names must match what the server activity looks up:
		// resultSet/from and voTable/name. Only the input name is escaped here.
		sb.append("<sqlResultsToVOTable name=\"");
		sb.append(getName());
		sb.append("\">\n");
		sb.append("<resultSet from=\"");
		sb.append(replaceSpecialCharacters(getInputParameters()[0].getOutputName()));
		sb.append("\"/>\n");
		sb.append("<voTable name=\"");
		sb.append(getOutput().getName());
		sb.append("\"/>\n");
		sb.append("</sqlResultsToVOTable>\n");

		return sb.toString();
	}
}

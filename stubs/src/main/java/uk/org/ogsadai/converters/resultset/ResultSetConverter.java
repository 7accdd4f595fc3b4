/*
 * Stand-in for OGSA-DAI's ResultSet converter (OGSA-DAI is not served by Maven Central): gives
 * a ResultSet's text form in chunks, the header first, then one chunk a row, then the footer.
 */
package uk.org.ogsadai.converters.resultset;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ResultSetConverter
{
	private final ResultSet mResultSet;

	private final ResultSetHandler mHandler;

	private final int mColumns;

	private boolean mHeaderDone = false;

	private boolean mFooterDone = false;

	public ResultSetConverter(ResultSet rs, ResultSetHandler handler) throws SQLException
	{
		mResultSet = rs;
		mHandler = handler;
		mColumns = rs.getMetaData().getColumnCount();
	}

	public boolean hasNext()
	{
		return !mFooterDone;
	}

	public char[] next() throws ResultSetHandlerException, SQLException
	{
		StringBuffer output = new StringBuffer();
		if (!mHeaderDone)
		{
			mHandler.header(output, mResultSet);
			mHeaderDone = true;
		}
		else if (mResultSet.next())
		{
			mHandler.rowStart(output);
			for (int i = 1; i <= mColumns; i++)
			{
				mHandler.columnStart(output);
				mHandler.column(output, i);
				mHandler.columnEnd(output);
			}
			mHandler.rowEnd(output);
		}
		else
		{
			mHandler.footer(output);
			mFooterDone = true;
		}
		return output.toString().toCharArray();
	}
}

/*
 * Stand-in for OGSA-DAI's strategic ResultSet handler (OGSA-DAI is not served by Maven Central):
 * each column's values are written through the strategy the factory gives for its SQL type.
 */
package uk.org.ogsadai.converters.resultset;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public abstract class StrategicResultSetHandler implements ResultSetHandler
{
	private final ResultSet mResultSet;

	private final ColumnStrategy[] mStrategies;

	public StrategicResultSetHandler(ResultSet rs, ColumnStrategyFactory factory) throws ResultSetHandlerException
	{
		mResultSet = rs;
		try
		{
			ResultSetMetaData rsmd = rs.getMetaData();
			mStrategies = new ColumnStrategy[rsmd.getColumnCount()];
			for (int i = 0; i < mStrategies.length; i++)
			{
				mStrategies[i] = factory.createColumnStrategy(rsmd.getColumnType(i + 1));
			}
		}
		catch (SQLException e)
		{
			throw new ResultSetHandlerException(e);
		}
	}

	public void column(StringBuffer output, int column) throws ResultSetHandlerException
	{
		try
		{
			mStrategies[column - 1].write(output, mResultSet, column);
		}
		catch (SQLException e)
		{
			throw new ResultSetHandlerException(e);
		}
		catch (IOException e)
		{
			throw new ResultSetHandlerException(e);
		}
	}
}

/*
 * Stand-in for OGSA-DAI's webrowset strategy for columns of an unsupported SQL type (OGSA-DAI is
 * not served by Maven Central): an empty unsupported element, or the null element for SQL NULL.
 */
package uk.org.ogsadai.converters.resultset.webrowset;

import java.sql.ResultSet;
import java.sql.SQLException;

import uk.org.ogsadai.converters.resultset.ColumnStrategy;

public class UnsupportedColumnStrategy implements ColumnStrategy
{
	public void write(StringBuffer output, ResultSet rs, int column) throws SQLException
	{
		output.append(rs.getObject(column) == null ? ColumnText.NULL_TAG : "<unsupported/>");
	}
}

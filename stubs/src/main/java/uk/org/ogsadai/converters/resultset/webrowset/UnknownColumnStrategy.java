/*
 * Stand-in for OGSA-DAI's webrowset strategy for columns of an unknown SQL type (OGSA-DAI is not
 * served by Maven Central): the value's string form, XML-escaped.
 */
package uk.org.ogsadai.converters.resultset.webrowset;

import java.sql.ResultSet;
import java.sql.SQLException;

import uk.org.ogsadai.converters.resultset.ColumnStrategy;

public class UnknownColumnStrategy implements ColumnStrategy
{
	public void write(StringBuffer output, ResultSet rs, int column) throws SQLException
	{
		Object value = rs.getObject(column);
		ColumnText.append(output, value == null ? null : value.toString());
	}
}

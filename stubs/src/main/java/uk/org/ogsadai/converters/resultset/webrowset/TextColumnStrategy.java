/*
 * Stand-in for OGSA-DAI's webrowset text column strategy (OGSA-DAI is not served by Maven
 * Central): the value as text, XML-escaped.
 */
package uk.org.ogsadai.converters.resultset.webrowset;

import java.sql.ResultSet;
import java.sql.SQLException;

import uk.org.ogsadai.converters.resultset.ColumnStrategy;

public class TextColumnStrategy implements ColumnStrategy
{
	public void write(StringBuffer output, ResultSet rs, int column) throws SQLException
	{
		ColumnText.append(output, rs.getString(column));
	}
}

/*
 * Stand-in for OGSA-DAI's webrowset number column strategy (OGSA-DAI is not served by Maven
 * Central): the number as text.
 */
package uk.org.ogsadai.converters.resultset.webrowset;

import java.sql.ResultSet;
import java.sql.SQLException;

import uk.org.ogsadai.converters.resultset.ColumnStrategy;

public class NumberColumnStrategy implements ColumnStrategy
{
	public void write(StringBuffer output, ResultSet rs, int column) throws SQLException
	{
		ColumnText.append(output, rs.getString(column));
	}
}

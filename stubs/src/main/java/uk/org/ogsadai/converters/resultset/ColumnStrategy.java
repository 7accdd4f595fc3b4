/*
 * Stand-in for OGSA-DAI's column strategy (OGSA-DAI is not served by Maven Central): writes one
 * column's value of the current row as text.
 */
package uk.org.ogsadai.converters.resultset;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface ColumnStrategy
{
	void write(StringBuffer output, ResultSet rs, int column) throws SQLException, IOException;
}

/*
 * Stand-in for OGSA-DAI's webrowset binary column strategy (OGSA-DAI is not served by Maven
 * Central): the bytes as Base64 text.
 */
package uk.org.ogsadai.converters.resultset.webrowset;

import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;

import uk.org.ogsadai.common.Base64Reader;
import uk.org.ogsadai.converters.resultset.ColumnStrategy;

public class BinaryColumnStrategy implements ColumnStrategy
{
	public void write(StringBuffer output, ResultSet rs, int column) throws SQLException, IOException
	{
		InputStream in = rs.getBinaryStream(column);
		if (in == null)
		{
			output.append(ColumnText.NULL_TAG);
			return;
		}
		Base64Reader reader = new Base64Reader(in);
		output.append(reader.readAll());
		reader.close();
	}
}

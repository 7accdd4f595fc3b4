/*
 * Stand-in for OGSA-DAI's client toolkit ResultSet output converter (OGSA-DAI is not served by
 * Maven Central): reads the rows of an output's VOTable (a Field per column, a TR of TDs per row,
 * an empty null element for SQL NULL) into a CachedRowSet of string columns.
 */
package uk.org.ogsadai.client.toolkit.activity.sql;

import java.io.StringReader;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetMetaDataImpl;
import javax.sql.rowset.RowSetProvider;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import uk.org.ogsadai.client.toolkit.activity.ActivityOutput;
import uk.org.ogsadai.client.toolkit.activity.NoActivityOutputException;
import uk.org.ogsadai.client.toolkit.exception.DataFormatException;

public class ResultSetActivityOutputConverter
{
	/** The rows of the output's data, as a ResultSet of the type asked. */
	public static ResultSet convert(ActivityOutput output, int type) throws NoActivityOutputException, DataFormatException
	{
		if (output.getData() == null)
		{
			throw new NoActivityOutputException(output.getName());
		}
		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// the VOTable's DOCTYPE names a DTD on the network: don't fetch it
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document document = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(output.getData())));

			NodeList fields = document.getElementsByTagName("Field");
			RowSetMetaDataImpl metadata = new RowSetMetaDataImpl();
			metadata.setColumnCount(fields.getLength());
			for (int i = 1; i <= fields.getLength(); i++)
			{
				String name = ((Element) fields.item(i - 1)).getAttribute("name");
				metadata.setColumnName(i, name);
				metadata.setColumnLabel(i, name);
				metadata.setColumnType(i, Types.VARCHAR);
				metadata.setNullable(i, ResultSetMetaData.columnNullable);
			}
			CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
			rows.setMetaData(metadata);

			NodeList trs = document.getElementsByTagName("TR");
			for (int r = 0; r < trs.getLength(); r++)
			{
				NodeList tds = ((Element) trs.item(r)).getElementsByTagName("TD");
				if (tds.getLength() != fields.getLength())
				{
					throw new IllegalArgumentException("row " + (r + 1) + " has " + tds.getLength() + " of "
							+ fields.getLength() + " columns");
				}
				// a row is inserted at the cursor: keep it after the rows read so far
				rows.afterLast();
				rows.moveToInsertRow();
				for (int c = 1; c <= tds.getLength(); c++)
				{
					Element td = (Element) tds.item(c - 1);
					if (td.getElementsByTagName("null").getLength() > 0)
					{
						rows.updateNull(c);
					}
					else
					{
						rows.updateString(c, td.getTextContent());
					}
				}
				rows.insertRow();
				rows.moveToCurrentRow();
			}
			rows.beforeFirst();
			rows.setType(type);
			return rows;
		}
		catch (Exception e)
		{
			throw new DataFormatException("The data of " + output.getName() + " is not a VOTable of rows", e);
		}
	}
}

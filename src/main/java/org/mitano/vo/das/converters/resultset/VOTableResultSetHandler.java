/*
 * Writes a JDBC ResultSet as VOTable XML text. header emits the XML declaration, the DOCTYPE,
 * opening VOTABLE and RESOURCE tags, then a TABLE element with one Field per column, and opens
 * DATA and TABLEDATA. The row and column methods wrap each row in TR and each cell in TD. footer
 * closes the five open elements in reverse order. The output is well-formed only if header runs
 * first, the row and column calls come in matched pairs, and footer runs last.
 */
package org.mitano.vo.das.converters.resultset;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Types;

import uk.org.ogsadai.converters.resultset.ResultSetHandler;
import uk.org.ogsadai.converters.resultset.ResultSetHandlerException;
import uk.org.ogsadai.converters.resultset.StrategicResultSetHandler;

/**
 * This class converts a stream of SQL result table data into a VOTable
 * stream. This version refers to the VOTable.dtd.
 * 
 */
public class VOTableResultSetHandler extends StrategicResultSetHandler 
		implements ResultSetHandler
{
	/** Copyright notice. */
	@SuppressWarnings("unused")
	private static final String COPYRIGHT_NOTICE = "(c) Sample Institute 2002 - 2005.";

	/**
	 * @param rs
	 *            java.sql.ResultSet -- provide the data to output as a rowset.
	 */
	public VOTableResultSetHandler(ResultSet rs) throws ResultSetHandlerException
	{
		// The superclass receives the column strategy factory, which picks a formatting strategy
		// from each column's SQL type.
		super(rs, new VOTableColumnStrategyFactory());
	}

	/**
	 * Appends the correct VOTable header information. Outputs common opening
	 * VOTable tags and all metadata.
	 * 
	 * @param rs
	 *            The ResultSet to encode.
	 * @throws ResultSetHandlerException
	 * @see uk.org.ogsadai.converters.resultset.ResultSetHandler#header(java.lang.StringBuffer,
	 *      java.sql.ResultSet)
	 */
	public void header(StringBuffer output, ResultSet rs) throws ResultSetHandlerException
	{
		// Any failure, including an SQLException from getMetaData or the metadata helper, is
		// rethrown wrapped in ResultSetHandlerException, so callers deal with one exception type.
		try
		{
			// The header is built in a separate buffer and appended only at the end, so an
			// exception part way through leaves output untouched.
			StringBuffer header = new StringBuffer();
			
			header.append("<?xml version=\"1.0\"?>\n ");
			header.append("<!DOCTYPE VOTABLE SYSTEM \"http://us-vo.org/xml/VOTable.dtd\">\n");
			// VOTABLE and RESOURCE stay open here, and footer closes them.
			header.append("<VOTABLE version=\"1.0\" xmlns=\"http://www.astro-network.example/VOTable\">\n");
			header.append(" <DESCRIPTION>VOTable from Example Astro Network</DESCRIPTION> ");
			header.append(" <RESOURCE>\n");
			
			// add metadata
			header.append(metadata(rs.getMetaData()));
			// metadata leaves its TABLE element open, and DATA and TABLEDATA are opened after it
			// so that the rows land inside the table.
			header.append("\n<DATA>\n<TABLEDATA>\n");
			
			output.append(header);
		}
		catch (Exception e)
		{
			throw new ResultSetHandlerException(e);
		}
	}

	/**
	 * With these tags, a row with the two values 1 and 2 comes out as
	 * "<TR>\n<TD>1</TD>\n<TD>2</TD>\n</TR>". ROWEND_TAG has no trailing newline, so the next row's
	 * <TR> follows directly on the same line.
	 */
	private final String ROWSTART_TAG = "<TR>\n";
	private final String ROWEND_TAG = "</TR>";
	private final String COLSTART_TAG = "<TD>";
	private final String COLEND_TAG = "</TD>\n";

	/*
	 * (non-Javadoc)
	 * 
	 * @see uk.org.ogsadai.converters.resultset.rowset.AbstractRowSetHandler#rowStart(java.lang.StringBuffer)
	 */
	public void rowStart(StringBuffer output)
	{
		output.append(ROWSTART_TAG);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see uk.org.ogsadai.converters.resultset.rowset.AbstractRowSetHandler#columnStart(java.lang.StringBuffer)
	 */
	public void columnStart(StringBuffer output)
	{
		output.append(COLSTART_TAG);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see uk.org.ogsadai.converters.resultset.rowset.AbstractRowSetHandler#columnEnd(java.lang.StringBuffer)
	 */
	public void columnEnd(StringBuffer output)
	{
		output.append(COLEND_TAG);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see uk.org.ogsadai.converters.resultset.rowset.AbstractRowSetHandler#rowEnd(java.lang.StringBuffer)
	 */
	public void rowEnd(StringBuffer output)
	{
		output.append(ROWEND_TAG);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see uk.org.ogsadai.converters.resultset.rowset.AbstractRowSetHandler#footer(java.lang.StringBuffer)
	 */
	public void footer(StringBuffer output)
	{
		// The closing tags mirror the opening order: TABLEDATA and DATA come from header, TABLE
		// from metadata, and RESOURCE and VOTABLE from header.
		output.append("</TABLEDATA>\n</DATA>\n</TABLE>\n</RESOURCE>\n</VOTABLE>");
	}

	/**
	 * Gets the rowset query properties for the supplied result set.
	 * 
	 * @param rs
	 *            java.sql.ResultSet -- result to retrieve query properties from.
	 * @return the properties as an XML string
	 */
	private String properties(ResultSet rs) throws ResultSetHandlerException
	{
		// Builds a WebRowSet-style properties block. Each optional getter sits in its own try
		// block, so a driver that rejects one call gets an empty element instead of aborting the
		// whole block. The outer catch wraps only failures from the unguarded calls.
		try
		{
			StringBuffer properties = new StringBuffer("<properties>\n");

			properties.append("<command></command>\n");
			properties.append("<concurrency>");
			properties.append(rs.getConcurrency());
			properties.append("</concurrency>\n");
			
			// unused property
			properties.append("<datasource></datasource>\n");
			// default value
			properties.append("<escape-processing>true</escape-processing>\n");
			// property is reused for every guarded getter, and each try or catch assigns it afresh
			// before it is appended.
			String property;
			try
			{
				property = String.valueOf(rs.getFetchDirection());
			}
			catch (Exception e)
			{
				property = "";
			}
			properties.append("<fetch-direction>");
			properties.append(property);
			properties.append("</fetch-direction>\n");
			
			try
			{
				property = String.valueOf(rs.getFetchSize());
			}
			catch (Exception e)
			{
				property = "";
			}
			properties.append("<fetch-size>");
			properties.append(property);
			properties.append("</fetch-size>\n");
			
			// not yet supported
			properties.append("<isolation-level>0</isolation-level>\n");
			
			// unused
			properties.append("<key-columns></key-columns>\n");
			properties.append("<map></map>\n");
			// JDBC lets getStatement return null for result sets not produced by a Statement. The
			// following st calls would then throw NullPointerException, which the inner catch
			// blocks turn into empty elements.
			Statement st = rs.getStatement();
			try
			{
				property = String.valueOf(st.getMaxFieldSize());
			}
			catch (Exception e)
			{
				property = "";
			}
			properties.append("<max-field-size>");
			properties.append(property);
			properties.append("</max-field-size>\n");
			
			try
			{
				property = String.valueOf(st.getMaxRows());
			}
			catch (Exception e)
			{
				property = "";
			}
			properties.append("<max-rows>");
			properties.append(property);
			properties.append("</max-rows>\n");
			
			try
			{
				property = String.valueOf(st.getQueryTimeout());
			}
			catch (Exception e)
			{
				property = "";
			}
			properties.append("<query-timeout>");
			properties.append(property);
			properties.append("</query-timeout>\n");
			
			// unused
			properties.append("<read-only>true</read-only>\n");
			// If getType fails, -1 matches none of the three ResultSet type constants, so the
			// default branch leaves rowset-type empty.
			int type;
			try
			{
				type = rs.getType();
			}
			catch (Exception e)
			{
				type = -1;
			}
			String sType = "";
			switch (type)
			{
				case ResultSet.TYPE_FORWARD_ONLY:
					sType = "ResultSet.TYPE_FORWARD_ONLY";
					break;
				case ResultSet.TYPE_SCROLL_INSENSITIVE:
					sType = "ResultSet.TYPE_SCROLL_INSENSITIVE";
					break;
				case ResultSet.TYPE_SCROLL_SENSITIVE:
					sType = "ResultSet.TYPE_SCROLL_SENSITIVE";
					break;
				default:
					sType = "";
			}
			properties.append("<rowset-type>");
			properties.append(sType);
			properties.append("</rowset-type>\n");
			// unused
			properties.append("<show-deleted>false</show-deleted>\n");
			// unused
			properties.append("<table-name></table-name>\n");
			// unused
			properties.append("<url></url>\n");
			
			// not supported
			properties.append("<sync-provider>\n");
			properties.append("<sync-provider-name/>\n");
			properties.append("<sync-provider-vendor/>\n");
			properties.append("<sync-provider-version/>\n");
			properties.append("<sync-provider-grade/>\n");
			properties.append("<data-source-lock/>\n");
			properties.append("</sync-provider>\n");
			properties.append("</properties>\n");

			return properties.toString();
		}
		catch (Exception e)
		{
			throw new ResultSetHandlerException(e);
		}
	}

	/**
	 * Gets the metadata for the supplied ResultSetMetaData object.
	 * 
	 * @param rsmd
	 *            The ResultSetMetaData to retrieve information from.
	 * @return metadata String
	 */
	private String metadata(ResultSetMetaData rsmd) throws ResultSetHandlerException
	{
		try
		{	
			// JDBC column indexes start at 1, so the TABLE name and its DESCRIPTION come from the
			// first column's table and schema.
			StringBuffer metadata = new StringBuffer("<TABLE name=\"" + rsmd.getTableName(1) + "\">\n");
			
			metadata.append(" <DESCRIPTION>" + rsmd.getSchemaName(1) + "</DESCRIPTION> ");
			
			// one Field entry per column
			int noOfCols = rsmd.getColumnCount();
			for (int i = 1; i <= noOfCols; i++)
			{
				metadata.append("<Field ");
				metadata.append("name=\"");
				metadata.append(rsmd.getColumnName(i));
				metadata.append("\" ID=\"");
				// The ID is built from the 1-based column index, so the third column gets ID
				// "Field3".
				metadata.append("Field" + i);
				metadata.append("\" ucd=\"");
				metadata.append("no info about ucd");
				metadata.append("\" ref=\"");
				metadata.append("no info abuout ref");
				metadata.append("\" datatype=\"");
				metadata.append(rsmd.getColumnTypeName(i));
				metadata.append("\" width=\"");
				metadata.append(rsmd.getColumnDisplaySize(i));
				
				metadata.append("\" precision=\"");
				// BLOB columns write precision 0 instead of asking the driver for a precision.
				if (rsmd.getColumnType(i) == Types.BLOB)
				{
					metadata.append("0");
				}
				else
				{
					metadata.append(rsmd.getPrecision(i));
				}
				metadata.append("\" unit=\"");
				metadata.append("no info about unit");
				
				metadata.append("\" arraysize=\"");
				metadata.append("no info about arraysize");
				metadata.append("\">\n");
								
				// the column label serves as the field description
				metadata.append("<DESCRIPTION>");
				// The column label becomes the Field description, so a column selected as "ra AS
				// ra_deg" has name ra and description ra_deg when the driver reports the alias as
				// the label.
				metadata.append(rsmd.getColumnLabel(i));
				metadata.append("</DESCRIPTION>\n");
				metadata.append("</Field>\n");
			}	

			return metadata.toString();
		}
		catch (Exception e)
		{
			// Any SQLException from the metadata calls is wrapped, which header in turn wraps
			// again in its own catch.
			throw new ResultSetHandlerException(e);
		}
	}
}

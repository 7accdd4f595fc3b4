/*
 * Stand-in for OGSA-DAI's ResultSet handler (OGSA-DAI is not served by Maven Central): writes
 * the parts of a ResultSet's text form that ResultSetConverter asks for.
 */
package uk.org.ogsadai.converters.resultset;

import java.sql.ResultSet;

public interface ResultSetHandler
{
	void header(StringBuffer output, ResultSet rs) throws ResultSetHandlerException;

	void rowStart(StringBuffer output);

	void columnStart(StringBuffer output);

	/** Writes the value of the current row's column (from 1). */
	void column(StringBuffer output, int column) throws ResultSetHandlerException;

	void columnEnd(StringBuffer output);

	void rowEnd(StringBuffer output);

	void footer(StringBuffer output);
}

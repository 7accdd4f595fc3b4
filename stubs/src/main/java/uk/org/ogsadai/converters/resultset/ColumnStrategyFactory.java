/*
 * Stand-in for OGSA-DAI's column strategy factory (OGSA-DAI is not served by Maven Central).
 */
package uk.org.ogsadai.converters.resultset;

public interface ColumnStrategyFactory
{
	/** The strategy for a column of this java.sql.Types code. */
	ColumnStrategy createColumnStrategy(int sqlType);
}

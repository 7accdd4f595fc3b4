/*
 * Chooses, for a JDBC type code from java.sql.Types, which webrowset column strategy formats the
 * values of a column of that type. VOTableResultSetHandler passes a new instance of this factory
 * to its superclass constructor, so the choice made here applies to every column of the VOTable
 * output.
 */
package org.mitano.vo.das.converters.resultset;

import java.sql.Types;

import uk.org.ogsadai.converters.resultset.ColumnStrategy;
import uk.org.ogsadai.converters.resultset.ColumnStrategyFactory;
import uk.org.ogsadai.converters.resultset.webrowset.BinaryColumnStrategy;
import uk.org.ogsadai.converters.resultset.webrowset.NumberColumnStrategy;
import uk.org.ogsadai.converters.resultset.webrowset.TextColumnStrategy;
import uk.org.ogsadai.converters.resultset.webrowset.UnknownColumnStrategy;
import uk.org.ogsadai.converters.resultset.webrowset.UnsupportedColumnStrategy;

/**
 * This builds the correct strategy to use for a column.
 * 
 */
public class VOTableColumnStrategyFactory implements ColumnStrategyFactory
{	
	/** Copyright notice. */
	@SuppressWarnings("unused")
	private static final String COPYRIGHT_NOTICE = "(c) Sample Institute 2002 - 2005.";
	
    /*
     * (non-Javadoc)
     * 
     * @see uk.org.ogsadai.converters.resultset.ColumnStrategyFactory#createColumnStrategy(int)
     */
    public ColumnStrategy createColumnStrategy(int sqlType)
    {
        // Every branch of the switch assigns a new strategy, so the method never returns null,
        // even for a type code it does not list.
        ColumnStrategy strategy = null;

        switch (sqlType)
        {
            // Composite, user-defined and reference types, plus Types.NULL, get the unsupported
            // strategy rather than being read as text or numbers.
            case Types.ARRAY:
            case Types.JAVA_OBJECT:
            case Types.OTHER:
            case Types.DISTINCT:
            case Types.REF:
            case Types.STRUCT:
            case Types.NULL:
                strategy = new UnsupportedColumnStrategy();
                break;
            case Types.BLOB:
            case Types.LONGVARBINARY:
            case Types.VARBINARY:
            case Types.BINARY:
                strategy = new BinaryColumnStrategy();
                break;
            case Types.CLOB:
            case Types.LONGVARCHAR:
            case Types.CHAR:
            case Types.VARCHAR:
                strategy = new TextColumnStrategy();
                break;
            // Dates, times and timestamps form their own case group but share the text strategy
            // with the character types, so they are written as text.
            case Types.DATE:
            case Types.TIME:
            case Types.TIMESTAMP:
                strategy = new TextColumnStrategy();
                break;

            case Types.NUMERIC:
            case Types.DECIMAL:
            case Types.BIGINT:
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
            // BIT and BOOLEAN are grouped with the numeric types, so they are formatted by the
            // number strategy.
            case Types.BIT:
            case Types.BOOLEAN:
            case Types.FLOAT:
            case Types.REAL:
            case Types.DOUBLE:
                strategy = new NumberColumnStrategy();
                break;
            // Any code not listed above, such as a driver-specific type code, falls back to the
            // unknown-column strategy.
            default:
                strategy = new UnknownColumnStrategy();
        }

        return strategy;
    }
}

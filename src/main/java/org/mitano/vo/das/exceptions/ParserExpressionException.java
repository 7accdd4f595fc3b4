/*
 * Checked exception built only by a no-argument constructor, so no message.
 */
package org.mitano.vo.das.exceptions;

/**
 * ADQL表达式分析出错
 */
public class ParserExpressionException extends Exception {
    public ParserExpressionException() {
	super();
    }
}

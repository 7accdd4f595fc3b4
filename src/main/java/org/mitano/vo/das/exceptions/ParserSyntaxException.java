/*
 * Checked exception that can carry a message through its second constructor.
 */
package org.mitano.vo.das.exceptions;

/**
 * ADQL语法出错
 */
public class ParserSyntaxException extends Exception {
    public ParserSyntaxException() {
	super();
    }

    public ParserSyntaxException(String msg) {
	super(msg);
    }

}

package org.mitano.vo.das.log;

import org.mitano.vo.das.exceptions.ExceptionMessage;

/**
 * Logs DAS error codes with their messages, and debug text.
 */
public class DASLog {

	public DASLog()
	{
	}

	/**
	 * Prints the code and its message from ExceptionMessage, e.g. "DAS ERROR 131073: ADQL Syntax error.".
	 */
	public void error(int code)
	{
		System.err.println("DAS ERROR " + code + ": " + ExceptionMessage.getExceptionMessage(code));
	}

	/**
	 * Debug text goes to standard output, while error codes go to standard error.
	 */
	public void debug(String text)
	{
		System.out.println("DAS DEBUG: " + text);
	}
}

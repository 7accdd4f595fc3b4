/*
 * Checks that ExceptionMessage.getExceptionMessage turns error codes into their message texts, and
 * that it gives an empty string for a code that has no message.
 */
package org.mitano.vo.das.exceptions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExceptionMessageTest {

	@Test
	public void codeSplitsIntoCategoryAndIndex()
	{
		assertEquals("ADQL Syntax error.", ExceptionMessage.getExceptionMessage(ExceptionMessage.Par_syntaxError));
		// A raw int code resolves the same way as a named constant, so the lookup depends only on
		// the code's numeric value.
		assertEquals("DataNode Not Found Exception.", ExceptionMessage.getExceptionMessage(196610));
		assertEquals("Spec Table More Than One Error.", ExceptionMessage.getExceptionMessage(ExceptionMessage.SpecTableMoreThanOne_Error));
		assertEquals("From Table Error.", ExceptionMessage.getExceptionMessage(ExceptionMessage.FromTable_Error));
		// categories without a message table give the empty string
		assertEquals("", ExceptionMessage.getExceptionMessage(ExceptionMessage.Act_Error));
	}
}

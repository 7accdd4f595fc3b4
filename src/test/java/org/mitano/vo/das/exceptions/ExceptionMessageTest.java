package org.mitano.vo.das.exceptions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExceptionMessageTest {

	@Test
	public void codeSplitsIntoCategoryAndIndex()
	{
		assertEquals("ADQL Syntax error.", ExceptionMessage.getExceptionMessage(ExceptionMessage.Par_syntaxError));
		assertEquals("DataNode Not Found Exception.", ExceptionMessage.getExceptionMessage(196610));
		// categories without a message table give the empty string
		assertEquals("", ExceptionMessage.getExceptionMessage(ExceptionMessage.Act_Error));
	}
}

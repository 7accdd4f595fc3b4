/*
 * Exception whose message appends the text ExceptionMessage gives for the general-error code.
 */
package org.mitano.vo.das.exceptions;

public class GeneralErrorException extends Exception {
    
    @Override
    public String getMessage() {

	// Com_GeneralError falls in category 0, which getExceptionMessage does not map.
	return super.getMessage() + ExceptionMessage.getExceptionMessage(ExceptionMessage.Com_GeneralError);
    }

}

package net.seldato.adql;

/**
 * ADQL ADQLComment
 * <p>comments, starting with "/*" and terminating with "*&#47;", can be written before any token
 * <p>ADQL allows comments in any ADQL statement with standard SQL rules. 
 * 
 */
public class ADQLComment extends ADQLToken
{
	/**
	 * A comment token carries no value of its own; only its type is set here.
	 */
	public ADQLComment()
	{
		this.type = tp_comment;	
	}
}

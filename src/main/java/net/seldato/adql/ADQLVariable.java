/*
 * Token subclass whose constructor sets its tag to the variable type.
 */
package net.seldato.adql;

/**
 * ADQL variable token
 * 
 */

public class ADQLVariable extends ADQLToken
{
	public ADQLVariable()
	{
		this.type = tp_variable;
	}
}

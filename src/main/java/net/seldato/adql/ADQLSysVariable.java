/*
 * Token subclass whose constructor sets its tag to the system-variable type.
 */
package net.seldato.adql;

/**
 * ADQL ADQLSysVariable
 * <p>current_timestamp
 * 
 */
public class ADQLSysVariable extends ADQLToken
{
	public ADQLSysVariable()
	{
		this.type = tp_sysvariable;
	}
}

/*
 * Constant token whose constructor replaces the constant tag with the real tag.
 */
package net.seldato.adql;

/**
 * ADQL Real
 * 
 */
public class ADQLReal extends ADQLConstant
{
	public ADQLReal()
	{
		this.type = tp_real;
	}
}

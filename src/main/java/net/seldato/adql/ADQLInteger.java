/*
 * Constant token whose constructor replaces the constant tag with the integer tag.
 */
package net.seldato.adql;

/**
 * ADQL ADQLInteger
 * 
 */
public class ADQLInteger extends ADQLConstant
{
	public ADQLInteger()
	{
		this.type = tp_integer;
	}
}

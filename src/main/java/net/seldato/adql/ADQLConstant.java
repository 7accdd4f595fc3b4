package net.seldato.adql;

/**
 * ADQL ADQLConstant
 * <p>Combine 'Real' and 'Integer'
 * 
 */
public class ADQLConstant extends ADQLToken
{
	/**
	 * Base for numeric literals; subclasses overwrite the type with tp_integer or tp_real.
	 */
	public ADQLConstant()
	{
		this.type = tp_constant;
	}
}

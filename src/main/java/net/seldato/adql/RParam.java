/*
 * Token for a closing parenthesis, with its type and its text ")" fixed.
 */
package net.seldato.adql;

public class RParam extends ADQLToken
{
	public RParam()
	{
		type = tp_rparam;
		adqlString = ")";
	}
}

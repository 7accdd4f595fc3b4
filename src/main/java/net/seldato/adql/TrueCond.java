/*
 * Comparison condition that renders as 1=1, which is true for every row.
 */
package net.seldato.adql;

public class TrueCond extends CompareOp
{
	public TrueCond()
	{
	}
	public String getADQLString()
	{
		return "1=1";
	}
}

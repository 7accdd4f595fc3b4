/*
 * Token for a quoted identifier: its ADQL text and its value both wrap the stored text in single
 * quotes.
 */
package net.seldato.adql;

public class QuoteIdentifier extends ADQLToken
{

	public QuoteIdentifier()
	{
		type = tp_quoteidentifier;
	}
	public String getADQLString()
	{
		return "'"+adqlString+"'";
	}
	public Object getValue()
	{
		return "'"+adqlString+"'";
	}
}

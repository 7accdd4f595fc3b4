/*
 * Select item for the * wildcard, with its text and type fixed.
 */
package net.seldato.adql;

public class Star extends SelectItem
{
	public Star()
	{
		adqlString = "*";
		type = tp_star;
	}
}

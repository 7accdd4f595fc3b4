package net.seldato.adql;

public class Star extends SelectItem
{
	/**
	 * Token for the "*" select item.
	 */
	public Star()
	{
		adqlString = "*";
		type = 18;
	}
}

package net.seldato.adql;

/**
 * Table alias, such as: FROM database:user p1, database:drone p2
 * <p>Table alias
 * 
 */
public class Alias extends ADQLToken
{
	public Alias()
	{
		this.type = tp_alias;
	}

	/**
	 * Empty entry point; it does nothing.
	 */
	public static void main(String[] args)
	{

	}

}

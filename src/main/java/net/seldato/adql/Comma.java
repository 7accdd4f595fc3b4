package net.seldato.adql;

/**
 * Comma token
 * <p>Comma example:(a,b,c)
 * 
 */

public class Comma extends ADQLToken
{
	public Comma()
	{
		this.type = tp_comma;
		// The text is fixed, so a comma's value is always ",".
		this.adqlString = ",";
	}
}

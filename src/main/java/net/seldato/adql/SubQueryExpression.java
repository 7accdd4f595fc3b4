/*
 * Empty placeholder class with a no-argument constructor and an empty main.
 */
package net.seldato.adql;

public class SubQueryExpression
{
	public SubQueryExpression()
	{
	}

	public static void main(String[] args)
	{
	}
}

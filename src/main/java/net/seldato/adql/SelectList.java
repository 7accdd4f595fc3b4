/*
 * Collects select items in insertion order in a raw Vector that SelectClause reads directly.
 */
package net.seldato.adql;

import java.util.Vector;

public class SelectList
{
	Vector si = new Vector();
	public void addSelectItem(SelectItem i)
	{
		si.add(i);
	}
	public static void main(String[] args)
	{

	}
}

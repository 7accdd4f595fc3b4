/*
 * Select-list token that gives fixed answers to the table lookup interface. containsTables returns
 * -1, which matches none of SearchCondition's result codes, and both object lookups return null.
 */
package net.seldato.adql;

import java.util.Vector;

import net.seldato.adql.exceptions.DBObjectNotFoundException;
import net.seldato.adql.exceptions.TableItemNotFoundException;

public class SelectItem extends ADQLToken
implements GetTableCorrespondItems
{

	public int containsTables(Vector tableAliasList)
			throws TableItemNotFoundException
	{
		return -1;
	}
	public DBObject[] getAllDBObjects() throws DBObjectNotFoundException
	{
		return null;
	}
	public DBObject[] getAllDBObjectsWithoutCurrDN(Vector currDNTableAlias)
			throws TableItemNotFoundException, DBObjectNotFoundException
	{
		return null;
	}
	public static void main(String[] args)
	{

	}
}

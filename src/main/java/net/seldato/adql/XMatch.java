/*
 * Cross-match condition built from a function call: a list of table aliases plus one sigma value.
 * The constructor takes the first argument as an alias. It then reads later arguments as aliases
 * until a numeric one appears after at least two aliases; that one becomes sigma. containsTables
 * compares the aliases with a given table-alias list, and replaceName renames an alias.
 */
package net.seldato.adql;

import java.util.Vector;

import net.seldato.adql.exceptions.DBObjectNotFoundException;
import net.seldato.adql.exceptions.TableItemNotFoundException;

public class XMatch extends SearchCondition
{
	Vector xaliaslist = new Vector();
	double xsigma;

	public XMatch()
	{
		type=TP_XMATCH;
	}

	public XMatch(Function f)
	{
		type = TP_XMATCH;

		Expression ex = f.getFirstParameter();
		String p = ex.getRoot().getValue().toString();


		try{
			//the first parameter is always taken as an alias, even if it is numeric
			Double.parseDouble(p);
			throw new Exception();
		}catch(Exception e)
		{
			xaliaslist.add(p);
		}

		while((ex=f.getNextParameter()) != null)
		{
			try{
				p = ex.getRoot().getValue().toString();
				xsigma = Double.parseDouble(p);
				// A number seen while fewer than two aliases are held is kept as an alias; e.g.
				// XMATCH(a, 5, 3) gives aliases a and 5 and sigma 3.
				if (xaliaslist.size() < 2)
					throw new Exception();  //illegal xmatch function
			}catch(Exception e)
			{
				xaliaslist.add(p);
				continue;
			}
			// Stops at the sigma, so any arguments after it are ignored.
			break;
		}
	}



	public int containsTables(Vector tableAliasList)
			throws TableItemNotFoundException
	{
		// Counts matching pairs, so a name appearing twice in tableAliasList counts twice; e.g.
		// aliases a, b against the list [a] give 1, so CONTAIN_OTHERS.
		int ret = NOT_CONTAINS;
		String s,q;
		DBObject dbo;

		if (xaliaslist != null)
		{
			for (int i=0; i<xaliaslist.size(); i++)
			{
				s=(String)xaliaslist.get(i);
				for (int j=0; j<tableAliasList.size(); j++)
				{
					dbo=(DBObject)tableAliasList.get(j);
					q = dbo.getADQLString();
					if (s.equalsIgnoreCase(q))
						ret ++;
				}
			}
			// An empty alias list gives 0 equal to size 0, and so ONLY_CONTAIN_CURR.
			if (ret == xaliaslist.size())
				ret = ONLY_CONTAIN_CURR;
			else if (ret == 0)
				ret = NOT_CONTAINS;
			else
				ret = CONTAIN_OTHERS;
		}
		return ret;
	}

	public String getADQLString()
	{
		String ret = " XMATCH( ";

		if (xaliaslist != null)
		{
			for (int i=0; i<xaliaslist.size(); i++)
				ret += xaliaslist.get(i)+", ";
		}
		// Sigma is appended as a Java double; e.g. aliases a, b and sigma 3 render as XMATCH( a,
		// b, 3.0).
		ret += xsigma+") ";

		return ret;
	}

	public void replaceName(String oldname, String newname)
	{
		// Builds a renamed copy, matching names case-insensitively, then swaps it in for the old
		// list.
		Vector x2=new Vector();
		if (xaliaslist != null)
		{
			for (int i=0; i<xaliaslist.size(); i++)
			{
				String p=(String)xaliaslist.get(i);
				if (p.equalsIgnoreCase(oldname))
					x2.add(newname);
				else
					x2.add(p);
			}
		}
		xaliaslist.removeAllElements();
		xaliaslist=x2;
	}

	public DBObject[] getAllDBObjects() throws DBObjectNotFoundException
	{
		return null;
	}
	public DBObject[] getAllDBObjectsWithoutCurrDN(Vector currDNTableAlias)
			throws TableItemNotFoundException
	{
		return null;
	}

	public Vector getXAliasList(){return xaliaslist;}
	public double getSigma(){return xsigma;}
	public void setXAliasList(Vector x){xaliaslist=x;}
	public void setSigma(double x){xsigma=x;}
	public static void main(String[] args)
	{
	}
}

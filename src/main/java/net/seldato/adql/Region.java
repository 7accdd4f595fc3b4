/*
 * Turns a region function call into a search condition. The first argument's value is taken as a
 * quoted string such as circle, epoch and three numbers. The constructor strips the quotes, splits
 * on spaces and fills the epoch and three doubles; other shapes leave regparams null. Regions name
 * no tables, so containsTables returns NOT_CONTAINS and both object lookups return null.
 */
package net.seldato.adql;

import java.util.Vector;

import net.seldato.adql.exceptions.DBObjectNotFoundException;
import net.seldato.adql.exceptions.TableItemNotFoundException;

public class Region extends SearchCondition
{
	public static final int TP_CIRCLE = 0;
	public static final int EPOCH_FK5 = 2000;

	public String regstring = "";
	public int regtype = 0;
	public int epoch = EPOCH_FK5;
	public double[] regparams = null;

	private void setEpoch(String e)
	{
		if (e.equalsIgnoreCase("J2000"))
			epoch = EPOCH_FK5;
	}

	public Region(Function f)
	{
		type=TP_REGION;

		Expression ex = f.getFirstParameter();
		regstring = ex.getRoot().getValue().toString();
		// Drops the first and last characters, taken to be the quotes; e.g. 'circle J2000 10 20 1'
		// becomes circle J2000 10 20 1. A value shorter than two characters makes substring throw.
		regstring = regstring.substring(1, regstring.length()-1);

		// Splitting on a single space means doubled spaces produce empty tokens, which then parse
		// as 0 and shift the later values.
		String[] reg = regstring.split(" ");

		if (reg[0].equalsIgnoreCase("circle"))
		{
			regtype = TP_CIRCLE;
			// Only "J2000" changes the epoch; any other or missing text keeps the default of 2000.
			if (reg.length > 1)
				setEpoch(reg[1]);

			// missing or unparsable parameters default to 0
			regparams = new double[3];
			// Tokens 2 to 4 fill regparams 0 to 2; e.g. circle J2000 10 20 gives 10, 20 and 0 for
			// the missing third value.
			for (int i=2; i<5; i++)
			{
				if (i < reg.length)
				{
					try{
						regparams[i-2]=Double.parseDouble(reg[i]);
					}catch(Exception e)
					{
						regparams[i-2]=0;
					}
				}
				else
					regparams[i-2]=0;
			}

		}
	}



	public int containsTables(Vector tableAliasList)
			throws TableItemNotFoundException
	{
		return NOT_CONTAINS;
	}

	public String getADQLString()
	{
		return " REGION('"+regstring+"') ";
	}
	public void replaceName(String oldname, String newname)
	{

	}
	public DBObject[] getAllDBObjects()
			throws DBObjectNotFoundException
	{
		return null;
	}
	public DBObject[] getAllDBObjectsWithoutCurrDN(Vector currDNTableAlias)
			throws TableItemNotFoundException
	{
		return null;
	}
	int getEpoch(){return epoch;}
	int getRegionType(){return regtype;}
	double[] getParameters(){return regparams;}

	public static void main(String[] args)
	{

	}

}

/*
 * Base node for WHERE condition trees. Operators (AND, OR, NOT) and leaf conditions (comparison,
 * region, cross-match) are told apart by the type codes here. Every method is a default for
 * subclasses to override; here the tree links are no-ops and the lookups return null or 0. The
 * static add inserts each parsed node, left to right, into the tree being built, using operator
 * priority, and returns the new root and the current operator.
 */
package net.seldato.adql;

import java.util.Vector;

import net.seldato.adql.exceptions.DBObjectNotFoundException;
import net.seldato.adql.exceptions.TableItemNotFoundException;

public class SearchCondition implements GetTableCorrespondItems
{
	/**
	 * Result codes returned by containsTables.
	 */
	final int ONLY_CONTAIN_CURR = 1;
	final int CONTAIN_OTHERS = 2;
	final int FAULT = 3;
	final int NOT_CONTAINS = 0;

	public static final int TP_AND = 0;
	public static final int TP_OR = 0x1;
	public static final int TP_NOT = 0x1002;
	public static final int TP_COMPAREOP = 0x103;
	public static final int TP_REGION = 0x104;
	public static final int TP_XMATCH = 0x105;

	protected int type = -1;

	public ADQLToken terminator = null;

	public int getType()
	{
		return this.type;
	}
	public int containsTables(Vector AllTableAliasList)
			throws TableItemNotFoundException
	{
		return 0;
	}

	public DBObject[]	getAllDBObjects() throws DBObjectNotFoundException
	{
		return null;
	}
	public DBObject[] getAllDBObjectsWithoutCurrDN(Vector currDNTableAlias)
			throws TableItemNotFoundException, DBObjectNotFoundException
	{
		return null;
	}
	public void replaceName(String oldname, String newname)
	{

	}
	public String getADQLString()
	{
		return null;
	}

	public void setLeft(SearchCondition sc)
	{

	}
	public void setRight(SearchCondition sc)
	{

	}
	public void setParent(SearchCondition sc)
	{

	}
	public SearchCondition getLeft()
	{
		return null;
	}
	public SearchCondition getRight()
	{
		return null;
	}
	public SearchCondition getParent()
	{
		return null;
	}
	public int priority()
	{
		//only meaningful for operators such as AND, OR and NOT
		int p = 0;
		// Leaf codes 0x103, 0x104 and 0x105 get 0; TP_NOT gives 0x1000 while TP_AND and TP_OR give
		// 0, so NOT binds tighter.
		if (this.isOperator())
			{
			p = (this.type&0x1000);  //priority is held in bit 12 of the type
			}
		return p;
	}
	public boolean isOperator()
	{
		// Operator when bit 8 (0x100) is clear: true for 0, 0x1 and 0x1002, false for the leaf
		// codes and for the default type -1.
		return ((this.type & 0x100) == 0);
	}
	/**
	 * Returns {root, current operator}; the caller passes each node in order and feeds both
	 * results back in on the next call.
	 */
	public static SearchCondition[] add(SearchCondition scroot, SearchCondition sccurr, SearchCondition scnew)
	{
		SearchCondition[] rsc = new SearchCondition[2];
		if (scnew.isOperator())
		{
			if (sccurr == null)
			{
				scnew.setLeft(scroot);
				rsc[0]=scnew;
				rsc[1]=scnew;
			}
			else
			{
				// A tighter new operator takes the current operator's right child as its left and
				// nests under it as the right child.
				if (sccurr.priority() < scnew.priority())
				{
					scnew.setLeft(sccurr.getRight());
					sccurr.setRight(scnew);
					sccurr=scnew;
				}
				else //(sccurr.priority() >= scnew.priority())
				{
					// Otherwise climb parents while they bind at least as tightly, looking for an
					// ancestor with lower priority.
					SearchCondition scpar = sccurr.getParent();
					if (scpar != null)
					{
						do
						{
							if (scpar.priority() >= scnew.priority())
							{
								scpar = scpar.getParent();
							}
							else
								break;
						}while(scpar != null);
					}
					if (scpar != null)
					{
						scnew.setLeft(scpar);
						scroot = scnew;
						sccurr = scnew;
					}
					else
					{
						// No such ancestor: the new operator takes the whole tree as its left
						// child and becomes both root and current.
						scnew.setLeft(scroot);
						scroot = scnew;
						sccurr = scroot;
					}
				}
				rsc[0]=scroot;
				rsc[1]=sccurr;
			}
		}
		else
		{
			if (scroot == null)
			{
				// First operand: it becomes the root and no operator is current yet.
				rsc[0]=scnew;
				rsc[1]=null;
			}
			else
			{
				// Later operands attach as the current operator's right child, so sccurr must be
				// non-null here.
				sccurr.setRight(scnew);
				rsc[0]=scroot;
				rsc[1]=sccurr;
			}
		}
		return rsc;
	}
}

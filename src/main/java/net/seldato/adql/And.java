/*
 * Conjunction node of a search-condition tree, holding left and right subconditions and a parent
 * link that setLeft and setRight keep up to date. Table checks, DBObject collection and renaming
 * all recurse into both sides. getADQLString joins the text of both sides with AND.
 */
package net.seldato.adql;

import java.util.Vector;

import net.seldato.adql.exceptions.DBObjectNotFoundException;
import net.seldato.adql.exceptions.TableItemNotFoundException;

/**
 * <p>table:w.b=table1:w.b AND x>1
 * <p>Logical operator: AND/OR/NOT was strong against SearchCondition
 * <p>SearchCondition的组成结构:<OPTIONAL>
 * SearchCondition--left(SearchCondition,Operator(AND/OR/NOT),SearchCondition-right)
 * 
 */

public class And extends SearchCondition
{
    public SearchCondition parent;

    public SearchCondition left;

    public SearchCondition right;

    public And()
    {
	this.type = TP_AND;
    }

    /**
     * 是否包含DataNode的对应表项，即数据库表名字，此方法只考虑一些查询条件里的DBObject
     * 
     * @param tableAliasList
     *                存放的是DBObject(包含的是 Second<Zero>中的DataNode 对应的表项名/Alias中是表名 用户输入)
     * @return 0没有 1 包含所有 2部分包含 3部分包含，因为数据库第一层不一定包含表名,断定不包含
     * @throws TableItemNotFoundException
     */
    public int containsTables(Vector tableAliasList) throws TableItemNotFoundException
    {
	// A missing side counts as NOT_CONTAINS, so if only one side is set and it reports all tables
	// present, the result is CONTAIN_OTHERS.
	int ret = NOT_CONTAINS;
	if (left != null)
	{
	    ret = left.containsTables(tableAliasList);
	}

	int retRight = NOT_CONTAINS;
	if (right != null)
	{
	    retRight = right.containsTables(tableAliasList);
	}
	// If both sides give the same result it is returned unchanged; if they differ, the result is
	// FAULT when either side is FAULT, and CONTAIN_OTHERS otherwise.
	if (ret != retRight)
	{
	    if (ret == FAULT || retRight == FAULT)
	    {
		ret = FAULT;
	    }
	    else
	    {
		ret = CONTAIN_OTHERS;
	    }

	}

	return ret;
    }

    /**
     * 获得左右两边的全部DBObject
     * 
     * @return
     * @throws DBObjectNotFoundException
     */
    private Vector getAllDBObjects0() throws DBObjectNotFoundException
    {
	// Objects from the left side come before those from the right; a side that returns null adds
	// nothing.
	Vector ret = new Vector();
	if (left != null)
	{
	    DBObject[] dbs = left.getAllDBObjects();
	    if (dbs != null)
	    {
		for (int i = 0; i < dbs.length; i++)
		{
		    ret.add(dbs[i]);
		}
	    }
	}
	if (right != null)
	{
	    DBObject[] dbs = right.getAllDBObjects();
	    if (dbs != null)
	    {
		for (int i = 0; i < dbs.length; i++)
		{
		    ret.add(dbs[i]);
		}

	    }
	}

	return ret;
    }

    /**
     * 此表达式左右两边包含的(catalog.)table.column DBObject
     * 
     * @return DBObject[]
     */
    public DBObject[] getAllDBObjects() throws DBObjectNotFoundException
    {
	DBObject[] ret = null;
	Vector ret0 = getAllDBObjects0();
	// An empty collection gives null, not a zero-length array.
	if (ret0 != null && ret0.size() > 0)
	{
	    ret = new DBObject[ret0.size()];
	    for (int i = 0; i < ret0.size(); i++)
	    {
		ret[i] = (DBObject) ret0.get(i);
	    }
	}

	return ret;
    }

    public DBObject[] getAllDBObjectsWithoutCurrDN(Vector currDNTableAlias) throws TableItemNotFoundException,
	    DBObjectNotFoundException
    {
	DBObject[] ret = null;
	Vector ret0 = getAllDBObjects0();
	if (ret0 != null)
	{
	    for (int i = 0; i < ret0.size(); i++)
	    {
		String o = ((DBObject) ret0.get(i)).getFirst().getADQLString();
		for (int j = 0; j < currDNTableAlias.size(); j++)
		{
		    String tableAlias = ((DBObject) currDNTableAlias.get(j)).getFirst().getADQLString();
		    // Removing an item shifts later items down, so i is stepped back to test the item that
		    // moved into slot i.
		    if (tableAlias.equals(o))
		    {
			ret0.remove(i);
			i--;
			break;
		    }
		}
	    }
	    // This line runs even when every object was removed, so the result here is a zero-length
	    // array and never null.
	    ret = new DBObject[ret0.size()];

	    for (int i = 0; i < ret.length; i++)
	    {
		ret[i] = (DBObject) ret0.get(i);
	    }
	}

	return ret;
    }

    public String getADQLString()
    {
	String ret = "";
	// Both sides must be set; the text has no parentheses, so nested conditions print without
	// grouping.
	ret += this.left.getADQLString();
	ret += " AND " + this.right.getADQLString();
	return ret;
    }

    public void replaceName(String oldname, String newname)
    {
	if (left != null)
	{
	    left.replaceName(oldname, newname);
	}
	if (right != null)
	{
	    right.replaceName(oldname, newname);
	}
    }

    public void setLeft(SearchCondition sc)
    {
	left = sc;
	// A null sc throws only after the field has already been assigned.
	sc.setParent(this);
    }

    public void setRight(SearchCondition sc)
    {
	right = sc;
	sc.setParent(this);
    }

    public SearchCondition getLeft()
    {
	return left;
    }

    public SearchCondition getRight()
    {
	return right;
    }

    public SearchCondition getParent()
    {
	return parent;
    }

    public void setParent(SearchCondition sc)
    {
	this.parent = sc;
    }

}

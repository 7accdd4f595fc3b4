/*
 * Binary expression-tree node for arithmetic and comparison operators. Each node holds an operator
 * code, optional left and right operand tokens, and a link to its parent operator, which setLeft
 * and setRight keep up to date. getValue rebuilds the expression text by recursion.
 * getDBObjectList, getAliasList and replaceAliasName walk the same tree, going down into nested
 * operators and ExplicitFunction operands to find or rename DBObjects whose getSecond(0) is
 * non-null.
 */
package net.seldato.adql;

import java.util.Vector;

import org.mitano.vo.das.exceptions.ExceptionMessage;
import org.mitano.vo.das.exceptions.ParserSyntaxException;
import org.mitano.vo.das.log.DASLog;

/**
 * ADQL ADQLOperator
 * <p>Arithmetic operators are permitted between DBObjects or constants for numeric or string
 * manipulation
 * <p>The upper 16 bits of an operator code give its priority
 */
public class ADQLOperator extends ADQLToken
{

    /**
     * Each code keeps its priority in the upper 16 bits and a distinct index in the lower bits: /
     * and * share 0x3, + and - share 0x2, the comparisons share 0x1, and = has priority 0.
     */
    public static final int op_slash = 0x30000;

    public static final int op_star = 0x30001;

    public static final int op_plus = 0x20002;

    public static final int op_minus = 0x20003;

    public static final int op_gt = 0x10004;

    public static final int op_ge = 0x10005;

    public static final int op_lt = 0x10006;

    public static final int op_le = 0x10007;

    public static final int op_assign = 0x0008;

    public static final int op_noteq = 0x10009;

    /**
     * Holds division until a constructor overwrites it.
     */
    private int optype = op_slash;

    /**
     * Only the int constructor fills this field; getPriority works it out from optype instead.
     */
    private int priority;

    private ADQLToken od_left;

    private ADQLToken od_right;

    private ADQLOperator parent = null;

    public int getPriority()
    {
	// Masks off the low 16 bits without shifting, so op_plus 0x20002 gives 0x20000, not 2;
	// comparing two priorities still orders them correctly.
	return this.optype & ~0xffff;
    }

    public ADQLOperator(String op) throws ParserSyntaxException
    {
	this.optype = convertOpType(op);
	// convertOpType returns -1 for a symbol it does not recognise, and -1 is the only negative
	// code.
	if (this.optype < 0)
	{
	    DASLog log = new DASLog();
	    log.error(ExceptionMessage.Par_syntaxError);
	    throw new ParserSyntaxException();
	}
	this.type = tp_operator;
    }

    /**
     * Matches the exact symbol text; any other string, such as "==" or "<>", gives -1, and a null
     * op throws NullPointerException.
     */
    public static int convertOpType(String op)
    {
	int optp = -1;
	if (op.equals("="))
	    optp = op_assign;
	else if (op.equals("+"))
	    optp = op_plus;
	else if (op.equals("-"))
	    optp = op_minus;
	else if (op.equals("*"))
	    optp = op_star;
	else if (op.equals("/"))
	    optp = op_slash;
	else if (op.equals(">"))
	    optp = op_gt;
	else if (op.equals("<"))
	    optp = op_lt;
	else if (op.equals(">="))
	    optp = op_ge;
	else if (op.equals("<="))
	    optp = op_le;
	else if (op.equals("!="))
	    optp = op_noteq;
	return optp;
    }

    public int getOpType()
    {
	return this.optype;
    }

    /**
     * op is one of the op_ codes above, e.g. op_slash for a division.
     */
    public ADQLOperator(int op)
    {
	this.type = tp_operator;
	this.optype = op;
	this.priority = this.optype & ~0xffff;
	this.parent = null;
	this.od_left = null;
	this.od_right = null;
    }

    /**
     * Writes the left operand, the symbol and the right operand with no spaces. An operand that is
     * itself an operator is always put in parentheses, whatever its priority, so star over (plus a
     * b) and c gives "(a+b)*c". A missing operand is left out, and an unknown code adds no symbol.
     */
    public Object getValue()
    {
	String ex = "";
	if (this.od_left != null)
	{
	    if (this.od_left.getClassType() == tp_operator)
	    {
		ex = "(" + this.od_left.getValue().toString() + ")";
	    }
	    else
	    {
		ex = this.od_left.getValue().toString();
	    }
	}
	String strop = "";
	switch (this.optype)
	{
	    case op_gt:
		strop = ">";
		break;
	    case op_ge:
		strop = ">=";
		break;
	    case op_lt:
		strop = "<";
		break;
	    case op_le:
		strop = "<=";
		break;
	    case op_assign:
		strop = "=";
		break;
	    case op_noteq:
		strop = "!=";
		break;
	    case op_plus:
		strop = "+";
		break;
	    case op_minus:
		strop = "-";
		break;
	    case op_slash:
		strop = "/";
		break;
	    case op_star:
		strop = "*";
		break;
	}
	ex += strop;
	if (this.od_right != null)
	{
	    if (this.od_right.getClassType() == tp_operator)
	    {
		ex += "(" + this.od_right.getValue().toString() + ")";
	    }
	    else
	    {
		ex += this.od_right.getValue().toString();
	    }
	}
	return ex;
    }

    public void setParent(ADQLOperator parentOp)
    {
	this.parent = parentOp;
    }

    public ADQLOperator getParent()
    {
	return this.parent;
    }

    public void setLeft(ADQLToken od)
    {
	// Links a nested operator back to this node so the tree can be walked upward; a null operand
	// throws here.
	if (od.getClassType() == tp_operator)
	    ((ADQLOperator) od).setParent(this);
	this.od_left = od;
    }

    public void setRight(ADQLToken od)
    {
	if (od.getClassType() == tp_operator)
	    ((ADQLOperator) od).setParent(this);
	this.od_right = od;
    }

    public ADQLToken getLeft()
    {
	return this.od_left;
    }

    public ADQLToken getRight()
    {
	return this.od_right;
    }

    public String getADQLString()
    {
	return getValue().toString();
    }

    /**
     * Collects from the left side, then the right, recursing into nested operators and
     * ExplicitFunction operands. DBObjects whose getSecond(0) is null are skipped, as are other
     * token kinds such as constants. Duplicates are kept.
     */
    public Vector getDBObjectList()
    {
	Vector lst = new Vector();

	if (this.od_left != null)
	{
	    if (this.od_left.getClassType() == tp_operator)
	    {
		Vector lstLeft = ((ADQLOperator) this.od_left).getDBObjectList();
		lst.addAll(lstLeft);
	    }
	    else if (this.od_left.getClassType() == tp_dbobject)
	    {
		DBObject lft = (DBObject) this.od_left;
		if (lft.getSecond(0) != null)
		{
		    lst.add(lft);
		}
	    }
	    else if (this.od_left.getClassType() == tp_explicitfunction)
	    {
		Vector lstLeft = ((ExplicitFunction) this.od_left).getDBObjectList();
		lst.addAll(lstLeft);
	    }

	}
	if (this.od_right != null)
	{
	    if (this.od_right.getClassType() == tp_operator)
	    {
		Vector lstRight = ((ADQLOperator) this.od_right).getDBObjectList();
		lst.addAll(lstRight);
	    }
	    else if (this.od_right.getClassType() == tp_dbobject)
	    {
		DBObject rt = (DBObject) this.od_right;
		if (rt.getSecond(0) != null)
		{
		    lst.add(rt);
		}
	    }
	    else if (this.od_right.getClassType() == tp_explicitfunction)
	    {
		Vector lstLeft = ((ExplicitFunction) this.od_right).getDBObjectList();
		lst.addAll(lstLeft);
	    }
	}

	return lst;
    }

    /**
     * Returns the first-part string of each collected DBObject, in the same order and with
     * repeats.
     */
    public Vector getAliasList()
    {
	Vector dblist = getDBObjectList();
	Vector list = new Vector();
	for (int i = 0; i < dblist.size(); i++)
	{
	    list.add(((DBObject) dblist.get(i)).getFirst().getADQLString());
	}
	return list;
    }

    /**
     * Renames in place every collected DBObject whose first part equals oname, recursing the same
     * way getDBObjectList does.
     */
    public void replaceAliasName(String oname, String nname)
    {
	if (this.od_left != null)
	{
	    if (this.od_left.getClassType() == tp_operator)
	    {
		((ADQLOperator) this.od_left).replaceAliasName(oname, nname);
	    }
	    else if (this.od_left.getClassType() == tp_dbobject)
	    {
		DBObject lft = (DBObject) this.od_left;
		if (lft.getSecond(0) != null)
		{
		    if (lft.getFirst().getADQLString().equals(oname))
		    {
			lft.rename(nname);
		    }
		}
	    }
	    else if (this.od_left.getClassType() == tp_explicitfunction)
	    {
		((ExplicitFunction) this.od_left).replaceAliasName(oname, nname);
	    }

	}

	if (this.od_right != null)
	{
	    if (this.od_right.getClassType() == tp_operator)
	    {
		((ADQLOperator) this.od_right).replaceAliasName(oname, nname);
	    }
	    else if (this.od_right.getClassType() == tp_dbobject)
	    {
		DBObject rt = (DBObject) this.od_right;
		if (rt.getSecond(0) != null)
		{
		    if (rt.getFirst().getADQLString().equals(oname))
		    {
			rt.rename(nname);
		    }
		}
	    }
	    else if (this.od_right.getClassType() == tp_explicitfunction)
	    {
		((ExplicitFunction) this.od_right).replaceAliasName(oname, nname);
	    }

	}

    }
}

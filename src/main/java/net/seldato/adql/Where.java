/*
 * Holds the root of the WHERE condition tree. setSearchCondition stores the root and returns a
 * token for it: for a comparison, its expression's terminator; otherwise a new keyword named after
 * the operator or leaf type.
 */
package net.seldato.adql;

public class Where
{
	SearchCondition scs;

	public Where()
	{
	}

	public ADQLToken setSearchCondition(SearchCondition s)
	{
		ADQLToken currtkn=null;

		this.scs=s;
		if (s.getType() == SearchCondition.TP_COMPAREOP)
			currtkn=((CompareOp)s).exp.terminator;
		else
		switch(s.getType())
		{
		case SearchCondition.TP_AND:
			currtkn=new Keyword("AND");break;
		case SearchCondition.TP_OR:
			currtkn=new Keyword("OR");break;
		case SearchCondition.TP_NOT:
			currtkn=new Keyword("NOT");break;
		case SearchCondition.TP_REGION:
			currtkn=new Keyword("REGION");break;
		case SearchCondition.TP_XMATCH:
			currtkn=new Keyword("XMATCH");break;
		// Type codes outside the listed ones, such as the default -1, yield null.
		default:
			currtkn=null;
		}

		return currtkn;
	}

	public SearchCondition getSearchCondition()
	{
		return this.scs;
	}

	public static void main(String[] args)
	{
	}
}

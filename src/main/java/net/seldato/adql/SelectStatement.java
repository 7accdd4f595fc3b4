/*
 * Holds the parts of one parsed query: the select clause, FROM, WHERE, GROUP BY and HAVING, plus
 * an ORDER BY array. Each part starts null and is set and read through plain accessors. Any clause
 * that is never set stays null for callers, so readers must check before use.
 */
package net.seldato.adql;

public class SelectStatement
{
	private SelectClause sc = null;
	private From fm = null;
	private Where wh = null;
	private GroupBy gb = null;
	private Having hv = null;
	private OrderBy[] ob = null;

	public void setFrom(From f)
	{
		this.fm = f;
	}

	public From getFrom()
	{
		return this.fm;
	}

	public void setSelectClause(SelectClause s)
	{
		this.sc = s;
	}

	public SelectClause getSelectClause()
	{
		return this.sc;
	}


	public void setWhere(Where w)
	{
		this.wh = w;
	}

	public Where getWhere()
	{
		return this.wh;
	}

	public void setGroupBy(GroupBy g)
	{
		this.gb = g;
	}

	public GroupBy getGroupBy()
	{
		return this.gb;
	}

	public void setHaving(Having h)
	{
		this.hv = h;
	}

	public Having getHaving()
	{
		return this.hv;
	}

	public void setOrderBy(OrderBy[] o)
	{
		this.ob = o;
	}

	public OrderBy[] getOrderByList()
	{
		return this.ob;
	}

	public static void main(String[] args)
	{
	}
}

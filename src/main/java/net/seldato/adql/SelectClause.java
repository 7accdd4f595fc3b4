/*
 * Wraps a SelectList and copies its items into a new array on each call. setSelectList must run
 * before getSelectItems, or the null list throws; top and distinct always return null.
 */
package net.seldato.adql;

public class SelectClause
{
	private SelectList sl;

	public SelectItem[] getSelectItems()
	{
		SelectItem[] sis = new SelectItem[this.sl.si.size()];
		for(int i = 0; i < this.sl.si.size(); ++i) {
			sis[i] = ((SelectItem)this.sl.si.get(i));
		}
		return sis;
	}

	public SelectItem getTop()
	{
		return null;
	}

	public Distinct getDinstinct()
	{
		return null;
	}
	public void setSelectList(SelectList s)
	{
		this.sl = s;
	}

	public static void main(String[] args)
	{
	}
}

package net.seldato.adql;

public class TableColumns extends SelectItem
{
	public TableColumns()
	{
		type = 19;
	}
}

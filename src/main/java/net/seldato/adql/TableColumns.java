/*
 * Select item whose only setup is setting its type to tp_tablecolumns.
 */
package net.seldato.adql;

public class TableColumns extends SelectItem
{
	public TableColumns()
	{
		type = tp_tablecolumns;
	}
}

/*
 * Holds a SubTableSource reference; its own getArchiveTableItem always returns null.
 */
package net.seldato.adql;

public class TableSources
{
	SubTableSource sts;

	public TableSources()
	{
	}

	public ArchiveTableItem getArchiveTableItem()
	{
		return null;
	}
	public void setSubTableSource(SubTableSource s)
	{
		sts=s;

	}

	public static void main(String[] args)
	{
	}
}

/*
 * Holds one table source as an archive table item plus an alias object. Both are set and read
 * through accessors and stay null until set.
 */
package net.seldato.adql;

public class SubTableSource extends TableSources
{
	ArchiveTableItem ati;
	DBObject alias;

	public SubTableSource() {
	}
	public void setArchiveTableItem(ArchiveTableItem a)
	{
		ati = a;
	}
	public void setAlias(DBObject a)
	{
		alias = a;
	}

	public ArchiveTableItem getArchiveTableItem()
	{
		return ati;
	}
	public DBObject getAlias()
	{
		return alias;
	}

	public static void main(String[] args) {
	}

}

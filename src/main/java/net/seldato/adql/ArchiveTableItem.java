/*
 * Token for a table reference, built by calling setArchiveTable and then setTableName, which joins
 * their text; for example "database" and "user" become "database:user".
 */
package net.seldato.adql;

/**
 * ArchiveTableItem
 * <p>ArchiveTableItem
 * <p>eg:table
 * 
 * 
 */
public class ArchiveTableItem extends ADQLToken
{
	ArchiveTable at;

	DBObject tablename;

	public static void main(String[] args)
	{

	}

	public ArchiveTableItem()
	{
		this.type = tp_archivetableitem;
	}

	public ArchiveTable getArchiveTable()
	{
		return this.at;
	}

	public DBObject getTableName()
	{
		return this.tablename;
	}

	public void setArchiveTable(ArchiveTable archiveTable)
	{
		this.adqlString = archiveTable.getADQLString();
		this.at = archiveTable;
	}

	public void setTableName(DBObject tableName)
	{
		// Calling this before setArchiveTable throws, because adqlString is still unset; an empty
		// archive string gives just the table name.
		if (this.adqlString.length() > 0)
			this.adqlString += ":";
		this.adqlString += tableName.getADQLString();
		this.tablename = tableName;
	}
}

package net.seldato.adql;

/**
 * Archive Table
 * <p>archive table
 * <p>eg:FROM database:user
 * 
 * 
 */
public class ArchiveTable extends ADQLToken
{

	public static void main(String[] args)
	{

	}

	public ArchiveTable()
	{
		this.type = tp_archivetable;
	}
}

/*
 * HashMap subclass whose getDN returns null for every archive table, without reading any entry of
 * the map.
 */
package org.mitano.vo.das.datanode;

import java.util.HashMap;

import net.seldato.adql.ArchiveTable;

import org.mitano.vo.das.exceptions.DataNodeNotFoundException;

public class DataNodeMap extends HashMap {

	
	public DataNode getDN(ArchiveTable at)throws DataNodeNotFoundException
	{
		return null;
	}
	
	
	public static void main(String[] args) {

	}



}

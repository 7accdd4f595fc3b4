/*
 * Data node whose every operation has a fixed outcome: perform ignores its request, getTableType
 * returns -1, and checkDNTable and checkDNColumns return false for any input, so this node reports
 * no table or column as present.
 */
package org.mitano.vo.das.datanode;

import java.util.Vector;

import org.mitano.vo.das.exceptions.CheckDNColumnsException;
import org.mitano.vo.das.exceptions.CheckDNTableException;
import org.mitano.vo.das.exceptions.DataNodePerformException;
import org.mitano.vo.das.exceptions.GetTableTypeException;

import uk.org.ogsadai.activity.ActivityRequest;

public class DataNode {

	public DataNode()
	{
			
	}
	
	public void perform(ActivityRequest ar) throws DataNodePerformException
	{
	}
	
	
	public int getTableType() throws GetTableTypeException
	{
		return -1;
	}
	
	public boolean checkDNTable(String TableName) throws CheckDNTableException
	{
		return false;   
	}
	
	public boolean checkDNColumns(String TableName,Vector Columns)throws CheckDNColumnsException
	{
		return false;   
	}

	
	public static void main(String[] args) {

	}



}

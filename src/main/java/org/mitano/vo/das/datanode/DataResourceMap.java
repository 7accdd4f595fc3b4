/*
 * Process-wide registry of data resources, held in one lazily created singleton whose map goes
 * from resource name to DataResource. The map is filled from outside through the public field;
 * LoopThread passes the singleton to its registry discovery step and reads the map's size. The
 * three query methods read the map, and each builds an XML reply by string concatenation: one
 * DBResource per resource, one Table per table of a named resource, or one Column per field of a
 * named table. Values from the metadata are inserted verbatim, without escaping.
 */
package org.mitano.vo.das.datanode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.mitano.vo.das.registry.MDDataResource;
import org.mitano.vo.das.registry.MDField;
import org.mitano.vo.das.registry.MDTable;

// DataResourceMap类，用于获得本地保存的数据结点信息，包括结点名称、结点所支持的表和列以及此结点的接口地址等
// 此类需要实现“单例模式”，保证其实例的唯一性

public class DataResourceMap {
	//用来保存该对象的单例
	private static DataResourceMap instance = null;
    
	
	/**
	 * Raw map keyed by resource name. The code below casts keys to String and values to
	 * DataResource, so any other type stored here makes those casts throw ClassCastException.
	 */
	public HashMap dataResourceMap;
	

	
	/**
	 * Private so that getInstance is the only way to obtain an instance.
	 */
	private DataResourceMap() {
        dataResourceMap = new HashMap();
	}

	
	/**
	 * Synchronized so that two threads making the first call at the same moment cannot each see
	 * null and create separate maps; later calls return the same object.
	 */
	public static synchronized DataResourceMap getInstance() {
        if (instance == null) {//如果没有对象实例，则生成一个
            instance = new DataResourceMap();
        }
        return instance;
    }
	
	
	/**
	 * getAllResource获得所有节点的信息,可以作为节点的查询入口
	 * 需要从DataResourceMap中直接获得所有元素并且组装为一个xml
	 * 
	 */
	
	
	
//	返回结果XML范例：
//
//	<?xml version="1.0" encoding="UTF-8"?> 
//	<ArrayOfDBResource xmlns:xsd="http://www.w3.org/2001/XMLSchema" 
//	xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xmlns="http://www.us-vo.org">
//	<DBResource> 
//	<Title>sdss</Title> 
//	<Description>Sloan Digital Sky Survey</Description> 
//	</DBResource> 
//	<DBResource> 
//	<Title>ublox</Title> 
//	<Description>UBLOX database</Description> 
//	</DBResource> 
//	</ArrayOfDBResource>

	
	public String getAllResource() 
	{
		DataResource dataResource = null;
		MDDataResource mdDataResource = null;
		String dataResourceName = null;
		String allresourceXML =  "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <ArrayOfDBResource xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.us-vo.org\">";

		// Entries come out in HashMap order, which is neither insertion nor alphabetical order; an
		// empty map gives only the opening and closing ArrayOfDBResource tags.
		Set set = dataResourceMap.keySet();
		Iterator it = set.iterator();
		while (it.hasNext()) {
				
					dataResourceName = (String) it.next();
					allresourceXML = allresourceXML + "<DBResource><Title>"+ dataResourceName;
					dataResource = (DataResource)dataResourceMap.get(dataResourceName);
					
					// Each DataResource must already hold its metadata and general content,
					// otherwise the description lookup throws NullPointerException.
					mdDataResource = dataResource.getDrMDDataResource();
							
					allresourceXML = allresourceXML + "</Title><Description>"+ mdDataResource.getGeneralcontent().getDescription();
					allresourceXML = allresourceXML + "</Description></DBResource>";
					
		}
		
		allresourceXML = allresourceXML + "</ArrayOfDBResource>";
		return allresourceXML;
	}

	
    /**
     * getMetaTables通过节点id查询分别查询节点上列数信息-节点的表信息
     * 
     */ 

//	返回结果：
//	<?xml version="1.0" encoding="UTF-8"?> 
//	<ArrayOfTables xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xmlns="http://www.us-vo.org">
//	<Table> 
//	<Name>Header</Name> 
//	<Description>sdss Header table</Description> 
//	<ColumnsNum>3</ColumnsNum> 
//	</Table> 
//	<Table> 
//	<Name>PHOTO</Name> 
//	<Description>sdss Phototable</Description> 
//	<ColumnsNum>5</ColumnsNum> 
//	</Table> 
//	</ArrayOfTables>
	

 	public String getMetaTables(String dataResourceName) 
 	{
 		DataResource dataResource = null;
 		MDDataResource mdDataResource = null;
 		ArrayList alist = null;
 		MDTable mdTable = null;
 		String metaTablesXML =  "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <ArrayOfTables xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.us-vo.org\">";

 		
		// An unknown name returns null from the map, and the reply is an empty list.
		dataResource = (DataResource)dataResourceMap.get(dataResourceName);
		if (dataResource == null)
			return metaTablesXML + "</ArrayOfTables>";
		mdDataResource = dataResource.getDrMDDataResource();
		
		// One Table element per MDTable, in the order getTables returns them; ColumnsNum is the
		// count the metadata reports, not a count of columns made here.
		alist = mdDataResource.getTables();
		Iterator it = alist.iterator();
		while (it.hasNext()) {
							mdTable = (MDTable) it.next();
							
							metaTablesXML = metaTablesXML + "<Table><Name>"+ mdTable.getName();
							
							metaTablesXML = metaTablesXML+"</Name><Description>"+ mdTable.getDescription();
							
							metaTablesXML = metaTablesXML+"</Description><ColumnsNum>"+ mdTable.getColumnsNum();
							
							metaTablesXML = metaTablesXML+"</ColumnsNum></Table>";
		
					}

	            metaTablesXML = metaTablesXML + "</ArrayOfTables>";
				return metaTablesXML;
	}
	
	
	/**
	 * getMetaColumns通过节点id和表名，查询table对应的列信息，返回结果为xml文档
	 * 
	 */ 
	
//	返回结果:
//	<?xml version="1.0" encoding="UTF-8"?> 
//	<ArrayOfColumns xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xmlns="http://www.us-vo.org">
//	<Column><Name>objID </Name><DataType>long </DataType><UCD>ID</UCD><UNIT>yyyy-mm-dd</UNIT><Description>unique source ID </Description></Column> 
//	<Column><Name>ra </Name><DataType>double </DataType><UCD>WCS RA (J2000)</UCD><UNIT>deg</UNIT><Description>ra of the source </Description></Column> 
//	<Column><Name>dec </Name><DataType>double </DataType><UCD>WCS DEC (J2000)</UCD><UNIT>deg</UNIT><Description>dec of the source </Description></Column> 
//	</ArrayOfColumns>
	
 	public String getMetaColomns(String dataResourceName, String tableName) 
 	{
 		DataResource dataResource = null;
 		MDDataResource mdDataResource = null;
 		
 		ArrayList tablelist = null;
 		MDTable mdTable = null;
 		MDField mdField = null;
 		ArrayList columnlist =null;
		String metaColumnsXML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <ArrayOfColumns xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.us-vo.org\">";
		
		// As in getMetaTables, an unknown resource name gives an empty list.
		dataResource = (DataResource)dataResourceMap.get(dataResourceName);
		if (dataResource == null)
			return metaColumnsXML + "</ArrayOfColumns>";
		mdDataResource = dataResource.getDrMDDataResource();
		
		tablelist= mdDataResource.getTables();
		Iterator it = tablelist.iterator();
		while (it.hasNext()) {
					mdTable = (MDTable) it.next();
					// Names are matched exactly and case-sensitively. A name with no match gives
					// an empty ArrayOfColumns, and if two tables share the name, the columns of
					// both are appended in list order. Example: tableName "photo" against a table
					// named "PHOTO" yields no Column elements.
					if(mdTable.getName().equals(tableName))
					{
						columnlist = mdTable.getColumns();
						Iterator itcolumn = columnlist.iterator();
						while(itcolumn.hasNext())
						{
							mdField = (MDField) itcolumn.next();
							// Child elements are written in the fixed order Name, DataType, UCD,
							// UNIT, Description for each field.
							metaColumnsXML = metaColumnsXML + "<Column><Name>"+ mdField.getname();
							
							metaColumnsXML = metaColumnsXML + "</Name><DataType>"+ mdField.getdatatype();
							
							metaColumnsXML = metaColumnsXML + "</DataType><UCD>"+ mdField.getucd();
							
							metaColumnsXML = metaColumnsXML + "</UCD><UNIT>"+ mdField.getunit();
							
							metaColumnsXML =metaColumnsXML + "</UNIT><Description>"+ mdField.getdescription();
							
							metaColumnsXML = metaColumnsXML + "</Description></Column>";
						}
						
					}
							
					}
		
		metaColumnsXML = metaColumnsXML + "</ArrayOfColumns>";
		return metaColumnsXML;
	}
	
 
}

/*
 * Client-side handle for one remote data resource, built around an MDDataResource metadata record.
 * perform takes the service URL and the resource title from that record, fetches the OGSA-DAI data
 * service through GenericServiceFetcher and sends it the activity request. The table and column
 * checks and the XML dump read the same record. setDrMDDataResource must be called before perform,
 * the name and URL getters, the checks or the XML dump, because they dereference the record.
 */
package org.mitano.vo.das.datanode;

import java.net.MalformedURLException;
import java.util.Vector;

import org.mitano.vo.das.exceptions.CheckDNColumnsException;
import org.mitano.vo.das.exceptions.CheckDNTableException;
import org.mitano.vo.das.exceptions.DataNodePerformException;
import org.mitano.vo.das.exceptions.GetTableTypeException;
import org.mitano.vo.das.registry.MDDataResource;

import uk.org.ogsadai.client.toolkit.GenericServiceFetcher;
import uk.org.ogsadai.client.toolkit.Response;
import uk.org.ogsadai.client.toolkit.activity.ActivityRequest;
import uk.org.ogsadai.client.toolkit.exception.AuthorisationException;
import uk.org.ogsadai.client.toolkit.exception.RequestException;
import uk.org.ogsadai.client.toolkit.exception.ResourceBusyException;
import uk.org.ogsadai.client.toolkit.exception.ResourceUnknownException;
import uk.org.ogsadai.client.toolkit.exception.ServerException;
import uk.org.ogsadai.client.toolkit.exception.ServiceCommsException;
import uk.org.ogsadai.client.toolkit.service.DataService;

public class DataResource {
	
	private MDDataResource drMDDataResource;
	
	
	public DataResource()
	{
			
	}
	
	public Response perform(ActivityRequest ar) throws DataNodePerformException, ServiceCommsException, MalformedURLException, ServerException, ResourceUnknownException, AuthorisationException, ResourceBusyException, RequestException
	{
		// The handle is the interface URL of the record's service and the id is the record's
		// title; both are read on each call, so a record set later takes effect at once.
		String handle = getDRurl();
		String id = getDRname();
		DataService service = GenericServiceFetcher.getInstance()
	 		.getDataService(handle, id);
		// 向DAI服务发送活动请求
		Response rsp =  service.perform(ar);
		System.out.println(rsp.getAsString());
		return rsp;
	}

	public void setDrMDDataResource(MDDataResource drMDDataResource) {
		this.drMDDataResource = drMDDataResource;
	}

	public MDDataResource getDrMDDataResource() {
		return drMDDataResource;
	}
	
	public int getTableType() throws GetTableTypeException
	{
		return 1;   
	}
	
	public String getDRurl()
	{
		return drMDDataResource.getService().getInterfaces().getInterfaceURL();
	}
	
	public String getDRname()
	{
		return drMDDataResource.getIdentity().getTitle();
	}
	
	public boolean checkDNTable(String TableName) throws CheckDNTableException
	{
		//查询表是否在本数据结点
		
		return drMDDataResource.hasTable(TableName);   
	}
	

	public boolean checkDNColumns(String TableName,Vector ColumnName)throws CheckDNColumnsException,CheckDNTableException
	{
		//查询在本结点中列是否全部存在
		
		boolean hascol = true;
		int i = 0;
		// Every column is checked even after a miss, so the result is true only if all of them
		// exist; an empty vector gives true. Example: ["ra", "dec"] with dec absent gives false.
		for(i =0; i < ColumnName.size() ; i++)
		{
			if(!drMDDataResource.hasColumn(TableName, (String)ColumnName.get(i)))
			{
				hascol = false;
			}
		}
		return hascol;   
	}

	public String getMDDataResourceString()
	{
		
		return drMDDataResource.getXmlString();
	}
	
	
	public static void main(String[] args) {

	}



}

/*
 * Serves each operation for the resource that the current request addresses. It looks the resource
 * up through ResourceContext, takes the DAS object that resource wraps and forwards the request's
 * fields to it. Any return value goes into the matching stub response. All calls to the same
 * endpoint therefore act on the same DAS state, including what the resource properties report.
 */
package org.mitano.vo.das.engine.impl;

import org.mitano.vo.das.engine.dASService.stubs.AsynchQueryResponse;
import org.mitano.vo.das.engine.dASService.stubs.GetAllResourceResponse;
import org.mitano.vo.das.engine.dASService.stubs.GetMetaColumnsResponse;
import org.mitano.vo.das.engine.dASService.stubs.GetMetaTablesResponse;
import org.mitano.vo.das.engine.dASService.stubs.StartResponse;
import org.mitano.vo.das.engine.dASService.stubs.SynchQueryResponse;
import org.globus.wsrf.ResourceContext;

/**
 * DASService
 * 
 * Delegates each operation to the DAS of the current resource.
 */

public class DASService{
	
	/**
	 * Resolves the resource for the current request's key.
	 */
	private DASResource getResource() throws java.rmi.RemoteException{
		Object	obj = null ;
		try {
			obj = ResourceContext.getResourceContext().getResource() ;
		}
		catch (Exception e){


			// A failed lookup is rethrown with the original exception as its cause.
			throw new java.rmi.RemoteException("",e) ;
		}
		
		// The cast throws ClassCastException if the resource in context is not a DASResource.
		DASResource res = (DASResource) obj ;
		
		return res ;
	}

	public SynchQueryResponse synchQuery(org.mitano.vo.das.engine.dASService.stubs.SynchQuery complexType)
	throws java.rmi.RemoteException {
	    
	    org.mitano.vo.das.engine.DAS dAS=	getResource().getAnnotatedService();
	
	    SynchQueryResponse response=new SynchQueryResponse();
	    
	    // The ADQL text and format pass through unchanged, and the DAS result becomes the response
	    // value.
	    response.setSynchQueryReturn(dAS.synchQuery(complexType.getAdql(),complexType.getFormat()));    
	    return response;
	}

	public AsynchQueryResponse AsynchQuery(org.mitano.vo.das.engine.dASService.stubs.AsynchQuery complexType)
	throws java.rmi.RemoteException {
	    org.mitano.vo.das.engine.DAS dAS=	getResource().getAnnotatedService();
	    
	    AsynchQueryResponse response=new AsynchQueryResponse();
	    // The ADQL text, format and target URL are handed to the DAS. The response carries nothing
	    // back, so results have to be read later through the resource.
	    dAS.AsynchQuery(complexType.getAdql(),complexType.getFormat(),complexType.getTargetURL());
	    return response;

	}

	public StartResponse start(org.mitano.vo.das.engine.dASService.stubs.Start complexType)
	throws java.rmi.RemoteException {
	    org.mitano.vo.das.engine.DAS dAS=	getResource().getAnnotatedService();
	
	    
	    
	    
	    StartResponse response=new StartResponse();
	    // The response is built before this call but returned only after start completes.
	    dAS.start();
	    return response;

	}

	public GetAllResourceResponse getAllResource(org.mitano.vo.das.engine.dASService.stubs.GetAllResource complexType)
	throws java.rmi.RemoteException {
	    org.mitano.vo.das.engine.DAS dAS=	getResource().getAnnotatedService();
	
	    
	    
	    
	    GetAllResourceResponse response=new GetAllResourceResponse();
	    // Returns whatever the DAS reports, without filtering.
	    response.setGetAllResourceReturn(dAS.getAllResource());
	    return response;
	}

	public GetMetaTablesResponse getMetaTables(org.mitano.vo.das.engine.dASService.stubs.GetMetaTables complexType)
	throws java.rmi.RemoteException {
	    org.mitano.vo.das.engine.DAS dAS=	getResource().getAnnotatedService();
	
	    
	    
	    
	    GetMetaTablesResponse response=new GetMetaTablesResponse();
	    // The data node name goes to the DAS unchanged.
	    response.setGetMetaTablesReturn(dAS.getMetaTables(complexType.getDataNodeName()));
	    return response;
	}

	public GetMetaColumnsResponse getMetaColumns(org.mitano.vo.das.engine.dASService.stubs.GetMetaColumns complexType)
	throws java.rmi.RemoteException {
	    org.mitano.vo.das.engine.DAS dAS=	getResource().getAnnotatedService();
	
	    
	    
	    
	    GetMetaColumnsResponse response=new GetMetaColumnsResponse();
	    // Forwards both the data node name and the table name, in that order.
	    response.setGetMetaColumnsReturn(dAS.getMetaColumns(complexType.getDataNodeName(),complexType.getTableName()));
	    return response;
	}

}

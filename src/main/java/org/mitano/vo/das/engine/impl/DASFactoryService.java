/*
 * Creates one DAS resource per request and returns where to reach it. createResource takes the
 * current WSRF resource context, has the DASResourceHome for the "DASService" service create and
 * register a resource, then builds an endpoint reference from that context and the new key. Any
 * failure in either step is rethrown as RemoteException with the original exception as its cause.
 */
package org.mitano.vo.das.engine.impl;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.mitano.vo.das.engine.dASService.stubs.CreateResourceResponse;
import org.globus.wsrf.ResourceContext;
import org.globus.wsrf.ResourceKey;
import org.globus.wsrf.impl.ResourceContextImpl;
import org.globus.wsrf.utils.AddressingUtils;

/**
 * DASFactoryService
 * 
 * Creates new DAS resources and returns their endpoint references.
 */
public class DASFactoryService{
    
	
	public DASFactoryService() {

    }

    /**
     * @param createResource
     * @return createResourceResponse 
     */

    public org.mitano.vo.das.engine.dASService.stubs.CreateResourceResponse createResource (

      org.mitano.vo.das.engine.dASService.stubs.CreateResource createResource 

    )    throws java.rmi.RemoteException {

	EndpointReferenceType epr = null;
	ResourceContext ctx = null;
	ResourceContextImpl ctxi = null;
	DASResourceHome home = null;
	ResourceKey key = null;

	try {
		ctx = ResourceContext.getResourceContext() ;
		ctxi = (ResourceContextImpl) ctx ;
    // Switches the context to the DASService service, so the home looked up next and the address
    // in the endpoint reference belong to that service rather than to this factory.
    ctxi.setService("DASService");
		home = (DASResourceHome) ctx.getResourceHome() ;
		key = home.create() ;
	}
	catch (Exception e){
		e.printStackTrace();
	// A failure while creating the resource also prints its stack trace before being wrapped.
	throw new java.rmi.RemoteException( "" ,
					    e);
	}
	
	try {
	// Needs both the switched context and the key from home.create, so it runs only after the
	// first block has succeeded.
	epr = 	AddressingUtils.createEndpointReference(ctx, 
								key) ; 
	}
	catch (Exception e){
	throw new java.rmi.RemoteException( "" ,
					    e);
	}

	CreateResourceResponse response = new CreateResourceResponse() ;

	response.setEndpointReference(epr) ;
	
	return response ;

    }
}

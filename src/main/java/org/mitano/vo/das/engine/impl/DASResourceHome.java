/*
 * create instantiates the home's configured resource class and initialises it. It then keys the
 * resource by its ID under the home's key type name. The resource goes onto the WaitingQueue
 * singleton before it is registered with the home.
 */
package org.mitano.vo.das.engine.impl;

import org.mitano.vo.das.engine.WaitingQueue;
import org.globus.wsrf.ResourceKey;
import org.globus.wsrf.impl.ResourceHomeImpl;
import org.globus.wsrf.impl.SimpleResourceKey;

public class DASResourceHome extends ResourceHomeImpl {
	public DASResourceHome() {
	}
	public ResourceKey create () throws Exception {
			
		DASResource resource = (DASResource) this.createNewInstance();
		resource.create();
		ResourceKey resourceKey;
		resourceKey = new SimpleResourceKey(this.keyTypeName,
						    resource.getID());
		WaitingQueue instance=WaitingQueue.getInstance();
		instance.waitingQueue.add(resource);
		
		
		this.add(resourceKey,
			 resource);
		return resourceKey;
	}
}

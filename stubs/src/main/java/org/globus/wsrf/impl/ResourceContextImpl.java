/*
 * Stand-in for Globus Toolkit 4 WSRF core (not served by Maven Central): the context of a call
 * to a named service of this container, with the endpoint reference it was sent to. The container
 * registers each service's resource home here, as its configuration would.
 */
package org.globus.wsrf.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.axis.message.MessageElement;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.globus.wsrf.Resource;
import org.globus.wsrf.ResourceContext;

public class ResourceContextImpl extends ResourceContext {

	/** Where this container's services are reached. */
	public static final String SERVICES_URL = "http://localhost:8080/wsrf/services/";

	private static final Map<String, ResourceHomeImpl> HOMES = new ConcurrentHashMap<String, ResourceHomeImpl>();

	private String service;

	private final EndpointReferenceType target;

	/**
	 * @param target the endpoint reference the call was sent to; null for a call that names no
	 *               resource, such as one to a factory
	 */
	public ResourceContextImpl(String service, EndpointReferenceType target) {
		this.service = service;
		this.target = target;
	}

	public static void addResourceHome(String service, ResourceHomeImpl home) {
		HOMES.put(service, home);
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getServiceURL() {
		return SERVICES_URL + service;
	}

	public ResourceHomeImpl getResourceHome() {
		ResourceHomeImpl home = HOMES.get(service);
		if (home == null) {
			throw new IllegalStateException("No resource home for service " + service);
		}
		return home;
	}

	/** Finds the resource by the key element that the endpoint reference carries. */
	public Resource getResource() {
		ResourceHomeImpl home = getResourceHome();
		MessageElement key = target == null || target.getProperties() == null ? null
				: target.getProperties().get(home.keyTypeName);
		if (key == null) {
			throw new IllegalStateException("The call to " + service + " names no resource");
		}
		return home.find(new SimpleResourceKey(home.keyTypeName, key.getObjectValue()));
	}
}

/*
 * Stand-in for Globus Toolkit 4 WSRF core (not served by Maven Central): a resource home that
 * makes resources of its configured class and keeps and finds them by key.
 */
package org.globus.wsrf.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

import org.globus.wsrf.Resource;
import org.globus.wsrf.ResourceKey;

public class ResourceHomeImpl {

	/** The QName of the key element in the endpoint references of this home's resources. */
	protected QName keyTypeName;

	private Class<?> resourceClass;

	private final Map<ResourceKey, Resource> resources = new ConcurrentHashMap<ResourceKey, Resource>();

	/** What the container's configuration sets: the class of the resources and their key's QName. */
	public void setResourceClass(Class<?> resourceClass) {
		this.resourceClass = resourceClass;
	}

	public void setResourceKeyName(QName keyTypeName) {
		this.keyTypeName = keyTypeName;
	}

	protected Resource createNewInstance() throws Exception {
		return (Resource) resourceClass.getDeclaredConstructor().newInstance();
	}

	protected void add(ResourceKey key, Resource resource) {
		resources.put(key, resource);
	}

	public Resource find(ResourceKey key) {
		Resource resource = resources.get(key);
		if (resource == null) {
			throw new IllegalArgumentException("No resource with key " + key.getValue());
		}
		return resource;
	}
}

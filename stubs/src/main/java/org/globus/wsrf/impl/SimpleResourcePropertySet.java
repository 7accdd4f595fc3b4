/*
 * Stand-in for Globus Toolkit 4 WSRF core (not served by Maven Central): a resource's properties
 * by QName.
 */
package org.globus.wsrf.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

import org.globus.wsrf.ResourceProperty;
import org.globus.wsrf.ResourcePropertySet;

public class SimpleResourcePropertySet implements ResourcePropertySet {

	private final QName name;

	private final Map<QName, ResourceProperty> properties = new ConcurrentHashMap<QName, ResourceProperty>();

	/** @param name the QName of the resource properties document */
	public SimpleResourcePropertySet(QName name) {
		this.name = name;
	}

	public QName getName() {
		return name;
	}

	public boolean add(ResourceProperty property) {
		return properties.putIfAbsent(property.getName(), property) == null;
	}

	public ResourceProperty get(QName name) {
		return properties.get(name);
	}
}

/*
 * Stand-in for Globus Toolkit 4 WSRF core (not served by Maven Central).
 */
package org.globus.wsrf;

import javax.xml.namespace.QName;

/** A resource's properties by QName. */
public interface ResourcePropertySet {
	boolean add(ResourceProperty property);

	ResourceProperty get(QName name);
}

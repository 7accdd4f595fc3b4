/*
 * Stand-in for Globus Toolkit 4 WSRF core (not served by Maven Central).
 */
package org.globus.wsrf;

import javax.xml.namespace.QName;

/** A resource property: its QName and its value. */
public interface ResourceProperty {
	QName getName();

	void add(Object value);

	Object get(int index);
}

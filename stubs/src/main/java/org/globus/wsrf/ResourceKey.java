/*
 * Stand-in for Globus Toolkit 4 WSRF core (not served by Maven Central).
 */
package org.globus.wsrf;

import javax.xml.namespace.QName;

/** The key of a resource in its home: the key element's QName and its value. */
public interface ResourceKey {
	QName getName();

	Object getValue();
}

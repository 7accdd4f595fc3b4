/*
 * Stand-in for Globus Toolkit 4 WSRF core (not served by Maven Central).
 */
package org.globus.wsrf;

/** A resource with a set of resource properties. */
public interface ResourceProperties {
	ResourcePropertySet getResourcePropertySet();
}

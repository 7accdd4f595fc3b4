/*
 * Stand-in for Globus Toolkit 4 WSRF core (not served by Maven Central).
 */
package org.globus.wsrf;

/** A resource that knows its key value. */
public interface ResourceIdentifier {
	Object getID();
}

/*
 * Stand-in for Globus Toolkit 4 WSRF core (not served by Maven Central): the type of a stateful
 * resource that a resource home keeps.
 */
package org.globus.wsrf;

public interface Resource {
}

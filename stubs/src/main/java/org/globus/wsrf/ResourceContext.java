/*
 * Stand-in for Globus Toolkit 4 WSRF core (not served by Maven Central): the context of the
 * service call in progress on this thread, which the container sets around each call.
 */
package org.globus.wsrf;

import org.globus.wsrf.impl.ResourceHomeImpl;

public abstract class ResourceContext {

	private static final ThreadLocal<ResourceContext> CURRENT = new ThreadLocal<ResourceContext>();

	public static ResourceContext getResourceContext() {
		ResourceContext context = CURRENT.get();
		if (context == null) {
			throw new IllegalStateException("No service call in progress on this thread");
		}
		return context;
	}

	public static void setResourceContext(ResourceContext context) {
		CURRENT.set(context);
	}

	/** The resource that the call's endpoint reference names. */
	public abstract Resource getResource();

	/** The resource home of the called service. */
	public abstract ResourceHomeImpl getResourceHome();

	/** The address of the called service. */
	public abstract String getServiceURL();
}

/*
 * Stand-in for Globus Toolkit 4 WSRF core (not served by Maven Central): builds the WS-Addressing
 * endpoint reference of a resource, the called service's address with the resource's key as a
 * reference property.
 */
package org.globus.wsrf.utils;

import org.apache.axis.message.MessageElement;
import org.apache.axis.message.addressing.Address;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.apache.axis.message.addressing.ReferencePropertiesType;
import org.apache.axis.types.URI;
import org.globus.wsrf.ResourceContext;
import org.globus.wsrf.ResourceKey;

public class AddressingUtils {

	public static EndpointReferenceType createEndpointReference(ResourceContext context, ResourceKey key)
			throws URI.MalformedURIException {
		EndpointReferenceType epr = new EndpointReferenceType(new Address(context.getServiceURL()));
		ReferencePropertiesType properties = new ReferencePropertiesType();
		properties.add(new MessageElement(key.getName(), key.getValue()));
		epr.setProperties(properties);
		return epr;
	}
}

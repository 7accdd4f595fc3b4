/*
 * Stand-in for Globus Toolkit 4 WSRF core (not served by Maven Central): the QNames of the
 * WS-ResourceLifetime properties.
 */
package org.globus.wsrf.impl;

import javax.xml.namespace.QName;

public class SimpleResourcePropertyMetaData {

	private static final String LIFETIME_NS = "http://docs.oasis-open.org/wsrf/2004/06/wsrf-WS-ResourceLifetime-1.2-draft-01.xsd";

	public static final SimpleResourcePropertyMetaData TERMINATION_TIME = new SimpleResourcePropertyMetaData(
			new QName(LIFETIME_NS, "TerminationTime"));

	public static final SimpleResourcePropertyMetaData CURRENT_TIME = new SimpleResourcePropertyMetaData(
			new QName(LIFETIME_NS, "CurrentTime"));

	private final QName name;

	public SimpleResourcePropertyMetaData(QName name) {
		this.name = name;
	}

	public QName getName() {
		return name;
	}
}

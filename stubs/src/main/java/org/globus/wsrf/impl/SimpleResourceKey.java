/*
 * Stand-in for Globus Toolkit 4 WSRF core (not served by Maven Central): a key of a QName and a
 * value, equal to any key with the same two.
 */
package org.globus.wsrf.impl;

import javax.xml.namespace.QName;

import org.globus.wsrf.ResourceKey;

public class SimpleResourceKey implements ResourceKey {

	private final QName name;

	private final Object value;

	public SimpleResourceKey(QName name, Object value) {
		this.name = name;
		this.value = value;
	}

	public QName getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public boolean equals(Object other) {
		return other instanceof ResourceKey && name.equals(((ResourceKey) other).getName())
				&& value.equals(((ResourceKey) other).getValue());
	}

	public int hashCode() {
		return name.hashCode() * 31 + value.hashCode();
	}
}

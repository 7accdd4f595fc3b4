/*
 * Stand-in for Globus Toolkit 4 WSRF core (not served by Maven Central): a single-valued resource
 * property read and written through the bean getter and setter of its property name.
 */
package org.globus.wsrf.impl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.xml.namespace.QName;

import org.globus.wsrf.ResourceProperty;

public class ReflectionResourceProperty implements ResourceProperty {

	private final QName name;

	private final Object bean;

	private final Method getter;

	/** null for a read-only property */
	private Method setter;

	public ReflectionResourceProperty(QName name, String propertyName, Object bean) throws NoSuchMethodException {
		this.name = name;
		this.bean = bean;
		String suffix = Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
		getter = bean.getClass().getMethod("get" + suffix);
		for (Method method : bean.getClass().getMethods()) {
			if (method.getName().equals("set" + suffix) && method.getParameterTypes().length == 1) {
				setter = method;
			}
		}
	}

	/** A property of the metadata's QName, through the getter and setter of its local part. */
	public ReflectionResourceProperty(SimpleResourcePropertyMetaData metaData, Object bean) throws NoSuchMethodException {
		this(metaData.getName(), metaData.getName().getLocalPart(), bean);
	}

	public QName getName() {
		return name;
	}

	/** Sets the value through the setter. */
	public void add(Object value) {
		if (setter == null) {
			throw new UnsupportedOperationException(name + " is read-only");
		}
		invoke(setter, value);
	}

	/** The value through the getter; the property holds one value, at index 0. */
	public Object get(int index) {
		if (index != 0) {
			throw new IndexOutOfBoundsException(name + " holds one value");
		}
		return invoke(getter);
	}

	private Object invoke(Method method, Object... args) {
		try {
			return method.invoke(bean, args);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(name + ": " + e.getCause(), e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(name + ": " + e, e);
		}
	}
}

/*
 * Stand-in for the GDT annotation that marks a class as a grid service: a GT4 build generates
 * the service's WSDL, stubs and resource classes from it. Nothing reads it at run time here.
 */
package de.fb12.gdt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GridService {
	String name();

	String namespace();

	String targetPackage();

	String serviceStyle();

	String resourceStyle();

	String operationProvider();
}

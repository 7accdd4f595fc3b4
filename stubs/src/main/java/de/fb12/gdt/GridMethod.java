/*
 * Stand-in for the GDT annotation that makes a method of a grid service an operation.
 */
package de.fb12.gdt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GridMethod {
}

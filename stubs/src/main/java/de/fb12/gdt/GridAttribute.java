/*
 * Stand-in for the GDT annotation that makes a field of a grid service a resource property.
 */
package de.fb12.gdt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GridAttribute {
}

package org.mitano.vo.das.engine.dASService.stubs;

/**
 * The start request; it has no parts.
 */
public class Start implements java.io.Serializable {
}

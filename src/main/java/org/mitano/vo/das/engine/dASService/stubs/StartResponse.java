package org.mitano.vo.das.engine.dASService.stubs;

/**
 * The start response; it has no parts.
 */
public class StartResponse implements java.io.Serializable {
}

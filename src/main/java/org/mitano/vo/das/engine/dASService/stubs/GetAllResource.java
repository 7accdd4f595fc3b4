package org.mitano.vo.das.engine.dASService.stubs;

/**
 * The getAllResource request; it has no parts.
 */
public class GetAllResource implements java.io.Serializable {
}

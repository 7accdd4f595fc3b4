package org.mitano.vo.das.engine.dASService.stubs;

/**
 * The AsynchQuery response; it has no parts.
 */
public class AsynchQueryResponse implements java.io.Serializable {
}

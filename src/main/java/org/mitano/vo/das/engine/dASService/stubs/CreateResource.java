package org.mitano.vo.das.engine.dASService.stubs;

/**
 * The createResource request of DASFactoryService; it has no parts.
 */
public class CreateResource implements java.io.Serializable {
}

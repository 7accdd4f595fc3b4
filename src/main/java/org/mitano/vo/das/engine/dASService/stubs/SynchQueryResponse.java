/*
 * Serializable bean that carries the synchQuery VOTable text; the value stays null until
 * setSynchQueryReturn is called.
 */
package org.mitano.vo.das.engine.dASService.stubs;

/**
 * The synchQuery response: the query result, a VOTable.
 */
public class SynchQueryResponse implements java.io.Serializable {
    private java.lang.String synchQueryReturn;

    public java.lang.String getSynchQueryReturn() {
        return synchQueryReturn;
    }

    public void setSynchQueryReturn(java.lang.String synchQueryReturn) {
        this.synchQueryReturn = synchQueryReturn;
    }
}

/*
 * Serializable bean that holds the getMetaTables reply as one XML string; the value stays null
 * until setGetMetaTablesReturn is called.
 */
package org.mitano.vo.das.engine.dASService.stubs;

/**
 * The getMetaTables response: the tables as XML.
 */
public class GetMetaTablesResponse implements java.io.Serializable {
    private java.lang.String getMetaTablesReturn;

    public java.lang.String getGetMetaTablesReturn() {
        return getMetaTablesReturn;
    }

    public void setGetMetaTablesReturn(java.lang.String getMetaTablesReturn) {
        this.getMetaTablesReturn = getMetaTablesReturn;
    }
}

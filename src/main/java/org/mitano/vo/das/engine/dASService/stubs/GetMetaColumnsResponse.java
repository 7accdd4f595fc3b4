/*
 * Serializable bean that holds the getMetaColumns reply as one XML string; the value stays null
 * until setGetMetaColumnsReturn is called.
 */
package org.mitano.vo.das.engine.dASService.stubs;

/**
 * The getMetaColumns response: the columns as XML.
 */
public class GetMetaColumnsResponse implements java.io.Serializable {
    private java.lang.String getMetaColumnsReturn;

    public java.lang.String getGetMetaColumnsReturn() {
        return getMetaColumnsReturn;
    }

    public void setGetMetaColumnsReturn(java.lang.String getMetaColumnsReturn) {
        this.getMetaColumnsReturn = getMetaColumnsReturn;
    }
}

/*
 * Serializable bean that holds the getAllResource reply as one XML string; the value stays null
 * until setGetAllResourceReturn is called.
 */
package org.mitano.vo.das.engine.dASService.stubs;

/**
 * The getAllResource response: the data resources as XML.
 */
public class GetAllResourceResponse implements java.io.Serializable {
    private java.lang.String getAllResourceReturn;

    public java.lang.String getGetAllResourceReturn() {
        return getAllResourceReturn;
    }

    public void setGetAllResourceReturn(java.lang.String getAllResourceReturn) {
        this.getAllResourceReturn = getAllResourceReturn;
    }
}

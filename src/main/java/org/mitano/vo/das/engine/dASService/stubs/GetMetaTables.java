package org.mitano.vo.das.engine.dASService.stubs;

/**
 * The getMetaTables request: the data resource whose tables are listed.
 */
public class GetMetaTables implements java.io.Serializable {
    /**
     * Names the data resource whose tables are listed in the response.
     */
    private java.lang.String dataNodeName;

    public java.lang.String getDataNodeName() {
        return dataNodeName;
    }

    public void setDataNodeName(java.lang.String dataNodeName) {
        this.dataNodeName = dataNodeName;
    }
}

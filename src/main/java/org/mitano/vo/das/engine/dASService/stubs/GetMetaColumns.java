package org.mitano.vo.das.engine.dASService.stubs;

/**
 * The getMetaColumns request: the data resource and the table whose columns are listed.
 */
public class GetMetaColumns implements java.io.Serializable {
    private java.lang.String dataNodeName;
    /**
     * Names a table within the resource given by dataNodeName; both are needed to find its
     * columns.
     */
    private java.lang.String tableName;

    public java.lang.String getDataNodeName() {
        return dataNodeName;
    }

    public void setDataNodeName(java.lang.String dataNodeName) {
        this.dataNodeName = dataNodeName;
    }

    public java.lang.String getTableName() {
        return tableName;
    }

    public void setTableName(java.lang.String tableName) {
        this.tableName = tableName;
    }
}

package org.mitano.vo.das.engine.dASService.stubs;

/**
 * The AsynchQuery request: the ADQL query, the result format and the URL the result is written to.
 */
public class AsynchQuery implements java.io.Serializable {
    private java.lang.String adql;
    private int format;
    /**
     * The result is written here once the query completes. A file: URL, as the tests pass it, is
     * written as that file.
     */
    private java.lang.String targetURL;

    public java.lang.String getAdql() {
        return adql;
    }

    public void setAdql(java.lang.String adql) {
        this.adql = adql;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public java.lang.String getTargetURL() {
        return targetURL;
    }

    public void setTargetURL(java.lang.String targetURL) {
        this.targetURL = targetURL;
    }
}

package org.mitano.vo.das.engine.dASService.stubs;

/**
 * The synchQuery request: the ADQL query and the result format.
 */
public class SynchQuery implements java.io.Serializable {
    /**
     * Unlike AsynchQuery there is no targetURL; the result comes back in the response.
     */
    private java.lang.String adql;
    private int format;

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
}

/*
 * Collects the FROM clause sources in one ordered Vector. Sub-table sources and joined tables are
 * appended in call order, and the Vector itself is returned.
 */
package net.seldato.adql;

import java.util.Vector;

/**
 * FROM = "FROM" SubTableSource { "," SubTableSource }
 */

public class From{
    Vector ts = null;

    public From(){
        ts = new Vector();
    }

    public Vector getTableSources(){
        return ts;
    }

    public void addSubTableSource(SubTableSource s){
        ts.add(s);
    }

    public void addJoinedTable(JoinedTable j){
        ts.add(j);
    }

    public static void main(String args[]){
    }
}

package net.seldato.adql;

import java.util.Vector;

/**
 * JoinedTable = TableSource { JoinType TableSource On SearchCondition }
 *  here JoinType = INNER | OUTER | LEFT [ OUTER]| RIGHT [ OUTER ] JOIN | cross join
 * 
 */

public class JoinedTable extends TableSources{

    /**
     * Join type codes stored in nJoinType. Nothing here checks that a value is in the range 0..5.
     */
    public static final  int JT_INNERJOIN = 0;
    public static final  int JT_LEFTJOIN = 1;
    public static final  int JT_RIGHTJOIN = 2;
    public static final  int JT_OUTERJOIN = 3;
    public static final  int JT_FULLJOIN = 4;
    public static final  int JT_CROSSJOIN = 5;
    
    
    Vector jts;
    int nJoinType ;
    SearchCondition on ;

    public JoinedTable(){
    }

    public void setJoinType(int jt){
        nJoinType = jt;
    }

    public void setOn(SearchCondition sc){
        on = sc;
    }

    public int getJoinType(){
        return nJoinType;
    }

    public void addJoinedTable(JoinedTable j){
        if(jts == null)
            jts = new Vector();
        jts.add(j);
    }


    /**
     * Returns null until addJoinedTable has been called at least once.
     */
    public Vector getTableSources(){
        return jts;
    }

    /**
     * The joined table set by setSubTableSource.
     */
    public ArchiveTableItem getArchiveTableItem(){
        return sts.getArchiveTableItem();
    }

    public static void main(String[] args){
    }
}

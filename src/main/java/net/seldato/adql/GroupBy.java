package net.seldato.adql;

/**
 * this class deal with GroupBy Clause 
 * GROUP BY [ Distinct ] Expression { "," Expression }
 *
 */

public class GroupBy{
    public GroupBy(){
    }
    /**
     * Always returns null.
     */
    public Distinct getDistinct(){
        Distinct dt = null;
        return dt;
    }
    /**
     * Always returns null.
     */
    public Expression[] getExpressions(){
        Expression[] ex = null;
        return ex;
    }

    public static void main(String args[]){
    }
}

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
        return null;
    }
    /**
     * Always returns null.
     */
    public Expression[] getExpressions(){
        return null;
    }

    public static void main(String args[]){
    }
}

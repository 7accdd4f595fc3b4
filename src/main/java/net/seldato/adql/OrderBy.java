package net.seldato.adql;

/**
 * this class deal with ORDER BY clause
 * ORDER BY Expression [ OrderType ] {"," Expression [ OrderType ] }
 *
 */

public class OrderBy{
    public OrderBy(){
    }
    /**
     * Always returns -1.
     */
    public int getOrderType(){
        return -1;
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

package net.seldato.adql;

/**
 * This class deal with "HAVING" predicate.
 */

public class Having{
    public Having(){
    }
    /**
     * Always returns null.
     */
    public Predicate getPredicate(){
        return null;
    }
    public static void main(String args[]){
    }
}

package net.seldato.adql;

/**
 * Represents a query specification.
 *
 */

public class QuerySpecification{

    public QuerySpecification(){
    }

    public static void main(String args[]){
    }
}

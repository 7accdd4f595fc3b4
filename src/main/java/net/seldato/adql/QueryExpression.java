package net.seldato.adql;

/**
 * Represents a query expression.
 *
 */

public class QueryExpression{
    public QueryExpression(){
    }
}

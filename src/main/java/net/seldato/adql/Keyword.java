/*
 * Token whose ADQL text is exactly the keyword string given to the constructor.
 */
package net.seldato.adql;

/**
 * <p>Title: Keyword</p>
 */

public class Keyword extends ADQLToken {

    public Keyword(String keyword){
        adqlString = keyword;
        type = tp_keyword;
    }
}

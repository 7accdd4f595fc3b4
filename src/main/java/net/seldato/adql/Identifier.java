/*
 * Token for a plain identifier; the constructor sets only its type tag.
 */
package net.seldato.adql;

/**
 * <p>Title: Identifier</p>
 */

public class Identifier extends ADQLToken {

    public Identifier(){
        type = tp_identifier;
    }

    public static void main(String args[]){
    }
}

package net.seldato.adql;

/**
 * <p>Title: Identifier</p>
 */

public class Identifier extends ADQLToken {

    public Identifier(){
        type = 5;
    }

    public static void main(String args[]){
    }
}

package net.seldato.adql;

/**
 * this class deal with the keywork "distinct" in ADQL.
 *
 */

public class Distinct{
    public Distinct(){
    }

    public static void main(String args[]){
    }
}

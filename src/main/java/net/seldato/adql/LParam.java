package net.seldato.adql;

/**
 * <p>Title: LParam (left parameter)</p>
 */

public class LParam extends ADQLToken {

    public LParam(){
        // The "(" token has class type 1.
        type = 1;
        adqlString = "(";
    }
}

package net.seldato.adql;

/**
 * <p>Title: LParam (left parameter)</p>
 */

public class LParam extends ADQLToken {

    public LParam(){
        type = tp_lparam;
        adqlString = "(";
    }
}

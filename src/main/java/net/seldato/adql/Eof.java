package net.seldato.adql;

/**
 * <p>Title: Eof</p>
 * <p>Description: end of file</p>
 */

public class Eof extends ADQLToken{

    public Eof(){
        // Marks the end of input and prints as ";".
        adqlString = ";";
        type = tp_eof;
    }

    public Object getValue(){
        return ";";
    }
}

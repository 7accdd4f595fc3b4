package net.seldato.adql;

/**
 *  represents an explicitly named function
*/

public class ExplicitFunction extends Function{
    
    public ExplicitFunction(){
        type = tp_explicitfunction;
    }
}

/*
 * Holds an expression either as an operator tree in root or as a lone operand in currod. getRoot
 * prefers root and falls back to currod.
 */
package net.seldato.adql;

/**
* Represents an expression.
*
 */

public class Expression extends SelectItem{
    public ADQLOperator root ;

    public ADQLToken currod ;
    public ADQLOperator currop ;

    public ADQLToken terminator = null;

    public Expression(){
        root = null;
	currod = null;
	currop = null;
        type = tp_expression;
    }
    

    public ADQLToken getRoot(){
	if(root != null){
            return root;
	} else {
	    return currod;
	}
    }
	
}

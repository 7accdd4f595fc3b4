/*
 * Function subclass whose constructor tags the token as a built-in function.
 */
package net.seldato.adql;

/**
 * ADQL Built-In Function
 * 
 */
public class ADQLBuiltInFunction extends Function {
	
	public ADQLBuiltInFunction(){
		this.type = tp_builtinfunction;
	}
		
}

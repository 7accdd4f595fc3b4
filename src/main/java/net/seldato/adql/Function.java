/*
 * Base for function-call select items: it holds a name and an ordered list of parameter
 * Expressions and renders them as name(p1, p2). Parameters are walked through the cursor in
 * currIndex, which getFirstParameter resets and getNextParameter advances. replaceAliasName and
 * getDBObjectList both iterate this way and recurse into operator and nested function roots.
 */
package net.seldato.adql;

import java.util.Vector;

public abstract class Function extends SelectItem implements SubExpression{
    
	String name;
	Vector parameters = null;

	/**
	 * Index that getNextParameter returns next. It is shared by every walk over this object, so
	 * one walk must finish before another starts on the same function.
	 */
	int currIndex = 0;//for get parameters

	public Function(){
        type = tp_function;
    }

    public String getADQLString(){
        return (String)getValue();
    }
    public Object getValue(){
        String p = "";
        int i = 0;
        // Every parameter except the last is followed by ", ". For example, name f with parameters
        // a.b and 3 gives "f(a.b, 3)".
        for(i = 0; i < parameters.size()-1; i++){
            ADQLToken op = ((Expression)parameters.get(i)).getRoot();
            p += op.getValue().toString() + ", ";
        }
        // Requires at least one parameter. After the loop, i indexes the last one.
        ADQLToken op = ((Expression)parameters.get(i)).getRoot();
        p += op.getValue().toString();
        return name+"("+p+")";
    }

    public void setName(String n){
	name = n;
    }
    
    public void addParameter(Expression e){
	if(parameters == null)
	    parameters = new Vector();
	parameters.add(e);
    }
    
    public String getName(){
	return name;
    }

    public Expression getFirstParameter(){
        if(parameters != null && parameters.size() > 0){
            // Resets the cursor so the next getNextParameter call returns the second parameter.
            currIndex = 1;
            return (Expression)parameters.get(0);
        } else {
            return null;
        }
    }

    public Expression getNextParameter(){
        if(parameters != null && parameters.size() > currIndex){
            return (Expression)parameters.get(currIndex++);
        }
        return null;
    }

    public void replaceAliasName(String oldname, String newname){
        Expression exp = getFirstParameter();
        for(;exp != null; exp = getNextParameter()){
            replaceAliasNameForParam(exp, oldname, newname);
        }

    }

    public void replaceAliasNameForParam(Expression exp, String oldname, String newname){
        ADQLToken dbo = exp.getRoot();
        if(dbo != null && dbo.getClassType() == tp_dbobject){
             // Same rule as CompareOp.replaceName: only qualified references whose first part
             // equals oldname are renamed.
             if( ((DBObject)dbo).getSecond(0) != null && (((DBObject)dbo).getFirst().getADQLString()).equals(oldname)){
                 ((DBObject)dbo).rename(newname);
             }
        }else if(dbo != null && dbo.getClassType() == tp_operator){
             ((ADQLOperator)dbo).replaceAliasName(oldname, newname);

        }else if(dbo != null && dbo.getClassType() == tp_explicitfunction){
            ((ExplicitFunction)dbo).replaceAliasName(oldname, newname);

        }
        return;
       
    }

    public Vector getDBObjectList(){
        Vector total = new Vector();
        // Concatenates each parameter's qualified DBObjects in parameter order, recursing through
        // operators and nested functions.
        Expression exp = getFirstParameter();
        for(;exp != null; exp = getNextParameter()){
            Vector objects = getDBObjectList0(exp);
            total.addAll(objects);
        }
 
        return total;
    } 

     //get the DBObject in expression
    //returns an empty list if there is no qualified DBObject in the expression
     private Vector getDBObjectList0(Expression exp){
        // Stays empty when the root is null or is neither an operator, a DBObject nor an explicit
        // function.
        Vector objects = new Vector();
        DBObject left = null;
        ADQLToken dbo = exp.getRoot();
        if(dbo != null){
            if(dbo.getClassType() == tp_operator){
                Vector leftList = ((ADQLOperator)dbo).getDBObjectList();
                objects.addAll(leftList);
            } else if(dbo.getClassType() == tp_dbobject){
                left =  (DBObject)dbo;
                if(left.getSecond(0) != null){//the select item has the form a.b, not a
                    objects.add(left);
                }
            } else if(dbo.getClassType() == tp_explicitfunction){
                Vector leftList = ((ExplicitFunction)dbo).getDBObjectList();
                objects.addAll(leftList);
            }
        }
        
        return objects;
    }
}

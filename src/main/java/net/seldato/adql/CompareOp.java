/*
 * Holds one comparison predicate as an Expression and answers, from that expression's root token,
 * which table aliases the comparison refers to. containsTables compares the first part of
 * referenced DBObjects with a list of alias DBObjects. getAllDBObjects and
 * getAllDBObjectsWithoutCurrDN both build on the private getAllDBObjects0. replaceName rewrites
 * aliases in place. setExpression must be called before the other methods, since each of them
 * dereferences exp.
 */
package net.seldato.adql;

import java.util.Vector;

import net.seldato.adql.exceptions.DBObjectNotFoundException;
import net.seldato.adql.exceptions.TableItemNotFoundException;

//comparison operators <, <=, =, >=, >, !=, <>
public class CompareOp extends Predicate{
    /**
     * Null until setExpression is called.
     */
    Expression exp = null;

    public CompareOp(){
        type = TP_COMPAREOP;
    }


    //just check table that is not from another catalogue
    //returns 0 if no alias matches, 1 if all match, 2 if only some match
    public int containsTables(Vector tableAliasList) throws TableItemNotFoundException{
        int ret = NOT_CONTAINS;
        // A root that is a DBObject is a single column reference, and its first token is read as
        // the table alias.
        ADQLToken dbo =  exp.getRoot();
        switch(dbo.getClassType()){
            case ADQLToken.tp_dbobject:
                String dboas = ((DBObject)dbo).getFirst().getADQLString();
                for(int i = 0; i < tableAliasList.size(); i++){
                    DBObject alias = (DBObject)tableAliasList.get(i);
                    String af = alias.getFirst().getADQLString();
                    if(af.equals(dboas)){
                        ret = ONLY_CONTAIN_CURR;
                        break;
                    }
                }
                break;
            case ADQLToken.tp_operator:
                // The operator reports the aliases it uses. flag counts every match between them
                // and the given table aliases, so an alias listed twice in tableAliasList counts
                // twice.
                Vector aliasList = ((ADQLOperator)dbo).getAliasList(); 
                if(aliasList != null){
                    int flag = 0;
                    for(int i = 0; i < aliasList.size(); i++){
                        String o = (String)aliasList.get(i);
                        for(int j = 0; j < tableAliasList.size(); j++){
                            String tableAlias =((DBObject)tableAliasList.get(j)).getFirst().getADQLString(); 
                            if(tableAlias.equals(o)){
                                flag++;
                            }
                        }
                    }
                    // Example: operator aliases [a, b] with table list [a] give flag 1, so the
                    // result is CONTAIN_OTHERS. Aliases [a] with list [a, a] give flag 2, which
                    // exceeds the alias count and falls through to FAULT.
                    if(flag < aliasList.size() && flag > 0){
                        ret = CONTAIN_OTHERS;
                    }else if(flag == aliasList.size() && flag > 0){
                        ret = ONLY_CONTAIN_CURR;
                        // This break leaves the switch, exactly as the break after the if chain
                        // does.
                        break;
                    }else if(flag == 0){
                        ret = NOT_CONTAINS;
                        break;
                    }else{
                        ret = FAULT;
                    }
                }
                break;
            // Function roots and other token types are not inspected, so they keep NOT_CONTAINS.
            default :break;
        }
        return ret;
    }

    //returns null if the root is neither a DBObject, a function nor an operator
    private Vector getAllDBObjects0()throws DBObjectNotFoundException{
        Vector ret = null;
        ADQLToken dbo = exp.getRoot();
        switch(dbo.getClassType()){
            case ADQLToken.tp_dbobject:
                // Unlike Function's collection, a lone DBObject root is returned even when it has
                // no second part.
                ret = new Vector();
                ret.add(dbo);
                break;
            case ADQLToken.tp_explicitfunction:
                 ret = ((ExplicitFunction)dbo).getDBObjectList();
                 break;
            case ADQLToken.tp_operator:
	    	ret = ((ADQLOperator)dbo).getDBObjectList();
	    	break;
	    default :break;
        }
        return ret;
    }

    public DBObject[] getAllDBObjects()throws DBObjectNotFoundException{
        DBObject[] ret = null;
        Vector objects = getAllDBObjects0();
        // An empty or missing collection gives null rather than an empty array.
        if(objects != null && objects.size() >0){
            ret = new DBObject[objects.size()];
            for(int i = 0; i < objects.size(); i++){
                ret[i] =  (DBObject)objects.get(i);
            }
            return ret;
        }
        return ret;
    }

     //return all the DBObject in CompareOP, not including the DBObjects whose 1-st string is in currDNTableAlias
    public DBObject[] getAllDBObjectsWithoutCurrDN(Vector currDNTableAlias)throws TableItemNotFoundException, DBObjectNotFoundException{
        DBObject[] ret = null;
        Vector allObjects = getAllDBObjects0();
        Vector filtered = new Vector();
        String currAlias = null;
        String o = null;
        // A null collection gives null. Otherwise the result is an array, which may be empty.
        if(allObjects != null){
            for(int i = 0; i < allObjects.size(); i++){
                o = ((DBObject)allObjects.get(i)).getFirst().getADQLString();//get the table alias
                boolean found = false;
                // An object is dropped when its first token's text equals the first token of any
                // alias in the list.
                for(int j = 0; j < currDNTableAlias.size(); j++){
                     currAlias = ((DBObject)currDNTableAlias.get(j)).getFirst().getADQLString();
                     if(currAlias.equals(o)){
                         found = true;
                     }
                }
                if(!found){
                    filtered.add(allObjects.get(i));
                }
            }   
            ret  = new DBObject[filtered.size()];
            for(int i = 0; i < ret.length; i++){
               ret[i] = (DBObject)filtered.get(i);
            }
            return ret;
        }
        return ret;
    }

    public String getADQLString(){
	ADQLToken dbo = exp.getRoot();
        return dbo.getADQLString();
    }

    public void replaceName(String oldname, String newname){
        ADQLToken dbo = exp.getRoot();
        if(dbo != null && dbo.getClassType() == ADQLToken.tp_dbobject){
             // Only qualified references whose first part equals oldname are renamed.
             // DBObject.rename sets the first part to newname and the second to second_oldfirst.
             // For example, a.ra renamed from a to t becomes first "t", second "ra_a".
             if( ((DBObject)dbo).getSecond(0) != null && (((DBObject)dbo).getFirst().getADQLString()).equals(oldname)){
                 ((DBObject)dbo).rename(newname);
             }
        }else if(dbo != null && dbo.getClassType() == ADQLToken.tp_operator){
             ((ADQLOperator)dbo).replaceAliasName(oldname, newname);
        }else if(dbo != null && dbo.getClassType() == ADQLToken.tp_explicitfunction){
             ((ExplicitFunction)dbo).replaceAliasName(oldname, newname);

        }
        return ;
    }

    public void setExpression(Expression e){
        exp = e;
    }

    public Expression getExpression(){
        return exp;
    }
}

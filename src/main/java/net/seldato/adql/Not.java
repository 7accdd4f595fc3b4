/*
 * NOT condition that wraps a single child condition in right and forwards every query to it.
 * containsTables passes on the child's code. The DBObject queries copy the child's array into a
 * Vector through getAllDBObjects0 and then convert or filter it. replaceName and getADQLString
 * delegate to the child as well.
 */
package net.seldato.adql;

import java.util.Vector;

import net.seldato.adql.exceptions.DBObjectNotFoundException;
import net.seldato.adql.exceptions.TableItemNotFoundException;

/**
 * <p>Title: Not</p>
 */

public class Not extends SearchCondition{

    public SearchCondition parent;
    public SearchCondition right;

    public Not(){
        type = TP_NOT;
    }

    //check table correspond
    public int containsTables(Vector tableAliasList) throws TableItemNotFoundException{
        // OR-ing 0 with a single result leaves that result unchanged. A missing child, or one that
        // is not a comparison, AND, OR or NOT, gives 0.
        int ret = 0;
        if(right != null && right.getType() == TP_COMPAREOP){
            ret |=((CompareOp)right).containsTables(tableAliasList);
        }else if(right != null  && (right.getType() == TP_AND || right.getType() == TP_OR || right.getType() == TP_NOT))   {
            ret |= right.containsTables(tableAliasList);
        }

        return ret;
    }

    private Vector getAllDBObjects0()throws DBObjectNotFoundException{
        // Stays empty when right is null or its getAllDBObjects returns null.
        Vector ret = new Vector();
        if(right != null){
            DBObject[] dbs = right.getAllDBObjects();
            if(dbs != null){
                for(int i = 0; i < dbs.length; i++){
                    ret.add(dbs[i]);
                }
                return ret;
            }
        }
        return ret;
    }

     public DBObject[] getAllDBObjects()throws DBObjectNotFoundException{
        DBObject[] ret = null;
        Vector objects = getAllDBObjects0();
        // An empty collection gives null rather than an empty array.
        if(objects != null && objects.size() >0){
            ret = new DBObject[objects.size()];
            for(int i = 0; i < objects.size(); i++){
                ret[i] =  (DBObject)objects.get(i);
            }
            return ret;
        }
       return ret;
    }

     public DBObject[] getAllDBObjectsWithoutCurrDN(Vector currDNTableAlias)throws TableItemNotFoundException, DBObjectNotFoundException{
        DBObject[] ret =null;
        Vector objects = getAllDBObjects0();
        if(objects != null){
            String o = null;
            String a = null;
            for(int i = 0; i < objects.size(); i++){
                o = ((DBObject)objects.get(i)).getFirst().getADQLString();
                 for(int j = 0; j < currDNTableAlias.size(); j++){
                     a = ((DBObject)currDNTableAlias.get(j)).getFirst().getADQLString();
                     if(a.equals(o)){
                         // Removing shifts later elements down one place, so i-- re-examines the
                         // element now at i, and break stops comparing the removed one. For
                         // example, [a.x, b.y, a.z] with aliases [a] leaves [b.y].
                         objects.remove(i);
                         i--;
                         break;
                    }
                 }
            }       
            ret  = new DBObject[objects.size()];
            for(int i = 0; i < ret.length; i++){
               ret[i] = (DBObject)objects.get(i);
            }
            return ret;
        }
        return ret;
    }

    public String getADQLString(){
        String ret = "";
        // right must be set, or this dereferences null.
        ret += " NOT "+right.getADQLString();
        return ret;
    }

    //replace DBObject alias name, not fully qualified name!
    public void replaceName(String oldname, String newname){
        if(right != null){
            right.replaceName(oldname, newname);
        }
        return ;
    }


    public void setRight(SearchCondition sc){
        right = sc;
    }
    
    public SearchCondition getRight(){
        return right;
    }
    
    public SearchCondition getParent(){
        return parent;
    }
    
    public void setParent(SearchCondition sc){
        parent = sc;
    }

}

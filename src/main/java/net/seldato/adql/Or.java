/*
 * OR of two child conditions, left and right, that combines their answers. containsTables merges
 * the two codes. getAllDBObjects0 concatenates left's DBObjects and then right's, and the two
 * public DBObject queries build on it. replaceName visits both children, and getADQLString joins
 * them with OR. parent is only stored and returned here.
 */
package net.seldato.adql;

import java.util.Vector;

import net.seldato.adql.exceptions.DBObjectNotFoundException;
import net.seldato.adql.exceptions.TableItemNotFoundException;

public class Or extends SearchCondition{
    public SearchCondition parent;
    public SearchCondition left;
    public SearchCondition right;

    public Or(){
        type = TP_OR;
    }

    public int containsTables(Vector tableAliasList) throws TableItemNotFoundException{
        // A missing child counts as NOT_CONTAINS.
        int ret = NOT_CONTAINS;
        if(left != null)
            ret = left.containsTables(tableAliasList);
        int rightRet = NOT_CONTAINS;
        if(right != null)
            rightRet = right.containsTables(tableAliasList);
        // Equal codes pass through unchanged. When they differ, FAULT on either side gives FAULT
        // and any other pair gives CONTAIN_OTHERS. For example, left ONLY_CONTAIN_CURR with right
        // NOT_CONTAINS gives CONTAIN_OTHERS.
        if(ret != rightRet ){
                if(ret != FAULT && rightRet != FAULT){
                    if(ret != CONTAIN_OTHERS && rightRet != CONTAIN_OTHERS){
                        ret = CONTAIN_OTHERS;                        
                    } else {
                        ret = CONTAIN_OTHERS;
                    }
                } else {
                    ret = FAULT;   
                }
        }
        return ret;
        
    }

    private Vector getAllDBObjects0()throws DBObjectNotFoundException{
            Vector ret = new Vector();
	    if(left != null){
                 // A null array from a child adds nothing. Objects that appear in both children
                 // are kept twice.
                 DBObject[] dbs = left.getAllDBObjects();
                 if(dbs != null){
                     for(int i = 0; i < dbs.length; i++){
                         ret.add(dbs[i]);
                     }
                 }
	    }
	    if(right != null){
		 DBObject[] dbs = right.getAllDBObjects();
                 if(dbs != null){
                     for(int i = 0; i < dbs.length; i++){
                         ret.add(dbs[i]);
                     }
                 } else {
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
                         // i-- re-examines the element shifted into slot i after the removal, and
                         // break stops comparing the removed one.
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
        // Both children must be set, or this dereferences null.
        ret += left.getADQLString();
        ret += " OR "+right.getADQLString();
        return ret;
    }

    //replace DBObject alias name, not fully qualified name!
    public void replaceName(String oldname, String newname){
        if(left != null){
            left .replaceName(oldname, newname);
        }
        if(right != null){
            right.replaceName(oldname, newname);
        }
        return ;
    }

    public void setLeft(SearchCondition sc) {
        left = sc;
    }
    
    public void setRight(SearchCondition sc){
        right = sc;
    }
    
    public SearchCondition getLeft() {
        return left;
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

package net.seldato.adql;

import java.util.Vector;

import net.seldato.adql.exceptions.DBObjectNotFoundException;
import net.seldato.adql.exceptions.TableItemNotFoundException;

/**
 *  IN(C1,C2,C3) 
 *  This is a predicate
*/

public class In extends Predicate{

    public In(){
    }

    //check table correspond
    public int containsTables(Vector tableAliasList) throws TableItemNotFoundException{
        int ret = 0;
        return ret;
    }

   /**
    * Always returns null, so callers must handle null.
    */
   public DBObject[] getAllDBObjects()throws DBObjectNotFoundException{
        DBObject[] ret = null;
       return ret;
    }

    public DBObject[] getAllDBObjectsWithoutCurrDN(Vector currDNTableAlias)throws TableItemNotFoundException{
        DBObject[] ret =null;
        return ret;
    }



    public static void main(String args[]){
    }
}

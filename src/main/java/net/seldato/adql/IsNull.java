package net.seldato.adql;

import java.util.Vector;

import net.seldato.adql.exceptions.DBObjectNotFoundException;
import net.seldato.adql.exceptions.TableItemNotFoundException;

public class IsNull extends Predicate{
    public IsNull(){
    }

    //check table correspond
    public int containsTables(Vector tableAliasList) throws TableItemNotFoundException{
        int ret = 0;
        return ret;
    }

     /**
      * Always returns null. Callers such as Or and Not skip null results.
      */
     public DBObject[] getAllDBObjects()throws DBObjectNotFoundException{
        DBObject[] ret = null;
       return ret;
    }

     public DBObject[] getAllDBObjectsWithoutCurrDN(Vector currodAlias)throws TableItemNotFoundException{
        DBObject[] ret =null;
        return ret;
    }


    public static void main(String args[]){

    }

}

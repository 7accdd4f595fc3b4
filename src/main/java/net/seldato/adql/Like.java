package net.seldato.adql;

import java.util.Vector;

import net.seldato.adql.exceptions.DBObjectNotFoundException;
import net.seldato.adql.exceptions.TableItemNotFoundException;

public class Like extends Predicate{
    public Like(){
    }


    //check table correspond
    public int containsTables(Vector tableAliasList) throws TableItemNotFoundException{
        int ret = 0;
        return ret;
    }

     /**
      * Always returns null.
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

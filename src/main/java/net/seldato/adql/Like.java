/*
 * LIKE predicate whose correspondence methods ignore their input. containsTables returns 0, and
 * both DBObject queries return null, which parent conditions skip.
 */
package net.seldato.adql;

import java.util.Vector;

import net.seldato.adql.exceptions.DBObjectNotFoundException;
import net.seldato.adql.exceptions.TableItemNotFoundException;

public class Like extends Predicate{
    public Like(){
    }


    //check table correspond
    public int containsTables(Vector tableAliasList) throws TableItemNotFoundException{
        return 0;
    }

     public DBObject[] getAllDBObjects()throws DBObjectNotFoundException{
        return null;
    }

     public DBObject[] getAllDBObjectsWithoutCurrDN(Vector currodAlias)throws TableItemNotFoundException{
        return null;
    }

    public static void main(String args[]){

    }

}

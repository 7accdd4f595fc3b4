/*
 * IN predicate whose table-correspondence methods return fixed values without looking at any
 * operand: 0 from containsTables and null from both DBObject queries.
 */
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
        return 0;
    }

   public DBObject[] getAllDBObjects()throws DBObjectNotFoundException{
        // Not and Or check for a null array and then add nothing from this child.
        return null;
    }

    public DBObject[] getAllDBObjectsWithoutCurrDN(Vector currDNTableAlias)throws TableItemNotFoundException{
        return null;
    }



    public static void main(String args[]){
    }
}

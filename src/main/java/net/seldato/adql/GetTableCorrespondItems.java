/*
 * Contract for asking a condition which tables it touches. It returns a correspondence code for a
 * list of alias DBObjects, and the DBObjects the condition mentions, optionally without those
 * under given aliases.
 */
package net.seldato.adql;

import java.util.Vector;

import net.seldato.adql.exceptions.DBObjectNotFoundException;
import net.seldato.adql.exceptions.TableItemNotFoundException;

public interface GetTableCorrespondItems{
    public int containsTables(Vector tableAliasList) throws TableItemNotFoundException;
    public DBObject[] getAllDBObjects() throws DBObjectNotFoundException;
    public DBObject[] getAllDBObjectsWithoutCurrDN(Vector currDNTableAlias) throws TableItemNotFoundException, DBObjectNotFoundException;
}

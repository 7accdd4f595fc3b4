/*
 * Predicate that adds nothing to table analysis: containsTables always reports 0, and both
 * DBObject getters return null, which an enclosing And treats as adding no objects.
 */
package net.seldato.adql;

import java.util.Vector;

import net.seldato.adql.exceptions.DBObjectNotFoundException;
import net.seldato.adql.exceptions.TableItemNotFoundException;

/**
 * Between
 * 
 *  
 */
public class Between extends Predicate
{
    /**
     * 是否包含DataNode的对应表项，BETWEEN 总是返回 0
     * @param currDNTables
     *            存放的是Table对应的Alias中是表项名 用户输入
     * @return 0
     */
    public int containsTables(Vector currDNTables) throws TableItemNotFoundException
    {
        return 0;
    }

    /**
     * 取得表达式中的DBObject，BETWEEN 不提取
     * 
     * @return null
     *  
     */
    public DBObject[] getAllDBObjects() throws DBObjectNotFoundException
    {
	// Returning null here matches the empty case of the And and Column getters, which also give
	// null when nothing is collected.
	return null;
    }

    /**
     * 取得表达式中不属于当前DataNode的DBObject，BETWEEN 不提取
     * 
     * @return null
     *  
     */
    public DBObject[] getAllDBObjectsWithoutCurrDN(Vector currDNTables) throws TableItemNotFoundException
    {
	return null;
    }

    public static void main(String[] args)
    {
    }
}

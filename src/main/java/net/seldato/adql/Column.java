/*
 * Select-list entry that wraps one token, either a DBObject or an ADQLOperator expression, plus an
 * optional alias. Table checks, DBObject collection and renaming each switch on the type of the
 * wrapped token, and any other token type counts as holding no objects. getADQLString prints the
 * token, followed by " as " and the alias when one is set.
 */
package net.seldato.adql;

import java.util.Vector;

import net.seldato.adql.exceptions.DBObjectNotFoundException;
import net.seldato.adql.exceptions.TableItemNotFoundException;

/**
 * 列选择的个体
 * DBObject | alias
 * age|"age"
 * p.age
 * order#1.age
 *  
 */
public class Column extends SelectItem
{
    /**
     * The methods below only examine tokens of type tp_dbobject or tp_operator.
     */
    ADQLToken dbo;

    DBObject alias = null;

    public Column(ADQLToken token)
    {
        dbo = token;
    }

    public void setAlias(DBObject newAlias)
    {
        alias = newAlias;
    }

    /**
     * 是否包含DataNode的对应表项，即数据库表名字，此方法只考虑一些查询条件里的DBObject
     * @param tableAliasList 存放的是DBObject(包含的是 Second<Zero>中的DataNode 对应的表项名/Alias中是表名 用户输入)
     * @return 0没有 1 包含所有 2部分包含 3部分包含，因为数据库第一层不一定包含表名,断定不包含
     * @throws TableItemNotFoundException
     * 
     */
    public int containsTables(Vector tableAliasList) throws TableItemNotFoundException
    {

        int ret = 0;
        switch (dbo.getClassType())
        {
            // Gives 1 if this object's first part equals the first part of any list entry, and 0
            // otherwise.
            case (tp_dbobject):
            {
                String dboas = ((DBObject) dbo).getFirst().getADQLString();

                for (int i = 0; i < tableAliasList.size(); i++)
                {
                    DBObject tableAliasObj = (DBObject) tableAliasList.get(i);
                    String tableAliasName = tableAliasObj.getFirst().getADQLString();
                    if (tableAliasName.equals(dboas))
                    {
                        ret = 1;
                        break;
                    }

                }
                break;
            }
            case (tp_operator):
            {
                Vector dboaslist = ((ADQLOperator) dbo).getAliasList();
                if (dboaslist != null)
                {
                    // Counts every matching pair, so an alias repeated in the expression or in
                    // tableAliasList is counted more than once.
                    int flag = 0;
                    for (int i = 0; i < dboaslist.size(); i++)
                    {
                        String name = (String) dboaslist.get(i);
                        for (int j = 0; j < tableAliasList.size(); j++)
                        {
                            String tableAlias = ((DBObject) tableAliasList.get(j)).getFirst().getADQLString();
                            if (tableAlias.equals(name))
                            {
                                flag++;
                            }
                        }

                    }
                    // With aliases [p, q] and a list holding only p, flag is 1, giving 2; if both
                    // match the result is 1, and if none match it is 0. The final else is reached
                    // only when repeated matches push flag above the alias count, giving 3. An
                    // empty alias list has flag 0 and gives 0.
                    if (flag < dboaslist.size() && flag > 0)
                    {
                        ret = 2;
                    }
                    else if (flag == dboaslist.size() && flag > 0)
                    {
                        ret = 1;
                        // This break leaves the switch, not a loop.
                        break;
                    }
                    else if (flag == 0)
                    {
                        ret = 0;
                        break;
                    }
                    else
                    {
                        ret = 3;
                    }

                }
                break;
            }

        }
        return ret;
    }

    /**
     * 获得表达式中全部DBObject
     * 
     * @return 
     */
    private Vector getAllDBObjects0() throws DBObjectNotFoundException
    {
        Vector ret = null;
        // A plain DBObject is returned even when its getSecond(0) is null, while an operator
        // returns only the objects its getDBObjectList keeps; any other type gives null.
        switch (dbo.getClassType())
        {
            case (tp_dbobject):
            {
                ret = new Vector();
                ret.add(dbo);
                break;
            }
            case (tp_operator):
            {
                ret = ((ADQLOperator) dbo).getDBObjectList();
                break;
            }

        }
        return ret;
    }

    /**
     * 取得ADQLExpression中的全部DBObject
     * 
     * @return DBObject[]
     */
    public DBObject[] getAllDBObjects() throws DBObjectNotFoundException
    {
        DBObject[] ret = null;
        Vector ret0 = getAllDBObjects0();
        // An empty or absent collection gives null.
        if (ret0 != null && ret0.size() > 0)
        {
            ret = new DBObject[ret0.size()];
            for (int i = 0; i < ret0.size(); i++)
            {
                ret[i] = (DBObject) ret0.get(i);
            }
        }

        return ret;
    }

    /**
     * 取得ADQLExpression中的非权限范围内的DBObject
     * 
     * @return DBObject[]
     */
    public DBObject[] getAllDBObjectsWithoutCurrDN(Vector currDNTableAlias) throws TableItemNotFoundException,
        DBObjectNotFoundException
    {
        DBObject[] ret = null;
        Vector ret0 = getAllDBObjects0();
        {
            // Gives null for token types other than DBObject and operator. Otherwise it gives an
            // array, possibly of length zero, of the objects whose first part matches no entry of
            // currDNTableAlias.
            if (ret0 != null)
            {
                for (int i = 0; i < ret0.size(); i++)
                {
                    String o = ((DBObject) ret0.get(i)).getFirst().getADQLString();
                    for (int j = 0; j < currDNTableAlias.size(); j++)
                    {
                        String tableAlias = ((DBObject) currDNTableAlias.get(j)).getFirst().getADQLString();
                        if (tableAlias.equals(o))
                        {
                            ret0.remove(i);
                            // Step back so the element shifted into slot i is checked too.
                            i--;
                            break;
                        }
                    }
                }

                ret = new DBObject[ret0.size()];
                for (int i = 0; i < ret.length; i++)
                {
                    ret[i] = (DBObject) ret0.get(i);
                }
            }

        }
        return ret;
    }

    public String getADQLString()
    {
        String ret = dbo.getADQLString();
        if (alias != null)
        {
            // The alias text follows a lowercase "as" keyword.
            ret += " as " + alias.getADQLString();
        }
        return ret;
    }

    //替换列名，但如果函数则忽略
    public void replaceName(String oldname, String newname)
    {
        //若是表项进行替换
        if (dbo != null && dbo.getClassType() == tp_dbobject)
        {
            // Only objects with a non-null getSecond(0) whose first part equals oldname are
            // renamed; other token types are left unchanged.
            if (((DBObject) dbo).getSecond(0) != null && ((DBObject) dbo).getFirst().getADQLString().equals(oldname))
            {
                ((DBObject) dbo).rename(newname);
            }
        }
        else if (dbo != null && dbo.getClassType() == tp_operator)
        {
            ((ADQLOperator) dbo).replaceAliasName(oldname, newname);
        }
    }

    /**
     * When an alias is set, the column becomes the alias object itself and both names are ignored;
     * only columns without an alias are renamed, through replaceName.
     */
    public void replaceAlias(String oldname, String newname)
    {
        if (this.alias != null)
        {
            this.dbo = alias;
            this.alias = null;
        }
        else
        {
            replaceName(oldname, newname);
        }
    }

    public DBObject getAlias()
    {
        return alias;
    }

}

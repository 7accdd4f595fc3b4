/*
 * Turns a parsed ADQL SelectStatement into one SQL string and the single DataResource it runs on,
 * all inside the constructor; the getters only return what it computed. Select items are joined
 * with ", ". Each FROM table's archive prefix is looked up in the shared DataResourceMap and
 * dropped from the SQL. The WHERE condition is copied over as its ADQL text.
 */
package org.mitano.vo.das.service;

import java.util.Vector;

import net.seldato.adql.ArchiveTableItem;
import net.seldato.adql.SelectItem;
import net.seldato.adql.SelectStatement;
import net.seldato.adql.SubTableSource;

import org.mitano.vo.das.datanode.DataResource;
import org.mitano.vo.das.datanode.DataResourceMap;
import org.mitano.vo.das.exceptions.ADQLErrorException;
import org.mitano.vo.das.exceptions.CheckDNTableException;
import org.mitano.vo.das.exceptions.DataNodeNotFoundException;
import org.mitano.vo.das.exceptions.GetTableTypeException;
import org.mitano.vo.das.exceptions.ImageTableMoreThanOneErrorException;
import org.mitano.vo.das.exceptions.JoinedTableMoreThanOneErrorException;
import org.mitano.vo.das.exceptions.SpecTableMoreThanOneErrorException;
import org.mitano.vo.das.exceptions.TableNotFoundErrorException;
import org.mitano.vo.das.exceptions.TableTypeNotOneErrorException;

// 执行计划：找到查询中各表所在的数据结点，并生成在该结点上执行的SQL
// 一个查询只在一个数据结点上执行

public class ExecPlan {

	private DataResource dataResource = null;

	private String sql;

	/**
	 * Every FROM table is archive:table; the archive names the data resource in DataResourceMap,
	 * and all tables must lie on the same one.
	 */
	public ExecPlan(SelectStatement ss) throws ADQLErrorException, DataNodeNotFoundException,
			CheckDNTableException, TableNotFoundErrorException, GetTableTypeException,
			TableTypeNotOneErrorException, ImageTableMoreThanOneErrorException,
			SpecTableMoreThanOneErrorException, JoinedTableMoreThanOneErrorException {

		// An empty select list, or a FROM that is missing or empty, fails with ADQLErrorException
		// before any lookup is made.
		SelectItem[] items = ss.getSelectClause().getSelectItems();
		Vector tables = ss.getFrom() == null ? null : ss.getFrom().getTableSources();
		if (items.length == 0 || tables == null || tables.size() == 0) {
			throw new ADQLErrorException();
		}

		String select = "";
		for (int i = 0; i < items.length; i++) {
			// Items are joined in order, for example "p.objid" and "p.mag_r" become "p.objid,
			// p.mag_r".
			select = select + (i > 0 ? ", " : "") + items[i].getADQLString();
		}

		DataResourceMap drm = DataResourceMap.getInstance();
		String from = "";
		for (int i = 0; i < tables.size(); i++) {
			SubTableSource sts = (SubTableSource) tables.get(i);
			ArchiveTableItem ati = sts.getArchiveTableItem();
			// The key is the archive part of archive:table, for example the "sdss" of sdss:photo.
			DataResource dr = (DataResource) drm.dataResourceMap.get(ati.getArchiveTable().getADQLString());
			// The comparison is by reference. An unknown archive, or a second table that maps to a
			// different DataResource object, both throw DataNodeNotFoundException.
			if (dr == null || (dataResource != null && dr != dataResource)) {
				throw new DataNodeNotFoundException();
			}
			dataResource = dr;
			String tableName = ati.getTableName().getADQLString();
			if (!dr.checkDNTable(tableName)) {
				throw new TableNotFoundErrorException();
			}
			// The archive prefix is dropped and the alias follows after a space, so "sdss:photo p"
			// becomes "photo p".
			from = from + (i > 0 ? ", " : "") + tableName + (sts.getAlias() != null ? " " + sts.getAlias().getADQLString() : "");
		}

		// For example: "SELECT p.objid, p.mag_r FROM photo p WHERE p.mag_r < 18". Only the select
		// items, the FROM tables and the WHERE condition reach this string.
		sql = "SELECT " + select + " FROM " + from;
		if (ss.getWhere() != null) {
			sql = sql + " WHERE " + ss.getWhere().getSearchCondition().getADQLString();
		}
	}

	public DataResource getDataResource() {
		return dataResource;
	}

	public String getSQL() {
		return sql;
	}
}

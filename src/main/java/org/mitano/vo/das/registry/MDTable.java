package org.mitano.vo.das.registry;

import java.util.ArrayList;

/**
 * A table of a data resource, from a TABLE of its tables VOTable, with its columns.
 */
public class MDTable {

	private String name;
	private String description;
	/**
	 * A raw list of MDField. Callers fill it through getColumns, since there is no setter.
	 */
	private ArrayList columns = new ArrayList();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The MDField of each column, in the order of the FIELDs.
	 */
	public ArrayList getColumns() {
		return columns;
	}

	/**
	 * Counts the columns in the list now, so the number grows as callers add to it.
	 */
	public int getColumnsNum() {
		return columns.size();
	}
}

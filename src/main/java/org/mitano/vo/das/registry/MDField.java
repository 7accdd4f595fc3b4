package org.mitano.vo.das.registry;

/**
 * A column of a data resource's table, from a FIELD of its tables VOTable.
 */
public class MDField {

	private String name;
	private String datatype;
	private String ucd;
	private String unit;
	private String description;

	/**
	 * When built by setTables, each value is a FIELD attribute or a DESCRIPTION text, so a missing
	 * value is "", never null.
	 */
	public MDField(String name, String datatype, String ucd, String unit, String description) {
		this.name = name;
		this.datatype = datatype;
		this.ucd = ucd;
		this.unit = unit;
		this.description = description;
	}

	public String getname() {
		return name;
	}

	public String getdatatype() {
		return datatype;
	}

	public String getucd() {
		return ucd;
	}

	public String getunit() {
		return unit;
	}

	public String getdescription() {
		return description;
	}
}

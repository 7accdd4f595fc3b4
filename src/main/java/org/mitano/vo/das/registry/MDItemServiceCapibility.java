package org.mitano.vo.das.registry;

/**
 * What a registry resource's service can do: the most records it returns.
 */
public class MDItemServiceCapibility {

	/**
	 * A string, not a number, so no range is checked here.
	 */
	private String maxRecords;

	public void setMaxRecords(String maxRecords) {
		this.maxRecords = maxRecords;
	}
}

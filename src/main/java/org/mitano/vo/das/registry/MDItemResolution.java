package org.mitano.vo.das.registry;

/**
 * The temporal resolution of a registry resource.
 */
public class MDItemResolution {

	/**
	 * Kept as free text, with no unit or format check.
	 */
	private String temporal;

	public void setTemporal(String temporal) {
		this.temporal = temporal;
	}
}

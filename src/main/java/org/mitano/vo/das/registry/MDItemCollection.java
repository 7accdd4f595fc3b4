package org.mitano.vo.das.registry;

/**
 * The facility and instrument of a registry resource, with its resolution and coverage.
 */
public class MDItemCollection {

	private String facility;

	private String instrument;

	/**
	 * Resolution and coverage are nested items. This class has only setters, so nothing is read
	 * back through it.
	 */
	private MDItemResolution resolution;

	private MDItemCoverage coverage;

	public void setFacility(String facility) {
		this.facility = facility;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public void setResolution(MDItemResolution resolution) {
		this.resolution = resolution;
	}

	public void setCoverage(MDItemCoverage coverage) {
		this.coverage = coverage;
	}
}

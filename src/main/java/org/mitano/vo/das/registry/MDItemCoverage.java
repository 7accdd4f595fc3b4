package org.mitano.vo.das.registry;

/**
 * The spatial and spectral coverage of a registry resource and its region of regard.
 */
public class MDItemCoverage {

	private String spatial;

	/**
	 * Spelled as in its setter setSpcectral; keep the two in step if either is renamed.
	 */
	private String spcectral;

	private String regionofregards;

	public void setSpatial(String spatial) {
		this.spatial = spatial;
	}

	public void setSpcectral(String spcectral) {
		this.spcectral = spcectral;
	}

	public void setRegionofregards(String regionofregards) {
		this.regionofregards = regionofregards;
	}
}

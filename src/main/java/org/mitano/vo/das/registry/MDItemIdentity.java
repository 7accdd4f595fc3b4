package org.mitano.vo.das.registry;

/**
 * The identity of a registry resource: its Title, ShortName and Identifier.
 */
public class MDItemIdentity {

	private String title;

	private String shortname;

	/**
	 * Only title has a getter; shortname and identifier are stored but never read back here.
	 */
	private String identifier;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setShortname(String shortname) {
		this.shortname = shortname;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
}

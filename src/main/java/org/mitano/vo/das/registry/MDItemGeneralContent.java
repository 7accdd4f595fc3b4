package org.mitano.vo.das.registry;

/**
 * What a registry resource holds: its subjects, description, type, content level and the ReferenceURL of its tables.
 */
public class MDItemGeneralContent {

	private String subject;

	private String description;

	/**
	 * MDDataResource reads its tables and fields from the VOTable document at this URL.
	 */
	private String referenceURL;

	private String type;

	private String contentlevel;

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setReferenceURL(String referenceURL) {
		this.referenceURL = referenceURL;
	}

	public String getReferenceURL() {
		return referenceURL;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setContentlevel(String contentlevel) {
		this.contentlevel = contentlevel;
	}
}

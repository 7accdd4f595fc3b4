/*
 * Holds the curation details of a registry resource. Every field has only a setter, so nothing in
 * this class reads a value back, and any field that is never set stays null.
 */
package org.mitano.vo.das.registry;

/**
 * Who publishes, made and looks after a registry resource, and how to reach them.
 */
public class MDItemCuration {

	private String publisher;

	private String publisherID;

	private String creator;

	private String contributor;

	/**
	 * Kept as the raw text it was given, with no date parsing or checking.
	 */
	private String date;

	private String version;

	private String contactname;

	private String contactemail;

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setPublisherID(String publisherID) {
		this.publisherID = publisherID;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setContributor(String contributor) {
		this.contributor = contributor;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setContactname(String contactname) {
		this.contactname = contactname;
	}

	public void setContactemail(String contactemail) {
		this.contactemail = contactemail;
	}
}

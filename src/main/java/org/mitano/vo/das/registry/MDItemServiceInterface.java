package org.mitano.vo.das.registry;

/**
 * The ServiceURL of a registry resource's data service.
 */
public class MDItemServiceInterface {

	/**
	 * The ServiceURL text as given; it is not parsed or checked.
	 */
	private String interfaceURL;

	public void setInterfaceURL(String interfaceURL) {
		this.interfaceURL = interfaceURL;
	}

	public String getInterfaceURL() {
		return interfaceURL;
	}
}

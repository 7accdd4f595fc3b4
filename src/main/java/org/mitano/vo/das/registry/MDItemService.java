package org.mitano.vo.das.registry;

/**
 * The service of a registry resource: its interface and capability.
 */
public class MDItemService {

	private MDItemServiceInterface interfaces;

	/**
	 * Spelled as its type MDItemServiceCapibility; only the interface item has a getter.
	 */
	private MDItemServiceCapibility capibility;

	public void setInterfaces(MDItemServiceInterface interfaces) {
		this.interfaces = interfaces;
	}

	public MDItemServiceInterface getInterfaces() {
		return interfaces;
	}

	public void setCapibility(MDItemServiceCapibility capibility) {
		this.capibility = capibility;
	}
}

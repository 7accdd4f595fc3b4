package org.mitano.vo.das.registry;

/**
 * The metadata of a resource found in the registry: who it is and where its service is.
 */
public interface MetaData {

	/**
	 * Either item may be null until its setter has run, as in MDDataResource.
	 */
	public MDItemIdentity getIdentity();

	public MDItemService getService();
}

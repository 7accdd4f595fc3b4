/*
 * Stand-in for OGSA-DAI's client toolkit service fetcher (OGSA-DAI is not served by Maven
 * Central): hands out the in-process data service of a handle and resource id.
 */
package uk.org.ogsadai.client.toolkit;

import uk.org.ogsadai.client.toolkit.service.DataService;

public class GenericServiceFetcher
{
	private static final GenericServiceFetcher INSTANCE = new GenericServiceFetcher();

	public static GenericServiceFetcher getInstance()
	{
		return INSTANCE;
	}

	/** In this stand-in the handle is the data resource's JDBC URL. */
	public DataService getDataService(String handle, String id)
	{
		return new DataService(handle, id);
	}
}

/*
 * Stand-in for OGSA-DAI's engine constants (OGSA-DAI is not served by Maven Central).
 */
package uk.org.ogsadai.engine;

public interface EngineConstants
{
	/** The block that ends a block stream. */
	public static final Object NO_MORE_DATA = new Object()
	{
		public String toString()
		{
			return "NO_MORE_DATA";
		}
	};
}

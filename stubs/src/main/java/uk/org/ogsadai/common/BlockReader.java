/*
 * Stand-in for OGSA-DAI's block stream reader (OGSA-DAI is not served by Maven Central).
 */
package uk.org.ogsadai.common;

public interface BlockReader
{
	boolean hasNext();

	Object next();
}

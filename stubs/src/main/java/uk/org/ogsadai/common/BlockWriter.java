/*
 * Stand-in for OGSA-DAI's block stream writer (OGSA-DAI is not served by Maven Central).
 */
package uk.org.ogsadai.common;

public interface BlockWriter
{
	void put(Object block);
}

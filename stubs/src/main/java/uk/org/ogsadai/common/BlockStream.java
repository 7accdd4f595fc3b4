/*
 * Stand-in for an OGSA-DAI block stream between two activities, kept in memory: what one activity
 * puts, the next one reads in the same order.
 */
package uk.org.ogsadai.common;

import java.util.LinkedList;

public class BlockStream implements BlockReader, BlockWriter
{
	private final LinkedList<Object> mBlocks = new LinkedList<Object>();

	public void put(Object block)
	{
		mBlocks.addLast(block);
	}

	public boolean hasNext()
	{
		return !mBlocks.isEmpty();
	}

	public Object next()
	{
		return mBlocks.removeFirst();
	}
}

/*
 * Stand-in for the OGSA-DAI engine's per-request context (OGSA-DAI is not served by Maven
 * Central): the data resource's JDBC connection and the request's named block streams.
 */
package uk.org.ogsadai.activity;

import java.sql.Connection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import uk.org.ogsadai.common.BlockReader;
import uk.org.ogsadai.common.BlockStream;
import uk.org.ogsadai.common.BlockWriter;
import uk.org.ogsadai.engine.EngineConstants;

public class ActivityContext
{
	private final Connection mConnection;

	private final Map<String, BlockStream> mStreams = new LinkedHashMap<String, BlockStream>();

	private final Set<String> mRead = new HashSet<String>();

	public ActivityContext(Connection connection)
	{
		mConnection = connection;
	}

	public Connection getConnection()
	{
		return mConnection;
	}

	/** The stream an earlier activity writes under this name. */
	public BlockReader getInput(String name) throws ActivityStreamNotFoundException
	{
		BlockStream stream = mStreams.get(name);
		if (stream == null)
		{
			throw new ActivityStreamNotFoundException(name);
		}
		mRead.add(name);
		return stream;
	}

	public BlockWriter getOutput(String name)
	{
		BlockStream stream = mStreams.get(name);
		if (stream == null)
		{
			stream = new BlockStream();
			mStreams.put(name, stream);
		}
		return stream;
	}

	/** The text of each stream that no activity reads, by name, without the end marker. */
	public Map<String, String> getUnreadOutputs()
	{
		Map<String, String> unread = new LinkedHashMap<String, String>();
		for (Map.Entry<String, BlockStream> entry : mStreams.entrySet())
		{
			if (mRead.contains(entry.getKey()))
			{
				continue;
			}
			StringBuilder text = new StringBuilder();
			BlockStream stream = entry.getValue();
			while (stream.hasNext())
			{
				Object block = stream.next();
				if (block != EngineConstants.NO_MORE_DATA)
				{
					text.append(block);
				}
			}
			unread.put(entry.getKey(), text.toString());
		}
		return unread;
	}
}

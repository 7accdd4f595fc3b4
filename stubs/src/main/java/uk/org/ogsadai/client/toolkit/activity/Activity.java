/*
 * Stand-in for OGSA-DAI's client toolkit activity (OGSA-DAI is not served by Maven Central): an
 * activity with a unique name, inputs connected to other activities' outputs, outputs named after
 * it, and the element it writes into the perform document.
 */
package uk.org.ogsadai.client.toolkit.activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Activity
{
	private static final AtomicInteger COUNT = new AtomicInteger();

	private final String mName;

	private final List<ActivityInput> mInputs = new ArrayList<ActivityInput>();

	private final List<ActivityOutput> mOutputs = new ArrayList<ActivityOutput>();

	public Activity()
	{
		mName = getClass().getSimpleName() + "-" + COUNT.incrementAndGet();
	}

	public String getName()
	{
		return mName;
	}

	/** Adds an input slot; the name tells what it reads. */
	protected void addInput(String name)
	{
		mInputs.add(new ActivityInput());
	}

	protected void addOutput(String name)
	{
		mOutputs.add(new ActivityOutput(mName + "-" + name));
	}

	/** Connects input slot index to the output of that name. */
	protected void setInput(int index, String outputName)
	{
		mInputs.get(index).setOutputName(outputName);
	}

	public ActivityInput[] getInputParameters()
	{
		return mInputs.toArray(new ActivityInput[mInputs.size()]);
	}

	public ActivityOutput[] getOutputs()
	{
		return mOutputs.toArray(new ActivityOutput[mOutputs.size()]);
	}

	protected String replaceSpecialCharacters(String input)
	{
		return input.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/** This activity's element of the perform document. */
	protected abstract String generateXML();
}

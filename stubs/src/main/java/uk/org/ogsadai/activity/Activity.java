/*
 * Stand-in for OGSA-DAI's server-side activity (OGSA-DAI is not served by Maven Central): an
 * activity is built from its element of the perform document, reads and writes named block
 * streams through its context, and processes one block a call until it is completed or in error.
 */
package uk.org.ogsadai.activity;

import org.w3c.dom.Element;

public abstract class Activity
{
	/** The names of the streams this activity reads. */
	protected String[] mInternalInputs = new String[0];

	/** The names of the streams this activity writes. */
	protected String[] mInternalOutputs = new String[0];

	/** Hands out the request's block streams by name. */
	protected ActivityContext mContext;

	private final String mName;

	private boolean mProcessing;

	private ActivityExecutionException mError;

	public Activity(Element element)
	{
		mName = element.getAttribute("name");
	}

	public String getName()
	{
		return mName;
	}

	/** Readies the activity for processBlock; subclasses connect their streams after this. */
	public void initialise() throws ActivitySpecificationException, ActivityExecutionException
	{
		mProcessing = true;
		mError = null;
	}

	protected abstract void processBlock();

	protected void setCompleted()
	{
		mProcessing = false;
	}

	protected void setError(ActivityExecutionException error)
	{
		mError = error;
		mProcessing = false;
	}

	/** Runs the activity in the context until it is completed, or throws its error. */
	void process(ActivityContext context) throws ActivitySpecificationException, ActivityExecutionException
	{
		mContext = context;
		initialise();
		while (mProcessing)
		{
			processBlock();
		}
		if (mError != null)
		{
			throw mError;
		}
	}
}

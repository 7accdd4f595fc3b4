/*
 * Stand-in for the OGSA-DAI engine's handling of a perform document (OGSA-DAI is not served by
 * Maven Central): each activity element becomes the activity class that the data service's
 * activity configuration (activityConfig.properties) names for the element, and the activities
 * run in request order.
 */
package uk.org.ogsadai.activity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ActivityRequest
{
	public static final String TYPES_NAMESPACE = "http://ogsadai.org.uk/namespaces/2005/10/types";

	/** The data service resource's activity configuration: element name to activity class. */
	public static final String ACTIVITY_CONFIG = "/activityConfig.properties";

	private final List<Activity> mActivities = new ArrayList<Activity>();

	private final ActivityContext mContext;

	public ActivityRequest(Element perform, ActivityContext context)
			throws ActivityCreationException, ActivitySpecificationException
	{
		mContext = context;
		Properties config = new Properties();
		try (InputStream in = ActivityRequest.class.getResourceAsStream(ACTIVITY_CONFIG))
		{
			if (in == null)
			{
				throw new IOException(ACTIVITY_CONFIG + " not found");
			}
			config.load(in);
		}
		catch (IOException e)
		{
			throw new ActivityCreationException(ACTIVITY_CONFIG, e);
		}
		for (Node node = perform.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node.getNodeType() != Node.ELEMENT_NODE)
			{
				continue;
			}
			Element element = (Element) node;
			String className = config.getProperty(element.getLocalName());
			if (className == null)
			{
				throw new ActivitySpecificationException(element.getAttribute("name"), element.getLocalName());
			}
			try
			{
				mActivities.add((Activity) Class.forName(className).getConstructor(Element.class).newInstance(element));
			}
			catch (InvocationTargetException e)
			{
				if (e.getCause() instanceof ActivitySpecificationException)
				{
					throw (ActivitySpecificationException) e.getCause();
				}
				throw new ActivityCreationException(className, e.getCause());
			}
			catch (ReflectiveOperationException e)
			{
				throw new ActivityCreationException(className, e);
			}
		}
	}

	/** Runs each activity until it is completed; the first error ends the request. */
	public void execute() throws ActivitySpecificationException, ActivityExecutionException
	{
		for (Activity activity : mActivities)
		{
			activity.process(mContext);
		}
	}
}

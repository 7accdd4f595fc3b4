/*
 * Stand-in for OGSA-DAI's client toolkit activity request (OGSA-DAI is not served by Maven
 * Central): an ordered list of activities and the perform document they make.
 */
package uk.org.ogsadai.client.toolkit.activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityRequest
{
	private final List<Activity> mActivities = new ArrayList<Activity>();

	public void add(Activity activity)
	{
		mActivities.add(activity);
	}

	public List<Activity> getActivities()
	{
		return mActivities;
	}

	/** The perform document: each activity's element, in request order. */
	public String toXML()
	{
		StringBuffer sb = new StringBuffer("<perform xmlns=\"http://ogsadai.org.uk/namespaces/2005/10/types\">\n");
		for (Activity activity : mActivities)
		{
			sb.append(activity.generateXML());
		}
		sb.append("</perform>\n");
		return sb.toString();
	}
}

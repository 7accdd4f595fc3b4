/*
 * Stand-in for Globus Toolkit 4 WSRF core (not served by Maven Central).
 */
package org.globus.wsrf;

import java.util.Calendar;

/** A resource with a current time and a termination time (WS-ResourceLifetime). */
public interface ResourceLifetime {
	Calendar getCurrentTime();

	Calendar getTerminationTime();

	void setTerminationTime(Calendar terminationTime);
}

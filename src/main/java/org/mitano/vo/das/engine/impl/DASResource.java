/*
 * WSRF resource that wraps one DAS object and publishes its state as resource properties. create
 * builds the key, the property set and the DAS, then binds each property by reflection to a getter
 * and setter pair here. Those accessors only forward to the DAS, so reading or setting a property
 * reads or changes the DAS itself. create must run before any accessor, because dAS stays null
 * until then. Lifetime comes from terminationTime together with the current time that
 * getCurrentTime supplies.
 */
package org.mitano.vo.das.engine.impl;

import java.util.Calendar;

import org.globus.wsrf.Resource;
import org.globus.wsrf.ResourceIdentifier;
import org.globus.wsrf.ResourceLifetime;
import org.globus.wsrf.ResourceProperties;
import org.globus.wsrf.ResourceProperty;
import org.globus.wsrf.ResourcePropertySet;
import org.globus.wsrf.impl.ReflectionResourceProperty;
import org.globus.wsrf.impl.SimpleResourcePropertyMetaData;
import org.globus.wsrf.impl.SimpleResourcePropertySet;

public class DASResource 
    implements Resource , ResourceIdentifier , ResourceProperties , DASNamespaces, ResourceLifetime{	

	private ResourcePropertySet propSet;
	private ResourceProperty statusRP;
	private ResourceProperty targetURLRP;
	private ResourceProperty queryResultRP;
  private ResourceProperty submitTimeRP;

	/**
	 * Set by create and returned by getID; the home wraps it in a SimpleResourceKey.
	 */
	private Object	key ;	
	private org.mitano.vo.das.engine.DAS dAS ;
  private ResourceProperty currTimeRP;
  private ResourceProperty termTimeRP;
  private java.util.Calendar terminationTime ;

/**
 * Backs the CURRENT_TIME property, so each read reports a fresh clock value.
 */
public java.util.Calendar getCurrentTime()
    {
        return java.util.Calendar.getInstance();
    }

/**
 * Read and written through the TERMINATION_TIME property built in create.
 */
public Calendar getTerminationTime() {
    return terminationTime;
}

public void setTerminationTime(Calendar terminationTime) {
    this.terminationTime = terminationTime;
}

public org.mitano.vo.das.engine.DAS getAnnotatedService() {
	return dAS;
}


public String getStatus() {
	return dAS.getStatus();
}


public void setStatus(String status) {
	 dAS.setStatus(status);
}


public org.mitano.vo.das.service.ExecPlan getExecplan() {
	return dAS.getExecplan();
}


public void setExecplan(org.mitano.vo.das.service.ExecPlan execplan) {
	 dAS.setExecplan(execplan);
}


public int getFormat() {
	return dAS.getFormat();
}


public void setFormat(int format) {
	 dAS.setFormat(format);
}


public String getTargetURL() {
	return dAS.getTargetURL();
}


public void setTargetURL(String targetURL) {
	 dAS.setTargetURL(targetURL);
}


public String getQueryResult() {
	return dAS.getQueryResult();
}


public void setQueryResult(String queryResult) {
	 dAS.setQueryResult(queryResult);
}


public String getSubmitTime() {
	return dAS.getSubmitTime();
}


public void setSubmitTime(String submitTime) {
	 dAS.setSubmitTime(submitTime);
}


public String getStartTime() {
	return dAS.getStartTime();
}


public void setStartTime(String startTime) {
	 dAS.setStartTime(startTime);
}


public String getEndTime() {
	return dAS.getEndTime();
}


public void setEndTime(String endTime) {
	 dAS.setEndTime(endTime);
}


public ResourcePropertySet getResourcePropertySet(){
		return propSet ;
	}

	public Object getID(){
		return key ;
	}


	public Object create()
                throws Exception{


                // The key is this object's hash code boxed as an Integer.
                key = new Integer(this.hashCode());
                propSet = new SimpleResourcePropertySet(RESOURCE_PROPERTIES);
								// Created before any property is bound or seeded, because every
								// accessor those properties call forwards to this DAS.
								dAS = new org.mitano.vo.das.engine.DAS();
		try {
				statusRP = new ReflectionResourceProperty(RP_STATUS, "status",this) ;
				// add stores the value through setStatus, so the DAS status starts as "PREPARING".
				statusRP.add("PREPARING") ;
				propSet.add(new ReflectionResourceProperty(RP_EXECPLAN, "execplan",this) ) ;
				propSet.add(new ReflectionResourceProperty(RP_FORMAT, "format",this) ) ;
				targetURLRP = new ReflectionResourceProperty(RP_TARGETURL, "targetURL",this) ;
				// Seeded through setTargetURL, so the DAS gets its initial target URL here;
				// queryResult below is seeded the same way.
				targetURLRP.add("") ;
				queryResultRP = new ReflectionResourceProperty(RP_QUERYRESULT, "queryResult",this) ;
				queryResultRP.add("") ;
        
        // The submit time is the local time of creation, written as a "yyyy-MM-dd HH:mm:ss"
        // string.
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        submitTimeRP = new ReflectionResourceProperty(RP_SUBMITTIME, "submitTime",this) ;
        submitTimeRP.add(formatter.format(new java.util.Date())) ;
        
				propSet.add(new ReflectionResourceProperty(RP_STARTTIME, "startTime",this) ) ;
				propSet.add(new ReflectionResourceProperty(RP_ENDTIME, "endTime",this) ) ;

			
		
			termTimeRP = new ReflectionResourceProperty(SimpleResourcePropertyMetaData.TERMINATION_TIME, this);
			
			//Default lifetime: 6 days from now
			terminationTime = Calendar.getInstance();
			terminationTime.add (Calendar.DATE, 6);
			propSet.add(termTimeRP) ;
			currTimeRP = new ReflectionResourceProperty(SimpleResourcePropertyMetaData.CURRENT_TIME, this);
			propSet.add(currTimeRP);

		}
		catch (Exception e) {
			// Any failure while building properties becomes an unchecked exception that carries
			// only the original message.
			throw new RuntimeException(e.getMessage()) ;

		}

		// These four properties are added only after every step in the try block has succeeded.
		propSet.add(statusRP) ;
		propSet.add(targetURLRP) ;
		propSet.add(queryResultRP) ;
    propSet.add(submitTimeRP) ;
    
                return key;

        }

}

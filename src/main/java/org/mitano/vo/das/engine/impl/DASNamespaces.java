/*
 * Qualified names, all in the same DAS namespace, shared by the resource classes. The RP_ names
 * label the resource properties that DASResource exposes by reflection. The rest name the property
 * document, the resource reference, the resource key and the property set.
 */
package org.mitano.vo.das.engine.impl;

import javax.xml.namespace.QName;

public interface DASNamespaces {

	/**
	 * Each RP_ name is paired in DASResource.create with a bean property of the same local part,
	 * e.g. RP_TARGETURL with "targetURL", which is read and written through getTargetURL and
	 * setTargetURL; renaming one side alone breaks the pairing.
	 */
	public static final QName RP_STATUS           = 		new QName(
									    "http://www.china-vo.org/das/engine/DAS",
									    "status");
public static final QName RP_EXECPLAN           = 		new QName(
									    "http://www.china-vo.org/das/engine/DAS",
									    "execplan");
public static final QName RP_FORMAT           = 		new QName(
									    "http://www.china-vo.org/das/engine/DAS",
									    "format");
public static final QName RP_TARGETURL           = 		new QName(
									    "http://www.china-vo.org/das/engine/DAS",
									    "targetURL");
public static final QName RP_QUERYRESULT           = 		new QName(
									    "http://www.china-vo.org/das/engine/DAS",
									    "queryResult");
public static final QName RP_SUBMITTIME           = 		new QName(
									    "http://www.china-vo.org/das/engine/DAS",
									    "submitTime");
public static final QName RP_STARTTIME           = 		new QName(
									    "http://www.china-vo.org/das/engine/DAS",
									    "startTime");
public static final QName RP_ENDTIME           = 		new QName(
									    "http://www.china-vo.org/das/engine/DAS",
									    "endTime");
	/**
	 * DASResource.create uses this name for the SimpleResourcePropertySet that holds every
	 * property of one resource.
	 */
	public static final QName RESOURCE_PROPERTIES = 		new QName(
									    "http://www.china-vo.org/das/engine/DAS",
									    "DASResourceProperties");
	public static final QName RESOURCE_REFERENCE  = 		new QName(
									    "http://www.china-vo.org/das/engine/DAS",
									    "DASResourceReference");
	public static final QName KEY                 = 	new QName(
									    "http://www.china-vo.org/das/engine/DAS",
									    "DASResourceKey");
	 public static final QName RP_SET =  new QName(
						       "http://www.china-vo.org/das/engine/DAS",
						       "DAS");

    
	
}

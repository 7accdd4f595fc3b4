/*
 * Drives DASService inside the example container against the registry file named by the
 * das.registry property. A synchronous query returns the VOTable and leaves the resource
 * COMPLETED. An asynchronous query writes to a file URL and is polled until COMPLETED. Failures at
 * each stage (parsing, archive, table, mixed resources, SQL) give an empty result and the status
 * Error. A new resource's properties are also read back. The service, the container and
 * DataResourceMap are set up once and shared by all tests.
 */
package org.mitano.vo.das.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mitano.vo.das.datanode.DataResourceMap;
import org.mitano.vo.das.engine.dASService.stubs.AsynchQuery;
import org.mitano.vo.das.engine.dASService.stubs.SynchQuery;
import org.mitano.vo.das.engine.impl.DASNamespaces;
import org.mitano.vo.das.engine.impl.DASResource;
import org.mitano.vo.das.engine.impl.DASService;

import example.DASContainerExample;

public class DASServiceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static DASService service;

	@BeforeClass
	public static void startService() throws Exception {
		System.setProperty("das.registry", "stubs/registry/registry.xml");
		// Empties the shared singleton map before deploying, so it holds no entries left from
		// earlier use in this JVM.
		DataResourceMap.getInstance().dataResourceMap.clear();
		DASContainerExample.deploy();
		service = new DASService();
		DASContainerExample.start(service);
	}

	private static Object property(DASResource resource, javax.xml.namespace.QName name) {
		// Returns the first value of the named resource property from the resource's property set.
		return resource.getResourcePropertySet().get(name).get(0);
	}

	private static String synchQuery(DASResource[] resource, String adql) throws Exception {
		// The one-element array hands the resource created here back to the caller, since the
		// service call itself is not given the resource.
		resource[0] = DASContainerExample.call(DASContainerExample.createResource());
		SynchQuery query = new SynchQuery();
		query.setAdql(adql);
		return service.synchQuery(query).getSynchQueryReturn();
	}

	private static int count(String text, String part) {
		// Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is the number
		// of matches; for example "<TR>a<TR>" splits into 3 pieces, giving 2.
		return text.split(part, -1).length - 1;
	}

	// synchQuery waits with no timeout of its own
	@Test(timeout = 120000)
	public void synchronousQueryReturnsTheSelectedRows() throws Exception {
		DASResource[] resource = new DASResource[1];
		String votable = synchQuery(resource, "select p.objid, p.mag_r from sdss:photo p where p.mag_r < 18 and p.flag = 'nnnn'");
		assertEquals(1, count(votable, "<TR>"));
		// The exact text, newlines included, pins down the row layout of the VOTable.
		assertTrue(votable, votable.contains("<TR>\n<TD>1</TD>\n<TD>17.2</TD>\n</TR>"));
		assertEquals("COMPLETED", property(resource[0], DASNamespaces.RP_STATUS));
		assertEquals(votable, property(resource[0], DASNamespaces.RP_QUERYRESULT));
	}

	@Test
	public void asynchronousQueryWritesItsFile() throws Exception {
		File target = new File(folder.getRoot(), "result.xml");
		DASResource resource = DASContainerExample.call(DASContainerExample.createResource());
		AsynchQuery query = new AsynchQuery();
		query.setAdql("select s.designation, s.k_m from twomass:psc s where s.k_m < 12");
		query.setTargetURL(target.toURI().toString());
		service.AsynchQuery(query);
		// Checked right after the call returns, which shows that AsynchQuery does not wait for the
		// query to finish.
		assertEquals("Waiting", property(resource, DASNamespaces.RP_STATUS));

		// Polls at most 120 times, 250 ms apart, so about 30 seconds in total.
		for (int i = 0; i < 120 && !"COMPLETED".equals(property(resource, DASNamespaces.RP_STATUS)); i++) {
			Thread.sleep(250);
		}
		assertEquals("COMPLETED", property(resource, DASNamespaces.RP_STATUS));
		String votable = new String(Files.readAllBytes(target.toPath()), "UTF-8");
		assertEquals(2, count(votable, "<TR>"));
		assertTrue(votable, votable.contains("<TD>12440000-0100000</TD>\n<TD>10.2</TD>"));
	}

	// synchQuery waits with no timeout of its own
	@Test(timeout = 120000)
	public void failedQueriesEndInError() throws Exception {
		String[] failing = {
				"select from",                                           // does not parse
				"select p.ra from nosuch:photo p",                       // unknown archive
				"select p.ra from sdss:galaxy p",                        // unknown table
				"select p.ra, s.ra from sdss:photo p, twomass:psc s",    // tables on two resources
				"select p.nosuch from sdss:photo p" };                   // planned, but its SQL fails
		for (String adql : failing) {
			DASResource[] resource = new DASResource[1];
			// Each failing query returns an empty string rather than throwing.
			assertEquals(adql, "", synchQuery(resource, adql));
			assertEquals(adql, "Error", property(resource[0], DASNamespaces.RP_STATUS));
		}
	}

	@Test
	public void resourcePropertiesReadThroughThePropertySet() throws Exception {
		Calendar before = Calendar.getInstance();
		DASResource resource = DASContainerExample.call(DASContainerExample.createResource());
		assertEquals("PREPARING", property(resource, DASNamespaces.RP_STATUS));
		assertEquals("", property(resource, DASNamespaces.RP_TARGETURL));

		String submitTime = (String) property(resource, DASNamespaces.RP_SUBMITTIME);
		long submitted = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(submitTime).getTime();
		// The submit time must lie within 60 seconds of the moment just before the resource was
		// created.
		assertTrue(submitTime, Math.abs(submitted - before.getTimeInMillis()) < 60000);

		Calendar termination = (Calendar) property(resource,
				org.globus.wsrf.impl.SimpleResourcePropertyMetaData.TERMINATION_TIME.getName());
		// The termination time is expected to be about six days after creation, with a tolerance
		// of 60 seconds.
		before.add(Calendar.DATE, 6);
		assertTrue(Math.abs(termination.getTimeInMillis() - before.getTimeInMillis()) < 60000);
	}
}

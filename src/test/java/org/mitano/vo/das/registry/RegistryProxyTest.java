/*
 * Writes a temporary registry of three DBResource entries, each pointing at a VOTABLE that
 * describes its tables. It runs RegistryProxy.discover into the DataResourceMap singleton, then
 * checks the resulting map, the XML listings built from it, the table and column checks, and
 * RegistryProxy.getNodeValue. The registry file reaches discover only through the das.registry
 * system property, which is set just for that call. The map is a singleton shared across tests, so
 * each setup empties it before discovering.
 */
package org.mitano.vo.das.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mitano.vo.das.datanode.DataResource;
import org.mitano.vo.das.datanode.DataResourceMap;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class RegistryProxyTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private DataResourceMap drm;

	/**
	 * tables goes into ReferenceURL and is the address of the VOTABLE describing the resource's
	 * tables; url goes into ServiceURL and is kept as the resource's URL.
	 */
	private static String resource(String title, String description, String tables, String url) {
		return "<DBResource><Title>" + title + "</Title><Description>" + description + "</Description>"
				+ "<ReferenceURL>" + tables + "</ReferenceURL><ServiceURL>" + url + "</ServiceURL></DBResource>";
	}

	/**
	 * Returns the file URI as a string, the form in which the registry names table files and
	 * das.registry names the registry.
	 */
	private String write(String name, String text) throws Exception {
		File file = folder.newFile(name);
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file.toURI().toString();
	}

	@Before
	public void discover() throws Exception {
		String catalogTables = write("catalog.xml", "<VOTABLE><RESOURCE><TABLE name=\"stars\"><DESCRIPTION>bright stars</DESCRIPTION>"
				+ "<FIELD name=\"ra\" datatype=\"double\" ucd=\"POS_EQ_RA_MAIN\" unit=\"deg\"><DESCRIPTION>right ascension</DESCRIPTION></FIELD>"
				+ "<FIELD name=\"vmag\" datatype=\"float\" ucd=\"PHOT_JHN_V\" unit=\"mag\"><DESCRIPTION>V magnitude</DESCRIPTION></FIELD>"
				+ "</TABLE><TABLE name=\"plates\"><DESCRIPTION>plates</DESCRIPTION>"
				+ "<FIELD name=\"plateid\" datatype=\"int\"/></TABLE></RESOURCE></VOTABLE>");
		// A table with no FIELD elements, so the survey resource still has readable tables.
		String surveyTables = write("survey.xml", "<VOTABLE><RESOURCE><TABLE name=\"fields\"/></RESOURCE></VOTABLE>");
		// The "broken" entry points at missing.xml, which is never created, so reading its tables
		// fails during discovery.
		String registry = write("registry.xml", "<ArrayOfDBResource xmlns=\"http://www.us-vo.org\">"
				+ resource("catalog", "Bright star catalog", catalogTables, "jdbc:h2:mem:catalog")
				+ resource("broken", "Tables can't be read", new File(folder.getRoot(), "missing.xml").toURI().toString(), "jdbc:h2:mem:broken")
				+ resource("survey", "Sky survey", surveyTables, "jdbc:h2:mem:survey")
				+ "</ArrayOfDBResource>");

		drm = DataResourceMap.getInstance();
		// Without this, resources left by an earlier test would change the counts checked below.
		drm.dataResourceMap.clear();
		System.setProperty("das.registry", registry);
		try {
			new RegistryProxy().discover(drm);
		} finally {
			// Cleared in finally, so a failing discover does not leave the path behind for later
			// tests.
			System.clearProperty("das.registry");
		}
	}

	@Test
	public void discoverFillsTheMapAndSkipsUnreadableTables() {
		// Three entries but two resources: the one whose tables could not be read is skipped, and
		// discovery still goes on to "survey" after it.
		assertEquals(2, drm.dataResourceMap.size());
		assertFalse(drm.dataResourceMap.containsKey("broken"));
		DataResource dr = (DataResource) drm.dataResourceMap.get("catalog");
		assertEquals("catalog", dr.getDRname());
		assertEquals("jdbc:h2:mem:catalog", dr.getDRurl());
		assertTrue(dr.getMDDataResourceString().contains("Bright star catalog"));
		assertEquals("survey", ((DataResource) drm.dataResourceMap.get("survey")).getDRname());
	}

	@Test
	public void listingsGiveResourcesTablesAndColumns() {
		String all = drm.getAllResource();
		// The resource listing gives only the title and description; the table and service URLs
		// are left out.
		assertTrue(all, all.contains("<DBResource><Title>catalog</Title><Description>Bright star catalog</Description></DBResource>"));
		assertTrue(all, all.contains("<DBResource><Title>survey</Title><Description>Sky survey</Description></DBResource>"));

		// ColumnsNum counts a table's FIELD elements: 2 for stars and 1 for plates. endsWith
		// leaves the opening part of the document unchecked.
		assertTrue(drm.getMetaTables("catalog").endsWith("<Table><Name>stars</Name><Description>bright stars</Description><ColumnsNum>2</ColumnsNum></Table>"
				+ "<Table><Name>plates</Name><Description>plates</Description><ColumnsNum>1</ColumnsNum></Table></ArrayOfTables>"));

		assertTrue(drm.getMetaColomns("catalog", "stars").endsWith(
				"<Column><Name>ra</Name><DataType>double</DataType><UCD>POS_EQ_RA_MAIN</UCD><UNIT>deg</UNIT><Description>right ascension</Description></Column>"
				+ "<Column><Name>vmag</Name><DataType>float</DataType><UCD>PHOT_JHN_V</UCD><UNIT>mag</UNIT><Description>V magnitude</Description></Column></ArrayOfColumns>"));
		// Table lookup is case-sensitive: "Stars" matches nothing and gives an empty column list
		// rather than an error.
		assertTrue(drm.getMetaColomns("catalog", "Stars").endsWith("xmlns=\"http://www.us-vo.org\"></ArrayOfColumns>"));
		// an unknown resource gives empty listings
		assertTrue(drm.getMetaTables("galaxies").endsWith("xmlns=\"http://www.us-vo.org\"></ArrayOfTables>"));
		assertTrue(drm.getMetaColomns("galaxies", "stars").endsWith("xmlns=\"http://www.us-vo.org\"></ArrayOfColumns>"));
	}

	@Test
	public void checksTablesAndColumnsOfAResource() throws Exception {
		DataResource dr = (DataResource) drm.dataResourceMap.get("catalog");
		assertTrue(dr.checkDNTable("stars"));
		assertFalse(dr.checkDNTable("galaxies"));
		// True only when every listed column is in that table. plateid belongs to plates, so the
		// second check fails, and an unknown table fails too.
		assertTrue(dr.checkDNColumns("stars", new Vector(Arrays.asList("ra", "vmag"))));
		assertFalse(dr.checkDNColumns("stars", new Vector(Arrays.asList("ra", "plateid"))));
		assertFalse(dr.checkDNColumns("galaxies", new Vector(Arrays.asList("ra"))));
	}

	@Test
	public void nodeValuesOfMultiValuedAndMissingTags() throws Exception {
		Element tag = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(
				"<DBResource><Subject><string> photometry </string><string/></Subject><Title>t</Title></DBResource>")))
				.getDocumentElement();
		// A tag with several values gives its count, a tab, then each value on its own line. "
		// photometry " is trimmed to "photometry" and the empty string element becomes NOT
		// PROVIDED. A missing tag gives only NOT PROVIDED, with no count or newline.
		assertEquals("2\tphotometry\nNOT PROVIDED\n", RegistryProxy.getNodeValue(tag, "Subject"));
		assertEquals("NOT PROVIDED", RegistryProxy.getNodeValue(tag, "Facility"));
	}
}

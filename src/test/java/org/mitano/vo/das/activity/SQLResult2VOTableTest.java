/*
 * Tests the SQLResult2VOTable activity in two ways. One way runs it end to end through a data
 * service over an in-memory H2 database. The other runs a sqlResultsToVOTable element directly on
 * input blocks filled by hand. The end-to-end tests check the VOTable XML (table and field names,
 * datatypes, escaping, null cells), the client's ResultSet view of the same rows, and that bad SQL
 * fails the whole perform. The direct tests check how string blocks and parameter maps are
 * converted, and that a missing resultSet element is rejected.
 */
package org.mitano.vo.das.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mitano.vo.das.activity.client.SQLResult2VOTableClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import uk.org.ogsadai.activity.ActivityContext;
import uk.org.ogsadai.activity.ActivityRequest;
import uk.org.ogsadai.activity.ActivitySpecificationException;
import uk.org.ogsadai.client.toolkit.GenericServiceFetcher;
import uk.org.ogsadai.client.toolkit.activity.sql.SQLQuery;
import uk.org.ogsadai.client.toolkit.exception.RequestException;
import uk.org.ogsadai.common.BlockReader;
import uk.org.ogsadai.common.BlockWriter;
import uk.org.ogsadai.engine.EngineConstants;

public class SQLResult2VOTableTest {

	/**
	 * A named in-memory H2 database; DB_CLOSE_DELAY=-1 keeps it alive while the JVM runs, so every
	 * connection to this URL sees the stars table.
	 */
	private static final String URL = "jdbc:h2:mem:votabletest;DB_CLOSE_DELAY=-1";

	/**
	 * Opened in createTable, used to build the table, and closed in dropTable.
	 */
	private static Connection keepAlive;

	@BeforeClass
	public static void createTable() throws Exception
	{
		keepAlive = DriverManager.getConnection(URL);
		keepAlive.createStatement().execute("create table stars(id int, name varchar(20), mag double)");
		// The second row holds XML special characters and a null mag, which the tests use to check
		// escaping and null cells.
		keepAlive.createStatement().execute("insert into stars values (1, 'Vega', 0.03), (2, 'a<&\"b', null)");
	}

	@AfterClass
	public static void dropTable() throws Exception
	{
		keepAlive.close();
	}

	private static Document parse(String xml) throws Exception
	{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		// Stops the parser from loading any external DTD that the VOTable text might name.
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	@Test
	public void queryResultBecomesVOTableAndRowsComeBack() throws Exception
	{
		SQLQuery query = new SQLQuery("select id, name, mag from stars where id < 3 order by id");
		SQLResult2VOTableClient client = new SQLResult2VOTableClient(query.getOutput());
		uk.org.ogsadai.client.toolkit.activity.ActivityRequest request = new uk.org.ogsadai.client.toolkit.activity.ActivityRequest();
		request.add(query);
		request.add(client);

		// The perform result read as a string must equal the client's own output, which the next
		// line checks.
		String votable = GenericServiceFetcher.getInstance().getDataService(URL, "test").perform(request).getAsString();

		assertEquals(votable, client.getOutput().getData());
		Document doc = parse(votable);
		// H2 upper-cases unquoted identifiers, so stars and name come back as STARS and NAME.
		assertEquals("STARS", ((Element) doc.getElementsByTagName("TABLE").item(0)).getAttribute("name"));
		// The lookup is case-sensitive, and the output uses the tag Field; the three columns give
		// three elements.
		NodeList fields = doc.getElementsByTagName("Field");
		assertEquals(3, fields.getLength());
		assertEquals("NAME", ((Element) fields.item(1)).getAttribute("name"));
		// The column declared double is reported under H2's type name DOUBLE PRECISION.
		assertEquals("DOUBLE PRECISION", ((Element) fields.item(2)).getAttribute("datatype"));
		NodeList rows = doc.getElementsByTagName("TR");
		assertEquals(2, rows.getLength());
		NodeList second = ((Element) rows.item(1)).getElementsByTagName("TD");
		assertEquals("2", second.item(0).getTextContent());
		// getTextContent undoes the escaping, so this checks that a<&"b survives the round trip
		// unchanged.
		assertEquals("a<&\"b", second.item(1).getTextContent());
		// A SQL null becomes a null element inside the TD, not empty text.
		assertEquals(1, ((Element) second.item(2)).getElementsByTagName("null").getLength());

		ResultSet rs = client.getResultSet();
		assertTrue(rs.next());
		assertEquals("1", rs.getString("ID"));
		assertEquals("Vega", rs.getString("NAME"));
		// The mag value comes back as the text "0.03" through getString.
		assertEquals("0.03", rs.getString("MAG"));
		assertTrue(rs.next());
		assertEquals("a<&\"b", rs.getString(2));
		assertNull(rs.getString(3));
		assertFalse(rs.next());
	}

	@Test
	public void badSqlFailsPerform() throws Exception
	{
		SQLQuery query = new SQLQuery("select nosuchcolumn from stars");
		uk.org.ogsadai.client.toolkit.activity.ActivityRequest request = new uk.org.ogsadai.client.toolkit.activity.ActivityRequest();
		request.add(query);
		request.add(new SQLResult2VOTableClient(query.getOutput()));
		try
		{
			GenericServiceFetcher.getInstance().getDataService(URL, "test").perform(request);
			fail("bad SQL performed");
		}
		catch (RequestException e)
		{
			// The failure message carries H2's upper-cased name of the bad column.
			assertTrue(e.getMessage(), e.getMessage().contains("NOSUCHCOLUMN"));
		}
	}

	/**
	 * The default namespace that the perform document's activity elements are parsed in.
	 */
	private static final String NS = "xmlns=\"http://ogsadai.org.uk/namespaces/2005/10/types\"";

	/** Runs one sqlResultsToVOTable element on an input stream holding the blocks, and returns its output. */
	private static String convert(String body, Object... blocks) throws Exception
	{
		// Blocks written to output "in" become the input that the activity reads through its
		// resultSet from="in".
		ActivityContext context = new ActivityContext(null);
		BlockWriter in = context.getOutput("in");
		for (Object block : blocks)
		{
			in.put(block);
		}
		Element perform = parse("<perform " + NS + "><sqlResultsToVOTable name=\"a\">" + body
				+ "</sqlResultsToVOTable></perform>").getDocumentElement();
		new ActivityRequest(perform, context).execute();
		// Returns what the activity wrote to the stream named by its voTable name="out".
		return context.getUnreadOutputs().get("out");
	}

	@Test
	public void stringBlocksPassAndOutParametersBecomeElements() throws Exception
	{
		Map<Integer, Object> params = new LinkedHashMap<Integer, Object>();
		// LinkedHashMap keeps the order 1 then 2, which fixes the order of the expected elements.
		params.put(1, "x<y");
		params.put(2, null);
		String out = convert("<resultSet from=\"in\"/><voTable name=\"out\"/>",
				"<plain/>", params, EngineConstants.NO_MORE_DATA);
		// The string block passes through unchanged. Each map entry becomes an outputParameter
		// with its position and escaped value, a null value becomes an empty null element, and
		// each entry ends with a newline.
		assertEquals("<plain/><outputParameter position=\"1\">x&lt;y</outputParameter>\n"
				+ "<outputParameter position=\"2\"><null/></outputParameter>\n", out);
	}

	@Test(expected = ActivitySpecificationException.class)
	public void missingResultSetElementIsASpecificationError() throws Exception
	{
		// Without a resultSet element, executing the request throws
		// ActivitySpecificationException.
		convert("<voTable name=\"out\"/>", EngineConstants.NO_MORE_DATA);
	}
}

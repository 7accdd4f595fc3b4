package org.mitano.vo.das.registry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The metadata of one DBResource of the registry, with the tables and columns read from the
 * VOTable document at its ReferenceURL.
 */
public class MDDataResource implements MetaData {

	private MDItemDataQuality quality;
	private MDItemIdentity identity;
	private MDItemCuration curation;
	private MDItemGeneralContent generalcontent;
	private MDItemService service;
	private MDItemCollection collection;
	private String xmlString;
	/**
	 * A raw list of MDTable. setTables replaces it whole, and nothing here changes it in place.
	 */
	private ArrayList tables = new ArrayList();

	public void setQuality(MDItemDataQuality quality) {
		this.quality = quality;
	}

	public MDItemIdentity getIdentity() {
		return identity;
	}

	public void setIdentity(MDItemIdentity identity) {
		this.identity = identity;
	}

	public void setCuration(MDItemCuration curation) {
		this.curation = curation;
	}

	public MDItemGeneralContent getGeneralcontent() {
		return generalcontent;
	}

	public void setGeneralcontent(MDItemGeneralContent generalcontent) {
		this.generalcontent = generalcontent;
	}

	public MDItemService getService() {
		return service;
	}

	public void setService(MDItemService service) {
		this.service = service;
	}

	public void setCollection(MDItemCollection collection) {
		this.collection = collection;
	}

	public String getXmlString() {
		return xmlString;
	}

	public void setXmlString(String xmlString) {
		this.xmlString = xmlString;
	}

	/**
	 * Reads the VOTable document at referenceURL: each TABLE becomes an MDTable (name attribute,
	 * DESCRIPTION text) with an MDField per FIELD (name, datatype, ucd and unit attributes,
	 * DESCRIPTION text). Throws when the document can't be read, and then keeps the old tables.
	 */
	public void setTables(String referenceURL) throws IOException, SAXException, ParserConfigurationException {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// The document only has to be well formed; it is not checked against any DTD it names.
		dbf.setValidating(false);
		// referenceURL is taken as a URI string, such as an http: or file: URL.
		Document document = dbf.newDocumentBuilder().parse(referenceURL);

		ArrayList newTables = new ArrayList();
		// Every TABLE at any depth, in document order; a document with none gives an empty table
		// list.
		NodeList tableList = document.getElementsByTagName("TABLE");
		for (int i = 0; i < tableList.getLength(); i++) {
			Element tableTag = (Element) tableList.item(i);
			MDTable mdt = new MDTable();
			// getAttribute returns "" for a missing attribute, so table and field names are never
			// null.
			mdt.setName(tableTag.getAttribute("name"));
			mdt.setDescription(getDescription(tableTag));
			// Searches all descendants of this TABLE, so a FIELD nested deeper inside it is
			// counted too.
			NodeList fieldList = tableTag.getElementsByTagName("FIELD");
			for (int j = 0; j < fieldList.getLength(); j++) {
				Element fieldTag = (Element) fieldList.item(j);
				mdt.getColumns().add(new MDField(fieldTag.getAttribute("name"), fieldTag.getAttribute("datatype"),
						fieldTag.getAttribute("ucd"), fieldTag.getAttribute("unit"), getDescription(fieldTag)));
			}
			newTables.add(mdt);
		}
		tables = newTables;
	}

	/**
	 * The trimmed text of the element's own DESCRIPTION child, or "" when it has none.
	 */
	private static String getDescription(Element tag) {
		// Only direct children are scanned, so a FIELD's DESCRIPTION is never taken as its
		// TABLE's.
		for (Node child = tag.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals("DESCRIPTION")) {
				// The first DESCRIPTION child wins; getTextContent joins all text nested inside
				// it.
				return child.getTextContent().trim();
			}
		}
		return "";
	}

	/**
	 * Returns the live list, not a copy. A list fetched before a later setTables call still holds
	 * the old tables.
	 */
	public ArrayList getTables() {
		return tables;
	}

	/**
	 * Returns the first table with exactly this name (case matters), or null when none matches.
	 */
	private MDTable getTable(String tableName) {
		Iterator it = tables.iterator();
		while (it.hasNext()) {
			MDTable mdt = (MDTable) it.next();
			if (mdt.getName().equals(tableName)) {
				return mdt;
			}
		}
		return null;
	}

	public boolean hasTable(String tableName) {
		return getTable(tableName) != null;
	}

	/**
	 * Returns false both for an unknown table and for a known table without the column; names
	 * compare case-sensitively.
	 */
	public boolean hasColumn(String tableName, String columnName) {
		MDTable mdt = getTable(tableName);
		if (mdt == null) {
			return false;
		}
		Iterator it = mdt.getColumns().iterator();
		while (it.hasNext()) {
			if (((MDField) it.next()).getname().equals(columnName)) {
				return true;
			}
		}
		return false;
	}
}

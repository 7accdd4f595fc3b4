package org.mitano.vo.das.registry;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class TestXML {

	  Document document;
	  int numTables;
	  NodeList tableNodes = null;

	  public TestXML(String fname)throws IOException,
	      SAXException, ParserConfigurationException {

	    File configfile = new File(fname);
	    // create DocumentBuilderFactory object (don't validate)
	    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	    dbf.setValidating(false);
	    // use the factory to get a documentbuilder object
	    DocumentBuilder parser = dbf.newDocumentBuilder();
	    // since the domparser doesnt have a error handler by default, define a
	    // simple one (java docs seem to suggest that this be done!)
	    parser.setErrorHandler(new ErrorHandler() {
	      public void warning(SAXParseException e) {
	        System.err.println("WARNING: " + e.getMessage());
	      }

	      public void error(SAXParseException e) {
	        System.err.println("ERROR: " + e.getMessage());
	      }

	      public void fatalError(SAXParseException e) throws SAXException {
	        System.err.println("FATAL: " + e.getMessage());
	        throw (e);
	      }
	    }
	    );
	    // now parse the XML document and build a dom tree
	    document = parser.parse(configfile);

	    // Every TABLE element in the file matches, but only the first one is read below.
	    tableNodes = document.getElementsByTagName("TABLE");
	    
	    numTables = tableNodes.getLength();
	    
	    System.out.println(numTables);
	    // Fails with NullPointerException when the file has no TABLE element.
	    Element tableTag = (Element) tableNodes.item(0);
	   
	    // DESCRIPTION is not one of the multi-valued tags, so this prints the trimmed text of the
	    // first DESCRIPTION, which may be nested in a FIELD.
	    System.out.println(RegistryProxy.getNodeValue(tableTag,"DESCRIPTION"));
	    String tableName =  tableTag.getAttribute("name");
	    System.out.println(tableName);
	    
	    NodeList fieldList = tableTag.getElementsByTagName("FIELD");
	    System.out.println(fieldList.getLength());
	    String namedata2 = ((Element)fieldList.item(0)).getAttribute("ucd");
	    System.out.println("the ucd\t"+namedata2);
	    // Assumes the first TABLE has at least six FIELD elements; with fewer, item(5) is null and
	    // this throws.
	    System.out.println(fieldList.item(5).hasChildNodes());
	    Element decTag = (Element) fieldList.item(5);
	    NodeList declist = decTag.getElementsByTagName("DESCRIPTION");
	    System.out.println(declist.getLength());
	    System.out.println((declist.item(0)).hasChildNodes());
	    
	    // Reads only the first text child; an empty DESCRIPTION has none and throws
	    // NullPointerException here.
	    String dec = ((Text) declist.item(0).getFirstChild()).getData().trim();
	    System.out.println(dec);
	    MDTable mdt = new MDTable();
	    System.out.println("columns number is :"+mdt.getColumnsNum());
	    
	  }
	  
	  public String getValue(int tableNum,String tagName) {
	    // tableNum is a zero-based index into the TABLE list; an index out of range gives null and a
	    // NullPointerException.
	    Element tableTag = (Element) tableNodes.item(tableNum);
	    Element aTag = (Element) tableTag.getElementsByTagName(tagName).item(0);
	    
	    // Unlike getNodeValue, a missing or empty tag is not caught and the exception goes to the
	    // caller.
	    String tagvalue = ((Text) aTag.getFirstChild()).getData().trim();
	    return tagvalue;
	  }

	  public static void main(String[] args)throws Exception{
	    try {
	        // The constructor does all the work; the object is not kept.
	        new TestXML("F:\\Temp\\votable_3galx_delData.xml");
	    
	    } catch (Exception e) {
	      System.err.println(e);
	    }

	  }
	}

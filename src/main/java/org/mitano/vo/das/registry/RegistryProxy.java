/*
 * Reads a registry XML document and turns each DBResource element in it into an MDDataResource,
 * which is stored in a DataResourceMap keyed by title. discover hands the map to dealXML, which
 * parses the document named by the das.registry system property, or the built-in location if that
 * property is unset. For each DBResource, dealXML fills identity, curation, general-content,
 * service and collection items from child tags using getNodeValue, then stores the element's own
 * XML text from NodetoString. A resource whose tables cannot be built from its reference URL is
 * logged and left out of the map.
 */
package org.mitano.vo.das.registry;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.mitano.vo.das.datanode.DataResource;
import org.mitano.vo.das.datanode.DataResourceMap;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * 
 * This class is used to discover the data resources listed in the registry
 * and get the MetaData information of the dataresource 
 * it also provide some methods to get the information 
 * of the data resource.
 * 
 */

public class RegistryProxy {

  //location of the registry.xml, unless the system property das.registry names another
  private static String thefile = "http://203.0.113.10:8080/registry.xml";
 
  /**
   * Only for test
   * @param args
   */
  
  
  public static void main(String[] args) {

    try {
      // The map is filled in place, so the new entries appear in whatever instance getInstance
      // returns.
      DataResourceMap drM = DataResourceMap.getInstance();
      RegistryProxy rp = new RegistryProxy();
      rp.discover(drM);
    }
    catch (Exception e) {
      // Any failure, including a fatal parse error or a failed fetch, is only printed here.
      System.err.println(e);
    }
  }
  
  /**
   * This method will help you fill the dataResourceMap
   * with the data resources read from the registry.
   * 
   * @param dataResourceMap
   * @throws Exception
   */
  public void discover(DataResourceMap dataResourceMap) throws Exception{
     
      // Exceptions from fetching or parsing reach the caller, and entries already put in the map
      // stay there.
      dealXML(dataResourceMap);
  }
  
  public void dealXML(DataResourceMap dataResourceMap) throws IOException,
  SAXException, ParserConfigurationException {
    // create DocumentBuilderFactory object (don't validate)
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setValidating(false);
    // don't resolve external entities of the fetched document
    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    dbf.setExpandEntityReferences(false);
    // use the factory to get a documentbuilder object
    DocumentBuilder parser = dbf.newDocumentBuilder();
    // since the domparser doesnt have a error handler by default, define a
  // simple one (java docs seem to suggest that this be done!)
  parser.setErrorHandler(new ErrorHandler() {
    public void warning(SAXParseException e) {
      System.err.println("WARNING: " + e.getMessage());
    }

    // Recoverable errors are only logged, so parsing goes on; only fatalError rethrows, which
    // aborts parse and dealXML.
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
  Document document = parser.parse(System.getProperty("das.registry", thefile));

  
  // The search covers the whole document in document order, so DBResource elements at any depth
  // are found.
  NodeList dbResourceNodes =  document.getElementsByTagName("DBResource");
  int numDBResources = dbResourceNodes.getLength();
  System.out.println("Now make the DataResources and put them to Map");
  for (int i = 0; i <numDBResources;i++){
    System.out.println("Begin make\t" + (i+1) + "   DBResource");
    Element dbrTag = (Element) dbResourceNodes.item(i);
    // Each resource gets fresh item objects, so no values carry over from the previous iteration.
    MDDataResource mdDR = new MDDataResource();
    MDItemDataQuality itemdataQ = new MDItemDataQuality();
    MDItemIdentity itemItemI = new MDItemIdentity();
    MDItemCuration itemCuration = new MDItemCuration();
    MDItemGeneralContent itemG = new MDItemGeneralContent();
    MDItemService itemS = new MDItemService();
    MDItemCollection itemCollection = new MDItemCollection();
    MDItemServiceInterface itemSI = new MDItemServiceInterface();
    MDItemServiceCapibility itemSC = new MDItemServiceCapibility();
    MDItemResolution itemR = new MDItemResolution();
    MDItemCoverage itemCoverage = new MDItemCoverage();
    
    System.out.println("finished init");
    
    
    // The quality item is attached without any values read into it.
    mdDR.setQuality(itemdataQ);
    
    // Each lookup searches only inside this DBResource, so a missing tag gives "NOT PROVIDED"
    // rather than a value from another resource.
    itemItemI.setTitle(getNodeValue(dbrTag,"Title"));
    itemItemI.setShortname(getNodeValue(dbrTag,"ShortName"));
    itemItemI.setIdentifier(getNodeValue(dbrTag,"Identifier"));
    System.out.println("get indentity succesfully");
    mdDR.setIdentity(itemItemI);
    
    itemCuration.setPublisher(getNodeValue(dbrTag,"CurationPublisherName"));
    itemCuration.setPublisherID(getNodeValue(dbrTag,"CurationPublisherIdentifier"));
    itemCuration.setCreator(getNodeValue(dbrTag,"CurationCreatorName"));
    itemCuration.setContributor(getNodeValue(dbrTag,"CurationContributor"));
    itemCuration.setDate(getNodeValue(dbrTag,"CurationDate"));
    itemCuration.setVersion(getNodeValue(dbrTag,"CurationVersion"));
    itemCuration.setContactname(getNodeValue(dbrTag,"CurationContactName"));
    itemCuration.setContactemail(getNodeValue(dbrTag,"CurationContactEmail"));
    mdDR.setCuration(itemCuration);
    
    // Subject, Instrument, ContentLevel and CoverageSpectral come back in the multi-valued form;
    // for example, two string children holding A and B give "2\tA\nB\n".
    itemG.setSubject(getNodeValue(dbrTag,"Subject"));
    itemG.setDescription(getNodeValue(dbrTag,"Description"));
    itemG.setReferenceURL(getNodeValue(dbrTag,"ReferenceURL"));
    itemG.setType(getNodeValue(dbrTag,"ResourceType"));
    itemG.setContentlevel(getNodeValue(dbrTag,"ContentLevel"));
    mdDR.setGeneralcontent(itemG);
    
    itemSI.setInterfaceURL(getNodeValue(dbrTag,"ServiceURL"));
    itemS.setInterfaces(itemSI);
    itemSC.setMaxRecords(getNodeValue(dbrTag,"MaxRecords"));
    itemS.setCapibility(itemSC);
    mdDR.setService(itemS);
    
    itemCollection.setFacility(getNodeValue(dbrTag,"Facility"));
    itemCollection.setInstrument(getNodeValue(dbrTag,"Instrument"));
    itemCoverage.setSpatial(getNodeValue(dbrTag,"CoverageSpatial"));
    itemCoverage.setSpcectral(getNodeValue(dbrTag,"CoverageSpectral"));
    itemCoverage.setRegionofregards(getNodeValue(dbrTag,"CoverageRegionOfRegard"));
    itemR.setTemporal(getNodeValue(dbrTag,"CoverageTemporal"));
    itemCollection.setResolution(itemR);
    itemCollection.setCoverage(itemCoverage);
    mdDR.setCollection(itemCollection);
    // dbResourceNodes.item(i) is the same element as dbrTag. This call is outside the try below,
    // so a transform failure ends the whole loop.
    mdDR.setXmlString(NodetoString(dbResourceNodes.item(i)));
    
    try{
    // If ReferenceURL was absent, setTables receives "NOT PROVIDED". Any exception skips this
    // resource through continue.
    mdDR.setTables(itemG.getReferenceURL());
    }catch (Exception e){
        System.out.println("Can't make\t" + (i+1) + "  DBResource");
        System.err.println(e);
        continue;
    }
    
    DataResource dr = new DataResource();
    dr.setDrMDDataResource(mdDR);
    // The title is the key, so a later resource with the same title replaces the earlier one, and
    // every resource without a title shares the key "NOT PROVIDED".
    dataResourceMap.dataResourceMap.put(dr.getDrMDDataResource().getIdentity().getTitle(), dr);
    System.out.println("finish make\t" + (i+1) + "  DBResource");
    
  }
  }

  /**
   * Returns the trimmed text of the first nodeName element under bigTag.
   * Multi-valued tags are returned as the count, a tab and one value per line.
   * Missing or empty nodes give "NOT PROVIDED".
   */
  public static String getNodeValue(Element bigTag,String nodeName) throws NullPointerException {
    System.out.println("Inside getNodeValue\t"+ nodeName+"\t");
    String tagName ="";
    try {
      // item(0) is null when no such descendant exists. The next line then throws a
      // NullPointerException, which the catch below turns into "NOT PROVIDED".
      Node aTag2 = bigTag.getElementsByTagName(nodeName).item(0);
      // An element with no children, such as <Title></Title> or <Title/>, has a null first child.
      if (aTag2.getFirstChild()==null){ 
         System.out.println("Found node like <**></**>");
         return "NOT PROVIDED";
      }
      tagName = ((Element)aTag2).getTagName(); 
      // For these four tags, the values come from nested string elements and not from the tag's
      // own text.
      if(tagName.equals("Subject")||tagName.equals("Instrument")||tagName.equals("ContentLevel")||tagName.equals("CoverageSpectral")){
        NodeList stringList = ((Element)aTag2).getElementsByTagName("string");
        int stringNum = stringList.getLength();
        String strings = "";
        for(int i =0;i<stringNum;i++){
          // An empty string element still adds a line, so the count matches the number of lines:
          // <string>a</string><string/> gives "2\ta\nNOT PROVIDED\n".
          if (stringList.item(i).getFirstChild()==null){ 
            System.out.println("Found node like <ContentLevel>\n<string/>\n</ContentLevel>");
            strings = strings+ "NOT PROVIDED"+"\n";
       }
         else{
        strings = strings + ((Text) stringList.item(i).getFirstChild()).getData().trim() + "\n";
         }}
         
        
        // If the tag has children but no string elements, for example only whitespace, the result
        // is "0\t".
        return stringNum+"\t"+strings;
      }
      else{
        
      // Only the first child is read, and it must be a Text node; the value is that node's data,
      // trimmed.
      String tagvalue2 = ((Text) aTag2.getFirstChild()).getData().trim();
      
      return tagvalue2;}
    }
    
    catch(NullPointerException e){
      // Any NullPointerException in the try block ends here, including the one for a missing tag.
      System.out.println("The nodename is not supported!");
      return "NOT PROVIDED";}
    
      }
  
  public static String NodetoString(Node node) {
    Transformer transformer = null;
    String result = null;
    if (node == null) {
        // A null node is rejected before any transformer is created.
        throw new IllegalArgumentException();
    } else {
        try {
            // A transformer made without a stylesheet copies the node unchanged, so the whole
            // DBResource subtree is written out as XML text.
            transformer = TransformerFactory.newInstance()
                    .newTransformer();
        } catch (Exception e) {
            // Checked exceptions are rethrown as a RuntimeException that keeps only the message.
            throw new RuntimeException(e.getMessage());
        }
    }
    if (transformer != null) {
        try {
            StringWriter sw = new StringWriter();
            transformer.transform(new DOMSource(node),
                    new StreamResult(sw));
            return sw.toString();
        } catch (TransformerException te) {
            throw new RuntimeException(te.getMessage());
        }
    }
    return result;
 }
  
  /**
   * get the name of theDataResource
   */
  
  public String getname(MetaData theMetaData){
    // This is the same title that dealXML uses as the map key; a MetaData without an identity
    // throws a NullPointerException.
    return (theMetaData.getIdentity().getTitle());
  }
  
  /**
   * get the ServiceURL of theMetaData
   */
  public String getInterfaceURL(MetaData theMetaData){
    // The chain follows the service, interface and URL items filled from the ServiceURL tag, and a
    // null link anywhere throws a NullPointerException.
    return (theMetaData.getService().getInterfaces().getInterfaceURL());
  }
}

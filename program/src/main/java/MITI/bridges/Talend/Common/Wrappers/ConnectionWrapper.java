/*
 * Wraps one Talend metadata connection element of a parsed XML document and reads its name,
 * comment, type-specific attributes, parameters and linked data packages. create picks the
 * element, and the constructor maps its tag to a ConnectionType. That type then gates the
 * type-specific getters and decides which package element kinds getDataPackage matches. Matched
 * packages are gathered into a list held by the wrapper and returned from it.
 */
package MITI.bridges.Talend.Common.Wrappers;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConnectionWrapper {
	public enum ConnectionType {
		DatabaseConnection, DelimitedFileConnection, FileExcelConnection, PositionalFileConnection, XmlFileConnection, LdifFileConnection, GenericSchemaConnection}
	
	/**
	 * Tags are tried in connectionTags order, not document order, so a document with both a
	 * delimited-file and a database connection yields the delimited one; the result is null when
	 * no listed tag occurs.
	 */
	public static ConnectionWrapper create(Document doc) {
		ConnectionWrapper connection = null;
		for (String connectionTag:connectionTags) {
			NodeList elements = doc.getElementsByTagName(connectionTag);
			if (elements.getLength() > 0) {
				// Wrapper only contains the first element found
				Element element = (Element)elements.item(0);
				connection = new ConnectionWrapper(element);
				break;
			}
		}

		return connection;
	}

	/**
	 * Unknown tags keep the GenericSchemaConnection default set first; through create the tag is
	 * always one of the listed ones.
	 */
	private ConnectionWrapper(Element element) {
		_element = element;
		_type = ConnectionType.GenericSchemaConnection;
		String tag = _element.getTagName();
		if (tag.equals("TalendMetadata:DatabaseConnection")) {
			_type = ConnectionType.DatabaseConnection;
		}
		else if (tag.equals("TalendMetadata:GenericSchemaConnection")){
			_type = ConnectionType.GenericSchemaConnection;
		}
		else if (tag.equals("TalendMetadata:DelimitedFileConnection")){
			_type = ConnectionType.DelimitedFileConnection;
		}
		else if (tag.equals("TalendMetadata:PositionalFileConnection")){
			_type = ConnectionType.PositionalFileConnection;
		}
		else if (tag.equals("TalendMetadata:XmlFileConnection")){
			_type = ConnectionType.XmlFileConnection;
		}
		else if (tag.equals("TalendMetadata:FileExcelConnection")){
			_type = ConnectionType.FileExcelConnection;
		}
		else if (tag.equals("TalendMetadata:LdifFileConnection")){
			_type = ConnectionType.LdifFileConnection;
		}
	}
	
	private Element _element;
	private ConnectionType _type;
	private List<PackageWrapper> _package = new ArrayList<>();
	
	private static final List<String> connectionTags = new ArrayList<String> ();
	static{
		connectionTags.add("TalendMetadata:DelimitedFileConnection");
		connectionTags.add("TalendMetadata:DatabaseConnection");
		connectionTags.add("TalendMetadata:GenericSchemaConnection");
		connectionTags.add("TalendMetadata:PositionalFileConnection");
		connectionTags.add("TalendMetadata:XmlFileConnection");
		connectionTags.add("TalendMetadata:FileExcelConnection");
		connectionTags.add("TalendMetadata:LdifFileConnection");
	}
	
	public String getName() {
		return _element.getAttribute("name");
	}

	public ConnectionType getType() {
		return _type;
	}
	
	/**
	 * The first taggedValue anywhere in the subtree whose tag is Comment or Description supplies
	 * the text; otherwise the comment attribute is read, which DOM returns as an empty string when
	 * absent.
	 */
	public String getComment() {
		NodeList tagNodes = _element.getElementsByTagName("taggedValue");
		if (tagNodes != null) {
			for (int x = 0; x < tagNodes.getLength(); x++) {
				Element el2 = (Element)tagNodes.item(x);
				String tag = el2.getAttribute("tag");
				if (tag.equals("Comment") || tag.equals("Description")) {
					return el2.getAttribute("value");
				}
			}
		}
		return _element.getAttribute("comment");
	}
	
	public String getLabel() {
		return _element.getAttribute("label");
	}
	
	/**
	 * dataPackage holds space-separated ids, e.g. "p1 p2" gives [p1, p2]. Database connections
	 * match catalogs, then schemas, then generic packages, so results come grouped in that order.
	 * GenericSchemaConnection searches nothing and gets the list as it stands.
	 */
	public List<PackageWrapper> getDataPackage(){
		String dataPackages = _element.getAttribute("dataPackage");
		String[] arraydataPGKs = dataPackages.split(" ");
		
		if(_type == ConnectionType.DatabaseConnection){
			findDataPackage(arraydataPGKs,"orgomg.cwm.resource.relational:Catalog");
			findDataPackage(arraydataPGKs,"orgomg.cwm.resource.relational:Schema");
			findDataPackage(arraydataPGKs,"TalendMetadata:GenericPackage");
		} else if(_type == ConnectionType.DelimitedFileConnection || 
					_type == ConnectionType.PositionalFileConnection || 
					_type == ConnectionType.FileExcelConnection ||
					_type == ConnectionType.LdifFileConnection){
			findDataPackage(arraydataPGKs,"orgomg.cwm.resource.record:RecordFile");
		} else if(_type == ConnectionType.XmlFileConnection){
			findDataPackage(arraydataPGKs,"TalendMetadata:GenericPackage");
		} else
			return _package;
		
		return _package;
	}
	
	/**
	 * Searches the whole subtree of the connection's parent, which must be an element. Each
	 * element of the given kind whose xmi:id is among the ids is appended to _package in document
	 * order.
	 */
	private void findDataPackage(String[] arraydataPGKs ,String metadataTypeToFind){
		Element ParentEl = (Element) _element.getParentNode();
		NodeList objectNodes = ParentEl.getElementsByTagName(metadataTypeToFind);
		if (objectNodes != null) {
			for (int x = 0; x < objectNodes.getLength(); x++) {
				Element objectNode = (Element)objectNodes.item(x);
				boolean isContains = isDataPackageContainsId(arraydataPGKs, objectNode.getAttribute("xmi:id"));
				if(isContains){
					_package.add(new PackageWrapper(objectNode));
				}
			}
		}
	}
	
	/**
	 * Case-sensitive exact match; empty tokens produced by doubled spaces are skipped.
	 */
	private boolean isDataPackageContainsId(String[]array,String id){
		for(int i = 0;i<array.length;i++){
			if(!array[i].isEmpty() && array[i].equals(id)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns an empty string for any other connection type, as the two getters below do.
	 */
	public String getSeparator(){
		if(_type == ConnectionType.DelimitedFileConnection)
			return _element.getAttribute("FieldSeparatorValue");
		return "";
	}
	
	public String getThousandSeparator(){
		if(_type == ConnectionType.FileExcelConnection)
			return _element.getAttribute("thousandSeparator");
		return "";
	}
	
	public String getDbmsId() {
		if (_type == ConnectionType.DatabaseConnection) {
			return _element.getAttribute("DbmsId");
		}
		return "";
	}

	public boolean isParameterExists(String name) {
		return (getParameter(name) != null);
	}

	/**
	 * Returns the first parameters element below the connection whose key equals name ignoring
	 * case, e.g. key DBNAME matches dbName; the result is null when none match, which
	 * isParameterExists tests.
	 */
	public INodeParameter getParameter(String name) {
		NodeList elementParameters = _element.getElementsByTagName("parameters");
		if (elementParameters != null) {
			for (int x = 0; x < elementParameters.getLength(); x++) {
				Element current = (Element)elementParameters.item(x);
				if (current.getAttribute("key").compareToIgnoreCase(name) == 0) {
					return new ElementParameterTypeWrapper(current);
				}
			}
		}
		return null;
	}	
}

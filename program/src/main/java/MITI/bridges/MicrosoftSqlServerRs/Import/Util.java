package MITI.bridges.MicrosoftSqlServerRs.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.messages.MIRMicrosoftSqlServerRs.MBC_SSRSRDL;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIR_Object;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Helpers of the report import: reading report definition XML (element names are compared
 * without their namespace prefix, e.g. rd:DesignerState is DesignerState), finding or making
 * packages, and the traversal that reads the references of report expressions into lineage.
 */
public class Util {

	/** Characters XML 1.0 does not allow. */
	private static final Pattern INVALID_XML_CHARS = Pattern.compile("[^\\x09\\x0A\\x0D\\x20-\\uD7FF\\uE000-\\uFFFD\\x{10000}-\\x{10FFFF}]");

	/** The name of an element without its namespace prefix. */
	public static String localName(Element element) {
		String name = element.getTagName();
		return name.substring(name.indexOf(':') + 1);
	}

	/** The root element of an XML file (a byte order mark is skipped); characters XML does not allow are removed when skipInvalidChars. */
	public static Element readXmlFile(File file, boolean skipInvalidChars) throws MIRException {
		try {
			String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			if (text.startsWith("\uFEFF"))
				text = text.substring(1);
			if (skipInvalidChars)
				text = INVALID_XML_CHARS.matcher(text).replaceAll("");
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler());
			return builder.parse(new InputSource(new StringReader(text))).getDocumentElement();
		} catch (IOException | org.xml.sax.SAXException | javax.xml.parsers.ParserConfigurationException e) {
			throw new MIRException(MBC_SSRSRDL.ERR_XML_FILE.getMessage(file.getPath(), e.getMessage()), e);
		}
	}

	/** The Report element of a report definition file; a file of another root ends the import. */
	public static Element parseXmlFileAsDom(File file, MIRLogger logger, boolean skipInvalidChars) throws MIRException {
		Element root = readXmlFile(file, skipInvalidChars);
		if (!localName(root).equals("Report"))
			throw new MIRException(MBC_SSRSRDL.ERR_NOT_REPORT_FILE.getMessage(file.getPath(), root.getTagName()));
		return root;
	}

	/** The child elements of a name. */
	public static List<Element> getElements(Element parent, String name) {
		List<Element> elements = new ArrayList<>();
		for (Node node = parent == null ? null : parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && localName((Element) node).equals(name))
				elements.add((Element) node);
		}
		return elements;
	}

	/** The first element at a path of child names ("Query/CommandText"), or null. */
	public static Element getElement(Element parent, String path) {
		Element element = parent;
		for (String name : path.split("/")) {
			List<Element> elements = getElements(element, name);
			element = elements.isEmpty() ? null : elements.get(0);
		}
		return element;
	}

	/** The text of the first element at a path of child names, "" when there is none. */
	public static String getElementsValue(Element parent, String path) {
		Element element = getElement(parent, path);
		return element == null ? "" : element.getTextContent().trim();
	}

	/** The grandchildren of a name under the children of a name, e.g. DataSets/DataSet. */
	public static List<Element> getChildElements(Element parent, String childName, String grandChildName) {
		List<Element> elements = new ArrayList<>();
		for (Element child : getElements(parent, childName))
			elements.addAll(getElements(child, grandChildName));
		return elements;
	}

	public static Element getChildElementsFirst(Element parent, String childName, String grandChildName) {
		List<Element> elements = getChildElements(parent, childName, grandChildName);
		return elements.isEmpty() ? null : elements.get(0);
	}

	/** The text of a child element, else the value of the custom property of a name. */
	public static String getSSRSPropertyValue(Element element, String elementName, String propertyName) {
		String value = getElementsValue(element, elementName);
		for (Element property : getChildElements(element, "CustomProperties", "CustomProperty")) {
			if (value.isEmpty() && getElementsValue(property, "Name").equals(propertyName))
				value = getElementsValue(property, "Value");
		}
		return value;
	}

	/** The name of an element (its Name attribute) and its description. */
	public static void setNamesAndDescriptions(Element element, MIRElement object) {
		object.setName(element.getAttribute("Name"));
		object.setDescription(getElementsValue(element, "Description"));
	}

	/** The design package of a name in the model, made when it has none. */
	public static MIRDesignPackage getDesignPackage(MIRStoreModel model, String name, String nativeType) {
		MIRDesignPackage designPackage = model.getDesignPackage(name);
		if (designPackage == null) {
			designPackage = newDesignPackage(name, nativeType);
			model.addDesignPackage(designPackage);
		}
		return designPackage;
	}

	/** The design package of a name in a package, made when it has none. */
	public static MIRDesignPackage getDesignPackage(MIRDesignPackage parent, String name, String nativeType) {
		MIRNamespaceElement element = parent.getNamespaceElement(name);
		if (element instanceof MIRDesignPackage)
			return (MIRDesignPackage) element;
		MIRDesignPackage designPackage = newDesignPackage(name, nativeType);
		parent.addNamespaceElementUniqueName(designPackage);
		return designPackage;
	}

	private static MIRDesignPackage newDesignPackage(String name, String nativeType) {
		MIRDesignPackage designPackage = new MIRDesignPackage();
		designPackage.setName(name);
		designPackage.setNativeType(nativeType);
		return designPackage;
	}

	/** The connection package (schema) of a name in a connection, made when it has none. */
	public static MIRConnectionPackage getConnectionPackage(MIRStoreConnection connection, String name) {
		MIRConnectionPackage connectionPackage = connection.getConnectionPackage(name);
		if (connectionPackage == null) {
			connectionPackage = new MIRConnectionPackage();
			connectionPackage.setName(name);
			connectionPackage.setNativeType("Schema");
			connection.addConnectionPackage(connectionPackage);
		}
		return connectionPackage;
	}

	/** The name of the last part of a unique name: "[Measures].[Sales Amount]" gives "Sales Amount". */
	public static String getFeatureName(String uniqueName) {
		String name = uniqueName.substring(uniqueName.lastIndexOf('.') + 1);
		return name.startsWith("[") && name.endsWith("]") ? name.substring(1, name.length() - 1) : name;
	}

	public static MIRBaseType getUndefinedBaseType(MIRStoreModel model) {
		return MIRTypeLib.getUndefinedBaseType(model);
	}

	/**
	 * Reads the references of the report expressions (the operations of feature maps, e.g.
	 * "=Sum(Fields!Amount.Value, \"Orders\")") into their source features: Fields!Name,
	 * Parameters!Name, Variables!Name and Globals!Name are the features of the source data sets
	 * whose physical name is "Fields!Name." (Globals: "Globals!Name"). A name several data sets
	 * hold is taken from the data set the expression names, else the destination's own data set,
	 * else a data set its classifier map reads.
	 */
	public static class FeatureMapParser implements MIR_Object.MIRTraversalOperation {
		private static final Pattern REFERENCE = Pattern.compile("\\b(Fields|Parameters|Variables|Globals)!(\\w+)");
		private static final Pattern QUOTED = Pattern.compile("\"([^\"]*)\"");
		private final List<MIRClassifier> sourceDataSets;

		public FeatureMapParser(List<MIRClassifier> sourceDataSets) {
			this.sourceDataSets = sourceDataSets;
		}

		@Override
		public boolean traverse(MIRObject object) {
			return true;
		}

		@Override
		public void pre_process(MIRObject object, boolean traversable) {
			if (!(object instanceof MIRFeatureMap))
				return;
			MIRFeatureMap map = (MIRFeatureMap) object;
			String operation = map.getOperation();
			if (operation == null || operation.indexOf('!') < 0)
				return;
			Set<String> scopes = new HashSet<>();
			for (Matcher m = QUOTED.matcher(operation); m.find();)
				scopes.add(m.group(1).toLowerCase());
			for (Matcher m = REFERENCE.matcher(operation); m.find();) {
				String key = m.group(1) + "!" + m.group(2) + (m.group(1).equals("Globals") ? "" : ".");
				MIRFeature source = find(key, scopes, map);
				if (source != null && source != map.getDestinationFeature())
					MIRBridgeLib.addSourceFeature(map, source);
			}
		}

		private MIRFeature find(String key, Set<String> scopes, MIRFeatureMap map) {
			MIRClassifier own = map.getDestinationFeature() == null ? null : map.getDestinationFeature().getClassifier();
			MIRFeature best = null;
			int bestRank = 0;
			for (MIRClassifier dataSet : sourceDataSets) {
				for (Iterator<MIRFeature> it = dataSet.getFeatureIterator(); it.hasNext();) {
					MIRFeature feature = it.next();
					if (!key.equalsIgnoreCase(feature.getPhysicalName()))
						continue;
					int rank = scopes.contains(dataSetName(dataSet).toLowerCase()) ? 4 : dataSet == own ? 3
							: map.getClassifierMap() != null && map.getClassifierMap().getSourceClassifiers().contains(dataSet) ? 2 : 1;
					if (rank > bestRank) {
						best = feature;
						bestRank = rank;
					}
				}
			}
			return best;
		}

		/** The report data set a source data set belongs to: the package of a Fields data set. */
		private static String dataSetName(MIRClassifier dataSet) {
			return dataSet.getParent() == null ? "" : dataSet.getParent().getName();
		}

		@Override
		public void post_process(MIRObject object) {
		}
	}
}

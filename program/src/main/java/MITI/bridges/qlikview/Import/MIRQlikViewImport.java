package MITI.bridges.qlikview.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRQlikView.MBI_QV;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import stubs.qlikview.QlikViewApplication;
import stubs.qlikview.QlikViewDocument;

/**
 * Imports one QlikView file into a store model: a QlikView data file (.qvd), whose XML header names
 * its table and fields and the document that created it, or a QlikView document (.qvw), opened in
 * the QlikView application: its tables with their fields, and from its load script the source of
 * each table (a file or database table it loads, or a table it loaded before) with each field's
 * source fields. Each file or database read is a store connection of the model, so that the
 * QlikView files import links the documents that read one another.
 */
public class MIRQlikViewImport extends JavaBridge implements ModelImport, ModelTest {

	private static final String QVD_HEADER_END = "</QvdTableHeader>";
	/** A LOAD or SELECT statement, after its optional table label. */
	private static final Pattern LOAD = Pattern.compile("(?is)^(?:(\\[[^\\]]+\\]|\\w+)\\s*:\\s*)?(LOAD|SQL\\s+SELECT|SELECT)\\s+(.*?)(?:\\s+(FROM|RESIDENT)\\s+(\\[[^\\]]+\\]|'[^']+'|\\S+))?(?:\\s*\\(.*\\))?(?:\\s+(?:WHERE|GROUP|ORDER)\\b.*)?$");
	private static final Pattern CONNECT = Pattern.compile("(?is)^(?:ODBC|OLEDB|LIB)\\s+CONNECT\\s+(?:\\w+\\s+)?TO\\s+(\\[[^\\]]+\\]|'[^']+'|\\S+).*$");
	private static final Pattern AS = Pattern.compile("(?is)^(.*?)\\s+as\\s+(\\[[^\\]]+\\]|\"[^\"]+\"|\\w+)$");
	private static final Pattern NAME = Pattern.compile("\\[[^\\]]+\\]|\"[^\"]+\"|'[^']*'|[A-Za-z_][\\w.]*(?=\\s*\\()|[A-Za-z_][\\w.]*");

	private MIRStoreModel model;
	private MIRDesignPackage tables;

	public MIRStoreModel run(BridgeOptions options) throws MIRException {
		File file = new File(options.getValue(MBI_QV.BP_FILE, true));
		if (!file.isFile()) {
			MBI_QV.UNABLE_TO_OPEN_INPUT_FILE.log(file.getPath());
			throw new MIRException(MBI_QV.UNABLE_TO_OPEN_INPUT_FILE.getMessage(file.getPath()));
		}
		model = new MIRStoreModel();
		model.setName(file.getName());
		model.addMetadataOrigin(generateMetadataOrigin());
		tables = new MIRDesignPackage();
		tables.setName(file.getName());
		model.addDesignPackage(tables);
		if (file.getName().toLowerCase().endsWith(".qvd")) {
			model.setNativeType("QVD");
			Element header = readQvdHeader(file);
			MIRClass table = table(text(header, "TableName"));
			NodeList fields = header.getElementsByTagName("QvdFieldHeader");
			for (int i = 0; i < fields.getLength(); i++)
				field(table, text((Element) fields.item(i), "FieldName"));
			String creator = text(header, "CreatorDoc");
			if (!creator.isEmpty())
				connection(creator, (byte) 1, "QVW");
		} else {
			model.setNativeType("QVW");
			importDocument(file, options);
		}
		return model;
	}

	public boolean test(BridgeOptions options) throws MIRException {
		return new File(options.getValue(MBI_QV.BP_FILE, true)).isFile();
	}

	/** @return the XML header of a .qvd file, which comes before its data */
	private static Element readQvdHeader(File file) throws MIRException {
		try (InputStream in = Files.newInputStream(file.toPath())) {
			String head = new String(in.readNBytes(1 << 20), StandardCharsets.UTF_8);
			int end = head.indexOf(QVD_HEADER_END);
			if (end < 0)
				throw new IOException(QVD_HEADER_END + " not found");
			byte[] xml = head.substring(0, end + QVD_HEADER_END.length()).getBytes(StandardCharsets.UTF_8);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setExpandEntityReferences(false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
		} catch (Exception e) {
			MBI_QV.UNEXPECTED_FILE_FORMAT.log(file.getPath());
			throw new MIRException(MBI_QV.UNEXPECTED_FILE_FORMAT.getMessage(file.getPath()), e);
		}
	}

	private static String text(Element parent, String tag) {
		NodeList nodes = parent.getElementsByTagName(tag);
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
	}

	private void importDocument(File file, BridgeOptions options) throws MIRException {
		QlikViewApplication application = new QlikViewApplication();
		MBI_QV.CONNECTED_VERSION.log(application.getVersion());
		MBI_QV.OPENING_DOCUMENT.log(file.getPath());
		QlikViewDocument document;
		try {
			document = application.openDocument(file, options.getValue(MBI_QV.BP_USER, false), options.getValue(MBI_QV.BP_PASSWORD, false));
		} catch (IOException e) {
			MBI_QV.UNABLE_TO_OPEN_DOCUMENT.log(e, file.getPath());
			if (options.getBooleanValue(MBI_QV.BP_CLOSE_AFTER_EXECUTION))
				application.quit();
			throw new MIRException(MBI_QV.UNABLE_TO_OPEN_DOCUMENT.getMessage(file.getPath()), e);
		}
		MBI_QV.IMPORTING_TABLES.log();
		for (Map.Entry<String, List<String>> entry : document.getTables().entrySet()) {
			MIRClass table = table(entry.getKey());
			for (String field : entry.getValue())
				field(table, field);
		}
		MBI_QV.IMPORTING_SCRIPT.log();
		importScript(document.getScript());
		if (options.getBooleanValue(MBI_QV.BP_CLOSE_AFTER_EXECUTION))
			application.quit();
	}

	/**
	 * Reads the LOAD and SELECT statements of a load script: each gives its table (the label, else
	 * the source's name) the fields it lists, mapped from the source fields their expressions name.
	 * A LOAD with no source takes the SELECT that follows it as its source (a preceding load).
	 */
	private void importScript(String script) {
		String connection = "";
		List<String> precedingFields = null;
		String precedingLabel = null;
		for (String statement : statements(script)) {
			Matcher connect = CONNECT.matcher(statement);
			if (connect.matches()) {
				connection = unquote(connect.group(1));
				continue;
			}
			Matcher load = LOAD.matcher(statement);
			if (!load.matches())
				continue;
			String label = load.group(1) == null ? null : unquote(load.group(1));
			boolean select = !load.group(2).equalsIgnoreCase("LOAD");
			List<String> fields = items(load.group(3));
			if (load.group(4) == null) {
				if (!select) {
					precedingFields = fields;
					precedingLabel = label;
				}
				continue;
			}
			String source = unquote(load.group(5));
			MIRClassifier from;
			if (load.group(4).equalsIgnoreCase("RESIDENT"))
				from = (MIRClassifier) tables.getNamespaceElement(source);
			else if (select)
				from = dataSet(connection, source, (byte) 0, "ODBC");
			else
				from = dataSet(source, source, (byte) 1, source.toLowerCase().endsWith(".qvd") ? "QVD" : "FILE");
			if (from == null)
				continue;
			Map<String, List<MIRFeature>> columns = Collections.emptyMap();
			if (select && precedingFields != null) {
				// the SELECT's columns, then the preceding LOAD's fields over them
				columns = map(from, fields);
				fields = precedingFields;
				label = label != null ? label : precedingLabel;
			}
			precedingFields = null;
			String name = label != null ? label : select ? source.substring(source.lastIndexOf('.') + 1) : new File(source).getName().replaceFirst("\\.[^.]*$", "");
			MIRClass table = table(name);
			MIRClassifierMap map = new MIRClassifierMap();
			map.setName(name);
			map.addSourceClassifier(from);
			map.addDestinationClassifier(table);
			table.addClassifierMap(map);
			for (String item : fields) {
				if (item.equals("*")) {
					for (MIRFeature feature : new ArrayList<>(from.getFeatures()))
						featureMap(map, table, feature.getName(), null, Collections.singletonList(feature));
					continue;
				}
				Matcher as = AS.matcher(item);
				String expression = as.matches() ? as.group(1).trim() : item;
				String fieldName = unquote(as.matches() ? as.group(2) : item);
				List<MIRFeature> sources = new ArrayList<>();
				for (String reference : references(expression))
					if (columns.containsKey(reference))
						sources.addAll(columns.get(reference));
					else
						sources.add(sourceField(from, reference));
				featureMap(map, table, fieldName, as.matches() && !unquote(expression).equals(fieldName) ? expression : null, sources);
			}
		}
	}

	/** The source fields the items name, made in the source when it is a file or database table; by field name. */
	private Map<String, List<MIRFeature>> map(MIRClassifier from, List<String> items) {
		Map<String, List<MIRFeature>> result = new java.util.LinkedHashMap<>();
		for (String item : items) {
			if (item.equals("*"))
				continue;
			Matcher as = AS.matcher(item);
			List<MIRFeature> sources = new ArrayList<>();
			for (String reference : references(as.matches() ? as.group(1) : item))
				sources.add(sourceField(from, reference));
			result.put(unquote(as.matches() ? as.group(2) : item), sources);
		}
		return result;
	}

	private void featureMap(MIRClassifierMap map, MIRClass table, String fieldName, String expression, List<MIRFeature> sources) {
		MIRFeatureMap featureMap = new MIRFeatureMap();
		featureMap.setName(fieldName);
		featureMap.setOperation(expression);
		featureMap.addDestinationFeature(field(table, fieldName));
		for (MIRFeature source : sources)
			MIRBridgeLib.addSourceFeature(featureMap, source);
		map.addFeatureMap(featureMap);
	}

	/** The field of a source; a file or database table gets the fields it is read by. */
	private MIRFeature sourceField(MIRClassifier from, String name) {
		MIRFeature feature = from.getFeature(name);
		if (feature == null) {
			feature = from instanceof MIRConnectionDataSet ? new MIRConnectionDataAttribute() : new MIRAttribute();
			feature.setName(name);
			feature.addType(MIRTypeLib.getUndefinedBaseType(model));
			from.addFeature(feature);
		}
		return feature;
	}

	/** The statements of a script, without comments, split at the semicolons outside quotes and brackets. */
	static List<String> statements(String script) {
		String text = script.replaceAll("(?s)/\\*.*?\\*/", " ").replaceAll("(?m)(^|[\\s;])//.*$", "$1 ");
		List<String> statements = new ArrayList<>();
		StringBuilder current = new StringBuilder();
		char quote = 0;
		for (char c : text.toCharArray()) {
			if (quote != 0) {
				quote = c == quote ? 0 : quote;
			} else if (c == '\'' || c == '"') {
				quote = c;
			} else if (c == '[') {
				quote = ']';
			} else if (c == ';') {
				if (!current.toString().isBlank())
					statements.add(current.toString().trim());
				current.setLength(0);
				continue;
			}
			current.append(c);
		}
		if (!current.toString().isBlank())
			statements.add(current.toString().trim());
		return statements;
	}

	/** The items of a field list, split at the commas outside parentheses, quotes and brackets. */
	static List<String> items(String list) {
		List<String> items = new ArrayList<>();
		int depth = 0;
		char quote = 0;
		StringBuilder current = new StringBuilder();
		for (char c : (list + ",").toCharArray()) {
			if (quote != 0) {
				quote = c == quote ? 0 : quote;
			} else if (c == '\'' || c == '"') {
				quote = c;
			} else if (c == '[') {
				quote = ']';
			} else if (c == '(' || c == ')') {
				depth += c == '(' ? 1 : -1;
			} else if (c == ',' && depth == 0) {
				if (!current.toString().isBlank())
					items.add(current.toString().trim());
				current.setLength(0);
				continue;
			}
			current.append(c);
		}
		return items;
	}

	/** The field names an expression reads: its names that are not functions or string constants. */
	static List<String> references(String expression) {
		List<String> names = new ArrayList<>();
		Matcher m = NAME.matcher(expression);
		while (m.find()) {
			String token = m.group();
			boolean function = expression.substring(m.end()).matches("(?s)^\\s*\\(.*");
			boolean operator = token.matches("(?i)and|or|not|xor");
			if (!token.startsWith("'") && !function && !operator && !names.contains(unquote(token)))
				names.add(unquote(token));
		}
		return names;
	}

	private static String unquote(String name) {
		String n = name.trim();
		if (n.length() >= 2 && ((n.startsWith("[") && n.endsWith("]")) || (n.startsWith("\"") && n.endsWith("\"")) || (n.startsWith("'") && n.endsWith("'"))))
			return n.substring(1, n.length() - 1);
		return n;
	}

	private MIRClass table(String name) {
		MIRClass table = (MIRClass) tables.getNamespaceElement(name);
		if (table == null) {
			table = new MIRClass();
			table.setName(name);
			tables.addNamespaceElement(table);
		}
		return table;
	}

	private MIRAttribute field(MIRClass table, String name) {
		MIRAttribute field = (MIRAttribute) table.getFeature(name);
		if (field == null) {
			field = new MIRAttribute();
			field.setName(name);
			field.addType(MIRTypeLib.getUndefinedBaseType(model));
			table.addFeature(field);
		}
		return field;
	}

	/** The store connection of a file (type 1) or a database (type 0), by name. */
	private MIRStoreConnection connection(String name, byte storeType, String systemType) {
		MIRStoreConnection connection = model.getStoreConnection(name);
		if (connection == null) {
			connection = new MIRStoreConnection();
			connection.setName(name);
			connection.setStoreType(storeType);
			connection.setSystemType(systemType);
			model.addStoreConnection(connection);
		}
		return connection;
	}

	/** The data set a statement reads: a file, or a database table (schema.table) of the connection. */
	private MIRConnectionDataSet dataSet(String connectionName, String source, byte storeType, String systemType) {
		MIRStoreConnection connection = connection(connectionName, storeType, systemType);
		int dot = storeType == 0 ? source.lastIndexOf('.') : -1;
		String packageName = dot < 0 ? "" : source.substring(0, dot);
		String name = storeType == 0 ? source.substring(dot + 1) : new File(source).getName();
		MIRConnectionPackage pack = connection.getConnectionPackage(packageName);
		if (pack == null) {
			pack = new MIRConnectionPackage();
			pack.setName(packageName);
			connection.addConnectionPackage(pack);
		}
		MIRConnectionDataSet dataSet = (MIRConnectionDataSet) pack.getClassifier(name);
		if (dataSet == null) {
			dataSet = new MIRConnectionDataSet();
			dataSet.setName(name);
			pack.addNamespaceElement(dataSet);
			dataSet.addDataPackage(pack);
		}
		return dataSet;
	}
}

package MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerIs.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.messages.MIRMicrosoftSqlServerIs.MBC_SSISDX;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Reads an SSIS package (a DTS:Executable element) into its data integration model: each
 * connection manager a component or task uses is a store connection; each data flow component a
 * transformation (a source reads a table or its SQL command, a transformation such as a derived
 * column makes its output columns from the input columns its expressions name, a destination writes
 * a table column by column), linked through the lineage ids of the columns; each Execute SQL task a
 * transformation whose SQL the expression analyzer reads into lineage.
 */
public class PackageReader {
	/** A column reference in an expression or a property: #{lineage id} or #numeric lineage id. */
	private static final Pattern REFERENCE = Pattern.compile("#\\{([^}]*)\\}|#(\\d+)");

	private final MIRDiModel model;
	/** The converter of the columns' SSIS data types (the model's system type). */
	private final MIRDataTypeConverter converter;
	/** The connection managers by DTSID, refId and name. */
	private final Map<String, Element> connectionManagers = new HashMap<>();
	private final Map<Element, MIRStoreConnection> storeConnections = new HashMap<>();

	/**
	 * @param projectConnections the connection managers of the package's project (.conmgr files)
	 */
	public PackageReader(MIRDiModel model, List<Element> projectConnections) throws MIRException {
		this.model = model;
		this.converter = new MIRDataTypeConverter(MIRDataTypeLib.getDataStore(model));
		for (Element connection : projectConnections)
			addConnectionManager(connection);
	}

	public void read(Element pkg) {
		for (Element connections : children(pkg, "ConnectionManagers"))
			for (Element connection : children(connections, "ConnectionManager"))
				addConnectionManager(connection);
		executables(pkg);
	}

	private void addConnectionManager(Element connection) {
		for (String key : new String[] { "DTSID", "refId", "ObjectName" })
			if (!attribute(connection, key).isEmpty())
				connectionManagers.put(attribute(connection, key), connection);
	}

	private void executables(Element container) {
		for (Element executables : children(container, "Executables")) {
			for (Element executable : children(executables, "Executable")) {
				String type = attribute(executable, "ExecutableType");
				String name = attribute(executable, "ObjectName");
				List<Element> data = children(executable, "ObjectData");
				Element pipeline = data.isEmpty() ? null : first(data.get(0), "pipeline");
				Element sqlTask = data.isEmpty() ? null : first(data.get(0), "SqlTaskData");
				if (pipeline != null && type.contains("Pipeline"))
					dataFlow(pipeline);
				else if (sqlTask != null)
					executeSql(name, sqlTask);
				executables(executable);
			}
		}
	}

	/** The components of a data flow, each once the columns its inputs read are known. */
	private void dataFlow(Element pipeline) {
		Map<String, MIRFeature> columns = new HashMap<>();
		List<Element> pending = new ArrayList<>();
		for (Element components : children(pipeline, "components"))
			pending.addAll(children(components, "component"));
		while (!pending.isEmpty()) {
			Element next = pending.get(0);
			for (Element component : pending) {
				boolean ready = true;
				for (Element input : inputs(component))
					for (Element column : descendants(input, "inputColumn"))
						ready &= columns.containsKey(column.getAttribute("lineageId"));
				if (ready) {
					next = component;
					break;
				}
			}
			pending.remove(next);
			component(next, columns);
		}
	}

	private void component(Element component, Map<String, MIRFeature> columns) {
		Element connection = first(component, "connection");
		Element manager = connection == null ? null : connectionManager(connection.getAttribute("connectionManagerRefId"), connection.getAttribute("connectionManagerID"));
		List<Element> inputs = inputs(component);
		boolean external = false;
		for (Element input : inputs)
			external |= !descendants(input, "externalMetadataColumn").isEmpty();
		if (manager != null && inputs.isEmpty())
			source(component, storeConnection(manager, true), columns);
		else if (manager != null && external)
			destination(component, storeConnection(manager, false), columns);
		else
			transform(component, columns);
	}

	/** A source: its table's columns (or its SQL command's) give its output columns. */
	private void source(Element component, MIRStoreConnection connection, Map<String, MIRFeature> columns) {
		String table = table(component);
		String sql = property(component, "SqlCommand");
		MIRClassifier from;
		if (!sql.trim().isEmpty() && ("2".equals(property(component, "AccessMode")) || table.isEmpty())) {
			MIRTransformation transformation = transformation(component.getAttribute("name"));
			MIRQueryTable query = new MIRQueryTable();
			query.setName(component.getAttribute("name"));
			transformation.addOutputTransformationDataSet(query);
			MIRClassifierMap map = map(transformation, query);
			map.setOperation(sql);
			new SqlParser(MIRLogger.getLogger(), this, connection).parse(map);
			from = query;
		} else {
			from = dataSet(connection, table);
		}
		for (Element output : outputs(component)) {
			Map<String, Element> external = externalColumns(output);
			for (Element column : descendants(output, "outputColumn")) {
				Element typed = external.getOrDefault(column.getAttribute("externalMetadataColumnId"), column);
				columns.put(column.getAttribute("lineageId"), column(from, typed.getAttribute("name"), typed));
			}
		}
	}

	/** A destination: each input column is written to the table's column its external column names. */
	private void destination(Element component, MIRStoreConnection connection, Map<String, MIRFeature> columns) {
		MIRClassifier to = dataSet(connection, table(component));
		MIRClassifierMap map = map(transformation(component.getAttribute("name")), to);
		for (Element input : inputs(component)) {
			Map<String, Element> external = externalColumns(input);
			for (Element column : descendants(input, "inputColumn")) {
				Element typed = external.get(column.getAttribute("externalMetadataColumnId"));
				String name = typed != null ? typed.getAttribute("name") : column.getAttribute("cachedName");
				featureMap(map, column(to, name, typed), null, Collections.singletonList(columns.get(column.getAttribute("lineageId"))));
			}
		}
	}

	/**
	 * A transformation: each new output column comes from the columns its properties (an
	 * expression, a source lineage id) name, else from the input column of its name.
	 */
	private void transform(Element component, Map<String, MIRFeature> columns) {
		String name = component.getAttribute("name");
		Map<String, MIRFeature> inputs = new HashMap<>();
		for (Element input : inputs(component))
			for (Element column : descendants(input, "inputColumn"))
				inputs.put(column.getAttribute("cachedName"), columns.get(column.getAttribute("lineageId")));
		MIRTransformation transformation = null;
		MIRClassifierMap map = null;
		for (Element output : outputs(component)) {
			if ("true".equalsIgnoreCase(output.getAttribute("isErrorOut")))
				continue;
			for (Element column : descendants(output, "outputColumn")) {
				if (columns.containsKey(column.getAttribute("lineageId")))
					continue;
				if (map == null) {
					transformation = transformation(name);
					MIRTransformationDataSet dataSet = new MIRTransformationDataSet();
					dataSet.setName(name);
					transformation.addOutputTransformationDataSet(dataSet);
					map = map(transformation, dataSet);
				}
				List<MIRFeature> sources = new ArrayList<>();
				for (Element property : descendants(column, "property")) {
					Matcher matcher = REFERENCE.matcher(property.getTextContent());
					while (matcher.find()) {
						MIRFeature source = columns.get(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
						if (source != null && !sources.contains(source))
							sources.add(source);
					}
				}
				if (sources.isEmpty() && inputs.get(column.getAttribute("name")) != null)
					sources.add(inputs.get(column.getAttribute("name")));
				String expression = property(column, "FriendlyExpression").isEmpty() ? property(column, "Expression") : property(column, "FriendlyExpression");
				MIRFeature feature = column(map.getDestinationClassifier(), column.getAttribute("name"), column);
				featureMap(map, feature, expression, sources);
				columns.put(column.getAttribute("lineageId"), feature);
			}
		}
	}

	/** An Execute SQL task: its statement read by the expression analyzer against its connection. */
	private void executeSql(String name, Element sqlTask) {
		Element manager = connectionManager(attribute(sqlTask, "Connection"), attribute(sqlTask, "Connection"));
		String sql = attribute(sqlTask, "SqlStatementSource");
		if (manager == null || sql.trim().isEmpty())
			return;
		MIRStoreConnection connection = storeConnection(manager, true);
		model.addDestinationStoreConnection(connection);
		MIRTransformation transformation = transformation(name);
		MIRClassifierMap map = new MIRClassifierMap();
		map.setName(name);
		transformation.addClassifierMap(map);
		map.setOperation(sql);
		new SqlParser(MIRLogger.getLogger(), this, connection).parse(map);
		// a statement that writes a table (INSERT ... SELECT) made its map on that table
		for (MIRConnectionPackage schema : connection.getConnectionPackages())
			for (Object table : schema.getNamespaceElements())
				for (MIRClassifierMap written : ((MIRClassifier) table).getClassifierMaps())
					if (written.getTransformation() == null)
						transformation.addClassifierMap(written);
		if (map.getDestinationClassifier() == null && map.getFeatureMapCount() == 0)
			map.delete();
	}

	/** The store connection of a connection manager, made once: its name, its database's type. */
	private MIRStoreConnection storeConnection(Element manager, boolean source) {
		MIRStoreConnection connection = storeConnections.get(manager);
		if (connection == null) {
			String name = attribute(manager, "ObjectName");
			MBC_SSISDX.MSG_LOADING_CONNECTION.log(name, attribute(manager, "DTSID"), attribute(manager, "refId"));
			Element inner = first(manager, "ObjectData");
			inner = inner == null ? null : first(inner, "ConnectionManager");
			String connectionString = inner == null ? "" : attribute(inner, "ConnectionString");
			if (connectionString.isEmpty())
				MBC_SSISDX.WRN_CONNECTION_STRING_IS_EMPTY.log(name);
			String provider = (attribute(manager, "CreationName") + " " + connectionString).toUpperCase();
			connection = new MIRStoreConnection();
			connection.setName(name);
			connection.setConnection(name);
			connection.setDescription(connectionString);
			connection.setSystemType(provider.matches(".*(SQLNCLI|MSOLEDBSQL|SQLOLEDB|SQLCLIENT).*") ? "MICROSOFT SQL SERVER"
					: provider.contains("ORAOLEDB") || provider.contains("ORACLE") ? "ORACLE" : attribute(manager, "CreationName"));
			connection.setStoreType((byte) 0);
			model.addStoreConnection(connection);
			storeConnections.put(manager, connection);
		}
		if (source)
			model.addSourceStoreConnection(connection);
		else
			model.addDestinationStoreConnection(connection);
		return connection;
	}

	private Element connectionManager(String refId, String id) {
		Element manager = connectionManagers.get(refId);
		if (manager == null)
			manager = connectionManagers.get(id.replace(":external", ""));
		if (manager == null && !refId.isEmpty())
			MBC_SSISDX.WRN_MISSING_EXTERNAL_CONNECTION.log(refId);
		return manager;
	}

	/** The data set of a table name such as [dbo].[Customers] in the connection. */
	MIRConnectionDataSet dataSet(MIRStoreConnection connection, String table) {
		List<String> parts = new ArrayList<>();
		Matcher matcher = Pattern.compile("\\[([^\\]]*)\\]|\"([^\"]*)\"|([^.\\s]+)").matcher(table);
		while (matcher.find())
			parts.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2) != null ? matcher.group(2) : matcher.group(3));
		String name = parts.isEmpty() ? table : parts.get(parts.size() - 1);
		return dataSet(connection, parts.size() > 1 ? parts.get(parts.size() - 2) : "", name);
	}

	MIRConnectionDataSet dataSet(MIRStoreConnection connection, String schema, String name) {
		MIRConnectionPackage owner = null;
		for (MIRConnectionPackage p : connection.getConnectionPackages())
			if (p.getName().equalsIgnoreCase(schema))
				owner = p;
		if (owner == null) {
			owner = new MIRConnectionPackage();
			owner.setName(schema);
			connection.addConnectionPackage(owner);
		}
		for (Object element : owner.getNamespaceElements())
			if (element instanceof MIRConnectionDataSet && ((MIRConnectionDataSet) element).getName().equalsIgnoreCase(name))
				return (MIRConnectionDataSet) element;
		MIRConnectionDataSet dataSet = new MIRConnectionDataSet();
		dataSet.setName(name);
		owner.addNamespaceElement(dataSet);
		dataSet.addDataPackage(owner);
		return dataSet;
	}

	/** The column of a classifier by name (in any case), made when missing. */
	MIRFeature column(MIRClassifier classifier, String name) {
		return column(classifier, name, null);
	}

	/**
	 * The column of a classifier by name (in any case), made when missing with the type that the
	 * dataType, length, precision and scale of the typed column element (may be null) give.
	 */
	private MIRFeature column(MIRClassifier classifier, String name, Element typed) {
		for (Iterator<MIRFeature> it = classifier.getFeatureIterator(); it.hasNext();) {
			MIRFeature feature = it.next();
			if (feature.getName().equalsIgnoreCase(name))
				return feature;
		}
		MIRFeature feature = classifier instanceof MIRQueryTable ? new MIRQueryColumn()
				: classifier instanceof MIRTransformationDataSet ? new MIRTransformationDataAttribute() : new MIRConnectionDataAttribute();
		feature.setName(name);
		feature.setPosition((short) (classifier.getFeatureCount() + 1));
		String dataType = typed == null ? "" : typed.getAttribute("dataType");
		if (dataType.isEmpty()) {
			feature.addType(MIRTypeLib.getUndefinedBaseType(model));
		} else {
			int length = number(typed, "length");
			MIRDerivedType type = converter.getImportType(dataType, length > 0 ? length : number(typed, "precision"), number(typed, "scale"), dataType);
			model.addType(type);
			feature.addType(type);
		}
		classifier.addFeature(feature);
		return feature;
	}

	private MIRTransformation transformation(String name) {
		MIRTransformation transformation = new MIRTransformation();
		transformation.setName(name);
		model.addTransformationUniqueName(transformation);
		return transformation;
	}

	private static MIRClassifierMap map(MIRTransformation transformation, MIRClassifier destination) {
		MIRClassifierMap map = new MIRClassifierMap();
		map.setName(destination.getName());
		transformation.addClassifierMap(map);
		map.addDestinationClassifier(destination);
		return map;
	}

	private static void featureMap(MIRClassifierMap map, MIRFeature destination, String expression, List<MIRFeature> sources) {
		MIRFeatureMap featureMap = new MIRFeatureMap();
		featureMap.setName(destination.getName());
		map.addFeatureMap(featureMap);
		featureMap.addDestinationFeature(destination);
		if (expression != null && !expression.isEmpty())
			featureMap.setOperation(expression);
		for (MIRFeature source : sources) {
			if (source == null)
				continue;
			MIRBridgeLib.addSourceClassifier(map, source.getClassifier());
			MIRBridgeLib.addSourceFeature(featureMap, source);
		}
	}

	private static String table(Element component) {
		String table = property(component, "OpenRowset");
		return table.isEmpty() ? property(component, "TableOrViewName") : table;
	}

	private static Map<String, Element> externalColumns(Element owner) {
		Map<String, Element> columns = new HashMap<>();
		for (Element column : descendants(owner, "externalMetadataColumn"))
			columns.put(column.getAttribute("refId"), column);
		return columns;
	}

	/** An attribute's number, 0 without one. */
	private static int number(Element element, String name) {
		String value = element.getAttribute(name).trim();
		return value.matches("\\d+") ? Integer.parseInt(value) : 0;
	}

	private static List<Element> inputs(Element component) {
		List<Element> inputs = new ArrayList<>();
		for (Element list : children(component, "inputs"))
			inputs.addAll(children(list, "input"));
		return inputs;
	}

	private static List<Element> outputs(Element component) {
		List<Element> outputs = new ArrayList<>();
		for (Element list : children(component, "outputs"))
			outputs.addAll(children(list, "output"));
		return outputs;
	}

	/** The text of a property of an element (its properties/property of the name), "" without one. */
	private static String property(Element owner, String name) {
		for (Element properties : children(owner, "properties"))
			for (Element property : children(properties, "property"))
				if (name.equals(property.getAttribute("name")))
					return property.getTextContent();
		return "";
	}

	/** The local name of a node (without its prefix). */
	static String local(Node node) {
		String name = node.getNodeName();
		return name.substring(name.indexOf(':') + 1);
	}

	/** The value of an attribute by its local name (DTS:ObjectName, ObjectName...), "" without one. */
	static String attribute(Element element, String name) {
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
			if (local(attributes.item(i)).equals(name))
				return attributes.item(i).getNodeValue();
		return "";
	}

	static List<Element> children(Element parent, String name) {
		List<Element> children = new ArrayList<>();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
			if (child instanceof Element && local(child).equals(name))
				children.add((Element) child);
		return children;
	}

	private static List<Element> descendants(Element parent, String name) {
		List<Element> found = new ArrayList<>();
		found.addAll(children(parent, name));
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
			if (child instanceof Element && !local(child).equals(name))
				found.addAll(descendants((Element) child, name));
		return found;
	}

	/** The first descendant of a local name, or null. */
	private static Element first(Element parent, String name) {
		List<Element> found = descendants(parent, name);
		return found.isEmpty() ? null : found.get(0);
	}
}

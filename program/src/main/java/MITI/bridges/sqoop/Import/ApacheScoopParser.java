package MITI.bridges.sqoop.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.messages.MIRApacheSqoop.MBI_SQOOP;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformation;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Reads the Sqoop commands of a shell script into its DI model. Each import or export command
 * becomes a transformation whose classifier map writes the target data set from the source one,
 * column by column: an import reads the table (--table, its --columns, or all columns as "*") or the
 * free-form --query (read by {@link ApacheSqoopQueryParser} into a query table) of the database that
 * --connect names, and writes the --target-dir (or --warehouse-dir, or the warehouse folder of the
 * bridge, and the table's name) of HDFS, or with --hive-import the --hive-table of Hive; an export
 * reads the --export-dir of HDFS and writes the --table of the database. Other tools and unknown
 * arguments are reported and passed over.
 */
public class ApacheScoopParser {

	/** The arguments that take a value. */
	private static final Set<String> VALUED = new HashSet<>(Arrays.asList("--connect", "--username", "--password",
			"--password-file", "--table", "--query", "-e", "--columns", "--where", "--target-dir", "--warehouse-dir",
			"--hive-table", "--hive-database", "--export-dir", "--split-by", "-m", "--num-mappers", "--driver",
			"--connection-manager", "--fields-terminated-by", "--lines-terminated-by", "--enclosed-by",
			"--optionally-enclosed-by", "--escaped-by", "--input-fields-terminated-by", "--input-lines-terminated-by",
			"--map-column-java", "--map-column-hive", "--boundary-query", "--mapreduce-job-name", "--check-column",
			"--incremental", "--last-value", "--update-key", "--update-mode", "--staging-table", "--null-string",
			"--null-non-string", "--input-null-string", "--input-null-non-string", "--compression-codec",
			"--hive-partition-key", "--hive-partition-value", "--fetch-size", "-D"));
	/** The arguments that take none. */
	private static final Set<String> FLAGS = new HashSet<>(Arrays.asList("--hive-import", "--hive-overwrite",
			"--create-hive-table", "--direct", "--append", "--delete-target-dir", "--as-textfile", "--as-parquetfile",
			"--as-avrodatafile", "--as-sequencefile", "--compress", "-z", "-P", "--verbose", "--hive-drop-import-delims",
			"--clear-staging-table", "--batch", "--autoreset-to-one-mapper"));

	private final MIRDiModel model;
	private final String script;
	private final String warehouse;

	public ApacheScoopParser(MIRDiModel model, String script, String warehouse) {
		this.model = model;
		this.script = script;
		this.warehouse = warehouse;
	}

	public void parse() throws MIRException {
		for (List<String> command : commands(script)) {
			int start = 0;
			while (start < command.size() && !command.get(start).equals("sqoop") && !command.get(start).endsWith("/sqoop"))
				start++;
			if (start + 1 >= command.size())
				continue;
			String tool = command.get(start + 1);
			List<String> arguments = command.subList(start + 2, command.size());
			// sqoop job --create name -- import ...: the saved job's tool
			if (tool.equals("job") && arguments.contains("--") && arguments.indexOf("--") + 1 < arguments.size()) {
				tool = arguments.get(arguments.indexOf("--") + 1);
				arguments = arguments.subList(arguments.indexOf("--") + 2, arguments.size());
			}
			if (tool.equals("import"))
				importTool(arguments(tool, arguments));
			else if (tool.equals("export"))
				exportTool(arguments(tool, arguments));
			else
				MBI_SQOOP.WRN_UNSUPPORTED_TOOL.log(new Object[] { tool, model.getName() });
		}
	}

	private void importTool(Map<String, String> arguments) throws MIRException {
		String table = arguments.get("--table");
		String query = arguments.containsKey("--query") ? arguments.get("--query") : arguments.get("-e");
		if (arguments.get("--connect") == null || table == null && query == null)
			return;
		MIRStoreConnection source = connection(arguments.get("--connect"), systemType(arguments.get("--connect")), (byte) 0, true);
		String name = table != null ? table : "query";
		MIRTransformation transformation = new MIRTransformation();
		transformation.setName("import " + name);
		model.addTransformationUniqueName(transformation);
		MIRClassifier from;
		List<String> columns;
		if (table != null) {
			columns = columns(arguments.get("--columns"));
			from = dataSet(source, table, columns);
		} else {
			from = query(transformation, query);
			columns = new ArrayList<>();
			for (Iterator<MIRFeature> it = from.getFeatureIterator(); it.hasNext();) {
				MIRFeature feature = it.next();
				if (!feature.isInstanceOf((short) 333))
					columns.add(feature.getName());
			}
		}
		String tableName = name.substring(name.lastIndexOf('.') + 1);
		MIRClassifier to;
		if (arguments.containsKey("--hive-import")) {
			String hiveTable = arguments.getOrDefault("--hive-table", tableName);
			if (arguments.containsKey("--hive-database") && hiveTable.indexOf('.') < 0)
				hiveTable = arguments.get("--hive-database") + "." + hiveTable;
			to = dataSet(connection("Hive", "HIVE", (byte) 0, false), hiveTable.indexOf('.') < 0 ? "default." + hiveTable : hiveTable, columns);
		} else {
			String directory = arguments.get("--target-dir");
			String parent = arguments.containsKey("--warehouse-dir") ? arguments.get("--warehouse-dir") : warehouse;
			if (directory == null && parent == null)
				MBI_SQOOP.WRN_WAREHOUSE_NOT_SPECIFIED.log(new Object[] { tableName, model.getName() });
			if (directory == null)
				directory = parent == null ? tableName : parent + "/" + tableName;
			to = directory(connection("HDFS", "HDFS", (byte) 2, false), directory, columns);
		}
		map(transformation, from, to);
	}

	private void exportTool(Map<String, String> arguments) throws MIRException {
		String table = arguments.get("--table");
		String directory = arguments.get("--export-dir");
		if (arguments.get("--connect") == null || table == null || directory == null)
			return;
		List<String> columns = columns(arguments.get("--columns"));
		MIRClassifier from = directory(connection("HDFS", "HDFS", (byte) 2, true), directory, columns);
		MIRClassifier to = dataSet(connection(arguments.get("--connect"), systemType(arguments.get("--connect")), (byte) 0, false), table, columns);
		MIRTransformation transformation = new MIRTransformation();
		transformation.setName("export " + table);
		model.addTransformationUniqueName(transformation);
		map(transformation, from, to);
	}

	/** The query table of a free-form query, its columns and their lineage read from the SQL by the query parser. */
	private MIRClassifier query(MIRTransformation transformation, String query) {
		MIRQueryTable result = new MIRQueryTable();
		result.setName("query");
		transformation.addOutputTransformationDataSet(result);
		MIRClassifierMap map = new MIRClassifierMap();
		map.setName(result.getName());
		transformation.addClassifierMap(map);
		map.addDestinationClassifier(result);
		// Sqoop puts its split conditions where $CONDITIONS stands
		map.setOperation(query.replace("$CONDITIONS", "1 = 1"));
		new ApacheSqoopQueryParser(MIRLogger.getLogger(), model).parse(map);
		return result;
	}

	/** A classifier map in the transformation from the source to the target, a feature map for each column of the target of the same name. */
	private static void map(MIRTransformation transformation, MIRClassifier from, MIRClassifier to) {
		MIRClassifierMap map = new MIRClassifierMap();
		map.setName(to.getName());
		transformation.addClassifierMap(map);
		map.addDestinationClassifier(to);
		MIRBridgeLib.addSourceClassifier(map, from);
		for (Iterator<MIRFeature> it = to.getFeatureIterator(); it.hasNext();) {
			MIRFeature target = it.next();
			MIRFeature source = from.getFeature(target.getName());
			if (source == null)
				continue;
			MIRFeatureMap featureMap = new MIRFeatureMap();
			featureMap.setName(target.getName());
			map.addFeatureMap(featureMap);
			featureMap.addDestinationFeature(target);
			MIRBridgeLib.addSourceFeature(featureMap, source);
		}
	}

	/** The store connection of a name, made once, a source or a target of the model. */
	private MIRStoreConnection connection(String name, String systemType, byte storeType, boolean source) {
		MIRStoreConnection connection = model.getStoreConnection(name);
		if (connection == null) {
			connection = new MIRStoreConnection();
			connection.setName(name);
			connection.setConnection(name);
			connection.setSystemType(systemType);
			connection.setStoreType(storeType);
			model.addStoreConnection(connection);
		}
		if (source)
			model.addSourceStoreConnection(connection);
		else
			model.addDestinationStoreConnection(connection);
		return connection;
	}

	/** The data set of a table name ([schema.]table) in the connection, with the columns. */
	private MIRClassifier dataSet(MIRStoreConnection connection, String table, List<String> columns) {
		int dot = table.lastIndexOf('.');
		return dataSet(connection, dot < 0 ? "" : table.substring(0, dot), table.substring(dot + 1), columns);
	}

	/** The data set of an HDFS folder: in the package of its parent folder, named as the folder. */
	private MIRClassifier directory(MIRStoreConnection connection, String path, List<String> columns) {
		int slash = path.replaceAll("/+$", "").lastIndexOf('/');
		return dataSet(connection, slash <= 0 ? "/" : path.substring(0, slash), path.substring(slash + 1).replaceAll("/+$", ""), columns);
	}

	private MIRClassifier dataSet(MIRStoreConnection connection, String packageName, String name, List<String> columns) {
		MIRConnectionPackage owner = connection.getConnectionPackage(packageName);
		if (owner == null) {
			owner = new MIRConnectionPackage();
			owner.setName(packageName);
			connection.addConnectionPackage(owner);
		}
		MIRConnectionDataSet dataSet = (MIRConnectionDataSet) owner.getNamespaceElement(name);
		if (dataSet == null) {
			dataSet = new MIRConnectionDataSet();
			dataSet.setName(name);
			owner.addNamespaceElement(dataSet);
			dataSet.addDataPackage(owner);
		}
		for (String column : columns) {
			if (dataSet.getFeature(column) != null)
				continue;
			MIRConnectionDataAttribute attribute = new MIRConnectionDataAttribute();
			attribute.setName(column);
			attribute.setPosition((short) (dataSet.getFeatureCount() + 1));
			attribute.addType(MIRTypeLib.getUndefinedBaseType(model));
			// all the columns of a table whose columns are not named
			if (column.equals("*"))
				attribute.setLineageOption(256);
			dataSet.addFeature(attribute);
		}
		return dataSet;
	}

	/** The names of --columns, or "*" for all. */
	private static List<String> columns(String columns) {
		List<String> names = new ArrayList<>();
		for (String column : (columns == null ? "*" : columns).split(","))
			if (!column.trim().isEmpty())
				names.add(column.trim());
		return names;
	}

	/** The system type of a JDBC URL (jdbc:subprotocol:...). */
	private static String systemType(String url) {
		String[] parts = url.split(":");
		String subprotocol = parts.length > 1 ? parts[1].toLowerCase(Locale.ROOT) : "";
		switch (subprotocol) {
		case "sqlserver":
		case "jtds":
			return "MICROSOFT SQL SERVER";
		case "db2":
			return "IBM DB2";
		case "hive2":
			return "HIVE";
		case "mariadb":
			return "MYSQL";
		default:
			return subprotocol.toUpperCase(Locale.ROOT);
		}
	}

	/** The arguments of a tool: --name value, --name=value or a flag; an unknown one is reported. */
	private Map<String, String> arguments(String tool, List<String> tokens) {
		Map<String, String> arguments = new HashMap<>();
		for (int i = 0; i < tokens.size(); i++) {
			String token = tokens.get(i);
			int equals = token.indexOf('=');
			String name = token.startsWith("--") && equals > 0 ? token.substring(0, equals) : token;
			if (token.equals("--")) {
				break;
			} else if (VALUED.contains(name)) {
				String value = name.length() < token.length() ? token.substring(equals + 1) : i + 1 < tokens.size() ? tokens.get(++i) : "";
				arguments.putIfAbsent(name, value);
			} else if (FLAGS.contains(token)) {
				arguments.put(token, "");
			} else {
				MBI_SQOOP.WRN_UNSUPPORTED_ARGUMENT.log(new Object[] { token, tool, model.getName() });
			}
		}
		return arguments;
	}

	/** The commands of a shell script as their words: lines joined at a trailing \, split at ;, &&, || and |, comments dropped. */
	private static List<List<String>> commands(String script) {
		List<List<String>> commands = new ArrayList<>();
		List<String> words = new ArrayList<>();
		StringBuilder word = null;
		String text = script.replace("\\\r\n", " ").replace("\\\n", " ");
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\'' || c == '"') {
				int close = i + 1;
				word = word == null ? new StringBuilder() : word;
				for (; close < text.length() && text.charAt(close) != c; close++) {
					if (c == '"' && text.charAt(close) == '\\' && close + 1 < text.length() && "\"\\$`".indexOf(text.charAt(close + 1)) >= 0)
						close++;
					word.append(text.charAt(close));
				}
				i = close;
			} else if (c == '\\' && i + 1 < text.length()) {
				word = word == null ? new StringBuilder() : word;
				word.append(text.charAt(++i));
			} else if (c == '#' && word == null) {
				while (i + 1 < text.length() && text.charAt(i + 1) != '\n')
					i++;
			} else if (Character.isWhitespace(c) || c == ';' || c == '&' || c == '|') {
				if (word != null)
					words.add(word.toString());
				word = null;
				if ((c == '\n' || c == ';' || c == '&' || c == '|') && !words.isEmpty()) {
					commands.add(words);
					words = new ArrayList<>();
				}
			} else {
				word = word == null ? new StringBuilder() : word;
				word.append(c);
			}
		}
		if (word != null)
			words.add(word.toString());
		if (!words.isEmpty())
			commands.add(words);
		return commands;
	}
}

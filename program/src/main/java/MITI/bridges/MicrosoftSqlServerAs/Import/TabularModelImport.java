/*
 * Turns a parsed Tabular schema into a new design package of the store model, in a fixed order of
 * passes. Data sources become cached connections, and tables become dimensions with typed columns.
 * Shared expressions, then each table's M partitions, are parsed against a name map of
 * connections, tables and earlier expressions. The last step of a partition feeds the table and
 * its source columns. Measures of all tables are made before any DAX expression is read,
 * relationships become joins, and columns may then be propagated through steps and the steps
 * collapsed. The tables map is shared by every pass.
 */
package MITI.bridges.MicrosoftSqlServerAs.Import;

import MITI.MIRException;
import MITI.OleDb.OleDbProviderType;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.code.analyzer.ExecutionAtom;
import MITI.messages.MIRMicrosoftSqlServerAs.MBC_SSASDX;
import MITI.powerquery.PowerQueryUtil;
import MITI.powerquery.parser.MParser;
import MITI.powerquery.parser.MUtil;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.simple.JSONObject;

/**
 * Imports the model of a Tabular model schema into a store model: a design package of the model's
 * tables (dimensions) with their columns and measures and relationships (joins); the M expression of
 * each partition is interpreted into the steps that lead from the sources to the table's columns.
 */
public class TabularModelImport {

	/** A DAX reference: 'Table'[Column], Table[Column] or [Column]. */
	private static final Pattern DAX_REFERENCE = Pattern.compile("(?:'((?:[^']|'')+)'|([A-Za-z_][\\w]*))?\\[([^\\]]+)\\]");

	private final MIRStoreModel model;
	private final TabularModelObjectCache cache;
	/**
	 * When set, processModel ends by running the column propagation through the steps of each
	 * table.
	 */
	private final boolean propagateColumns;
	/**
	 * When set, processModel's final pass links table columns straight to their sources and
	 * deletes the step folder.
	 */
	private final boolean summarizeSteps;
	private final MIRLogger logger;
	/**
	 * Tables keyed by dimension name, in schema order; the expression, DAX and join passes resolve
	 * table names through it.
	 */
	private final Map<String, MIRDimension> tables = new LinkedHashMap<String, MIRDimension>();

	public TabularModelImport(MIRStoreModel model, TabularModelObjectCache cache, boolean propagateColumns, boolean summarizeSteps, MIRLogger logger) {
		this.model = model;
		this.cache = cache;
		this.propagateColumns = propagateColumns;
		this.summarizeSteps = summarizeSteps;
		this.logger = logger;
	}

	/**
	 * Imports the schema's model into a new design package of the parent (of the model when null);
	 * the partitions' expressions are read when readExpressions is set.
	 */
	public void processModel(DataModelSchema schema, File tmpDir, boolean readExpressions, MIRDesignPackage parent) throws MIRException {
		MBC_SSASDX.MSG_PROCESSING_MODEL.log(schema.getName());
		if (schema.getCompatibilityLevel() != null)
			MBC_SSASDX.INF_COMPATIBILITY_LEVEL.log(schema.getCompatibilityLevel());
		// Named after the database's name, else the model's, else "Model".
		MIRDesignPackage modelPackage = new MIRDesignPackage();
		modelPackage.setName(schema.getName());
		modelPackage.setNativeType("Model");
		if (parent != null)
			parent.addNamespaceElementUniqueName(modelPackage);
		else
			this.model.addDesignPackageUniqueName(modelPackage);

		// Names an M expression can refer to: data sources, tables and parsed shared expressions.
		// A later put of the same key replaces the earlier one, so a shared expression named like
		// a table hides that table from later expressions.
		Map<String, ExecutionAtom> names = new HashMap<String, ExecutionAtom>();
		for (JSONObject dataSource : schema.getDataSources()) {
			MIRStoreConnection connection = createConnection(dataSource);
			// The atom is named after the connection, which may be the database name, but is keyed
			// below by the data source's own name, the name M code uses.
			ExecutionAtom atom = new ExecutionAtom(connection.getName());
			atom.addAttachment(connection);
			names.put(String.valueOf(dataSource.get("name")), atom);
		}
		MIRDataTypeConverter converter = new MIRDataTypeConverter(new MIRDataStoreVersion("MICROSOFT SQL SERVER ANALYSIS SERVICES", 0, 0, 0), "TABULAR");
		// the tables and their columns first, so that expressions may name any of them
		for (JSONObject table : schema.getTables()) {
			MIRDimension dimension = new MIRDimension();
			// String.valueOf turns a missing name into the text "null" rather than failing.
			dimension.setName(String.valueOf(table.get("name")));
			dimension.setNativeType("Table");
			dimension.setDescription(DataModelSchema.getText(table, "description"));
			modelPackage.addNamespaceElementUniqueName(dimension);
			this.tables.put(dimension.getName(), dimension);
			ExecutionAtom atom = new ExecutionAtom(dimension.getName());
			atom.addAttachment(dimension);
			names.put(dimension.getName(), atom);
			for (JSONObject column : DataModelSchema.getObjects(table, "columns")) {
				// A column is hidden only when isHidden is the JSON value true; a repeated column
				// name returns the existing column.
				MIRFeature feature = TabularModelUtil.createDimensionAttribute(dimension, String.valueOf(column.get("name")),
						Boolean.TRUE.equals(column.get("isHidden")));
				// Columns without a type member get the native type "data".
				feature.setNativeType(column.get("type") != null ? String.valueOf(column.get("type")) : "data");
				if (column.get("dataType") != null) {
					// The type is converted from the dataType name alone, with zero length and
					// scale, then added to the model and the column.
					MIRDerivedType type = converter.getImportType(String.valueOf(column.get("dataType")), 0, 0, null);
					this.model.addType(type);
					feature.addType(type);
				}
			}
		}
		if (readExpressions) {
			for (JSONObject expression : schema.getExpressions()) {
				// A parse context needs an owning table, so shared expressions are read only when
				// the model has at least one table.
				if (this.tables.isEmpty())
					break;
				// The first table in schema order serves as the context's table.
				ExecutionAtom atom = parse(String.valueOf(expression.get("name")), DataModelSchema.getText(expression, "expression"),
						new PowerQueryParseContext(this.model, this.cache, this.tables.values().iterator().next(), names));
				// Only an expression that parsed gets a name, so later code that refers to a
				// failed one finds nothing under that name.
				if (atom != null)
					names.put(String.valueOf(expression.get("name")), atom);
			}
		}
		for (JSONObject table : schema.getTables()) {
			MIRDimension dimension = this.tables.get(String.valueOf(table.get("name")));
			MBC_SSASDX.MSG_PROCESSING_TABLE.log(dimension.getName());
			List<JSONObject> partitions = DataModelSchema.getObjects(table, "partitions");
			if (partitions.size() > 1)
				MBC_SSASDX.INFO_MULTIPLE_PARTITIONS.log(dimension.getName(), partitions.size());
			for (JSONObject partition : partitions) {
				JSONObject source = (JSONObject) partition.get("source");
				// Only Power Query partitions (source type "m") are read, and none when
				// readExpressions is off; the table is still logged.
				if (!readExpressions || source == null || !"m".equals(source.get("type")))
					continue;
				// Each partition gets its own context, owned by its table.
				PowerQueryParseContext context = new PowerQueryParseContext(this.model, this.cache, dimension, names);
				ExecutionAtom result = parse(dimension.getName(), DataModelSchema.getText(source, "expression"), context);
				// The partition's final step is the result's attachment resolved in the steps
				// namespace; it is null when parsing failed.
				MIRDataSet last = result == null ? null : MUtil.getResolvedStepAttachment(result, context.getStepsNamespace());
				if (last == null)
					continue;
				// The final step becomes a source of the table as a whole.
				MIRBridgeLib.addSourceClassifier(MIRBridgeLib.getDestinationOfClassifierMap(dimension, true), last);
				for (JSONObject column : DataModelSchema.getObjects(table, "columns")) {
					Object sourceColumn = column.get("sourceColumn");
					// Only data columns are wired: a sourceColumn and no DAX expression. With
					// create set, a source column the final step lacks is made and fed by each
					// source of the step's "*" column. For example, sourceColumn "Amount" missing
					// from the step becomes a new step column Amount fed by the star's sources.
					if (sourceColumn != null && column.get("expression") == null)
						Util.connectColumns(Util.getPreviousStepColumn(last, sourceColumn.toString(), true),
								dimension.getFeature(String.valueOf(column.get("name"))));
				}
			}
		}
		// the measures of all tables first, so that expressions may name any of them
		List<MIRMeasure> measures = new ArrayList<MIRMeasure>();
		for (JSONObject table : schema.getTables()) {
			MIRDimension dimension = this.tables.get(String.valueOf(table.get("name")));
			for (JSONObject measure : DataModelSchema.getObjects(table, "measures")) {
				MIRMeasure feature = new MIRMeasure();
				feature.setName(String.valueOf(measure.get("name")));
				feature.setNativeType("Measure");
				// Measures are kept in a list rather than looked up by name, since a unique-name
				// add may not keep the JSON name.
				dimension.addFeatureUniqueName(feature);
				measures.add(feature);
			}
		}
		// The second walk visits tables and measures in the same order as the loop above, so each
		// next() yields the measure made for that JSON entry. For tables A (m1, m2) and B (m3),
		// the list is [m1, m2, m3], consumed in exactly that order.
		Iterator<MIRMeasure> nextMeasure = measures.iterator();
		for (JSONObject table : schema.getTables()) {
			MIRDimension dimension = this.tables.get(String.valueOf(table.get("name")));
			for (JSONObject column : DataModelSchema.getObjects(table, "columns")) {
				String expression = DataModelSchema.getText(column, "expression");
				if (expression != null)
					setExpression(dimension, dimension.getFeature(String.valueOf(column.get("name"))), expression);
			}
			for (JSONObject measure : DataModelSchema.getObjects(table, "measures"))
				setExpression(dimension, nextMeasure.next(), DataModelSchema.getText(measure, "expression"));
		}
		// Joins come after all tables exist.
		for (JSONObject relationship : schema.getRelationships())
			createJoin(modelPackage, relationship);
		for (MIRDimension dimension : this.tables.values()) {
			if (this.propagateColumns)
				PowerQueryUtil.propagateColumnsThroughSteps(this.model, dimension, false);
		}
		// Runs last, after propagation, because it deletes the step folder.
		if (this.summarizeSteps)
			summarizeSteps(modelPackage);
	}

	/** The M expression interpreted; null, logged, when it cannot be read. */
	private ExecutionAtom parse(String owner, String expression, PowerQueryParseContext context) {
		// A member that is missing gives null with no log entry.
		if (expression == null)
			return null;
		try {
			return new MParser(expression, context).parse();
		} catch (MIRException | RuntimeException ex) {
			MBC_SSASDX.WRN_EXPRESSION_PARSING_ERROR.log(owner, ex.getMessage());
			MBC_SSASDX.DBG_EXPRESSION_PARSING_ERROR_DETAILED.log(expression);
			return null;
		}
	}

	/** The connection of a data source of the model: a provider's connection string, or a structured data source's address. */
	private MIRStoreConnection createConnection(JSONObject dataSource) {
		String name = String.valueOf(dataSource.get("name"));
		String connectionString = DataModelSchema.getText(dataSource, "connectionString");
		// A provider data source: the connection takes the initial catalog, else the data source
		// name. Its system type comes from the OLE DB provider, else "ODBC", and its connection
		// text is the string's data source value.
		if (connectionString != null) {
			ConnectionStringParser parser = new ConnectionStringParser(connectionString);
			String provider = parser.get("provider");
			OleDbProviderType providerType = provider == null ? null : OleDbProviderType.get(provider);
			String database = parser.get("initial catalog");
			return this.cache.getConnection(database != null ? database : name,
					providerType != null ? providerType.getDataStoreType() : "ODBC", parser.get("data source"));
		}
		JSONObject details = (JSONObject) dataSource.get("connectionDetails");
		JSONObject address = details == null ? null : (JSONObject) details.get("address");
		String database = address == null ? null : (String) address.get("database");
		String protocol = details == null ? null : (String) details.get("protocol");
		// A structured data source: protocol "tds" maps to Microsoft SQL Server and any other
		// protocol text is used as is. With no protocol, the system type is the text "null".
		return this.cache.getConnection(database != null ? database : name, "tds".equals(protocol) ? "Microsoft SQL Server" : String.valueOf(protocol),
				address == null ? null : (String) address.get("server"));
	}

	/** The DAX expression of a calculated column or a measure, fed by the columns and measures it names. */
	private void setExpression(MIRDimension dimension, MIRFeature feature, String expression) {
		// The feature is null when a column's name matched no column of the table.
		if (feature == null || expression == null)
			return;
		MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
		map.setOperation(expression);
		Matcher matcher = DAX_REFERENCE.matcher(expression);
		// Each match is one reference. "SUM(Sales[Amount]) + [Tax]" yields (Sales, Amount) and (no
		// table, Tax), so Amount of Sales and Tax of the owning table become sources. Function
		// calls such as SUM( never match, since a name must be followed directly by "[".
		while (matcher.find()) {
			// Quoted names undo doubled quotes: 'Year''s Sales'[Amount] names the table Year's
			// Sales.
			String tableName = matcher.group(1) != null ? matcher.group(1).replace("''", "'") : matcher.group(2);
			// A bare [Column] is looked up in the owning table; an unknown table name adds no
			// source.
			MIRDimension table = tableName == null ? dimension : this.tables.get(tableName);
			MIRFeature source = table == null ? null : table.getFeature(matcher.group(3));
			// A reference to the feature itself is skipped, so it never becomes its own source.
			if (source != null && source != feature)
				MIRBridgeLib.addSourceFeature(map, source);
		}
	}

	/** A relationship: a join of its two tables, on the condition of its columns. */
	private void createJoin(MIRDesignPackage modelPackage, JSONObject relationship) {
		MIRDimension from = this.tables.get(String.valueOf(relationship.get("fromTable")));
		MIRDimension to = this.tables.get(String.valueOf(relationship.get("toTable")));
		// A relationship naming a table absent from the model makes no join.
		if (from == null || to == null)
			return;
		MIRJoin join = new MIRJoin();
		// The name falls back to the two table names joined by "_", e.g. Sales_Date.
		join.setName(relationship.get("name") != null ? String.valueOf(relationship.get("name")) : from.getName() + "_" + to.getName());
		join.setNativeType("Relationship");
		join.setDescription("'" + from.getName() + "'[" + relationship.get("fromColumn") + "] = '" + to.getName() + "'[" + relationship.get("toColumn") + "]");
		modelPackage.addNamespaceElementUniqueName(join);
		// The cardinality texts are used as multiplicities as they are, defaulting to "many" on
		// the from side and "one" on the to side.
		String[] multiplicities = { String.valueOf(relationship.getOrDefault("fromCardinality", "many")),
				String.valueOf(relationship.getOrDefault("toCardinality", "one")) };
		MIRDimension[] classifiers = { from, to };
		for (int i = 0; i < 2; i++) {
			MIRJoinRole role = new MIRJoinRole();
			role.setName(classifiers[i].getName());
			// The from table is always the left role, the to table the right.
			role.setLeft(i == 0);
			role.setMultiplicity(multiplicities[i]);
			join.addJoinRole(role);
			role.addClassifier(classifiers[i]);
		}
	}

	/** Links each table column straight to the source columns its steps read, and deletes the steps. */
	private void summarizeSteps(MIRDesignPackage modelPackage) {
		// If no step folder exists yet, one is made here and deleted below.
		MIRNamespace steps = TabularModelUtil.getStepFolder(modelPackage);
		for (MIRDimension dimension : this.tables.values()) {
			for (MIRFeature feature : dimension.getFeatures()) {
				MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(feature, false);
				if (map == null)
					continue;
				// Ordered and free of duplicates, so two paths to the same source column add it
				// only once.
				Set<MIRFeature> sources = new LinkedHashSet<MIRFeature>();
				for (MIRFeature source : map.getSourceFeatures())
					addSources(source, steps, sources, new LinkedHashSet<MIRFeature>());
				for (MIRFeature source : new ArrayList<MIRFeature>(map.getSourceFeatures()))
					map.removeSourceFeature(source);
				// A column whose step sources lead to no source outside the steps ends with no
				// sources at all.
				for (MIRFeature source : sources)
					MIRBridgeLib.addSourceFeature(map, source);
			}
		}
		((MIRNamespaceElement) steps).delete();
	}

	/** The source columns of a column: itself, unless it is the column of a step, whose sources are followed. */
	private static void addSources(MIRFeature column, MIRNamespace steps, Set<MIRFeature> sources, Set<MIRFeature> seen) {
		// The seen set stops cycles and repeated visits through shared step columns.
		if (!seen.add(column))
			return;
		// A column with no classifier, or whose classifier is not directly in the step folder, is
		// a final source. Steps inside a subfolder of that folder also count as final.
		if (column.getClassifier() == null || column.getClassifier().getNamespace() != steps) {
			sources.add(column);
			return;
		}
		MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(column, false);
		if (map != null) {
			for (MIRFeature source : map.getSourceFeatures())
				addSources(source, steps, sources, seen);
		}
	}
}

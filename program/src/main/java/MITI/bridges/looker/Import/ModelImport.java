package MITI.bridges.looker.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.looker.Import.Objects.DBConnection;
import MITI.bridges.looker.Import.Objects.LookmlModel;
import MITI.bridges.looker.Import.Objects.LookmlModelExplore;
import MITI.bridges.looker.Import.Objects.LookmlModelExploreField;
import MITI.bridges.looker.Import.Objects.LookmlModelExploreJoin;
import MITI.bridges.looker.Import.Objects.LookmlModelNavExplore;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.expression.analyzer.engine.CollationMode;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.messages.MIRLooker.MBI_LOOK;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds the model of one LookML model: a design package per explore, a dimension per view of the
 * explore (its base view and the views joined to it) holding its dimensions and measures, and a
 * store connection per database connection with the tables the views read. The SQL of each field,
 * with ${TABLE} and the ${field} references put in, goes through the expression analyzer, which
 * gives the field's lineage to the columns of its view's table.
 */
public class ModelImport
{
	/** ${TABLE} or ${field} or ${view.field} in the SQL of a field */
	private static final Pattern REFERENCE = Pattern.compile("\\$\\{([^}]*)\\}");

	private MIRLogger logger;
	private RestClient restClient;
	private SharedObjects sharedObjects;
	private MIRDataTypeConverter dataTypeConverter;
	private MIRStoreModel model;
	private CollationMode collationMode = null;
	/** the expression language of the current explore's connection */
	private int databaseType;

	public ModelImport (RestClient restClient, SharedObjects sharedObjects, MIRDataTypeConverter dataTypeConverter, MIRLogger logger)
	{
		this.restClient = restClient;
		this.sharedObjects = sharedObjects;
		this.dataTypeConverter = dataTypeConverter;
		this.logger = logger;
	}

	/**
	 * Builds a new model for a LookML model from its explores, which must be in the shared objects.
	 */
	public MIRStoreModel importModel (LookmlModel lookmlModel) throws MIRException
	{
		model = new MIRStoreModel();
		model.setName(lookmlModel.getName());
		model.setStoreType((byte) 1);
		model.setNativeId(Util.getNativeId(lookmlModel));
		MIRDataTypeLib.setDataStore(model, dataTypeConverter.getTargetDataStore());

		for (LookmlModelNavExplore navExplore : lookmlModel.getExplores())
		{
			LookmlModelExplore explore = sharedObjects.getModelExplore(lookmlModel, navExplore.getName());
			if (explore == null)
				MBI_LOOK.EXPLORE_NOT_FOUND.log(navExplore.getName(), lookmlModel.getName());
			else
				importExplore(explore, lookmlModel.getName());
		}
		return model;
	}

	private void importExplore (LookmlModelExplore explore, String modelName)
	{
		MBI_LOOK.IMPORTING_EXPLORE.log(explore.getName(), modelName);

		DBConnection connection = sharedObjects.getConnection(explore.getConnectionName());
		MIRStoreConnection storeConnection = null;
		databaseType = MIRExpressionAnalyzer.getExpressionDatabaseType(null);
		if (connection != null)
			storeConnection = importConnection(connection);
		else
			MBI_LOOK.CONNECTION_NOT_FOUND.log(explore.getConnectionName());
		FieldAnalyzer analyzer = new FieldAnalyzer(logger);

		MIRDesignPackage explorePackage = new MIRDesignPackage();
		explorePackage.setName(explore.getName());
		explorePackage.setDescription(explore.getDescription());
		explorePackage.setNativeId(Util.getNativeId(explore));
		model.addDesignPackageUniqueName(explorePackage);

		// the views by name (their alias in the explore's SQL), the base view first
		Map<String, MIRDimension> views = new LinkedHashMap<>();
		String baseView = explore.getViewName() != null ? explore.getViewName() : explore.getName();
		views.put(baseView, importView(explorePackage, baseView, Util.getNativeId(explore), explore.getSqlTableName(), storeConnection, analyzer, connection));
		for (LookmlModelExploreJoin join : explore.getJoins())
			views.put(join.getName(), importView(explorePackage, join.getName(), Util.getNativeId(explore, join), join.getSqlTableName(), storeConnection, analyzer, connection));

		Map<String, LookmlModelExploreField> fields = new HashMap<>();
		List<LookmlModelExploreField> allFields = new ArrayList<>(explore.getDimensions());
		allFields.addAll(explore.getMeasures());
		for (LookmlModelExploreField field : allFields)
			fields.put(field.getName(), field);

		List<MIRFeatureMap> featureMaps = new ArrayList<>();
		for (LookmlModelExploreField field : allFields)
		{
			MIRDimension view = views.get(field.getView());
			if (view == null)
				continue;
			MIRFeature feature = field.isMeasure() ? new MIRMeasure() : new MIRDimensionAttribute();
			feature.setName(field.getName());
			feature.setDescription(field.getDescription());
			feature.setNativeType(field.getType());
			view.addFeature(feature);
			feature.setPosition((short) view.getFeatureCount());
			MIRDerivedType type = dataTypeConverter.getImportType(field.getType(), 0, 0, null);
			model.addType(type);
			feature.addType(type);

			String sql = expandSql(field, fields, 0);
			if (sql != null && !sql.trim().isEmpty())
			{
				MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
				featureMap.setOperation(sql);
				featureMaps.add(featureMap);
			}
		}

		MBI_LOOK.PARSING_EXPRESSIONS.log();
		for (MIRFeatureMap featureMap : featureMaps)
			analyzer.parse(featureMap);
	}

	/**
	 * A view of an explore as a dimension; its classifier map reads the view's table, which is made
	 * in the connection from the view's SQL table name ([database.]schema.table).
	 */
	private MIRDimension importView (MIRDesignPackage explorePackage, String viewName, String nativeId, String sqlTableName,
			MIRStoreConnection storeConnection, FieldAnalyzer analyzer, DBConnection connection)
	{
		MBI_LOOK.IMPORTING_VIEW.log(viewName);
		MIRDimension view = new MIRDimension();
		view.setName(viewName);
		view.setNativeId(nativeId);
		explorePackage.addNamespaceElementUniqueName(view);
		MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(view, true);

		if (sqlTableName == null || sqlTableName.trim().isEmpty())
		{
			MBI_LOOK.IMPORTING_VIEW_NO_SOURCE_TABLE.log(viewName);
			return view;
		}
		if (storeConnection != null)
		{
			String[] names = sqlTableName.trim().replaceAll("[\"`\\[\\]]", "").split("\\.");
			String tableName = names[names.length - 1];
			String schemaName = names.length > 1 ? names[names.length - 2] : (connection.getSchema() != null ? connection.getSchema() : "");
			MIRConnectionPackage schema = Util.createSchema(storeConnection, schemaName);
			MIRClassifier table = Util.createTable(storeConnection, schema, tableName, false, collationMode);
			MIRBridgeLib.addSourceClassifier(classifierMap, table);
			analyzer.aliases.put(viewName.toLowerCase(), table);
		}
		return view;
	}

	/**
	 * The SQL of a field with ${TABLE} replaced by its view's name (the alias of its table) and each
	 * ${field} or ${view.field} by the SQL of that field, in parentheses; a reference to a field the
	 * explore does not hold stays a column of that name.
	 */
	private static String expandSql (LookmlModelExploreField field, Map<String, LookmlModelExploreField> fields, int depth)
	{
		String sql = field.getSql();
		if (sql == null || depth > 10)
			return sql;
		Matcher matcher = REFERENCE.matcher(sql);
		StringBuffer expanded = new StringBuffer();
		while (matcher.find())
		{
			String reference = matcher.group(1).trim();
			String replacement;
			if (reference.equals("TABLE"))
				replacement = field.getView();
			else
			{
				String name = reference.contains(".") ? reference : field.getView() + "." + reference;
				LookmlModelExploreField referenced = fields.get(name);
				String referencedSql = referenced != null ? expandSql(referenced, fields, depth + 1) : null;
				replacement = referencedSql != null ? "(" + referencedSql + ")" : name;
			}
			matcher.appendReplacement(expanded, Matcher.quoteReplacement(replacement));
		}
		matcher.appendTail(expanded);
		return expanded.toString();
	}

	/**
	 * The store connection of a database connection in the model, made once; it also sets the
	 * collation of the names of its dialect.
	 */
	private MIRStoreConnection importConnection (DBConnection connection)
	{
		DialectType dialectType = DialectType.getDialectType(connection.getDialect().getName());
		databaseType = MIRExpressionAnalyzer.getExpressionDatabaseType(dialectType != null ? dialectType.getDataStoreType() : null);
		collationMode = new MIRParserOptions(0, databaseType).getCollationMode();

		MIRStoreConnection storeConnection = model.getStoreConnection(connection.getName());
		if (storeConnection == null)
		{
			storeConnection = new MIRStoreConnection();
			storeConnection.setName(connection.getName());
			storeConnection.setStoreType((byte) 0);
			storeConnection.setConnection(Util.getConnectionString(connection));
			if (dialectType != null)
				MIRDataTypeLib.setDataStore(storeConnection, dialectType);
			model.addStoreConnection(storeConnection);
		}
		return storeConnection;
	}

	/**
	 * The analyzer of the SQL of fields: a column qualified by a view's name is a column of that
	 * view's table, an unqualified one a column of the table the field's view reads; columns are made
	 * as they are met, since the server tells the views' columns only through their fields' SQL.
	 */
	private class FieldAnalyzer extends MIRExpressionAnalyzer
	{
		/** the tables by the lower case name of their view */
		private Map<String, MIRClassifier> aliases = new HashMap<>();

		FieldAnalyzer (MIRLogger logger)
		{
			super(logger, 0, databaseType);
		}

		@Override
		public void getSrcElements (MIRElementNode node, Collection<MIRClassifier> scope, Collection<MIRElement> elements)
		{
			if (node.getDestinationElementType() != 77)
				return;
			List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
			MIRClassifier table = null;
			if (parts.size() > 1)
				table = aliases.get(parts.get(parts.size() - 2).getName().toLowerCase());
			else if (!scope.isEmpty())
				table = scope.iterator().next();
			MIRFeature column = table != null ? Util.createColumn(table, node.getName(), false, collationMode) : null;
			if (column != null)
				elements.add(column);
		}

		@Override
		public MIRFeature getDstFeature (MIRClassifier dstClassifier, LookupOptions options)
		{
			return null;
		}

		@Override
		public MIRFeature getDstCondition (MIRClassifier dstClassifier)
		{
			return null;
		}

		@Override
		public boolean isStarCandidate (MIRFeature feature, boolean hasStar)
		{
			return false;
		}
	}
}

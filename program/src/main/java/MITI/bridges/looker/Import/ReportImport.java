/*
 * Turns Looker looks and dashboards, read as objects through a REST client, into a MIR store model
 * holding a report, its pages and blocks, and the data sets that feed them. importLook and
 * importDashboard each start a new model and place a report under the Report package that
 * getReportPackage creates lazily. Each query they meet goes through importQuery, which builds a
 * data set whose attributes map to view fields under a per-model connection. Queries, model
 * packages and model connections are cached in instance maps keyed by query id or model name, so a
 * repeated query or model is built once per instance. connectQueryToReportItem then links each
 * data set attribute to a report field in a block.
 */
package MITI.bridges.looker.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRReportingLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.looker.Import.Objects.DBConnection;
import MITI.bridges.looker.Import.Objects.Dashboard;
import MITI.bridges.looker.Import.Objects.DashboardElement;
import MITI.bridges.looker.Import.Objects.DashboardLayout;
import MITI.bridges.looker.Import.Objects.DashboardLayoutComponent;
import MITI.bridges.looker.Import.Objects.Dialect;
import MITI.bridges.looker.Import.Objects.Look;
import MITI.bridges.looker.Import.Objects.LookModel;
import MITI.bridges.looker.Import.Objects.LookWithQuery;
import MITI.bridges.looker.Import.Objects.LookmlModel;
import MITI.bridges.looker.Import.Objects.LookmlModelExplore;
import MITI.bridges.looker.Import.Objects.Query;
import MITI.bridges.looker.Import.Objects.ResultMakerWithIdVisConfigAndDynamicFields;
import MITI.bridges.looker.Import.Objects.User;
import MITI.bridges.looker.Import.Objects.VisConfig;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.expression.analyzer.engine.CollationMode;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.messages.MIRLooker.MBI_LOOK;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAllClasses;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportBlock;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRReportText;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ReportImport
{
	private MIRLogger logger;
	private MIRStoreModel model;
	private RestClient restClient;
	private SharedObjects sharedObjects;
	/**
	 * Data sets already built, keyed by query id, so a query shared by several looks or elements
	 * yields one data set.
	 */
	private Map<Long, MIRDataSet> queries = new TreeMap<Long, MIRDataSet>();
	/**
	 * Filled by importModelConnection and importModelPackage, keyed by the LookML model name a
	 * query names.
	 */
	private Map<String, MIRStoreConnection> modelConnections = new TreeMap<String, MIRStoreConnection>();
	private Map<String, MIRDesignPackage> modelPackages = new TreeMap<String, MIRDesignPackage>();
	/**
	 * Set on the first call of getReportPackage and returned unchanged after that; the local
	 * variables of the same name in the import methods hold that result.
	 */
	private MIRDesignPackage reportPackage;
	private MIRDataTypeConverter dataTypeConverter;

	private CollationMode collationMode = null;
	
	/**
	 * model stays null until importLook or importDashboard runs, so the private helpers that add
	 * to model can only be called after one of them.
	 */
	public ReportImport (RestClient restClient, SharedObjects sharedObjects, MIRDataTypeConverter dataTypeConverter, MIRLogger logger)
	{
		super();
		this.restClient = restClient;
		this.sharedObjects = sharedObjects;
		this.logger = logger;
		this.dataTypeConverter = dataTypeConverter;
	}
	
	/**
	 * Uses the query embedded in the look, else fetches it by the look's query id; with neither it
	 * throws NO_QUERY_FOR_LOOK with the look's title and id. It then builds a fresh model holding
	 * one report, one page and one block whose fields come from the query's data set.
	 */
	public MIRStoreModel importLook (Look look, LookmlModel dashboardModel) throws MIRException
	{
		Query query = look.getQuery();
		
		if (query == null)
		{
			Long queryId = look.getQueryId();
		
			if (queryId != null)
				query = restClient.getQuery(queryId.toString());
		}
		
		if (query == null)
			throw new MIRException (MBI_LOOK.NO_QUERY_FOR_LOOK.getMessage (new Object[] { look.getTitle(), look.getId() }));
		
		// Author and modifier both come from the look's user; when no user is found both are set
		// to an empty string.
		User lookAuthor = sharedObjects.getUser(look.getUser());
		
		model = new MIRStoreModel();
		model.setName(look.getTitle());
		model.setDescription(look.getDescription());
		model.setAuthor(lookAuthor != null ? lookAuthor.getDisplayName() : "");
		model.setCreationTime(Util.convertDate(look.getCreatedAt()));
		model.setModifier(lookAuthor != null ? lookAuthor.getDisplayName() : "");
		model.setModificationTime(Util.convertDate(look.getUpdatedAt()));
		model.setStoreType((byte) 4);
		model.setNativeId(Util.getNativeId(look));
		MIRDataTypeLib.setDataStore(model, dataTypeConverter.getTargetDataStore());
		
		// Must follow the assignment of model above, since getReportPackage adds the package to
		// model on its first call.
		MIRDesignPackage reportPackage = getReportPackage();
		MIRReport report = new MIRReport();
		report.setName(look.getTitle());
		reportPackage.addNamespaceElementUniqueName(report);
		
		MIRReportPage page = new MIRReportPage();
		page.setName(look.getTitle());
		page.setNativeId("layout");
		MIRReportingLib.addReportItem(report, page);
		
		// The block kind follows the query's visualization type; no VisConfig is passed on to
		// connectQueryToReportItem, so no field is hidden in a look's block.
		MIRReportBlock block = createReportBlock(query.getVisConfig());
		block.setName(look.getTitle());
		MIRReportingLib.addChildReportItem(page, block);
		connectQueryToReportItem (importQuery(query), block, null);
		
		return model;
	}
	
	/**
	 * Returns the cached data set for the query id or builds one: a data set named "Query #<id>"
	 * in its model's package, one optional attribute per listed field in list order, each mapped
	 * to a field of a view under the model connection, and the query's SQL as the classifier map
	 * operation. The query id must be non-null, since it is turned into a string.
	 */
	private MIRDataSet importQuery (Query query) throws MIRException
	{
		MIRDataSet dataSet = queries.get(query.getId());
		
		if (dataSet == null)
		{
			String qid = "Query #" + query.getId().toString();
			MBI_LOOK.IMPORTING_QUERY.log(new Object[] { qid });
			
			String queryModel = query.getModel();

			MIRDesignPackage modelPackage = importModelPackage(queryModel);
			
			// Views are placed in the package Util.createSchema returns for the model's
			// connection, with an empty schema name.
			MIRConnectionPackage modelConnection = Util.createSchema(importModelConnection(queryModel), "");
					
			dataSet = new MIRDataSet();
			dataSet.setName(qid);
			dataSet.setNativeId(Util.getNativeId(query));
			modelPackage.addNamespaceElement(dataSet);
			queries.put(query.getId(), dataSet);
			
			MIRClassifierMap dataSetClassifierMap = MIRBridgeLib.getDestinationOfClassifierMap(dataSet, true);

			// getQuerySql logs a failed fetch and returns an empty string, which the check at the
			// end treats the same as null: no operation is set.
			String sql = getQuerySql (query);
			// The query lists field names only, so every attribute and view field gets the model's
			// "undefined" base type.
			MIRBaseType modelUndefinedType = Util.getBaseType("undefined", model);
			
			List<String> modelQueryFields = query.getFields();
			
			if (modelQueryFields != null)
			{
				for (String fieldName : modelQueryFields)
				{
					MIRDataAttribute dataAttribute = new MIRDataAttribute();
					dataAttribute.setName(fieldName);
					dataAttribute.setOptional(true);
					
					dataSet.addFeature(dataAttribute);
					// Set after addFeature so the position equals the running count: the first
					// field gets 1, the third gets 3.
					dataAttribute.setPosition((short) dataSet.getFeatureCount());
					dataAttribute.addType(modelUndefinedType);
					
					MIRFeatureMap dataAttributeFeatureMap = MIRBridgeLib.getDestinationOfFeatureMap(dataAttribute, true);
					
					// fields are qualified as "<view>.<field>"
					int sepIndex = fieldName.lastIndexOf(".");
					
					// Example: "orders.created_date" splits at the last dot into view "orders",
					// and the view field keeps the full name "orders.created_date"; a name with no
					// dot gets no source field.
					if (sepIndex != -1)
					{
						String viewName = fieldName.substring(0, sepIndex);
						MIRDimension modelView = importModelView (modelConnection, viewName);
						MIRFeature viewField = importModelViewField (modelView, fieldName, modelUndefinedType);
						MIRBridgeLib.addSourceFeature(dataAttributeFeatureMap, viewField);
					}
				}
			}
			
			if (sql != null && !sql.isEmpty())
				dataSetClassifierMap.setOperation(sql);
		}
		
		return dataSet;
	}
	
	/**
	 * Finds the view's dimension by name in the schema or creates and adds it, so all fields of
	 * one view share a dimension across queries of the same model.
	 */
	private MIRDimension importModelView (MIRConnectionPackage modelConnection, String viewName)
	{
		MIRDimension dimension = (MIRDimension)modelConnection.getNamespaceElement(viewName);
		
		if (dimension == null)
		{
			dimension = new MIRDimension();
			dimension.setName(viewName);
			modelConnection.addNamespaceElement(dimension); 
		}
		
		return dimension;
	}
	
	/**
	 * Reuses the dimension's feature of that name or adds a new attribute; the type is set only on
	 * creation, so an existing field keeps the type it had.
	 */
	private MIRFeature importModelViewField (MIRDimension dimension, String fieldName, MIRType type)
	{
		MIRFeature dimensionAttribute = dimension.getFeature(fieldName);
		
		if (dimensionAttribute == null)
		{
			dimensionAttribute = new MIRDimensionAttribute();
			dimensionAttribute.setName(fieldName);
			dimension.addFeature(dimensionAttribute);
			dimensionAttribute.addType(type);
		}
		
		return dimensionAttribute;
	}
	
	/**
	 * Builds a fresh model holding one report whose pages come from the dashboard's layouts, in
	 * list order. Elements are indexed by id first so each layout component can find the element
	 * it places. Unlike importLook, no modification time is set, and a null user id leaves author
	 * and modifier empty.
	 */
	public MIRStoreModel importDashboard (Dashboard dashboard, LookmlModel dashboardModel) throws MIRException
	{
		Long dashboardUserId = dashboard.getUserId();
		User dashboardUser = null;
		
		if (dashboardUserId != null)
			dashboardUser = sharedObjects.getUser(dashboardUserId);
			
		model = new MIRStoreModel();
		model.setName(dashboard.getTitle());
		model.setDescription(dashboard.getDescription());
		model.setAuthor(dashboardUser != null ? dashboardUser.getDisplayName() : "");
		model.setCreationTime(Util.convertDate(dashboard.getCreatedAt()));
		model.setModifier(dashboardUser != null ? dashboardUser.getDisplayName() : "");
		model.setStoreType((byte) 4);
		model.setNativeId(Util.getNativeId(dashboard));
		MIRDataTypeLib.setDataStore(model, dataTypeConverter.getTargetDataStore());
		
		MIRDesignPackage reportPackage = getReportPackage();
		MIRReport report = new MIRReport();
		report.setName(dashboard.getTitle());
		reportPackage.addNamespaceElementUniqueName(report);
		
		// Keyed by element id; if two elements share an id, the later one in the list wins.
		Map<String, DashboardElement> elementMap = new HashMap<String, DashboardElement>();
		
		for (DashboardElement e : dashboard.getDashboardElements())
			elementMap.put(e.getId(), e);
		
		for (DashboardLayout dashboardLayout : dashboard.getDashboardLayouts())
			MIRReportingLib.addReportItem(report, importDashboardLayout(dashboardLayout, dashboard.getTitle(), elementMap));
		
		return model;
	}
	
	/**
	 * Makes one page per layout, named after the dashboard. The components are sorted in place
	 * with DashboardLayoutComponentComparator, so the layout's own list is reordered and children
	 * are added in that order. A component whose element id is not in the map adds nothing to the
	 * page.
	 */
	private MIRReportPage importDashboardLayout (DashboardLayout dashboardLayout, String dashboardTitle, Map<String, DashboardElement> elementMap) throws MIRException
	{
		String layoutType = dashboardLayout.getType();
		Boolean layoutDeleted = dashboardLayout.getDeleted();
		
		MIRReportPage page = new MIRReportPage();
		page.setName(dashboardTitle);
		page.setNativeId (Util.getNativeId(dashboardLayout));
		page.setNativeType(layoutType);
		
		List<DashboardLayoutComponent> dashboardComponents = dashboardLayout.getComponents();
		Collections.sort(dashboardComponents, new DashboardLayoutComponentComparator());
		
		for (DashboardLayoutComponent dashboardLayoutComponent : dashboardComponents) 
		{
			Boolean componentDeleted = dashboardLayoutComponent.getDeleted();
			DashboardElement dashboardElement = elementMap.get(dashboardLayoutComponent.getDashboardElementId());
			
			if (dashboardElement != null)
			{
				MIRReportItem reportItem = importDashboardElement(dashboardElement);
				// The native id comes from the layout and component pair rather than from the
				// element alone, so an element placed by two layouts gets a separate id in each.
				reportItem.setNativeId(Util.getNativeId(dashboardLayout, dashboardLayoutComponent));
				MIRReportingLib.addChildReportItem(page, reportItem);
			}
		}
		
		return page;
	}
	
	/**
	 * Finds the element's query from its result maker (with that VisConfig), else from the element
	 * itself, else by fetching its query id with that query's VisConfig. Any query found is
	 * imported before the type check, so its data set reaches the model even for a text element.
	 * Then "text" yields a text item with the body, "vis" a block linked to the data set with
	 * hidden fields dropped, and any other type a block built from the element's look.
	 */
	private MIRReportItem importDashboardElement(DashboardElement dashboardElement) throws MIRException
	{
		MIRDataSet dataSet = null;
		
		ResultMakerWithIdVisConfigAndDynamicFields resultMaker = dashboardElement.getResultMaker();
		Query query = null;
		VisConfig visConfig = null;
		
		if (resultMaker != null)
		{
			query = resultMaker.getQuery();
			visConfig = resultMaker.getVisConfig();
		}
		else
		{
			query = dashboardElement.getQuery();
		}
		
		if (query == null)
		{
			Long queryId = dashboardElement.getQueryId();
			
			if (queryId != null)
				query = restClient.getQuery(queryId.toString());
			
			// The VisConfig is replaced only when a query was fetched; if no query is found, a
			// result maker's VisConfig stays but is not used.
			if (query != null)
				visConfig = query.getVisConfig();
		}
		
		if (query != null)
			dataSet = importQuery(query);
		
		String elementType = dashboardElement.getType();
		
		if(elementType.equals("text"))
		{
			MIRReportText text = new MIRReportText();
			text.setName(dashboardElement.getTitleText());

			text.setValue(dashboardElement.getBody());
			
			return text;
		}
		else if(elementType.equals("vis"))
		{
			if(query != null)
			{
				MIRReportBlock block = createReportBlock(visConfig);
				block.setName(dashboardElement.getTitle());
				
				connectQueryToReportItem (dataSet, block, visConfig);
				
				return block;
			}
			else
			{
				// A vis element without a query becomes a text item carrying the title only, with
				// no value.
				MIRReportText text = new MIRReportText();
				text.setName(dashboardElement.getTitleText());
				return text;
			}
		}
		else
		{	
			// any other element type is taken from its look
			LookWithQuery lookWithQuery  = dashboardElement.getLook();
			
			// With a look, its query, or one fetched by its query id, replaces the one found
			// above; without a look, the element's own query is kept.
			if (lookWithQuery != null)
			{
				query = lookWithQuery.getQuery();
			
				if (query == null)
				{
					Long queryId = lookWithQuery.getQueryId();
				
					if (queryId != null)
						query = restClient.getQuery(queryId.toString());
				}
			}
			
			// The block type comes from that query's VisConfig, and no fields are hidden in this
			// case.
			MIRReportBlock block = createReportBlock(query != null ? query.getVisConfig() : null);
			block.setName(dashboardElement.getTitle());
			
			if (query != null)
			{
				MIRDataSet lookDataSet = importQuery(query);
				connectQueryToReportItem (lookDataSet, block, null);
			}
			
			return block;
		}
		
	}
	
	/**
	 * Adds one report field per data set feature in position order, each pointing at its feature.
	 * MIRCondition features are skipped, and when a VisConfig is given, any name in its hidden
	 * fields is skipped too. Example: features a, b, c with b hidden yield fields a and c.
	 */
	private void connectQueryToReportItem (MIRDataSet dataSet, MIRReportBlock block, VisConfig visConfig)
	{
		for (MIRFeature feature : (List<MIRFeature>) (List) dataSet.getFeatureByPosition())
		{
			if (!(feature instanceof MIRCondition))
			{
				String fieldName = feature.getName();
				
				if (visConfig != null && visConfig.getHiddenFields().contains(fieldName))
					continue;
				
				MIRReportField field = new MIRReportField();
				field.setName(fieldName);
				field.addFeature(feature);
				
				MIRReportingLib.addChildReportItem(block, field);
			}
		}
	}
	
	// Looker visualization type -> MIR report block class id
	private static Map<String, Short> visTypes = new HashMap<String, Short>();
	
	/**
	 * Every listed type but "table" maps to the same class id, which createReportBlock also uses
	 * for types not listed here.
	 */
	static
	{
		visTypes.put("looker_area",           (short) 121);
		visTypes.put("looker_bar",            (short) 121);
		visTypes.put("looker_boxplot",        (short) 121);
		visTypes.put("looker_column",         (short) 121);
		visTypes.put("looker_donut_multiples",(short) 121);
		visTypes.put("looker_funnel",         (short) 121);
		visTypes.put("looker_geo_coordinates",(short) 121);
		visTypes.put("looker_geo_choropleth", (short) 121);
		visTypes.put("looker_grid",           (short) 121);
		visTypes.put("looker_line",           (short) 121);
		visTypes.put("looker_map",            (short) 121);
		visTypes.put("looker_pie",            (short) 121);
		visTypes.put("looker_scatter",        (short) 121);
		visTypes.put("looker_single_record",  (short) 121);
		visTypes.put("looker_timeline",       (short) 121);
		visTypes.put("looker_waterfall",      (short) 121);
		visTypes.put("looker_wordcloud",      (short) 121);
		visTypes.put("single_value",          (short) 121);
		visTypes.put("table",                 (short) 132);
	}
	
	/**
	 * Static, so it is shared by all instances and each unknown type is logged once for the life
	 * of the class.
	 */
	private static Set<String> unknownVisTypes = new HashSet<String>();
	
	private void complainUnknownVisType (String visType)
	{
		if (!unknownVisTypes.contains(visType))
		{
			unknownVisTypes.add(visType);
			BLIB.DBG_DEBUG.log(logger, new Object[] { "Unknown VisType: " + visType });
		}
	}
	
	/**
	 * Looks up the class id for the VisConfig type, logs unknown types once, and creates the block
	 * through MIRAllClasses from that id. Example: "table" creates class 132, while an unlisted
	 * "custom_x" creates class 121 and still keeps "custom_x" as its native type; with no
	 * VisConfig the native type is the empty string.
	 */
	private MIRReportBlock createReportBlock (VisConfig visConfig)
	{
		String visType = "";
		Short visTypeCode = null;
		
		if (visConfig != null)
		{
			visType = visConfig.getType();
			visTypeCode = visTypes.get(visType);
			
			if (visTypeCode == null)
				complainUnknownVisType (visType);
		}
		
		// unknown or missing types fall back to the generic chart block
		if (visTypeCode == null)
			visTypeCode = (short) 121;

		MIRReportBlock block = (MIRReportBlock)MIRAllClasses.createMIRObject(visTypeCode);
		block.setNativeType(visType);
		
		return block;
	}
	
	private LookmlModel getModel (LookModel lookModel)
	{
		LookmlModel model = null;
		
		if (lookModel != null)
			model = sharedObjects.getModel(lookModel.getId());
			
		return model;
	}
	
	private LookmlModel getModel (String lookModelName)
	{
		LookmlModel model = null;
		
		if (lookModelName != null)
			model = sharedObjects.getModel(lookModelName);
		
		return model;
	}
		
	private DBConnection getDBConnection (Query query, LookmlModel model)
	{
		DBConnection connection = null;
		
		if (query != null && model != null)
		{
			LookmlModelExplore exp = sharedObjects.getModelExplore(model, query.getView());
			
			if (exp != null)
			{
				String connectionName = exp.getConnectionName();		
				connection = sharedObjects.getConnection(connectionName);
			}
		}
		
		return connection;
	}
	
	/**
	 * model must already be set, since the first call adds the package to it; later calls return
	 * the same package.
	 */
	private MIRDesignPackage getReportPackage()
	{
		if (reportPackage == null)
		{
			reportPackage = new MIRDesignPackage();
			reportPackage.setName("Report");
			reportPackage.setNativeType("Report");
			reportPackage.setUserDefined(false);
			model.addDesignPackageUniqueName(reportPackage);
		}
		
		return reportPackage;
	}
	
	/**
	 * Returns the package cached for the model name, or creates it, adds it to model and caches it
	 * on first use; the data sets of all queries on that model go into it.
	 */
	private MIRDesignPackage importModelPackage (String modelName)
	{
		MIRDesignPackage modelPackage = modelPackages.get(modelName);
		
		if (modelPackage == null)
		{
			modelPackage = new MIRDesignPackage();
			modelPackage.setName(modelName);
			modelPackage.setUserDefined(false);
			model.addDesignPackageUniqueName(modelPackage);
			modelPackages.put(modelName, modelPackage);
		}
		
		return modelPackage;
	}
	
	/**
	 * Returns the connection cached for the model name, or creates one with store type 1, adds it
	 * to model and caches it; importQuery places the view dimensions under it.
	 */
	private MIRStoreConnection importModelConnection (String modelName)
	{
		MIRStoreConnection modelConnection = modelConnections.get(modelName);
		
		if (modelConnection == null)
		{
			modelConnection = new MIRStoreConnection();
			modelConnection.setName(modelName);
			modelConnection.setStoreType((byte) 1);
			model.addStoreConnectionUniqueName(modelConnection);
			modelConnections.put(modelName, modelConnection);
		}
		
		return modelConnection;
	}
	
	/**
	 * A failed REST call is logged with the query id and error message and not rethrown, so a
	 * query whose SQL cannot be fetched still imports, with an empty string as the result.
	 */
	private String getQuerySql (Query query)
	{
		String qid = query.getId().toString();
		String sql = "";
		
		try
		{
			sql = restClient.getQuerySQL(qid);
		}
		catch (MIRException e)
		{
			MBI_LOOK.ERROR_RETRIEVING_QUERY_SQL.log(new Object[] { qid, e.getMessage()});
		}
		
		return sql;
	}
	
	private MIRStoreConnection importConnection (DBConnection con)
	{
		String connectionName = con.getName();
		Dialect dialect = con.getDialect();
		String connection = Util.getConnectionString(con);
		DialectType dialectType = DialectType.getDialectType(dialect.getName());
		int vendorCode = MIRExpressionAnalyzer.getExpressionDatabaseType (dialectType.getDataStoreType());
		
		collationMode = new MIRParserOptions(0, vendorCode).getCollationMode();
		
		MIRStoreConnection storeConnection = model.getStoreConnection(connectionName);
		
		if (storeConnection == null)
		{
			storeConnection = new MIRStoreConnection();
			storeConnection.setName(connectionName);
			storeConnection.setStoreType((byte) 0);
			storeConnection.setConnection(connection);
			MIRDataTypeLib.setDataStore(storeConnection, dialectType);

			model.addStoreConnection(storeConnection);
		}
		
		return storeConnection;
	}
}

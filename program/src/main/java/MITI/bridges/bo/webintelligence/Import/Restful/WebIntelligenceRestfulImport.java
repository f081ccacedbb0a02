/*
 * Builds a metadata model of one document from the XML answers of a RESTful client: login opens
 * the session, importDocument creates the model, its design package and the report, then fills it
 * in a fixed order (data providers, variables, report pages). The order matters because each
 * report data set takes as lineage sources the report classifiers that exist when it is made. Data
 * providers become data sets whose attributes map to universe folder objects, and those with SQL
 * are recorded with their database connection. Variables and layout cells become features of the
 * "Variables" and "Formulas" data sets, each holding its formula.
 */
package MITI.bridges.bo.webintelligence.Import.Restful;

import MITI.MIRException;
import MITI.bridges.bo.common.ConnectionList;
import MITI.bridges.bo.webintelligence.Import.MIRBoWebIntelligenceImport;
import MITI.bridges.bo.webintelligence.Import.WebiDocDataProvider;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRReportingLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.messages.MIRBoWebIntelligenceCommon.MBI_BOWEB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportAttribute;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRReportPageBody;
import MITI.sdk.MIRReportPageFooter;
import MITI.sdk.MIRReportPageHeader;
import MITI.sdk.MIRReportTable;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Imports a Web Intelligence document through the RESTful Web Service (14.0.6 and later): the
 * document, its data providers (each a data set over a universe or a free-hand SQL connection,
 * with its SQL), its variables, and the layout of its reports, whose cells read formulas.
 */
public class WebIntelligenceRestfulImport
{
	private final MIRBoWebIntelligenceImport bridge;
	/**
	 * Looked up by connection name to override the database type and server the service reports.
	 */
	private final ConnectionList connectionList;
	/**
	 * Null until login and again after logout; every import method calls through it.
	 */
	private BoRestfulClient client = null;
	private MIRStoreModel model = null;
	private MIRReport report = null;
	/**
	 * Made on the first layout cell, so its sources include the data providers and the Variables
	 * data set.
	 */
	private MIRReportDataSet formulas = null;
	/**
	 * Data set to the database its SQL reads, in insertion order; only data providers with SQL and
	 * a resolved connection are put here.
	 */
	private final Map<MIRClassifier, MIRStoreConnection> sqlDataProviders = new LinkedHashMap<MIRClassifier, MIRStoreConnection>();
	/**
	 * Keyed by "nativeType:name", for example "Database:Sales", so a universe and a database of
	 * the same name stay separate connections.
	 */
	private final Map<String, MIRStoreConnection> connections = new LinkedHashMap<String, MIRStoreConnection>();

	public WebIntelligenceRestfulImport(MIRBoWebIntelligenceImport bridge, ConnectionList connectionList)
	{
		this.bridge = bridge;
		this.connectionList = connectionList;
	}

	/** Joins the Enterprise session of the token on the RESTful Web Service of the URL. */
	public void login(String url, String token) throws MIRException
	{
		client = new BoRestfulClient(url);
		// The about answer is requested before the session exists; a null answer only skips the
		// version message.
		MIRDOMElement about = parse(client.getAbout());
		if (about != null)
		{
			MBI_BOWEB.DETECTED_SERVER_VERSION.log(about.getFirstElementValue("version"));
		}
		client.login(token);
	}

	public void logout()
	{
		if (client != null)
		{
			client.logout();
			// Clearing the client makes a second logout do nothing; an import after it needs a new
			// login.
			client = null;
		}
	}

	/** @return the data providers that hold an SQL statement, with the connection it reads */
	public Map<MIRClassifier, MIRStoreConnection> getSqlDataProviders()
	{
		return sqlDataProviders;
	}

	private MIRDOMElement parse(String xml) throws MIRException
	{
		// A null answer stays null so callers can treat it as "nothing returned"; only a non-null
		// text is parsed.
		return (xml == null) ? null : new MIRDOM(MIRLogger.getLogger()).parseString(xml);
	}

	private static String value(MIRDOMElement element, String tagName)
	{
		String value = element.getFirstElementValue(tagName);
		// A missing tag yields "" and values are trimmed, so callers test isEmpty rather than
		// null.
		return (value == null) ? "" : value.trim();
	}

	/**
	 * @return the model of the document, or null when it can't be opened (logged)
	 */
	public MIRStoreModel importDocument(String documentId, List<WebiDocDataProvider> dataProviders) throws MIRException
	{
		MIRDOMElement info = parse(client.getObjectInfoById(documentId));
		if (info == null)
		{
			// The model is not built at all when the document's info is missing.
			MBI_BOWEB.ERR_OPEN_DOCUMENT.log(documentId, "no such document on the RESTful Web Service");
			return null;
		}
		String name = value(info, "name");
		MBI_BOWEB.STS_OPEN_DOC_SUCCESS.log(name);

		model = new MIRStoreModel();
		model.setName(name);
		model.addMetadataOrigin(new MIRMetadataOrigin());
		MIRDesignPackage designPackage = new MIRDesignPackage();
		designPackage.setName(name);
		designPackage.setNativeType("Document");
		model.addDesignPackage(designPackage);
		report = new MIRReport();
		report.setName(name);
		report.setDescription(value(info, "description"));
		report.setNativeId(documentId);
		report.setNativeType("Document");
		designPackage.addNamespaceElement(report);

		// Data providers come first so their data sets are already report classifiers when the
		// Variables and Formulas data sets collect their sources.
		importDataProviders(documentId, dataProviders);
		importVariables(documentId);
		importReports(documentId);
		return model;
	}

	// ------------------------------
	// Data providers
	// ------------------------------

	private void importDataProviders(String documentId, List<WebiDocDataProvider> dataProviders) throws MIRException
	{
		String xml = client.getDataProviders(documentId);
		if (xml == null)
		{
			MBI_BOWEB.CANNOT_RETRIEVE_DATA_PROVIDERS.log(documentId);
			return;
		}
		MIRDOMElement list;
		try
		{
			list = parse(xml);
		}
		catch (MIRException e)
		{
			// A data provider list that fails to parse is logged, and the import goes on with
			// variables and reports.
			MBI_BOWEB.CANNOT_PARSE_DATA_PROVIDERS.log(e, documentId, e.getMessage());
			return;
		}
		// Each data provider is fetched on its own; a missing or failing answer is logged and the
		// loop moves to the next one.
		for (MIRDOMElement element : list.getElements("dataprovider"))
		{
			String id = value(element, "id");
			try
			{
				MIRDOMElement details = parse(client.getDataProvider(documentId, id));
				if (details == null)
				{
					MBI_BOWEB.DATAPROVIDER_PARSE_FAILED.log(id, documentId);
					continue;
				}
				// The CMS listing entry may be null when none has this id; importDataProvider then
				// uses only the service's details.
				importDataProvider(details, find(dataProviders, id));
			}
			catch (MIRException e)
			{
				MBI_BOWEB.DATAPROVIDER_PARSE_FAILED.log(e, id, documentId);
			}
		}
	}

	private static WebiDocDataProvider find(List<WebiDocDataProvider> dataProviders, String id)
	{
		if (dataProviders != null)
		{
			for (WebiDocDataProvider dataProvider : dataProviders)
			{
				// Linear search; the first entry with an equal id wins, and a null list or no
				// match gives null.
				if (id.equals(dataProvider.getId()))
					return dataProvider;
			}
		}
		return null;
	}

	private void importDataProvider(MIRDOMElement details, WebiDocDataProvider listed) throws MIRException
	{
		String name = value(details, "name");
		MBI_BOWEB.STS_IMPORTING_DATAPROVIDER.log(name);
		String dataSourceType = value(details, "dataSourceType");
		String dataSourceName = value(details, "dataSourceName");
		// The service's name comes first; the listing's name is used only when the service gave
		// none.
		if (dataSourceName.isEmpty() && (listed != null))
		{
			dataSourceName = listed.getDataSourceName();
		}

		MIRDataSet dataSet = new MIRDataSet();
		dataSet.setName(name);
		dataSet.setNativeId(value(details, "id"));
		dataSet.setNativeType("Data Provider");
		// The data set joins the report before its attributes get feature maps, which are created
		// in the classifier map of the attribute's classifier.
		report.addClassifier(dataSet);

		// the universe a data provider reads, with a folder of the business layer per object folder
		MIRConnectionPackage universe = null;
		// Only "unx" and "unv" sources get a universe; for any other type the attributes get no
		// universe lineage and no not-found message.
		if (dataSourceType.equals("unx") || dataSourceType.equals("unv"))
		{
			MBI_BOWEB.STS_IMPORTING_UNIVERSE.log(dataSourceName);
			// Data providers reading the same universe share one connection; each one resets its
			// native id.
			MIRStoreConnection universeConnection = getConnection(dataSourceName, "Universe");
			universeConnection.setNativeId(value(details, "dataSourceId"));
			universe = universeConnection.getConnectionPackage(dataSourceName);
			if (universe == null)
			{
				universe = new MIRConnectionPackage();
				universe.setName(dataSourceName);
				universeConnection.addConnectionPackageUniqueName(universe);
			}
		}

		MIRDOMElement dictionary = details.getFirstElement("dictionary");
		// Positions start at 1 in each data set; with no dictionary the loop runs over an empty
		// list.
		short position = 1;
		for (MIRDOMElement expression : (dictionary == null) ? new ArrayList<MIRDOMElement>() : dictionary.getElements("expression"))
		{
			MIRDataAttribute attribute = new MIRDataAttribute();
			attribute.setName(value(expression, "name"));
			attribute.setNativeId(value(expression, "id"));
			attribute.setNativeType(expression.getAttribute("qualification"));
			attribute.setPosition(position++);
			dataSet.addFeatureUniqueName(attribute);
			attribute.addType(getType(expression.getAttribute("dataType")));

			String path = value(expression, "dataSourceObjectPath");
			// An attribute with a path maps to the universe object; one without a path is logged
			// as not found, but only when a universe exists.
			if ((universe != null) && !path.isEmpty())
			{
				MIRFeature object = getUniverseObject(universe, path, attribute);
				MIRBridgeLib.addSourceFeature(MIRBridgeLib.getDestinationOfFeatureMap(attribute, true), object);
			}
			else if (universe != null)
			{
				MBI_BOWEB.DATA_PROVIDER_COLUMN_NOT_FOUND.log(attribute.getName(), name);
			}
		}

		String sql = value(details, "query");
		String duplicateRows = value(details, "duplicateRows");
		// The flag is set only when the service gives it; Boolean.parseBoolean makes any value but
		// "true" (in any case) false.
		if (!duplicateRows.isEmpty())
		{
			MIRBoWebIntelligenceImport.setDataProviderAllowDuplicateRows(model, dataSet, Boolean.parseBoolean(duplicateRows));
		}
		// SQL is kept both as a model property and as the operation of the data set's classifier
		// map; a connection that can't be resolved is logged and leaves the data set out of
		// sqlDataProviders.
		if (!sql.isEmpty())
		{
			MIRBoWebIntelligenceImport.setDataProviderSQL(model, dataSet, sql);
			MIRBridgeLib.getDestinationOfClassifierMap(dataSet, true).setOperation(sql);
			MIRStoreConnection database = getDatabaseConnection(value(details, "connectionId"));
			if (database == null)
			{
				MBI_BOWEB.NO_DATASOURCE_DETAILS.log(dataSourceName, name);
			}
			else
			{
				sqlDataProviders.put(dataSet, database);
			}
		}
	}

	/** @return the object of the universe at the path ("Folder/Object"), made on first use */
	private MIRFeature getUniverseObject(MIRConnectionPackage universe, String path, MIRDataAttribute attribute)
	{
		// The path splits at its last slash: "Sales/Revenue" gives folder "Sales" and object
		// "Revenue", "A/B/C" gives one folder "A/B", and "Revenue" alone (slash -1) goes to a
		// folder named after the universe.
		int slash = path.lastIndexOf('/');
		String folderName = (slash < 0) ? universe.getName() : path.substring(0, slash);
		String objectName = path.substring(slash + 1);
		MIRClassifier folder = (MIRClassifier) universe.getNamespaceElement(folderName);
		if (folder == null)
		{
			folder = new MIRDimension();
			folder.setName(folderName);
			folder.setNativeType("Folder");
			universe.addNamespaceElementUniqueName(folder);
		}
		MIRFeature object = folder.getFeature(objectName);
		if (object == null)
		{
			object = new MIRDimensionAttribute();
			object.setName(objectName);
			object.setNativeType(attribute.getNativeType());
			// The object takes the next free position, and its native type and data type come from
			// the first attribute that creates it; later attributes reusing it change neither.
			object.setPosition((short) (folder.getFeatureCount() + 1));
			folder.addFeature(object);
			object.addType(attribute.getType());
		}
		return object;
	}

	private MIRStoreConnection getConnection(String name, String nativeType)
	{
		MIRStoreConnection connection = connections.get(nativeType + ":" + name);
		if (connection == null)
		{
			connection = new MIRStoreConnection();
			connection.setName(name);
			connection.setNativeType(nativeType);
			model.addStoreConnectionUniqueName(connection);
			connections.put(nativeType + ":" + name, connection);
		}
		return connection;
	}

	/**
	 * @return the database connection of the id, its database type and server taken from the
	 *         connections list where it names the connection; null when the service has none
	 */
	private MIRStoreConnection getDatabaseConnection(String connectionId) throws MIRException
	{
		// An empty id or an empty answer gives null, which the caller logs as missing data source
		// details.
		if (connectionId.isEmpty())
		{
			return null;
		}
		MIRDOMElement details = parse(client.getConnection(connectionId));
		if (details == null)
		{
			return null;
		}
		String name = value(details, "name");
		// Connections with the same name share one; each call resets its id, type and server.
		MIRStoreConnection connection = getConnection(name, "Database");
		connection.setNativeId(connectionId);
		String[] listed = connectionList.getConnection(name);
		// A listed entry supplies the database type at index 0 and the server at index 1;
		// otherwise the service's "database" and "server" values are used.
		connection.setSystemType((listed != null) ? listed[0] : value(details, "database"));
		connection.setConnection((listed != null) ? listed[1] : value(details, "server"));
		return connection;
	}

	private MIRType getType(String dataType)
	{
		// The match ignores case: "datetime" gives TIMESTAMP, while null, "" or any unknown type
		// gives "undefined".
		String logicalName = "undefined";
		if ("String".equalsIgnoreCase(dataType))
			logicalName = "VARCHAR";
		else if ("Numeric".equalsIgnoreCase(dataType))
			logicalName = "NUMERIC";
		else if ("Date".equalsIgnoreCase(dataType) || "DateTime".equalsIgnoreCase(dataType))
			logicalName = "TIMESTAMP";
		return MIRTypeLib.getBaseType(model, logicalName);
	}

	// ------------------------------
	// Variables and report layout
	// ------------------------------

	/**
	 * @return the report data set of the name, made on first use; its formulas read the data
	 *         providers and the variables made before it
	 */
	private MIRReportDataSet getReportDataSet(String name)
	{
		// Lookup by name, so "Variables" and "Formulas" are each made once per report.
		MIRReportDataSet dataSet = (MIRReportDataSet) report.getClassifier(name);
		if (dataSet == null)
		{
			dataSet = new MIRReportDataSet();
			dataSet.setName(name);
			dataSet.setNativeType(name);
			MIRClassifierMap map = MIRBridgeLib.getDestinationOfClassifierMap(dataSet, true);
			// Only classifiers present at this moment become sources; classifiers added to the
			// report later are not mapped.
			for (MIRClassifier source : report.getClassifiers())
			{
				MIRBridgeLib.addSourceClassifier(map, source);
			}
			report.addClassifier(dataSet);
		}
		return dataSet;
	}

	/** Adds a feature to the report data set, whose feature map holds the formula. */
	private MIRReportAttribute addFormula(MIRReportDataSet dataSet, String name, String formula)
	{
		MIRReportAttribute attribute = new MIRReportAttribute();
		attribute.setName(name);
		// The position is the feature count before the add, plus one.
		attribute.setPosition((short) (dataSet.getFeatureCount() + 1));
		dataSet.addFeatureUniqueName(attribute);
		attribute.addType(getType(""));
		// The formula text is kept as the operation of the attribute's feature map.
		MIRBridgeLib.getDestinationOfFeatureMap(attribute, true).setOperation(formula);
		return attribute;
	}

	private void importVariables(String documentId) throws MIRException
	{
		MIRDOMElement list = parse(client.getDocumentVariables(documentId));
		// With no variables answer no Variables data set is made.
		if (list == null)
		{
			return;
		}
		for (MIRDOMElement variable : list.getElements("variable"))
		{
			// The Variables data set is made on the first variable, so a document without
			// variables has none.
			MIRReportAttribute attribute = addFormula(getReportDataSet("Variables"), value(variable, "name"), value(variable, "definition"));
			attribute.setNativeId(variable.getAttribute("id"));
			attribute.setNativeType(variable.getAttribute("qualification"));
			attribute.addType(getType(variable.getAttribute("dataType")));
		}
	}

	private void importReports(String documentId) throws MIRException
	{
		MIRDOMElement list = parse(client.getDocumentReports(documentId));
		if (list == null)
		{
			return;
		}
		for (MIRDOMElement element : list.getElements("report"))
		{
			String name = value(element, "name");
			MBI_BOWEB.STS_IMPORTING_REPORT.log(name);
			MIRDOMElement specification = parse(client.getDocumentReport(documentId, value(element, "id")));
			// A report whose layout can't be fetched is logged and gets no page.
			if (specification == null)
			{
				MBI_BOWEB.CANNOT_RETRIEVE_REPORT_LAYOUT_SPECIFICATION.log(name);
				continue;
			}
			MIRReportPage page = new MIRReportPage();
			page.setName(name);
			page.setNativeId(value(element, "id"));
			page.setNativeType("Report");
			MIRReportingLib.addReportItem(report, page);
			importLayout(page, specification);
		}
	}

	/** Adds the items of a layout element (page areas, tables, cells) under the parent item. */
	private void importLayout(MIRReportItem parent, MIRDOMElement element)
	{
		for (MIRDOMElement child : element.getAllElements())
		{
			String tag = child.getTagName();
			MIRReportItem item;
			// Only these five tags become items; any other tag is skipped together with everything
			// under it, since the recursion is not entered for it.
			if (tag.equals("pageHeader"))
				item = new MIRReportPageHeader();
			else if (tag.equals("body"))
				item = new MIRReportPageBody();
			else if (tag.equals("pageFooter"))
				item = new MIRReportPageFooter();
			else if (tag.equals("table"))
				item = new MIRReportTable();
			else if (tag.equals("cell"))
				item = new MIRReportField();
			else
				continue;
			String name = child.getAttribute("name");
			// Unnamed items take their tag as their name, for example "cell".
			item.setName(((name == null) || name.isEmpty()) ? tag : name);
			item.setNativeType(tag);
			MIRReportingLib.addChildReportItem(parent, item);
			// Cells are leaves whose content becomes a formula feature; the other items are
			// containers whose children are read recursively.
			if (item instanceof MIRReportField)
			{
				if (formulas == null)
				{
					formulas = getReportDataSet("Formulas");
				}
				((MIRReportField) item).addFeature(addFormula(formulas, item.getName(), value(child, "content")));
			}
			else
			{
				importLayout(item, child);
			}
		}
	}
}

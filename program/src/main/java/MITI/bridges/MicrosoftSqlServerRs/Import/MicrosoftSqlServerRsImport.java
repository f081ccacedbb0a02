/*
 * Imports a SQL Server Reporting Services file into a MIRStoreModel. run parses the input and
 * sends a root element named SharedDataSet to SharedDataSetImport; any other file, or one the
 * first parse rejects, goes to processModel. processModel builds the report model in a fixed
 * order: the two managers cache data sources and data sets, each data set becomes a package
 * holding its query, parameters and fields, and then the layout, report parameters, variables and
 * built-in globals are added. Each Fields, Variables, prompt and Build-in data set is appended to
 * the shared sourceDataSets list, which the layout processor, the prompt lookups and the final
 * feature-map traversal read. decodeBridgeOptions must run first, because it sets the input file,
 * the options and the managers that every other method relies on.
 */
package MITI.bridges.MicrosoftSqlServerRs.Import;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerRs.Common.DataSourceType;
import MITI.bridges.MicrosoftSqlServerRs.Common.ReportServerDataSources;
import MITI.bridges.MicrosoftSqlServerRs.Import.DataSetsManager.DataSetField;
import MITI.bridges.MicrosoftSqlServerRs.Import.DataSetsManager.QueryParameter;
import MITI.bridges.MicrosoftSqlServerRs.Import.DataSetsManager.QuerySpecificationSelectItem;
import MITI.bridges.MicrosoftSqlServerRs.Import.DataSetsManager.ReportDataSet;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRMicrosoftSqlServerRs.MBC_SSRSRDL;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRCube;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.MIRPrompt;
import MITI.sdk.MIRPromptAnswer;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

import org.w3c.dom.Element;

public class MicrosoftSqlServerRsImport extends JavaBridge implements ModelImport, ModelTest {
	private MIRLogger logger;
	private File file;
	private String miscOptions = null;
	private String miscModelName;
	/**
	 * Set from the XML_SKIP_INVALID_CHARS option and passed both to the data set manager and to
	 * the report XML parse in processModel.
	 */
	private boolean miscXmlSkipInvalidChars; 
	/**
	 * Shared, ordered list of data sets and prompts that later steps resolve names against;
	 * processDataSets, processParameter, processVariables and createBuildIns add to it, and
	 * ReportLayoutProcessor and FeatureMapParser are handed this same list.
	 */
	private List<MIRClassifier> sourceDataSets = new ArrayList<>();
	/**
	 * Both managers are rebuilt on each decodeBridgeOptions call and share one
	 * ReportServerDataSources instance created there.
	 */
	private DataSourcesManager dataSourcesManager;
	private DataSetsManager dataSetsManager;
	
	public MIRStoreModel run(BridgeOptions bridgeOptions) throws MIRException {
		// Switched off before any model object is built or looked up by name, so it applies to
		// every lookup that follows.
		MIRObjectCollections.__setSdkCaseSensitive(false);
		logger = MIRLogger.getLogger();
		decodeBridgeOptions(bridgeOptions);
		MIRDOM		domParser = new MIRDOM(logger);
		MIRDOMElement	documentElement = null;
		try {
			// A parse failure only leaves documentElement null; the file then takes the report
			// path below.
			documentElement = domParser.parseFile(file);
		} catch (MIRException e) {
			// a file the parser can't read is left to processModel, which reads it as its options say
		}
		
		MIRStoreModel	model;
		// Only a successfully parsed root tagged SharedDataSet takes the shared data set path;
		// anything else, including a null root, is treated as a report.
		if (null == documentElement || !(documentElement.getTagName().equals("SharedDataSet"))) {
			model = processModel(file);
		} else {

			// The converter maps types from the "MS DOT NET" 1.0.0 store version to the generic
			// type system and is used only by SharedDataSetImport.
			MIRDataStoreVersion dataStoreVersion = new MIRDataStoreVersion("MS DOT NET", 1, 0, 0);
			MIRDataTypeConverter dataTypeConverter = new MIRDataTypeConverter(dataStoreVersion, "MIRGENERIC");

			String modelId = file.getName();
			// The -model.name option overrides the default model id; for example a file Sales.rsd
			// imported with -model.name Orders gets the id Orders.
			if (miscModelName !=null && !miscModelName.isEmpty()) {
				modelId = miscModelName;
			}
			SharedDataSetImport importer = new SharedDataSetImport(logger, dataTypeConverter, dataSourcesManager);
			model = importer.importDataSet(documentElement, modelId);
			
			// The shared data set origin is tagged with format RSD and the data set profile, while
			// processModel tags reports with format XML and the reporting services profile.
			MIRMetadataOrigin metadataOrigin = generateMetadataOrigin();
			model.addMetadataOrigin(metadataOrigin);
			metadataOrigin.setFormatName("RSD");
			metadataOrigin.setEncoding(BLIB.BP_ENCODING_ENUM_UTF_8.getId());
			metadataOrigin.setSource(file.getPath());
			metadataOrigin.setProfileId(ProfileIds.MICROSOFT_SQL_SERVER_ASRS__DATASET);
		}

		return model;
	}
	/**Tests the options of the import bridge.
	 * 
	 * @param bridgeOptions		options passed to bridge
	 * @return					true if the options are valid
	 * @throws MIRException		if the input file does not exist
	 */
	@Override
	public boolean test(BridgeOptions bridgeOptions) throws MIRException {
		// Validation consists only of decoding: a missing input file raises MIRException from
		// decodeBridgeOptions, and any options that decode without an exception count as valid.
		decodeBridgeOptions(bridgeOptions);
		return true;
	}

	/**
	 * Decode options passed to bridge
	 * 
	 * @param bridgeOptions
	 * @throws MIRException 
	 */
	private void decodeBridgeOptions(BridgeOptions bridgeOptions) throws MIRException  {
		String filePath = null;
		filePath = bridgeOptions.getValue(MBC_SSRSRDL.RS_FILE_I);
		// The input path is required; a path that does not exist fails here, before any options or
		// managers are set up.
		file = new File(filePath);
		if (!file.exists())
			throw new MIRException(new FileNotFoundException(filePath));

		// miscellaneous
		miscOptions = bridgeOptions.getValue(MBC_SSRSRDL.BP_MISCELLANEOUS);
		// A null miscellaneous string becomes empty so that MIRConnectionManager.init always
		// receives a non-null value, and the system types looked up later in
		// createSourceConnection come from this initialization.
		if (miscOptions == null)
			miscOptions = "";	
		MIRConnectionManager.init(miscOptions);
		miscModelName = getMiscellaneousOption(bridgeOptions, "-model.name");
		
		// remove double quotes from model name, if present
		if (miscModelName!=null && miscModelName.startsWith("\"") && miscModelName.endsWith("\"") && miscModelName.length() > 2) {
			miscModelName = miscModelName.substring(1, miscModelName.length()-1);
		}
		
		String tmpString = getMiscellaneousOption(bridgeOptions, "XML_SKIP_INVALID_CHARS");
		// An absent or empty option means true, and TRUE or YES in any case also means true; any
		// other value, such as FALSE or 0, means false.
		miscXmlSkipInvalidChars = (tmpString==null || tmpString.isEmpty() || tmpString.equalsIgnoreCase("TRUE") || tmpString.equalsIgnoreCase("YES"));
		
		ReportServerDataSources sources = new ReportServerDataSources();
		dataSourcesManager = new DataSourcesManager(sources);
		dataSetsManager = new DataSetsManager(sources, logger, miscXmlSkipInvalidChars);
		
		// With -connections, data source definitions are loaded from the named file, after the
		// same quote stripping as the model name; without it, each manager is handed the input
		// file to cache from instead.
		tmpString = getMiscellaneousOption(bridgeOptions, "-connections");	
		if (tmpString != null) {
			if (tmpString.startsWith("\"") && tmpString.endsWith("\"") && tmpString.length() > 2) {
				tmpString = tmpString.substring(1, tmpString.length()-1);
			}
			
			sources.loadFromFile(new File(tmpString));
		} else { // caching file structure
			dataSourcesManager.parseAndCacheNeighbors(file);
			dataSetsManager.parseAndCacheNeighbors(file);
		}
	}

	/**
	 * Returns null when the XML parse yields no root element; any non-MIR exception raised while
	 * building is rethrown wrapped in MIRException.
	 */
	private MIRStoreModel processModel(File file) throws MIRException {
		MIRStoreModel model = null;
		try {
			// parse XML file to DOMElement
			if (miscModelName !=null && !miscModelName.isEmpty()) {
				MBC_SSRSRDL.MSG_PARSING_FILE.log(new Object[] { "Report '" + miscModelName + "'", file.getPath() });
			} else {
				MBC_SSRSRDL.MSG_PARSING_FILE.log(new Object[] { "Report", file.getPath() });
			}
			// The parse honours the skip-invalid-characters setting decoded from the options.
			Element documentElement = Util.parseXmlFileAsDom(file, logger, miscXmlSkipInvalidChars);
			if (documentElement == null)
				return null;
			
			model = new MIRStoreModel();

			Util.setNamesAndDescriptions(documentElement, model);
			model.setNativeType("Report");
			// The report model gets store type 4 here, while getCubeConnectionPackage gives cube
			// connections store type 1.
			model.setStoreType((byte) 4);
			model.setSystemType("MICROSOFT SQL SERVER");
			model.setAuthor(Util.getSSRSPropertyValue(documentElement, "Author", "Author"));
			
			// Name precedence is the -model.name option, then the name read from the document,
			// then the file name when the document gives an empty name.
			if (miscModelName !=null && !miscModelName.isEmpty()) {
				model.setName(miscModelName);
			} else if (model.getName().isEmpty()) {
				model.setName(file.getName());
			}
			
			MIRMetadataOrigin metadataOrigin = generateMetadataOrigin();
			model.addMetadataOrigin(metadataOrigin);
			metadataOrigin.setFormatName("XML");
			metadataOrigin.setEncoding(BLIB.BP_ENCODING_ENUM_UTF_8.getId());
			metadataOrigin.setSource(file.getPath());
			metadataOrigin.setProfileId(ProfileIds.MICROSOFT_SQL_SERVER_ASRS__REPORTING_SERVICES);

			// Both caches must be filled from this document before processDataSets, because it
			// iterates dataSetsManager.getReportDataSets() and createSourceConnection asks
			// dataSourcesManager for each data set's source.
			dataSourcesManager.cacheReportDataSources(documentElement);
			dataSetsManager.cacheReportDataSets(documentElement);

			// Must run before the parameters are processed: processParameter finds
			// DataSetReference targets through getDataSet, which searches the Fields data sets
			// that this call adds to sourceDataSets.
			processDataSets(model);

			ReportLayoutProcessor rlp = new ReportLayoutProcessor(sourceDataSets);
			// The layout processor receives sourceDataSets after the Fields data sets have been
			// added but before prompts, variables and built-ins are appended.
			rlp.processReportSection(model, documentElement);

			// Parameters
			for (Element reportParameterElement : Util.getChildElements(documentElement, "ReportParameters", "ReportParameter"))
				processParameter(model, reportParameterElement);

			processVariables(documentElement, model);
			
			createBuildIns(model);
			// The traversal runs after every producer has added to sourceDataSets, so it can see
			// Fields, prompts, Variables and Build-in Fields.
			model.depthTraversal(new Util.FeatureMapParser(sourceDataSets));
			
			// All features must have types assigned by the bridge.
			MIRBaseType undefinedBaseType = Util.getUndefinedBaseType(model);
			
			// 77: features
			ObjectCollector collector = new ObjectCollector(new short[] { 77 });
			// Each collected feature without a type gets the model's undefined base type, and
			// every physical name is then blanked; the Fields!, Parameters!, Variables! and
			// Globals! physical names set earlier are therefore present during the depth traversal
			// but not in the returned model.
			collector.collect(model);
			for (MIRFeature o : (Set<MIRFeature>) (Set) collector.getObjects()) {
				if (o.getType() == null) {
					o.addType(undefinedBaseType);
				}
				o.setPhysicalName("");
			}
		} catch (Exception e) {
			if (e instanceof MIRException)
				throw (MIRException) e;
			else
				throw new MIRException(e);
		} 
		return (model);
	}

	private void processDataSets(MIRStoreModel model) throws MIRException {
		// Each report data set is placed under the package path Report Data, then its data source
		// name, then its own name; data sets that share a data source name are passed the same
		// name at the second level.
		for (ReportDataSet reportDataSet : dataSetsManager.getReportDataSets()) {
			MIRDesignPackage dpDataSource = Util.getDesignPackage(model, "Report Data", "Report Data");
			dpDataSource = Util.getDesignPackage(dpDataSource, reportDataSet.getDataSourceName(), "DataSource");
			MIRDesignPackage dpReportDataSet = Util.getDesignPackage(dpDataSource, reportDataSet.getName(), "DataSet");
			
			// Query Parameters
			MIRDataSet parameters = null;
			for (int i=0; i<reportDataSet.getQueryParameters().size(); i++) {
				// The Parameters data set is created lazily, so a data set with no query
				// parameters gets none.
				if (parameters == null) {
					parameters = new MIRDataSet();
					parameters.setName("Parameters");
					parameters.setNativeType("Parameters");
					dpReportDataSet.addNamespaceElement(parameters);					
				}
				MIRDataAttribute attribute;
				QueryParameter queryParameter = reportDataSet.getQueryParameters().get(i);
				String queryParameterName = queryParameter.getName();
				// Positional "?" parameters are made unique by their 1-based index; for example a
				// third parameter named "?" becomes "?_3".
				if ("?".equals(queryParameter.getName())) {
					queryParameterName = queryParameterName +"_" +(i+1);
				}
				// When two parameters share a name, only the first creates an attribute, and its
				// value becomes the operation of the attribute's feature map; later duplicates are
				// ignored.
				attribute = (MIRDataAttribute)parameters.getFeature(queryParameterName);
				if (null == attribute) {
					attribute = new MIRDataAttribute();
					attribute.setName(queryParameterName);
					attribute.setNativeType("DataSetParameter");
					parameters.addFeature(attribute);
					MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(attribute, true);
					featureMap.setOperation(queryParameter.getValue());
				}
			}

			// Query + Fields Mapping
			MIRDataSet query = processQuery(model, dpReportDataSet, dpDataSource, reportDataSet);

			// Fields
			MIRDataSet fields = new MIRDataSet();
			fields.setName("Fields");
			fields.setNativeType("Fields");
			fields.setDescription(reportDataSet.getName());
			sourceDataSets.add(fields);
			dpReportDataSet.addNamespaceElement(fields);
			// fieldPosition tracks the next Query feature to use as a source; it advances only for
			// a field with an empty value whose positional Query feature exists, which matches how
			// processQuery numbers its features.
			short fieldPosition = 1;
			for (DataSetField field : reportDataSet.getFields()) {
				MIRDataAttribute dataField = new MIRDataAttribute();
				dataField.setName(field.getName());
				dataField.setPhysicalName(String.format("Fields!%s.", field.getName()));
				dataField.setNativeType("DataSetField");
				fields.addFeature(dataField);
				MIRFeature sourceQueryField = MIRBridgeLib.getFeatureByPosition(query, fieldPosition);
				MIRFeatureMap destination = MIRBridgeLib.getDestinationOfFeatureMap(dataField, true);
				// A field with a value gets that value as its feature map operation and uses up no
				// Query position; for example, with fields A (empty), B (with a value) and C
				// (empty), A maps from Query feature 1, B gets B's value as its operation, and C
				// maps from Query feature 2.
				if (!field.getValue().isEmpty()) {
					destination.setOperation(field.getValue());
				}
				else if (sourceQueryField != null) {
					fieldPosition++;
					MIRBridgeLib.addSourceFeature(destination, sourceQueryField);
				}
			}
		}
	}

	private MIRDataSet processQuery(MIRStoreModel model, MIRDesignPackage dataSetPackage, MIRDesignPackage sourcePackage, ReportDataSet reportDataSet) throws MIRException {
		MIRStoredProcedure storedProcedure = null;
		MIRDataSet procedureResultDataSet = null;			
		// The Query data set and the source connection are created before the empty-command check,
		// so a data set without command text still gets an empty Query and a store connection.
		MIRDataSet query = new MIRDataSet();
		query.setName("Query");
		query.setNativeType("Query");
		dataSetPackage.addNamespaceElement(query);
		MIRStoreConnection sourceConnection = createSourceConnection(model, reportDataSet);

		if (reportDataSet.getQueryCommandText().isEmpty())
			return query;
		
		boolean dax = reportDataSet.getQueryCommandType().equals("DAX");			
		boolean mdx = reportDataSet.getQueryCommandType().equals("MDX");			
		boolean proc = reportDataSet.getQueryCommandType().equals("StoredProcedure");
		
		MIRClassifierMap classifierMap = new MIRClassifierMap();
		// The command text, with any "EVALUATE " removed, is stored as the classifier map
		// operation that the DAX and SQL parsers read.
		classifierMap.setOperation(reportDataSet.getQueryCommandText().replace("EVALUATE ", ""));
		classifierMap.addDestinationClassifier(query);
		query.addClassifierMap(classifierMap);
		if (proc) {
			String procedureCatalog = "";
			// The last dot-separated part is the procedure name and the one before it, if any, is
			// the catalog; for example "db.dbo.GetSales" gives catalog dbo and name GetSales, and
			// "GetSales" gives an empty catalog.
			String[] nameFragments = (reportDataSet.getQueryCommandText()).split("\\.");
			String procedureName = nameFragments[nameFragments.length-1];
			if (nameFragments.length > 1)
				procedureCatalog = nameFragments[nameFragments.length-2];
			MIRConnectionPackage connectionPackage = Util.getConnectionPackage(sourceConnection, procedureCatalog);
			MIRNamespaceElement procedure = connectionPackage.getNamespaceElement(procedureName);
			// 67: stored procedure
			if (procedure != null && procedure.isInstanceOf((short) 67)) {
				storedProcedure = (MIRStoredProcedure)procedure;
				procedureResultDataSet = storedProcedure.getResultDataSet();
			}
			if (procedure == null) {
				storedProcedure = new MIRStoredProcedure();
				storedProcedure.setName(procedureName);
				connectionPackage.addNamespaceElement(storedProcedure);
				procedureResultDataSet = new MIRDataSet();
				procedureResultDataSet.setName(procedureName);
				storedProcedure.addResultDataSet(procedureResultDataSet);
			}
			if (storedProcedure != null)
				dataSetPackage.addImportedNamespaceElement(storedProcedure);
		}
		for (DataSetField field : reportDataSet.getFields()) {
			// Calculated field does not depend on source fields
			if (field.getValue().isEmpty()) {
				MIRDataAttribute queryField = new MIRDataAttribute();
				queryField.setName(field.getName());
				queryField.setNativeType("QueryField");
				queryField.setPosition((short)(query.getFeatureCount()+1));
				query.addFeature(queryField);
				if (proc && procedureResultDataSet != null) {
					MIRDataAttribute storedProcedureResultColumn = new MIRDataAttribute();
					storedProcedureResultColumn.setName(field.getDataField());
					storedProcedureResultColumn.setNativeType("Column");
					storedProcedureResultColumn.setPosition((short)(procedureResultDataSet.getFeatureCount()+1));
					procedureResultDataSet.addFeature(storedProcedureResultColumn);
					MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(queryField, true);
					MIRBridgeLib.addSourceFeature(featureMap, storedProcedureResultColumn);
				}
			}
		}

		// For DAX and MDX a new cube is added to the data source package, named by the query's
		// FROM clause when it is non-empty and "Model" otherwise.
		if (dax || mdx) {
			MIRClassifier cube = new MIRCube();
			cube.setName("Model");
			sourcePackage.addNamespaceElement(cube);
			cube.setNativeType("Cube");
			String fromClause = reportDataSet.getQuerySpecificationFrom();
			if (fromClause != null) {
				cube.setName(fromClause.isEmpty() ? "Model" : fromClause );
			}

			// Explicit select items take priority; only DAX without select items falls back to
			// DaxParser, so MDX without select items gets the cube and nothing more.
			if (!reportDataSet.getQuerySpecificationSelectItems().isEmpty()) {
				createSelectItems(reportDataSet, sourcePackage, cube, query);
			} else if (dax) {
				DaxParser daxParser = new DaxParser(logger, sourcePackage, cube);
				daxParser.parse(classifierMap);
			}
		}
		else {
			// Any other command type is parsed as SQL, with the expression dialect taken from the
			// connection's system type.
			int databaseType = MIRExpressionAnalyzer.getExpressionDatabaseType(sourceConnection.getSystemType());
			SqlParser sqlParser = new SqlParser(logger, sourceConnection, query, databaseType);
			sqlParser.parse(classifierMap);
		}
		MIRConnectionPackage connectionPackage = null;
		// Every dimension or cube in the data source package, including ones added for earlier
		// data sets under the same package, is imported into one cube connection package that is
		// fetched at most once per call.
		for (MIRNamespaceElement storeElement : (SortedSet<MIRNamespaceElement>) (SortedSet) sourcePackage.getNamespaceElements()) {
			// 87: dimension, 85: cube
			if (storeElement.isInstanceOf((short) 87) || storeElement.isInstanceOf((short) 85)) {
				
		        if (null == connectionPackage) {
		        	connectionPackage = getCubeConnectionPackage(sourceConnection, sourcePackage);
		        }
				connectionPackage.addImportedNamespaceElement(storeElement);
			}
		}
		return query;
	}

	private MIRConnectionPackage getCubeConnectionPackage(MIRStoreConnection sourceConnection,
			MIRDesignPackage dataSetPackage) {
		MIRConnectionPackage connectionPackage = null;
		String modelName = "Model";
		// The package name comes from the last cube met in the sorted iteration, or "Model" when
		// there is no cube.
		for (MIRNamespaceElement storeElement : (SortedSet<MIRNamespaceElement>) (SortedSet) dataSetPackage.getNamespaceElements()) {
			// 85: cube
			if (storeElement.isInstanceOf((short) 85)) {
				modelName = storeElement.getName();
			}
		}
		connectionPackage = sourceConnection.getConnectionPackage(modelName);
		// An existing package with that name is reused; only when one is created is the connection
		// retyped as an OLAP Catalog with store type 1.
		if (connectionPackage == null) {
			connectionPackage = new MIRConnectionPackage();		
			connectionPackage.setName(modelName);
			connectionPackage.setNativeType("Cube");
			sourceConnection.addConnectionPackage(connectionPackage);
			sourceConnection.setNativeType("OLAP Catalog");
			sourceConnection.setStoreType((byte) 1);
		}
		return connectionPackage;
	}

	private MIRStoreConnection createSourceConnection(MIRStoreModel model, ReportDataSet reportDataSet) {
		String sourceName;
		DataSourcesManager.ReportDataSource rds = dataSourcesManager.getDataSource(reportDataSet.getDataSourceReference(), reportDataSet.getDataSourceName());
		String dataSourceReference = rds.getDataSourceReference();
		sourceName = reportDataSet.getDataSourceName();
		// A shared data source reference is reduced to its last path segment; for example
		// "/Shared/Sales DS" becomes "Sales DS", and with no reference the data set's data source
		// name is used.
		if (dataSourceReference != null && !dataSourceReference.isEmpty()) {
			sourceName = dataSourceReference;
			int position = sourceName.lastIndexOf("/");
			if (position != -1) {
				sourceName = sourceName.substring(position+1);
			}
		}	
		// Connections are reused by name, so data sets that resolve to the same source share one
		// connection, and only the first one sets its connection string and types.
		MIRStoreConnection connection = model.getStoreConnection(sourceName);
		if (connection != null)
			return connection;
		connection = new MIRStoreConnection();
		connection.setName(sourceName);
		connection.setNativeType("Catalog");
		model.addStoreConnectionUniqueName(connection);
		if (dataSourceReference == null || dataSourceReference.isEmpty()) {
			// The connection string is the source's own connect string when there is no reference,
			// and otherwise the reference path itself.
			connection.setConnection(rds.getConnectString());
		} else {
			connection.setConnection(dataSourceReference);
		}
		DataSourceType dataSourceType = DataSourceType.getDefault();
		// The default data source type applies unless the source declares a non-empty extension,
		// which is then resolved together with the connect string.
		if (rds.getExtension() != null && !rds.getExtension().isEmpty())
			dataSourceType = DataSourceType.get(rds.getExtension(), rds.getConnectString());
		MIRDataTypeLib.setDataStore(connection, dataSourceType);
		connection.setStoreType(dataSourceType.getStoreType());
		connection.setSystemType(MIRConnectionManager.getInstance().getType(connection.getName(), connection.getSystemType()));
		return connection;
	}
	
	private void createSelectItems(ReportDataSet reportDataSet, MIRDesignPackage sourcePackage,
			MIRClassifier cube, MIRClassifier query) {
		MIRDimensionAttribute dimensionAttribute;
		short selectItemPosition = 1;
		// selectItemPosition advances for every item, including unrecognised types and items that
		// produce no feature, so item N is always paired with Query feature N.
		for (QuerySpecificationSelectItem querySpecificationSelectItem : reportDataSet.getQuerySpecificationSelectItems()) {
			MIRFeature feature = null;
			switch (querySpecificationSelectItem.getType()) {
			case "Level":
				// Level items map to a dimension attribute named by the hierarchy; this yields
				// null when the name is taken by a non-dimension element, and such an item gets no
				// mapping.
				dimensionAttribute = createDimensionAttribute(querySpecificationSelectItem.getDimensionName(), querySpecificationSelectItem.getHierarchyName(), sourcePackage);					
				feature = (MIRFeature)dimensionAttribute;
				break;
			case "Measure":
				MIRMeasure measure = new MIRMeasure();
				measure.setName(querySpecificationSelectItem.getMeasureName());
				measure.setNativeType("Measure");
				cube.addFeature(measure);
				feature = measure;
				break;
			case "KPIMeasure":
				MIRMeasure kpiComponent = new MIRMeasure();
				// KPI items are named from the unique name, and the KPI component is kept as the
				// measure's description.
				kpiComponent.setName(Util.getFeatureName(querySpecificationSelectItem.getUniqueName()));
				kpiComponent.setDescription(querySpecificationSelectItem.getKpiComponent());
				kpiComponent.setNativeType("KPI");
				cube.addFeature(kpiComponent);
				feature = kpiComponent;
				break;

			default:
				break;
			}
			if (feature != null) {
				MIRFeature field = MIRBridgeLib.getFeatureByPosition(query, selectItemPosition);
				if (field != null) {
					MIRFeatureMap destination = MIRBridgeLib.getDestinationOfFeatureMap(field, true);
					MIRBridgeLib.addSourceFeature(destination, feature);
				}
			}
			selectItemPosition++;
		}
	}

	private MIRDimensionAttribute createDimensionAttribute(String dimensionName, String hierarchyName, MIRDesignPackage sourcePackage) {
		// The first namespace element with the dimension name is used; a new dimension is added
		// only when no element has that name.
		MIRNamespaceElement namespaceElement = sourcePackage.getNamespaceElements().stream().filter(d->d.getName().equals(dimensionName)).findFirst().orElse(null);
		MIRDimension dimension = null;
		if (namespaceElement == null) {
			dimension = new MIRDimension();
			dimension.setName(dimensionName);
			dimension.setNativeType("Dimension");
			sourcePackage.addNamespaceElement(dimension);
		} else if (namespaceElement.isInstanceOf((short) 87)) {
			dimension = (MIRDimension)namespaceElement;
		}
		MIRDimensionAttribute dimensionAttribute = null;
		if (dimension != null) {
			// An existing hierarchy attribute on the dimension is reused, so repeated Level items
			// for the same hierarchy share one attribute.
			dimensionAttribute = (MIRDimensionAttribute)dimension.getFeature(hierarchyName);
			if (dimensionAttribute == null) {
				dimensionAttribute = new MIRDimensionAttribute();
				dimensionAttribute.setName(hierarchyName);
				dimensionAttribute.setNativeType("DimensionAttribute");
				dimension.addFeature(dimensionAttribute);
			}
		}
		return dimensionAttribute;
	}

	private void processParameter(MIRStoreModel model, Element element) {
		String name;
		String prompt;
		String nullable;
		String multiValue;

		MIRDesignPackage dpDataSource = Util.getDesignPackage(model, "Report Data", "Report Data");
		MIRDesignPackage dpParameters = Util.getDesignPackage(dpDataSource, "Parameters", "Parameters");

		name = element.getAttribute("Name");			
		prompt = Util.getElementsValue(element, "Prompt");			
		nullable = Util.getElementsValue(element, "Nullable");			
		multiValue = Util.getElementsValue(element, "MultiValue");			
		// Each report parameter becomes a prompt under Report Data/Parameters, and it is added to
		// sourceDataSets so that later name resolution can reach it.
		MIRPrompt parameter = new MIRPrompt();
		parameter.setName(name);
		parameter.setNativeType("ReportParameter");
		parameter.setQuestion(prompt);
		parameter.setMultipleSelection(multiValue.equalsIgnoreCase("true") ? true : false);			
		dpParameters.addNamespaceElement(parameter);
		((List) sourceDataSets).add((Object) parameter);
		MIRPromptAnswer promptAnswer = new MIRPromptAnswer();
		// The answer is named by the prompt text, so a parameter with no prompt ends up with an
		// empty answer name, and that answer is deleted after the description is built.
		promptAnswer.setName(prompt);
		promptAnswer.setPhysicalName(String.format("Parameters!%s.", name));
		promptAnswer.setOptional(nullable.equalsIgnoreCase("true") ? true : false);			
		parameter.addFeature(promptAnswer);

		StringBuilder description = new StringBuilder();
		description.append("Default: ");		

		StringBuilder feature = new StringBuilder();

		Element defaultValueElement;				
		defaultValueElement = Util.getChildElementsFirst(element, "DefaultValue", "DataSetReference");
		if (defaultValueElement != null) {
			String dataSetName = Util.getElementsValue(defaultValueElement, "DataSetName");
			String valueField = Util.getElementsValue(defaultValueElement, "ValueField");
			// A query-driven default is written as an expression naming the value field and the
			// data set, and the answer's classifier is linked to that data set's Fields when
			// getDataSet finds it.
			feature.append(String.format("[=(Fields!%s.Value,\"%s\")", valueField, dataSetName));
			description.append(String.format("[=(Fields!%s.Value,\"%s\")", valueField, dataSetName));
			MIRDataSet dataSet = getDataSet(dataSetName);
			if (dataSet != null) {
				MIRBridgeLib.addSourceClassifier(MIRBridgeLib.getDestinationOfClassifierMap(promptAnswer.getClassifier(), true), dataSet);
			}
		}
		defaultValueElement = Util.getChildElementsFirst(element, "DefaultValue", "Values");
		if (defaultValueElement != null) {
			List<Element> valueElements = Util.getElements(defaultValueElement, "Value");
			for (Element valueElement : valueElements) {
				String value = valueElement.getTextContent();
				// Expression values are wrapped in brackets; for example a default "=Today()" is
				// recorded as "[=Today()]", and literal values are appended unchanged with no
				// separator.
				if (value.startsWith("="))
					value = String.format("[%s]", value);						
				feature.append(value);
				description.append(value);
			}
		}


		description.append("\nValue(s): ");

		Element validValuesElement;

		validValuesElement = Util.getChildElementsFirst(element, "ValidValues", "ParameterValues");
		if (validValuesElement != null) {
			List<Element> valueElements = Util.getElements(validValuesElement, "ParameterValue");
			for (Element valueElement : valueElements) {
				String value = Util.getElementsValue(valueElement, "Value");
				String label = Util.getElementsValue(valueElement, "Label");
				if (value.startsWith("="))
					value = String.format("[%s]", value);						
				if (label.startsWith("="))
					label = String.format("[%s]", label);						
				// Each static valid value is appended as label:value, with expression parts
				// bracketed the same way; for example label "=L" with value "1" gives "[=L]:1".
				feature.append(String.format("%s:%s", label, value));
				description.append(String.format("%s:%s", label, value));
			}
		}

		validValuesElement = Util.getChildElementsFirst(element, "ValidValues", "DataSetReference");
		if (validValuesElement != null) {
			String dataSetName = Util.getElementsValue(validValuesElement, "DataSetName");
			String valueField = Util.getElementsValue(validValuesElement, "ValueField");
			String labelField = Util.getElementsValue(validValuesElement, "LabelField");
			MIRDataSet dataSet = getDataSet(dataSetName);
			if (dataSet != null) {
				MIRBridgeLib.addSourceClassifier(MIRBridgeLib.getDestinationOfClassifierMap(promptAnswer.getClassifier(), true), dataSet);
			}
			feature.append(String.format("[=(Fields!%s.Value,Fields!%s.Value,\"%s\")", valueField, labelField, dataSetName));
			description.append(String.format("[=(Fields!%s.Value,Fields!%s.Value,\"%s\")", valueField, labelField, dataSetName));
		}
		// The collected text becomes both the answer's feature map operation and its initial
		// value, while the description keeps the "Default:" and "Value(s):" sections in every
		// case.
		if (promptAnswer.getName().isEmpty()) {
			promptAnswer.delete();
		}
		else {
			MIRFeatureMap destination = MIRBridgeLib.getDestinationOfFeatureMap(promptAnswer, true);
			destination.setOperation(feature.toString());
			promptAnswer.setInitialValue(feature.toString());
		}
		parameter.setDescription(description.toString());
	}

	private MIRDataSet getDataSet(String dataSetName) {
		for (MIRClassifier dataSource : sourceDataSets) {
			// Is a data set (9: design package)
			if (dataSource.getParent().isInstanceOf((short) 9) && dataSource.getParent().getName().equals(dataSetName) && ((MIRDesignPackage) (Object) dataSource.getParent()).getNativeType().equals("DataSet")) {
				return (MIRDataSet)dataSource;
			}
		}
		return null;
	}

	private void processVariables(Element documentElement, MIRStoreModel model) {
		MIRDataSet variables = null;
		// The Variables data set is created lazily on the first variable, so a report without
		// variables gets none.
		for (Element variableElement : Util.getChildElements(documentElement, "Variables", "Variable")) {
			StringBuilder feature = new StringBuilder();
			List<Element> valueElements = Util.getElements(variableElement, "Value");
			for (Element valueElement : valueElements) {
				// All Value texts of a variable are joined without a separator and become its
				// feature map operation.
				feature.append(valueElement.getTextContent());					
			}
			if (variables == null) {
				variables = new MIRDataSet();
				variables.setName("Variables");
				sourceDataSets.add(variables);
				// Added with a unique name under Report Data, unlike the other data sets in that
				// package, which use addNamespaceElement.
				Util.getDesignPackage(model, "Report Data", "Report Data").addNamespaceElementUniqueName(variables);
			}
			MIRDataAttribute variable = new MIRDataAttribute();
			Util.setNamesAndDescriptions(variableElement, variable);
			variable.setNativeType("Variable");
			variable.setPhysicalName(String.format("Variables!%s.", variable.getName()));
			variables.addFeature(variable);
			MIRFeatureMap destination = MIRBridgeLib.getDestinationOfFeatureMap(variable, true);
			destination.setOperation(feature.toString());
		}
	}

	/**
	 * Adds a Build-in Fields data set with eight globals to Report Data and to sourceDataSets, so
	 * the feature-map traversal can resolve references to them.
	 */
	private void createBuildIns(MIRStoreModel model) {
		MIRDesignPackage dpDataSource = Util.getDesignPackage(model, "Report Data", "Report Data");
		MIRDataSet buildIns = new MIRDataSet();
		buildIns.setName("Build-in Fields");
		dpDataSource.addNamespaceElement(buildIns);
		sourceDataSets.add(buildIns);
		createBuildInsAttribute(buildIns, "ExecutionTime");
		createBuildInsAttribute(buildIns, "PageNumber");
		createBuildInsAttribute(buildIns, "ReportFolder");
		createBuildInsAttribute(buildIns, "ReportName");
		createBuildInsAttribute(buildIns, "ReportServerUrl");
		createBuildInsAttribute(buildIns, "TotalPages");
		createBuildInsAttribute(buildIns, "UserID");
		createBuildInsAttribute(buildIns, "Language");		
	}

	private void createBuildInsAttribute(MIRDataSet buildIns, String attributeName) {
		MIRDataAttribute buildInField = new MIRDataAttribute();
		buildInField.setName(attributeName);
		buildInField.setNativeType("BuildIn");
		// Built-in physical names have no trailing dot, unlike the Fields!, Parameters! and
		// Variables! names, which end with one.
		buildInField.setPhysicalName("Globals!" + attributeName);
		buildIns.addFeature(buildInField);		
	}
}

/*
 * Builds a store model from a shared data set element, with a package named after the data set,
 * and in it a Query data set holding one attribute per Field. Query parameters, the store
 * connection of the referenced data source, and the query's SQL are read only when the data set
 * has a Query element. The connection and the Parameters data set must be in place before
 * SqlParser runs. SqlParser then links the SQL's tables, columns and @parameters to the fields as
 * lineage.
 */
package MITI.bridges.MicrosoftSqlServerRs.Import;

import MITI.bridges.MicrosoftSqlServerRs.Common.DataSourceType;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.dom.MIRDOMElement;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;

/**
 * Imports a shared data set file (.rsd, a SharedDataSet element): a model holding its data set
 * package with the Query data set (one field a Field, typed by its .NET type name) and its query
 * parameters, the store connection of its shared data source, and the lineage of the fields from
 * the columns its SQL reads.
 */
public class SharedDataSetImport {
	private final MIRLogger logger;
	private final MIRDataTypeConverter dataTypeConverter;
	/**
	 * Resolves the query's DataSourceReference to a report data source; its extension and connect
	 * string choose the connection's data source type.
	 */
	private final DataSourcesManager dataSourcesManager;

	public SharedDataSetImport(MIRLogger logger, MIRDataTypeConverter dataTypeConverter, DataSourcesManager dataSourcesManager) {
		this.logger = logger;
		this.dataTypeConverter = dataTypeConverter;
		this.dataSourcesManager = dataSourcesManager;
	}

	public MIRStoreModel importDataSet(MIRDOMElement sharedDataSet, String modelId) {
		MIRStoreModel model = new MIRStoreModel();
		model.setName(modelId);
		model.setNativeType("SharedDataSet");
		model.setStoreType((byte) 4);
		model.setSystemType("MICROSOFT SQL SERVER");
		MIRDOMElement dataSet = sharedDataSet.getFirstElement("DataSet");
		// Without a DataSet element the model keeps only its names and store settings.
		if (dataSet == null)
			return model;
		String name = dataSet.getAttribute("Name");
		// An empty Name attribute falls back to modelId.
		MIRDesignPackage dataSetPackage = Util.getDesignPackage(model, name.isEmpty() ? modelId : name, "DataSet");
		MIRDOMElement query = dataSet.getFirstElement("Query");
		MIRDataSet parameters = new MIRDataSet();
		parameters.setName("Parameters");
		parameters.setNativeType("Parameters");
		MIRDataSet fields = new MIRDataSet();
		fields.setName("Query");
		fields.setNativeType("Query");
		dataSetPackage.addNamespaceElement(fields);
		// Field positions start at 1 and follow the order of the Field elements.
		short position = 1;
		for (MIRDOMElement field : dataSet.getFirstElement("Fields") == null ? new java.util.ArrayList<MIRDOMElement>() : dataSet.getFirstElement("Fields").getElements("Field")) {
			MIRDataAttribute attribute = new MIRDataAttribute();
			attribute.setName(field.getAttribute("Name"));
			attribute.setNativeType("QueryField");
			attribute.setPosition(position++);
			MIRDerivedType type = dataTypeConverter.getImportType(field.getFirstElementValue("rd:TypeName"), 0, 0, "");
			// A type already in the model with the same name and element type is reused, so two
			// System.String fields share one type; the converted type is added only when none
			// matches.
			MIRType known = MIRTypeLib.getType(model, type.getName(), type.getElementType());
			if (known == null)
				model.addType(type);
			attribute.addType(known == null ? type : known);
			fields.addFeature(attribute);
		}
		// Without a Query element the fields get no connection or lineage, and Parameters is never
		// added.
		if (query == null)
			return model;
		MIRDOMElement queryParameters = query.getFirstElement("QueryParameters");
		for (MIRDOMElement parameter : queryParameters == null ? new java.util.ArrayList<MIRDOMElement>() : queryParameters.getElements("QueryParameter")) {
			MIRDataAttribute attribute = new MIRDataAttribute();
			attribute.setName(parameter.getAttribute("Name"));
			attribute.setNativeType("DataSetParameter");
			parameters.addFeature(attribute);
			// The parameter's Value is kept as the operation of a feature map whose destination is
			// the parameter.
			MIRBridgeLib.getDestinationOfFeatureMap(attribute, true).setOperation(parameter.getFirstElementValue("Value"));
		}
		// Parameters joins the package before parsing because SqlParser looks up "Parameters" in
		// the query's namespace to resolve @names.
		if (parameters.getFeatureCount() > 0)
			dataSetPackage.addNamespaceElement(parameters);

		String reference = query.getFirstElementValue("DataSourceReference");
		DataSourcesManager.ReportDataSource dataSource = dataSourcesManager.getDataSource(reference, reference);
		MIRStoreConnection connection = new MIRStoreConnection();
		// The name is the last path segment, e.g. "/Data Sources/Sales" gives "Sales", while the
		// full reference is the connection string.
		connection.setName(reference.substring(reference.lastIndexOf('/') + 1));
		connection.setNativeType("Catalog");
		connection.setConnection(reference);
		model.addStoreConnectionUniqueName(connection);
		// An empty extension gives the default data source type.
		DataSourceType dataSourceType = dataSource.getExtension().isEmpty() ? DataSourceType.getDefault() : DataSourceType.get(dataSource.getExtension(), dataSource.getConnectString());
		MIRDataTypeLib.setDataStore(connection, dataSourceType);
		connection.setStoreType(dataSourceType.getStoreType());
		// The resolved system type also selects the SQL dialect passed to SqlParser below.
		connection.setSystemType(MIRConnectionManager.getInstance().getType(connection.getName(), connection.getSystemType()));

		MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(fields, true);
		// CommandText becomes the classifier map's operation, which parse reads to map output
		// columns to fields by name, else by position.
		classifierMap.setOperation(query.getFirstElementValue("CommandText"));
		new SqlParser(logger, connection, fields, MIRExpressionAnalyzer.getExpressionDatabaseType(connection.getSystemType())).parse(classifierMap);
		return model;
	}
}

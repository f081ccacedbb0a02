/*
 * Converts one preparation into a SQL-query transformation inside a data-integration model. It
 * builds an input table from the dataset's columns and an output table named after the
 * preparation, and maps their columns one to one. Each recorded action is then applied through
 * BaseAction.convertToDataSet, which receives this instance and so its public query, finalTable
 * and nextId fields. Types come from the shared converter and are factorized at the end. Static
 * sets collect ignored and unsupported action names across every preparation of a run, so
 * printUnsuppotedActionsProcessed can list them once.
 */
package MITI.bridges.Talend.Import;

import MITI.bridges.Talend.Import.client.IDataPreparationClient;
import MITI.bridges.Talend.Import.entity.Column;
import MITI.bridges.Talend.Import.entity.IDatasetMetadata;
import MITI.bridges.Talend.Import.entity.IPreparation;
import MITI.bridges.Talend.Import.entity.action.BaseAction;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTalendDataPreparation.MBI_TALENDDP;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRType;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PreparationImport
{
	/**
	 * Filled again by each constructor call; being a set, repeated adds leave one entry per name.
	 */
	static public Set<String> ignoredActions = new HashSet<>();
	/**
	 * Static, so names pile up over all preparations until printed.
	 */
	static public Set<String> unsupportedActionsFound = new HashSet<>();

	public PreparationImport()
	{
		// SKIP COLUMN
		ignoredActions.add("delete_column");
		ignoredActions.add("copy");
	}

	MIRDiModel currentModel = null;

	public static final String STORE_NAME = "DB";
	public static final String INPUT_TABLE_TYPE = "INPUT";
	public static final String OUTPUT_TABLE_TYPE = "OUTPUT";

	/**
	 * Set to the output table's column count once the initial mapping is built, and exposed to the
	 * action converters.
	 */
	public int nextId = 0;
	public MIRSqlQuery query = null;
	public MIRQueryTable finalTable = null;

	public static void printUnsuppotedActionsProcessed(){
		if (unsupportedActionsFound.size() == 0) {
			return;
		}

		System.out.println("List of unsupported actions found");
		for (String actionName : unsupportedActionsFound) {
			System.out.println(actionName);
		}
	}

	public void importPreparation(IDataPreparationClient client, IPreparation preparation, MIRDiModel model)
	{
		// get content
		MIRDiDesignContent content = (MIRDiDesignContent) model.getContent();
		content.setExecutable(true);
		// The preparation's last modification date, as a string, becomes the content's model key.
		content.setModelKey(preparation.getLastModificationDate().toString());

		model.setCreationTime(new MIRDate(preparation.getCreationDate()));
		model.setModificationTime(new MIRDate(preparation.getLastModificationDate()));

		model.setAuthor(preparation.getAuthorId());
		content.setNativeId(preparation.getId());

		// STORE, SCHEMA, MODEL, PACKAGE
		MIRStoreConnection store = null;
		MIRConnectionNamespace komodoSchema = null;
		MIRConnectionPackage packg = null;
		MIRClassifierMap map = null;

		// The namespace named here holds the output table.
		String komodoSchemaName = "\\result";

		StringBuilder nameBuilder = new StringBuilder();
		komodoSchema = MIRBridgeLib.getConnectionNamespace(model, komodoSchemaName, nameBuilder);

		// MODEL AND SCHEMA AND CLASSIFIERS MAP
		query = new MIRSqlQuery();
		query.setName("Preparation");
		query.setNativeType("preparation");
		model.addTransformation(query);

		MIRQueryTable inputTable = null;
		MIRFeatureMap featureMap = null;

		// With no dataset metadata the method returns early, leaving the query without tables or
		// mappings.
		IDatasetMetadata dataset = client.getDatasetMetadata(preparation.getDataSetId());
		if (dataset == null)
		{
			return;
		}

		MIRConnectionDataPackage schemaDataPackage = null;

		// "formatGuess#tcomp" gets a store connection named DB that is both source and
		// destination; csv and any other format fall back to a namespace built for a fixed file
		// path.
		switch (dataset.getFormatGuess())
		{
			case "formatGuess#tcomp":
				// create a store connection
				store = new MIRStoreConnection();
				store.setName(STORE_NAME);
				store.setStoreType((byte) 0);
				model.addStoreConnection(store);
				model.addSourceStoreConnection(store);
				model.addDestinationStoreConnection(store);
				packg = new MIRConnectionPackage();
				store.addConnectionPackage(packg);
				schemaDataPackage = packg;
				break;
			case "formatGuess#csv":
			default:
				schemaDataPackage = (MIRConnectionDataPackage) MIRBridgeLib.getConnectionNamespace(model, "S:\\temp\\source.csv", nameBuilder);
				break;
		}

		inputTable = new MIRQueryTable();
		inputTable.setName(dataset.getName());
		inputTable.setNativeType(INPUT_TABLE_TYPE);
		query.addInputTransformationDataSet(inputTable);
		schemaDataPackage.addClassifier(inputTable);
		MIRDelimitedFileDescriptor flatFileDescriptor = new MIRDelimitedFileDescriptor();
		inputTable.addFlatFileDescriptor(flatFileDescriptor);

		finalTable = new MIRQueryTable();
		finalTable.setName(preparation.getName() + " result");
		finalTable.setNativeType(OUTPUT_TABLE_TYPE);
		query.addOutputTransformationDataSet(finalTable);
		komodoSchema.addClassifier(finalTable);
		MIRDelimitedFileDescriptor destFlatFileDescriptor = new MIRDelimitedFileDescriptor();
		finalTable.addFlatFileDescriptor(destFlatFileDescriptor);

		// MAPPING
		map = new MIRClassifierMap();
		query.addClassifierMap(map);
		map.addDestinationClassifier(finalTable);
		map.addSourceClassifier(inputTable);

		MIRQueryColumn sourceQueryColumn = null;
		MIRQueryColumn queryColumn = null;
		MIRType type = null;
		// Positions are 1-based: a dataset with columns a and b yields positions 1 and 2, and
		// nextId then becomes 2.
		short p = 1;
		for (Column inputColumn : dataset.getColumns())
		{
			sourceQueryColumn = new MIRQueryColumn();
			sourceQueryColumn.setName(inputColumn.getName());
			sourceQueryColumn.setPosition(p++);
			sourceQueryColumn.setLineageOption(512);
			inputTable.addFeature(sourceQueryColumn);

			queryColumn = new MIRQueryColumn();
			queryColumn.setName(sourceQueryColumn.getName());
			queryColumn.setPosition(sourceQueryColumn.getPosition());
			queryColumn.setLineageOption(sourceQueryColumn.getLineageOptions());
			queryColumn.setNativeId(inputColumn.getId());
			finalTable.addFeature(queryColumn);

			// The same type object is attached to both the input and output column; a null type
			// leaves both untyped.
			type = importType(model, inputColumn.getType(), 0, 0, null);
			if (type != null)
			{
				sourceQueryColumn.addType(type);
				queryColumn.addType(type);
			}

			featureMap = new MIRFeatureMap();
			featureMap.addSourceFeature(sourceQueryColumn);
			featureMap.addDestinationFeature(queryColumn);
			map.addFeatureMap(featureMap);
		}

		nextId = finalTable.getFeatureCount();

		// import actions from the preparation
		List<BaseAction> actions = preparation.getActions();
		for (int idx = 0; idx < actions.size(); idx++)
		{
			BaseAction action = actions.get(idx);
			try {
				// Only an action of exactly class BaseAction counts as unsupported, since
				// subclasses carry their own conversion; names in ignoredActions skip the warning.
				if (action.getClass() == BaseAction.class) {
					if (!ignoredActions.contains(action.actionName)) {
						MBI_TALENDDP.WARNING_UNSUPPORTED_STEP_TYPE.log(action.actionName);
						unsupportedActionsFound.add(action.actionName);
					}
				}
				BLIB.DBG_DEBUG.log(String.format("Importing action #%d", idx + 1));
				// Every action is converted, unsupported ones included, and the result is labelled
				// with its 1-based index, for example "action #3" for the third; a failing action
				// is logged and the loop goes on.
				action.convertToDataSet(this).setDescription(String.format("action #%d", idx + 1));
			}
			catch (Exception e) {

				MBI_TALENDDP.ERROR_ACTION_IMPORT_FAILED.log(action.getName(), e.getMessage());
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				BLIB.DBG_DEBUG.log(sw.toString());
			}
		}

		// factorize the types
		MIRTypeLib.factorizeTypes(model, true, true);
	}

	/**
	 * Delegates with the shared converter, length and scale of 0 and an empty pattern.
	 */
	public static MIRType importType(MIRModel model, String talendType, long length, long scale, String pattern) {
		return importType(MIRTalendDataPreparationImport.getTypeConverter(), model, talendType, 0, 0, "");
	}

	/**
	 * Always adds a base type for the resolved logical name, then adds a derived type linked to
	 * it; the derived type is what gets returned unless the name stays undefined.
	 */
	public static MIRType importType(MIRDataTypeConverter mirTypeConverter, MIRModel model, String talendType, long length, long scale, String pattern)
	{
		String baseTypeName = "";
		String dataType = "";
		MIRDerivedType type = null;
		try
		{
			// A null or "undefined" converter name becomes "undefined" and triggers a warning.
			String typeName = mirTypeConverter.getImportTypeName(talendType);
			if (null == typeName || typeName.equals("undefined"))
			{
				typeName = "undefined";
				MBI_TALENDDP.WARN_UNDEFINED_FEATURE_TYPE.log(talendType);
			}

			String logicalName = MIRBaseTypeList.getLogicalName(typeName);
			String dataTypeName = MIRBaseTypeList.getDataTypeName(logicalName);

			// create base type if needed
			MIRBaseType baseType = new MIRBaseType();
			baseType.setName(logicalName);
			baseType.setDataType(dataTypeName);
			model.addType(baseType);

			type = mirTypeConverter.getImportType(talendType.trim(), (int) length, (int) scale, talendType.trim());

			// An undefined type with no parentheses falls back to the base type, so the column
			// still gets a type.
			if (type.getName().equalsIgnoreCase("undefined") && !talendType.contains("("))
			{
				return baseType;
			}
			else
			{
				// For a name with parentheses that is still undefined, the lookup is retried with
				// the first element that parseDataType returns.
				if (type.getName().equalsIgnoreCase("undefined") && talendType.contains("("))
				{
					String talendTypes[] = MIRBridgeLib.parseDataType(talendType);
					if (talendTypes != null && talendTypes.length != 0)
					{
						String parsedType = talendTypes[0];
						type = mirTypeConverter.getImportType(parsedType.trim(), (int) length, (int) scale, parsedType.trim());
					}
				}

				type.setPattern(pattern);
				// link type to base types
				type.addDerivedFromConcreteType(baseType);

				// create type
				model.addType(type);
			}

		}
		catch (Exception e)
		{
			// Any exception is logged as a warning, and whatever type was assigned so far,
			// possibly null, is returned.
			MBI_TALENDDP.WARN_CAN_NOT_IMPORT_TYPE.log(dataType, talendType);
		}

		return type;
	}
}

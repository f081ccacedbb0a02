/*
 * Turns the rows of a mappings worksheet into data-integration models. Each importable row is read
 * into a caption-to-value map, and blank cells in repeating columns are filled from the previous
 * row. createModel then finds or creates the MIRDiModel for the row and links a source query
 * column to a target query column through a feature map inside that model's SQL query. Tables are
 * reached in one of three ways: through store connections and connection packages built from
 * already imported store models, through file connection namespaces for file models, or, in
 * mapping-tab-only mode, from the row's names alone. Between rows the class keeps the current and
 * previous row maps, the mapping model last written to, that model's source-file decision, the
 * derived names already warned about, and a one-time empty-name warning flag. The headline must be
 * filled before rows are read; importSheet then reads rows until a long run of empty ones and
 * finishes with a pass over file tables.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.messages.MIRMicrosoftExcel.MBI_EXCL;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQuerySort;
import MITI.sdk.MIRQuerySortItem;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.util.ObjectCollector;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Sheet importer for the mapping rows; the base class supplies row navigation, the headline, model
 * lookup and creation, and per-object user data that the helpers below use to link query objects
 * back to store objects.
 */
public class MappingsSheetImport extends GeneralSheetImport {
    /**
     * Counts consecutive rows that isImportableRow rejects, and is reset to 0 on every importable
     * row. importSheet does not reset it first, so empty rows counted by specifyModelType still
     * count toward the 10000 limit.
     */
    private int emptyRowsCount;

    /**
     * Values of the row just read, keyed by headline caption; it holds "" for blank cells that
     * inherit nothing.
     */
    private LinkedHashMap<String, String> currentRowOfValues;
    /**
     * The row map read before the current one; readRow copies the values of repeating columns from
     * it when a cell is blank.
     */
    private LinkedHashMap<String, String> previousRowOfValues;
    /**
     * Keyed by the name under which a mapping model became current. Each value holds derived names
     * already reported, so a rename warning for a given original-name/derived-name pair is logged
     * only once.
     */
    private HashMap<String, HashSet<String>> builtMappingNames;

    /**
     * Mapping model that received the last row. The file-namespace helpers and deleteQueryTable
     * use it directly instead of their parameter, so it must be set before they run.
     */
    private MIRDiModel currentMappingModel;

    /**
     * Set only in mapping-tab-only mode, and only when a mapping model becomes current. The first
     * row of a mapping therefore decides for all later rows of that mapping whether the source is
     * handled as a file.
     */
    private boolean isSrcFileModel;
    /**
     * Starts true and becomes false after the first row skipped for an empty Map_Name, so
     * WRN_EMPTY_MAPPING_NAME is logged at most once per import.
     */
    private boolean hasMappingName;

    public MappingsSheetImport(Workbook xls_workbook, Sheet xls_sheet)
            throws Exception {
        super(xls_workbook, xls_sheet, 2);

        emptyRowsCount = 0;

        currentMappingModel = null;

        currentRowOfValues = null;
        previousRowOfValues = null;

        builtMappingNames = new HashMap<String, HashSet<String>>();

        isSrcFileModel = false;

        // Empty-name warnings start enabled; no mapping model is current until the first accepted
        // row.
        hasMappingName = true;
    }

    /**
     * When the base model type is 1, scans forward to the first importable row and switches the
     * type to 2 if that row has a non-empty Map_Name. The scan also ends after 100 consecutive
     * empty rows, keeping 1. Any other type is returned unchanged without reading rows. The row
     * read here becomes previousRowOfValues for the next readRow.
     */
    public short specifyModelType() {
        short modelType = getModelType();
        if (modelType != 1)
            return modelType;

        while (true) {
            setNextCurrentRow();
            if (isImportableRow()) {
                emptyRowsCount = 0;
                // readRow is what fills currentRowOfValues, so it must run before Map_Name is read
                // from the map.
                readRow();

                String mapName = currentRowOfValues.get("Map_Name");
                if ((mapName != null) && (!mapName.isEmpty()))
                    modelType = 2;

                break;
            } else {
                // The pre-increment makes the loop stop on the 100th consecutive non-importable
                // row; an importable row found earlier resets the count to 0.
                if (++emptyRowsCount == 100) {
                    break;
                }
            }
        }

        setModelType(modelType);
        return modelType;
    }

    /**
     * Reads every row until 10000 consecutive non-importable rows have been seen, passing each
     * importable row to createModel in sheet order. File tables are post-processed only after all
     * rows are in, because columns may be added by any later row.
     */
    @Override
    public void importSheet() throws Exception {
        while (true) {
            setNextCurrentRow();
            if (isImportableRow()) {
                emptyRowsCount = 0;

                readRow();
                // Rows are handled in order because createModel depends on currentMappingModel and
                // on values inherited from earlier rows.
                createModel(currentRowOfValues);
            } else {
                if (++emptyRowsCount == 10000) {
                    break;
                }
            }
        }

        //post processing empty regions of file model
        postProcessFileModels();
    }

    /**
     * Builds one mapping link from a row. It picks the mapping name, gets or creates the mapping
     * model, resolves the source column and then the target column, attaches the source to the
     * target's feature map, and finally records sort and output-table data. Any lookup that yields
     * null ends the row early. Objects created before that point, such as the model or a source
     * table, remain.
     */
    @Override
    protected void createModel(LinkedHashMap<String, String> rowOfValues) throws Exception {
        String mapName = rowOfValues.get("Map_Name");

        String tgtModelName = getRowValue(rowOfValues, "Tgt_Model");
        String tgtSchemaName = checkSchemaName(getRowValue(rowOfValues, "Tgt_Schema"));
        String tgtTableName = getRowValue(rowOfValues, "Tgt_Table");
        String tgtColumnName = getRowValue(rowOfValues, "Tgt_Column");

        // Rows with no target model or an empty target table are skipped silently.
        if ( tgtModelName == null ||
             tgtTableName == null ||
             tgtTableName.isEmpty() )
            return;

        // The same merge-name and connection-name lookup runs for the target and then the source;
        // mergeName is reused as a scratch variable.
        String mergeName = MIRConnectionManager.getInstance().getMergeName(tgtModelName);
        String connectionName = MIRConnectionManager.getInstance().getConnectionName(mergeName, tgtSchemaName);

        String srcModelName = getRowValue(rowOfValues, "Src_Model");
        String srcSchemaName = checkSchemaName(getRowValue(rowOfValues, "Src_Schema"));

        mergeName = MIRConnectionManager.getInstance().getMergeName(srcModelName);
        String srcConnectionName = MIRConnectionManager.getInstance().getConnectionName(mergeName, srcSchemaName);

        String srcTableName = getRowValue(rowOfValues, "Src_Table");
        String srcTableAlias = getRowValue(rowOfValues, "Src_TableAlias");
        String srcColumnName = getRowValue(rowOfValues, "Src_Column");

        // Because the check above guarantees a non-empty target table at this point, the inner
        // condition is always true. Every row with an empty Map_Name therefore stops here.
        if ( mapName.isEmpty() &&
             ( !srcConnectionName.isEmpty() ||
               !srcSchemaName.isEmpty() ||
               !srcTableName.isEmpty() ||
               !srcColumnName.isEmpty() ||
               !connectionName.isEmpty() ||
               !tgtSchemaName.isEmpty() ||
               !tgtTableName.isEmpty() ||
               !tgtColumnName.isEmpty() ) ) {
            if ( hasMappingName )
                MBI_EXCL.WRN_EMPTY_MAPPING_NAME.log(new Object[0]);
            hasMappingName = false;
            return;
        }

        // Bulk mode holds only when both column cells are exactly "*"; this changes name reuse,
        // the single-target-table rule and how the feature map is built.
        boolean isBulkMapping = isBulkMapping(srcColumnName, tgtColumnName);

        boolean isMappingTabOnly = getMappingTabOnly();

        boolean isTgtFileModel = false;

        // Common.findSeparator receives the six name parts and a backslash. The separator it
        // returns joins both the target and the source physical names, so both sides use the same
        // separator.
        char[] delimiters = {'\\'};
        List<String> lst = Arrays.asList(
              connectionName, tgtSchemaName, tgtTableName,
              srcConnectionName, srcSchemaName, srcTableName );
        char pathDelimiter = Common.findSeparator(lst, delimiters[0]);

        String tgtPhysicalName = buildFileModelPhysicalName(connectionName,
                tgtSchemaName, tgtTableName, pathDelimiter);
        // The target counts as a file when an imported store model with this physical name is a
        // file model, or, in mapping-tab-only mode, when the table name contains a dot.
        MIRModel tgtStoreModel = getModel(tgtPhysicalName, (short) 1);
        if ((tgtStoreModel != null && Common.isFileModel((MIRStoreModel) tgtStoreModel)) ||
                (isMappingTabOnly && isFile(tgtTableName)) )
            isTgtFileModel = true;

        boolean canUseMapName = false;

        if ((mapName != null) && (!mapName.isEmpty())) {
            MIRDiModel existingMappingModel = (MIRDiModel) getModel(mapName, (short) 2);
            // The sheet name is kept when no model has that name yet, when the existing model and
            // this row are both bulk, or when the existing model already has this target table.
            if (existingMappingModel == null ||
                (getObjectUserData(existingMappingModel).isBulkMapping &&
                 (getObjectUserData(existingMappingModel).isBulkMapping == isBulkMapping)) ||
                findQueryTable(existingMappingModel, connectionName, tgtSchemaName,
                        tgtTableName, isTgtFileModel, tgtPhysicalName, false)) {
                canUseMapName = true;
            }
        }

        // Otherwise the name is derived from the target table. With table ORDERS, schema S and
        // connection C, the result is "ORDERS" unless a mapping model called ORDERS exists without
        // that table, in which case it is "ORDERS.S.C".
        if (!canUseMapName) {
            String modifiedName = buildMappingName(connectionName, tgtSchemaName, tgtTableName,
                    isTgtFileModel, tgtPhysicalName, false);

            // A warning is given only if the original name had become current earlier in the
            // import. The set prevents repeating it for the same derived name.
            HashSet<String> mappingHashSet = builtMappingNames.get(mapName);
            if ((mappingHashSet != null) && (!mappingHashSet.contains(modifiedName))) {
                mappingHashSet.add(modifiedName);
                MBI_EXCL.WRN_MAPPING_MODEL_HAVE_ONE_TARGET_TABLE.log(new Object[]{mapName, modifiedName});
            }

            mapName = modifiedName;
        }

        // A null result ends the row; nothing else has been created for it yet.
        MIRDiModel mappingModel = (MIRDiModel) createModel(mapName, (short) 2);
        if (mappingModel == null)
            return;

        // The flag is overwritten on every row, so the latest row decides how later rows test name
        // reuse for this model.
        getObjectUserData(mappingModel).isBulkMapping = isBulkMapping;

        // This setup runs only when the row switches to a different model, including a switch back
        // to an earlier one. The builtMappingNames entry is then replaced with an empty set.
        if (currentMappingModel != mappingModel) {
            currentMappingModel = mappingModel;

            String mappingDescription = getRowValue(rowOfValues, "Map_Desc");
            currentMappingModel.setDescription(mappingDescription);

            createUDP(rowOfValues, currentMappingModel, currentMappingModel, "Map_UDP_");

            if (isMappingTabOnly)
                isSrcFileModel = isFile(srcTableName);
            
            builtMappingNames.put(mapName, new HashSet<String>());
        }

        MIRSqlQuery sqlQuery = getSqlQuery(currentMappingModel, true);
        // A mapping may write to one target table. A non-bulk row naming a second table logs
        // ERR_SEVERAL_TARGET_TABLE with the row address and is dropped; bulk rows continue.
        if (sqlQuery.getOutputTransformationDataSetCount() > 0 &&
            Common.findMIRModelObject(sqlQuery.getOutputTransformationDataSets(), tgtTableName) == null) {
            if (!isBulkMapping) {
                MBI_EXCL.ERR_SEVERAL_TARGET_TABLE.log(new Object[]{getRowAddress(), currentMappingModel.getName()});
                return;
            }
        }

        MIRQueryColumn srcQueryColumn = null;

        String srcPhysicalName = null;

        // The source physical name is built in every mode. It serves as the file path for file
        // sources and as the store model lookup key otherwise.
        srcPhysicalName = buildFileModelPhysicalName(srcConnectionName,
                    srcSchemaName, srcTableName, pathDelimiter);

        // Mapping-tab-only mode builds tables and varchar columns from the row's names alone. The
        // other branch copies structure from the imported store model, either as a file namespace
        // or through a store connection.
        if (isMappingTabOnly) {
            if (isSrcFileModel)
                srcQueryColumn = getQueryColumnOfMappingFileModelMappingTab(
                        currentMappingModel, srcSchemaName, srcTableName,
                        srcTableAlias, srcColumnName, srcPhysicalName, true );
            else
                srcQueryColumn = getQueryColumnOfMappingMappingTab(
                        currentMappingModel, srcConnectionName, srcSchemaName,
                        srcTableName, srcTableAlias, srcColumnName, true );
        } else {
            MIRModel inputModel = getModel(srcPhysicalName, (short) 1);
            if (inputModel != null && Common.isFileModel((MIRStoreModel) inputModel))
                srcQueryColumn = getQueryColumnOfMappingFileModel(
                        currentMappingModel, srcSchemaName, srcTableName,
                        srcTableAlias, srcColumnName, srcPhysicalName, true, inputModel );
            else
                srcQueryColumn = getQueryColumnOfMapping(currentMappingModel,
                        srcConnectionName, srcSchemaName, srcTableName, srcTableAlias,
                        srcColumnName, true );
        }

        // A missing source column ends the row before any target object is created.
        if (srcQueryColumn == null)
            return;

        MIRQueryTable srcQueryTable = (MIRQueryTable) srcQueryColumn.getClassifier();

        // addSourceTable runs only the first time this table becomes an input of the query;
        // addInputQueryTableToSqlQuery is called on every row.
        if ( ! sqlQuery.containsInputTransformationDataSet(srcQueryTable) ) {
            addSourceTable(currentMappingModel, srcQueryTable);
        }
        addInputQueryTableToSqlQuery(sqlQuery, srcQueryTable);

        MIRQueryColumn tgtQueryColumn = null;

        // The target side passes an empty alias, so target tables are always found by table name
        // rather than by alias.
        if (isMappingTabOnly) {
            if (isTgtFileModel)
                tgtQueryColumn = getQueryColumnOfMappingFileModelMappingTab(
                        currentMappingModel, tgtSchemaName, tgtTableName, "",
                        tgtColumnName, tgtPhysicalName, false );
            else
                tgtQueryColumn = getQueryColumnOfMappingMappingTab(currentMappingModel,
                        connectionName, tgtSchemaName, tgtTableName, "", tgtColumnName, false );
        } else {
            if (tgtStoreModel != null && Common.isFileModel((MIRStoreModel) tgtStoreModel))
                tgtQueryColumn = getQueryColumnOfMappingFileModel(
                        currentMappingModel, tgtSchemaName, tgtTableName, "",
                        tgtColumnName, tgtPhysicalName, false, tgtStoreModel );
            else
    			tgtQueryColumn = getQueryColumnOfMapping(currentMappingModel,
    					connectionName, tgtSchemaName, tgtTableName, "", tgtColumnName, false );
        }

        if (tgtQueryColumn == null)
            return;

        MIRQueryTable tgtQueryTable = (MIRQueryTable) tgtQueryColumn.getClassifier();

        String specDescription = getRowValue(rowOfValues, "Map_Spec_Desc");
        String specExpression = getRowValue(rowOfValues, "Map_Spec_Expr");
        String position = getRowValue(rowOfValues, "Tgt_Position");
        String tgtSortStr = getRowValue(rowOfValues, "Tgt_Sort");

        MIRFeatureMap mapping = tgtQueryColumn.getDestinationOfFeatureMap();
        // Each target column has one feature map. Description, native id (the row address) and
        // Map_Spec_UDP_ values are set only when the map is first created. Later rows for the same
        // column only add source features.
        if (mapping == null) {
            if (isBulkMapping)
                mapping = getDestinationOfFeatureMapOfBulkMapping(tgtQueryColumn, true);
            else
                mapping = getDestinationOfFeatureMapOfMapping(tgtQueryColumn, currentMappingModel, true);
            mapping.setDescription(specDescription);
            mapping.setNativeId(getRowAddress());

            createUDP(rowOfValues, currentMappingModel, mapping, "Map_Spec_UDP_");
        }

        addSourceFeature(mapping, srcQueryColumn);

        // The first exportable expression wins; later rows for the same target column do not
        // replace a non-empty operation.
        if (mapping.getOperation().isEmpty() && isExportableExpression(specExpression))
            mapping.setOperation(specExpression);

        // A sort item is created for every row with a Tgt_Sort value. The query sort of the target
        // table is created the first time it is needed.
        if (!tgtSortStr.isEmpty()) {
            MIRQuerySort tgtQuerySort = tgtQueryTable.getQuerySort();
            if (tgtQuerySort == null) {
                tgtQuerySort = new MIRQuerySort();
                tgtQueryTable.addQuerySort(tgtQuerySort);
            }

            MIRQuerySortItem querySortItem = new MIRQuerySortItem();
            querySortItem.setName(tgtQueryColumn.getName());
            tgtQueryColumn.addQuerySortItem(querySortItem);

            // The default position is the number of items already in the sort, because this item
            // is not added until later. With two items present and a blank or non-numeric
            // Tgt_Position, the position is 2.
            short pos = (short) tgtQuerySort.getQuerySortItemCount();
            if (!position.isEmpty()) {
                try {
                    pos = Short.parseShort(position);
                } catch (NumberFormatException ex) {
                    // ignore, use default
                }
            }

            querySortItem.setPosition(pos);

            // The match is case-sensitive; any value other than "Asc" or "Desc" leaves the
            // ascending flag unset here.
            if (tgtSortStr.equals("Asc"))
                querySortItem.setAscending(true);
            else if (tgtSortStr.equals("Desc"))
                querySortItem.setAscending(false);

            tgtQuerySort.addQuerySortItem(querySortItem);
        }

        addOutputQueryTableToSqlQuery(sqlQuery, tgtQueryTable, isBulkMapping);
    }

    /**
     * Treats any non-empty name that contains a dot as a file name. For example, "orders.csv" and
     * "a.b" give true, while "ORDERS" and "" give false.
     */
    public static boolean isFile(String objectName) {
        if ( objectName.isEmpty() )
            return false;

        if ( objectName.lastIndexOf(".") == -1 )
            return false;

        return true;
    }

    /**
     * Keeps the bare table name unless a mapping model of that name exists without this table, in
     * which case it appends schema and connection with dots. catalogName carries the table name
     * here.
     */
    private String buildMappingName(String connectionName, String schemaName,
            String catalogName, boolean isFileModel, String physicalName,
            boolean isLookupTransformation) {
        String modifiedName = null;

        MIRDiModel mappingModel = (MIRDiModel) getModel(catalogName, (short) 2);
        if (mappingModel != null)
            if (findQueryTable(mappingModel, connectionName, schemaName, 
                    catalogName, isFileModel, physicalName, isLookupTransformation))
                modifiedName = catalogName;
            else
                modifiedName = catalogName + "." + schemaName + "." + connectionName;
        else
            modifiedName = catalogName;

        return modifiedName;
    }

    /**
     * Reports whether the mapping model already has a query table for this target. For file
     * models, it searches the connection namespace for the mapped path by physical name and
     * requires element type 243.
     */
    private boolean findQueryTable(MIRDiModel mappingModel, String connectionName,
            String schemaName, String catalogName, boolean isFileModel,
            String physicalName, boolean isLookupTransformation) {
        if (isFileModel) {
            StringBuilder sbError = new StringBuilder();
            String modifiedPath = MIRConnectionManager.getInstance().mapPath(physicalName, true);
            MIRConnectionNamespace connectionNamespace = MIRBridgeLib.getConnectionNamespace(
                    mappingModel, modifiedPath, sbError);
            MIRModelObject mirModelObject = Common.findMIRClassByPhysicalName(
                    connectionNamespace.getClassifiers(), catalogName, isLookupTransformation);
            if ((mirModelObject != null) &&
                    (mirModelObject.getElementType() == 243))
                return true;
        } else {
        	// A mapping with no store connections, or a destination connection not yet tied to a
        	// mapping model, accepts any table. Otherwise the table must exist in the connection
        	// package for the schema.
        	if (mappingModel.getStoreConnectionCount() == 0)
        		return true;
        	
            MIRStoreConnection storeConnection = mappingModel.getDestinationStoreConnection(connectionName);
            if (storeConnection != null) {
            	if (storeConnection.getDestinationOfMappingModel() == null)
            		return true;
            	
                MIRConnectionPackage connectionPackage = storeConnection.getConnectionPackage(schemaName);
                if (connectionPackage != null) {
                    MIRModelObject mirModelObject = Common.findMIRClassByPhysicalName(
                            connectionPackage.getClassifiers(), catalogName,
                            isLookupTransformation);
                    if ((mirModelObject != null) &&
                            (mirModelObject.getElementType() == 243))
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * For example, "*" and "*" give true, while "*" and "AMOUNT" give false.
     */
    private boolean isBulkMapping(String sourceColumn, String targetColumn) {
    	boolean isBulkMapping = false;
    	
    	if ( sourceColumn.equals("*") && 
    		 targetColumn.equals("*") )
    		isBulkMapping = true;
    	
    	return isBulkMapping;
	}

	/**
	 * Returns the query column for a table reached through a store connection. The first time a
	 * column name is missing, it copies every eligible feature of the underlying store classifier
	 * that the table lacks, then searches again. A single row can therefore add all the table's
	 * columns at once.
	 */
	private MIRQueryColumn getQueryColumnOfMapping(MIRDiModel mappingModel,
			String connectionName, String schemaName, String catalogName,
			String physicalName, String queryColumnName, boolean isSourceSide) throws Exception {
		MIRQueryTable queryTable = getQueryTableOfMapping(mappingModel, connectionName,
				schemaName, catalogName, physicalName, isSourceSide);
		if (queryTable == null)
			return null;

        // The store classifier is stored in the query table's user data by getQueryTableOfMapping;
        // without it there is nothing to copy from.
        MIRClassifier mirClassifier = getObjectUserData(queryTable).mirClassifier;
        if (mirClassifier == null)
        	return null;
        
		MIRQueryColumn queryColumn = (MIRQueryColumn) Common.findMIRModelObject(
				queryTable.getFeatures(), queryColumnName);
		if (queryColumn == null) {
			Iterator<?> iterator = mirClassifier.getFeatureIterator();
			while (iterator.hasNext()) {
				MIRFeature mirFeature = (MIRFeature) iterator.next();
		        // Features of element type 84 or design level 1 are not copied.
		        if (mirFeature.getElementType() == 84)
		        	continue;		      
				if (mirFeature.getDesignLevel() == 1)
		        	continue;		      
		        
		        String mirFeaturePhysicalName = MIRBridgeLib.getPhysicalName(mirFeature);
		        // Features already present by physical name are skipped, so repeated calls never
		        // add duplicate columns.
		        if (Common.findMIRModelObject(queryTable.getFeatures(), mirFeaturePhysicalName) != null)
		        	continue;

		        queryColumn = new MIRQueryColumn();
		        
				// The physical name is set only when it differs from the feature name; otherwise
				// the name alone carries it.
				if ( mirFeaturePhysicalName.equals(mirFeature.getName()) )
					queryColumn.setName(mirFeaturePhysicalName);
				else {
					queryColumn.setName(mirFeature.getName());
					queryColumn.setPhysicalName(mirFeaturePhysicalName);
				}

				queryColumn.setPosition(mirFeature.getPosition());
				queryColumn.setLineageOptions(mirFeature.getLineageOptions());
				MIRStoreConnection storeConnection =
                		((MIRConnectionPackage) queryTable.getConnectionDataPackage()).getStoreConnection();
				// Columns on connections listed as case-sensitive by the connection manager get
				// lineage option 4096; tables get the same treatment.
				if (MIRConnectionManager.getInstance().getCaseSensitiveConnections().contains(storeConnection.getName()))
					queryColumn.setLineageOption(4096);
				if (mirFeature.isInstanceOf((short) 99))
					queryColumn.setOptional(((MIRStructuralFeature) mirFeature).getOptional());
				if (isSourceSide)
					queryColumn.setNativeType("SourceColumn");
				else
					queryColumn.setNativeType("TargetColumn");
				// The datatype is copied into the mapping model instead of referenced from the
				// store model.
				queryColumn.addType(copyDatatypeInModel(mappingModel, mirFeature.getType()));
				queryTable.addFeature(queryColumn);
			}

			queryColumn = (MIRQueryColumn) Common.findMIRModelObject(
					queryTable.getFeatures(), queryColumnName);
		}

		// If the name still isn't found, a warning names the row and connection.schema.table. The
		// table is then removed, but only when no classifier map points to or from it.
		if (queryColumn == null) {
			MBI_EXCL.WRN_COLUMN_WAS_NOT_DEFINED.log(new Object[]{getRowAddress(), queryColumnName,
					connectionName + "." + schemaName + "." + catalogName});

			if ( (queryTable.getDestinationOfClassifierMapCount() == 0 ) && 
					 (queryTable.getSourceOfClassifierMapCount() == 0) )
				deleteQueryTable(queryTable);
		}

		return queryColumn;
	}

	/**
	 * Resolves the query table for a store table. The chain runs store connection, then connection
	 * package, then data package from user data, then the namespace element for the table.
	 * Imported elements are tried before the package's own elements.
	 */
	private MIRQueryTable getQueryTableOfMapping(MIRDiModel mappingModel,
			String connectionName, String schemaName, String catalogName,
			String queryTableName, boolean isSourceSide) throws Exception {
		MIRConnectionPackage connectionPackage = getConnectionPackageOfMapping(mappingModel,
				connectionName, schemaName, catalogName, isSourceSide);
		if (connectionPackage == null)
			return null;

		MIRDataPackage dataPackage = getObjectUserData(connectionPackage).mirDataPackage;
		if (dataPackage == null)
			return null;

		MIRNamespaceElement mirNamespaceElement = dataPackage.getImportedNamespaceElement(catalogName);
		if (mirNamespaceElement == null) {
			mirNamespaceElement = dataPackage.getNamespaceElement(catalogName);
			if (mirNamespaceElement == null)
				return null;
		}

		// Only instances of type 75 or elements with design level 1 can become query tables;
		// anything else gives null.
		if ( mirNamespaceElement.isInstanceOf((short) 75) ||
	         mirNamespaceElement.getDesignLevel() == 1 ) {
			MIRClassifier mirClassifier = (MIRClassifier) mirNamespaceElement;
			
	        MIRQueryTable queryTable = null;
			// A non-empty alias identifies the table by alias, so one store table can appear
			// several times under different aliases.
			if ( !queryTableName.isEmpty() )
		        queryTable = (MIRQueryTable) Common.findMIRClassByPhysicalAlias(
		        		connectionPackage.getClassifiers(), queryTableName, isSourceSide);
			else
		        queryTable = (MIRQueryTable) Common.findMIRClassByPhysicalName(
		        		connectionPackage.getClassifiers(), catalogName, isSourceSide);
	        
			// A match that is not of element type 243 is treated as absent and a new table is
			// created.
			if (queryTable == null ||
					queryTable.getElementType() != 243)
		    {
				queryTable = new MIRQueryTable();  
				
				// Naming: an alias becomes the name with the table as physical name; otherwise a
				// non-empty classifier name differing from the table name becomes the name;
				// otherwise the table name is used for both.
				if ( !queryTableName.isEmpty() ) {
					queryTable.setName(queryTableName);
					queryTable.setPhysicalName(catalogName);
				} else
					if ( !catalogName.equals(mirClassifier.getName()) &&
						 !mirClassifier.getName().isEmpty() ) {
						queryTable.setName(mirClassifier.getName());
						queryTable.setPhysicalName(catalogName);
					} else {
						queryTable.setName(catalogName);
						queryTable.setPhysicalName(catalogName);
					}
				
				MIRStoreConnection storeConnection = 
						connectionPackage.getStoreConnection();
				if (MIRConnectionManager.getInstance().getCaseSensitiveConnections().contains(storeConnection.getName()))
					queryTable.setLineageOption(4096);
				if (isSourceSide)
					queryTable.setNativeType("SourceTable");
				else
					queryTable.setNativeType("TargetTable");

				queryTable.setDescription(mirClassifier.getDescription());
				queryTable.setComment(mirClassifier.getComment());
				connectionPackage.addClassifier(queryTable);
		    }
	        
	        // The classifier link is refreshed on every call, including for an existing table, so
	        // getQueryColumnOfMapping can always copy features.
	        getObjectUserData(queryTable).mirClassifier = mirClassifier;
	        
	        return queryTable;
		}

		return null;
	}

	/**
	 * Returns the connection package for the schema, creating it from the store model's data
	 * package when missing. It gives null if no store model or data package is found.
	 */
	private MIRConnectionPackage getConnectionPackageOfMapping(
			MIRDiModel mappingModel, String connectionName, String schemaName,
			String catalogName, boolean isSourceSide) throws Exception {
		MIRStoreConnection storeConnection = getStoreConnectionOfMapping(mappingModel,
				connectionName, schemaName, catalogName, isSourceSide);
		if (storeConnection == null)
			return null;
		
		MIRStoreModel storeModel = getObjectUserData(storeConnection).mirStoreModel;
		if (storeModel == null)
			return null;
		
		// The data package is looked up with the schema name as passed, while the connection
		// package uses checkSchemaName of it.
		MIRDataPackage dataPackage = storeModel.getDataPackage(schemaName);
		if (dataPackage == null)
			return null;
		
        MIRConnectionPackage connectionPackage = storeConnection.getConnectionPackage(checkSchemaName(schemaName));
        if (connectionPackage == null) {
        	connectionPackage = new MIRConnectionPackage();
        	connectionPackage.setName(dataPackage.getName());
        	connectionPackage.setPhysicalName(dataPackage.getPhysicalName());
        	connectionPackage.setNativeType(dataPackage.getNativeType());
        	connectionPackage.setDescription(dataPackage.getDescription());
        	connectionPackage.setComment(dataPackage.getComment());
        	storeConnection.addConnectionPackage(connectionPackage);
        }
        
        // The data package link lets getQueryTableOfMapping find the store table later.
        getObjectUserData(connectionPackage).mirDataPackage = dataPackage;
		
		return connectionPackage;
	}

	/**
	 * Returns the mapping model's store connection for this connection name, creating one that
	 * copies the store model's type and version metadata. It gives null when no store model with
	 * that connection name exists, which drops the row.
	 */
	private MIRStoreConnection getStoreConnectionOfMapping(MIRDiModel mappingModel,
			String connectionName, String schemaName, String catalogName,
			boolean isSourceSide) throws Exception {
		MIRStoreModel storeModel = (MIRStoreModel) getModel(connectionName, (short) 1);
		if (storeModel == null)
			return null;

		MIRStoreConnection storeConnection = findStoreConnectionOfMapping(mappingModel, 
				connectionName, schemaName, catalogName, isSourceSide);

		// A connection counts as existing only if it already has a package for this schema;
		// otherwise a separate connection with the same name is created.
		if (storeConnection == null) {
			storeConnection = new MIRStoreConnection();
			
			storeConnection.setName(connectionName);
			storeConnection.setPhysicalName(connectionName);
			storeConnection.setDesignLevel(storeModel.getDesignLevel());
			storeConnection.setNativeType(storeModel.getNativeType());
			storeConnection.setComment(storeModel.getComment());
			storeConnection.setStoreType(storeModel.getStoreType());
			storeConnection.setSystemType(storeModel.getSystemType());
			storeConnection.setSystemMajorVersion(storeModel.getSystemMajorVersion());
			storeConnection.setSystemMinorVersion(storeModel.getSystemMinorVersion());
			storeConnection.setSystemReleaseVersion(storeModel.getSystemReleaseVersion());
			
			if (isSourceSide)
				mappingModel.addSourceStoreConnection(storeConnection);
			else
				mappingModel.addDestinationStoreConnection(storeConnection);
			
			mappingModel.addStoreConnectionUniqueName(storeConnection, '_');
            
		} else {
			// An existing connection is also added to this side's list when it is missing there,
			// so one connection can be both source and destination.
			if (isSourceSide) {
				if (mappingModel.getSourceStoreConnection(connectionName) == null)
					mappingModel.addSourceStoreConnection(storeConnection);
			} else {
				if (mappingModel.getDestinationStoreConnection(connectionName) == null)
					mappingModel.addDestinationStoreConnection(storeConnection);
			}
		}

		getObjectUserData(storeConnection).mirStoreModel = storeModel;
		
		return storeConnection;
	}

	/**
	 * Searches source connections first, then destination connections. It matches on physical name
	 * or name and requires a package for the checked schema name; the first match is returned.
	 */
	private MIRStoreConnection findStoreConnectionOfMapping(
			MIRDiModel mappingModel, String connectionName, String schemaName,
			String catalogName, boolean isSourceSide) throws Exception {
        Iterator<?> iterator = mappingModel.getSourceStoreConnectionIterator();
        while (iterator.hasNext()) {
        	MIRStoreConnection storeConnection = (MIRStoreConnection) iterator.next();
        	String connPhysicalName = MIRBridgeLib.getPhysicalName(storeConnection);
        	if (connectionName.equals(connPhysicalName) ||
        		connectionName.equals(storeConnection.getName())) {
        		MIRConnectionPackage connectionPackage = storeConnection.getConnectionPackage(
        				checkSchemaName(schemaName));
                if (connectionPackage != null)
                	return storeConnection;
        	}
        }
        
		iterator = mappingModel.getDestinationStoreConnectionIterator();
        while (iterator.hasNext()) {
        	MIRStoreConnection storeConnection = (MIRStoreConnection) iterator.next();
        	String connPhysicalName = MIRBridgeLib.getPhysicalName(storeConnection);
        	if (connectionName.equals(connPhysicalName) ||
        		connectionName.equals(storeConnection.getName())) {
        		MIRConnectionPackage connectionPackage = storeConnection.getConnectionPackage(
        				checkSchemaName(schemaName));
                if (connectionPackage != null)
                	return storeConnection;
        	}
        }

		return null;
	}

	/**
	 * Removes a query table from currentMappingModel unless it is already an input of its SQL
	 * query. The package is removed if the table was its only classifier, and the connection is
	 * removed too if that was its only package.
	 */
	private void deleteQueryTable(MIRQueryTable queryTable) {
		if ( ! getSqlQuery(currentMappingModel, true).
				containsInputTransformationDataSet(queryTable) ) {
			MIRConnectionPackage connectionPackage = (MIRConnectionPackage) 
                	queryTable.getConnectionDataPackage();
			if (connectionPackage != null &&
				connectionPackage.getClassifierCount() == 1) {
				MIRStoreConnection storeConnection = connectionPackage.getStoreConnection();
				if ((storeConnection != null) &&
					(storeConnection.getConnectionPackageCount() == 1)) {
					connectionPackage.delete();
					storeConnection.delete();
				}
			}
			
			queryTable.delete();
		}
	}

	/**
	 * Mapping-tab-only column lookup: columns are found by name and created without store
	 * metadata. A table with 3 columns gets a new column at position 4, typed varchar.
	 */
	private MIRQueryColumn getQueryColumnOfMappingMappingTab(MIRDiModel mappingModel,
			String connectionName, String schemaName, String catalogName,
			String physicalName, String queryColumnName, boolean isSourceSide) throws Exception {
		MIRQueryTable queryTable = getQueryTableOfMappingMappingTab(mappingModel, connectionName,
				schemaName, catalogName, physicalName, isSourceSide);
		if (queryTable == null)
			return null;

		MIRQueryColumn queryColumn = (MIRQueryColumn) queryTable.getFeature(queryColumnName);
		if (queryColumn == null) {
			queryColumn = new MIRQueryColumn();
	        
			queryColumn.setName(queryColumnName);
			queryColumn.setPosition((short) (queryTable.getFeatureCount() + 1));
			MIRStoreConnection storeConnection =
                	((MIRConnectionPackage) queryTable.getConnectionDataPackage()).getStoreConnection();
			if (MIRConnectionManager.getInstance().getCaseSensitiveConnections().contains(storeConnection.getName()))
				queryColumn.setLineageOption(4096);
			if (isSourceSide)
				queryColumn.setNativeType("SourceColumn");
			else
				queryColumn.setNativeType("TargetColumn");
			queryColumn.addType(getDataType("varchar", mappingModel));
			queryTable.addFeature(queryColumn);
		}

		return queryColumn;
	}

	/**
	 * Finds the table by alias, or by table name when no alias is given, and creates it when
	 * absent. Unlike the store-backed variant, it does not check the element type.
	 */
	private MIRQueryTable getQueryTableOfMappingMappingTab(MIRDiModel mappingModel,
			String connectionName, String schemaName, String catalogName,
			String physicalName, boolean isSourceSide) throws Exception {
		MIRConnectionPackage connectionPackage = getConnectionPackageOfMappingMappingTab(mappingModel,
				connectionName, schemaName, catalogName, isSourceSide);
		if (connectionPackage == null)
			return null;

        MIRQueryTable queryTable = null;
		if ( !physicalName.isEmpty() )
	        queryTable = (MIRQueryTable) Common.findMIRClassByPhysicalAlias(
	        		connectionPackage.getClassifiers(), physicalName, isSourceSide);
		else
	        queryTable = (MIRQueryTable) Common.findMIRClassByPhysicalName(
	        		connectionPackage.getClassifiers(), catalogName, isSourceSide);
	        
		if (queryTable == null)
	    {
			queryTable = new MIRQueryTable();  
			
			if ( !physicalName.isEmpty() ) {
				queryTable.setName(physicalName);
				queryTable.setPhysicalName(catalogName);
			} else {
				queryTable.setName(catalogName);
				queryTable.setPhysicalName(catalogName);
			}
			
			MIRStoreConnection storeConnection = 
					connectionPackage.getStoreConnection();
			if (MIRConnectionManager.getInstance().getCaseSensitiveConnections().contains(storeConnection.getName()))
				queryTable.setLineageOption(4096);
			if (isSourceSide)
				queryTable.setNativeType("SourceTable");
			else
				queryTable.setNativeType("TargetTable");

			connectionPackage.addClassifier(queryTable);
	    }
        
        return queryTable;
	}

	/**
	 * The package is named after checkSchemaName of the schema, both as name and physical name,
	 * because there is no data package to copy.
	 */
	private MIRConnectionPackage getConnectionPackageOfMappingMappingTab(
			MIRDiModel mappingModel, String connectionName, String schemaName,
			String catalogName, boolean isSourceSide) throws Exception {
		MIRStoreConnection storeConnection = getStoreConnectionOfMappingMappingTab(mappingModel,
				connectionName, schemaName, catalogName, isSourceSide);
		if (storeConnection == null)
			return null;
		
		String finalSchemaName = checkSchemaName(schemaName);
        MIRConnectionPackage connectionPackage = storeConnection.getConnectionPackage(finalSchemaName);
        if (connectionPackage == null) {
        	connectionPackage = new MIRConnectionPackage();
        	connectionPackage.setName(finalSchemaName);
        	connectionPackage.setPhysicalName(finalSchemaName);
        	storeConnection.addConnectionPackage(connectionPackage);
        }
		
		return connectionPackage;
	}

	/**
	 * Same lookup and side registration as getStoreConnectionOfMapping, except no store model is
	 * required and no metadata is copied.
	 */
	private MIRStoreConnection getStoreConnectionOfMappingMappingTab(
			MIRDiModel mappingModel, String connectionName, String schemaName,
			String catalogName, boolean isSourceSide) throws Exception {
		MIRStoreConnection storeConnection = findStoreConnectionOfMapping(mappingModel, 
				connectionName, schemaName, catalogName, isSourceSide);

		if (storeConnection == null) {
			storeConnection = new MIRStoreConnection();
			
			storeConnection.setName(connectionName);
			storeConnection.setPhysicalName(connectionName);
			
			if (isSourceSide)
				mappingModel.addSourceStoreConnection(storeConnection);
			else
				mappingModel.addDestinationStoreConnection(storeConnection);
			
			mappingModel.addStoreConnectionUniqueName(storeConnection, '_');
            
		} else {
			if (isSourceSide) {
				if (mappingModel.getSourceStoreConnection(connectionName) == null)
					mappingModel.addSourceStoreConnection(storeConnection);
			} else {
				if (mappingModel.getDestinationStoreConnection(connectionName) == null)
					mappingModel.addDestinationStoreConnection(storeConnection);
			}
		}

		return storeConnection;
	}

	/**
	 * File-model column lookup. Unlike the store-connection variant, it copies only the one
	 * feature whose physical name equals the requested column, then stops.
	 */
	private MIRQueryColumn getQueryColumnOfMappingFileModel(MIRDiModel mappingModel, 
			String schemaName, String catalogName, String physicalName,
			String queryColumnName, String queryTablePhysicalName,
			boolean isSourceSide, MIRModel storeModel) throws Exception {
		MIRQueryTable queryTable = getQueryTableOfMappingFileModel(mappingModel, schemaName, catalogName,
				physicalName, queryTablePhysicalName, isSourceSide, storeModel);
		if (queryTable == null)
			return null;
		
        MIRClassifier mirClassifier = getObjectUserData(queryTable).mirClassifier;
        if (mirClassifier == null)
        	return null;
        
		MIRQueryColumn queryColumn = (MIRQueryColumn) Common.findMIRModelObject(
				queryTable.getFeatures(), queryColumnName);
		if (queryColumn == null) {
			Iterator<?> iterator = mirClassifier.getFeatureIterator();
			while (iterator.hasNext()) {
				MIRFeature mirFeature = (MIRFeature) iterator.next();
		        String mirFeaturePhysicalName = MIRBridgeLib.getPhysicalName(mirFeature);
		        if (!mirFeaturePhysicalName.equals(queryColumnName))
		        	continue;
		        if (Common.findMIRModelObject(queryTable.getFeatures(), mirFeaturePhysicalName) != null)
		        	continue;

		        if (mirFeature.getElementType() == 84)
		        	continue;		      
				if (mirFeature.getDesignLevel() == 1)
		        	continue;		      
		        
			    queryColumn = new MIRQueryColumn();

				if ( mirFeaturePhysicalName.equals(mirFeature.getName()) )
					queryColumn.setName(mirFeaturePhysicalName);
				else {
					queryColumn.setName(mirFeature.getName());
					queryColumn.setPhysicalName(mirFeaturePhysicalName);
				}

				queryColumn.setPosition(mirFeature.getPosition());
				if (mirFeature.isInstanceOf((short) 99))
					queryColumn.setOptional(((MIRStructuralFeature) mirFeature).getOptional());
				if (isSourceSide)
					queryColumn.setNativeType("SourceColumn");
				else
					queryColumn.setNativeType("TargetColumn");
				queryColumn.addType(copyDatatypeInModel(mappingModel, mirFeature.getType()));
				queryTable.addFeature(queryColumn);
				
				break;
			}
		}

		// If no matching feature exists, the table is removed through deleteQueryTable without the
		// classifier-map check used for store tables.
		if (queryColumn == null)
			deleteQueryTable(queryTable);

		return queryColumn;
	}

	/**
	 * Resolves the query table inside the file's connection namespace. The table must exist as a
	 * type-75 classifier in the store model's schema package.
	 */
	private MIRQueryTable getQueryTableOfMappingFileModel(MIRDiModel mappingModel,
			String schemaName, String catalogName, String physicalName,
			String queryTablePhysicalName, boolean isSourceSide, MIRModel storeModel) throws Exception {
		MIRConnectionNamespace connectionNamespace = getConnectionNamespaceOfMappingFileModel(
				mappingModel, queryTablePhysicalName, isSourceSide, storeModel);
		if (connectionNamespace == null)
			return null;

		MIRClassifier mirClassifier = findStoreModelClassifier((MIRStoreModel) storeModel, 
				schemaName, catalogName);
		if (mirClassifier == null)
			return null;

        MIRQueryTable queryTable = null;
		if ( !physicalName.isEmpty() )
	        queryTable = (MIRQueryTable) Common.findMIRClassByPhysicalAlias(
	        		connectionNamespace.getClassifiers(), physicalName, isSourceSide);
		else
	        queryTable = (MIRQueryTable) Common.findMIRClassByPhysicalName(
	        		connectionNamespace.getClassifiers(), catalogName, isSourceSide);
	        
		if (queryTable == null ||
				queryTable.getElementType() != 243)
	    {
			queryTable = new MIRQueryTable();  
			
			if ( !physicalName.isEmpty() ) {
				queryTable.setName(physicalName);
				queryTable.setPhysicalName(catalogName);
			} else
				if ( !catalogName.equals(mirClassifier.getName()) &&
					 !mirClassifier.getName().isEmpty() ) {
					queryTable.setName(mirClassifier.getName());
					queryTable.setPhysicalName(catalogName);
				} else
					queryTable.setName(catalogName);
			if (isSourceSide)
				queryTable.setNativeType("SourceTable");
			else
				queryTable.setNativeType("TargetTable");

			queryTable.setDescription(mirClassifier.getDescription());
			queryTable.setComment(mirClassifier.getComment());
			connectionNamespace.addClassifier(queryTable);
			
			MIRStoreModel storeModelBase = (MIRStoreModel) storeModel;
			MIRFlatFileDescriptor flatFileDescriptor = null;
			// A store model with native type "Positional" gets a fixed-width descriptor; every
			// other file gets a delimited one.
			if ( storeModelBase.getNativeType().equals("Positional") )
				flatFileDescriptor = new MIRFixedWidthFileDescriptor();
			else
				flatFileDescriptor = new MIRDelimitedFileDescriptor();
			queryTable.addFlatFileDescriptor(flatFileDescriptor);
		}
        
        getObjectUserData(queryTable).mirClassifier = mirClassifier;
        
        return queryTable;
	}

	/**
	 * Gets the connection namespace for the mapped file path and copies the store model's type and
	 * version metadata onto its store connection on every call. It then adds that connection to
	 * the requested side once.
	 */
	private MIRConnectionNamespace getConnectionNamespaceOfMappingFileModel(
			MIRDiModel mappingModel, String physicalName,
			boolean isSourceSide, MIRModel storeModel) throws Exception {
		StringBuilder sbError = new StringBuilder();
		String modifiedPath = MIRConnectionManager.getInstance().mapPath(physicalName, true);
		MIRConnectionNamespace connectionNamespace = MIRBridgeLib.getConnectionNamespace(
				currentMappingModel, modifiedPath, sbError);

		MIRStoreConnection storeConnection = MIRBridgeLib.getStoreConnection(connectionNamespace);
		storeConnection.setNativeType(storeModel.getNativeType());
		storeConnection.setComment(storeModel.getComment());
		storeConnection.setSystemType(storeModel.getSystemType());
		storeConnection.setSystemMajorVersion(storeModel.getSystemMajorVersion());
		storeConnection.setSystemMinorVersion(storeModel.getSystemMinorVersion());
		storeConnection.setSystemReleaseVersion(storeModel.getSystemReleaseVersion());

		if (isSourceSide) {
			if ( ! mappingModel.containsSourceStoreConnection(storeConnection) )
				mappingModel.addSourceStoreConnection(storeConnection);
		} else {
			if ( ! mappingModel.containsDestinationStoreConnection(storeConnection) )
				mappingModel.addDestinationStoreConnection(storeConnection);
		}

		return connectionNamespace;
	}

	/**
	 * Looks in the schema's data package for the table, imported elements first. It returns the
	 * element only when it is an instance of type 75.
	 */
	private MIRClassifier findStoreModelClassifier(MIRStoreModel storeModel,
			String schemaName, String catalogName) {
		MIRDataPackage dataPackage = storeModel.getDataPackage(schemaName);
		if (dataPackage == null)
			return null;
		
		MIRNamespaceElement mirNamespaceElement = dataPackage.getImportedNamespaceElement(catalogName);
		if (mirNamespaceElement == null) {
			mirNamespaceElement = dataPackage.getNamespaceElement(catalogName);
			if (mirNamespaceElement == null)
				return null;
		}
		
		if ( mirNamespaceElement.isInstanceOf((short) 75) ) {
			MIRClassifier mirClassifier = (MIRClassifier) mirNamespaceElement;
			return mirClassifier;
		}
		
		return null;
	}

	/**
	 * Mapping-tab-only file column. A column name that parses as a short becomes "col_N" at
	 * position N: "3" gives col_3 at position 3. Other names, including "40000" (out of short
	 * range), are kept as the name and placed at the feature count plus one.
	 */
	private MIRQueryColumn getQueryColumnOfMappingFileModelMappingTab(
			MIRDiModel mappingModel, String schemaName, String catalogName,
			String physicalName, String queryColumnName, String queryTablePhysicalName,
			boolean isSourceSide) throws Exception {
		MIRQueryTable queryTable = getQueryTableOfMappingFileModelMappingTab(mappingModel, 
				schemaName, catalogName, physicalName, queryTablePhysicalName, isSourceSide);

		MIRQueryColumn queryColumn = (MIRQueryColumn) queryTable.getFeature(queryColumnName);
		if (queryColumn == null) {
			queryColumn = new MIRQueryColumn();
	        
			int position = queryTable.getFeatureCount() + 1;
			String name = null;
			try {
				position = Short.parseShort(queryColumnName);
				name = "col_" + position;
			} catch (NumberFormatException ex) {
				name = queryColumnName;
			}
			queryColumn.setName(name);
			queryColumn.setPosition((short) position);
			if (isSourceSide)
				queryColumn.setNativeType("SourceColumn");
			else
				queryColumn.setNativeType("TargetColumn");
			queryColumn.addType(getDataType("varchar", mappingModel));
			queryTable.addFeature(queryColumn);
		}

		return queryColumn;
	}

	/**
	 * Finds or creates the file query table by alias or by table name. New tables always get a
	 * delimited descriptor, since there is no store model to say otherwise.
	 */
	private MIRQueryTable getQueryTableOfMappingFileModelMappingTab(
			MIRDiModel mappingModel, String schemaName, String catalogName,
			String physicalName, String queryTablePhysicalName,	boolean isSourceSide) throws Exception {
		MIRConnectionNamespace connectionNamespace = getConnectionNamespaceOfMappingFileModelMappingTab(
				mappingModel, queryTablePhysicalName, isSourceSide);
		if (connectionNamespace == null)
			return null;

        MIRQueryTable queryTable = null;
		if ( !physicalName.isEmpty() )
	        queryTable = (MIRQueryTable) Common.findMIRClassByPhysicalAlias(
	        		connectionNamespace.getClassifiers(), physicalName, isSourceSide);
		else
	        queryTable = (MIRQueryTable) Common.findMIRClassByPhysicalName(
	        		connectionNamespace.getClassifiers(), catalogName, isSourceSide);
	        
		if ( queryTable == null ||
			 queryTable.getElementType() != 243 ) {
			queryTable = new MIRQueryTable();  
			
			if ( !physicalName.isEmpty() ) {
				queryTable.setName(physicalName);
				queryTable.setPhysicalName(catalogName);
			} else
				queryTable.setName(catalogName);
			if (isSourceSide)
				queryTable.setNativeType("SourceTable");
			else
				queryTable.setNativeType("TargetTable");

			connectionNamespace.addClassifier(queryTable);
			
			MIRFlatFileDescriptor flatFileDescriptor = new MIRDelimitedFileDescriptor();
			queryTable.addFlatFileDescriptor(flatFileDescriptor);
		}
        
        return queryTable;
	}

	/**
	 * Same namespace and side registration as the store-backed file variant, but no store metadata
	 * is copied.
	 */
	private MIRConnectionNamespace getConnectionNamespaceOfMappingFileModelMappingTab(
			MIRDiModel mappingModel, String physicalName,
			boolean isSourceSide) throws Exception {
		StringBuilder sbError = new StringBuilder();
		String modifiedPath = MIRConnectionManager.getInstance().mapPath(physicalName, true);
		MIRConnectionNamespace connectionNamespace = MIRBridgeLib.getConnectionNamespace(
				currentMappingModel, modifiedPath, sbError);

		MIRStoreConnection storeConnection = MIRBridgeLib.getStoreConnection(connectionNamespace);
		
		if (isSourceSide) {
			if ( ! mappingModel.containsSourceStoreConnection(storeConnection) )
				mappingModel.addSourceStoreConnection(storeConnection);
		} else {
			if ( ! mappingModel.containsDestinationStoreConnection(storeConnection) )
				mappingModel.addDestinationStoreConnection(storeConnection);
		}

		return connectionNamespace;
	}

	private boolean isExportableExpression(String expression) {
		if (expression.isEmpty())
			return false;
		
		if ( (expression.charAt(0) == '%') &&
			 (expression.charAt(expression.length() - 1) == '%') )
			return false;
		
		return true;
	}

    /**
     * For every model of type 2, collects objects of type 325 as delimited file descriptors. When
     * a descriptor's table has no column with a position above 0, all its columns get lineage
     * option 8192. A mapping-tab file column named "0" becomes col_0 at position 0, so a table
     * holding only that column is marked.
     */
    private void postProcessFileModels() throws Exception {
        for (MIRModel mirModel : GeneralSheetImport.getModels((short) 2)) {
        	ObjectCollector objectCollector = new ObjectCollector(
        			new short[] { 325 });
        	mirModel.depthTraversal(objectCollector);
        	
            Set<MIRDelimitedFileDescriptor> flatFileDescriptors = (Set<MIRDelimitedFileDescriptor>) (Set) objectCollector.getObjects();
            for (MIRDelimitedFileDescriptor flatFileDescriptor : flatFileDescriptors) {
            	if ( flatFileDescriptor.getQueryTable() == null )
            		continue;

                boolean hasValidColumns = false;
                
                MIRQueryTable queryTable = flatFileDescriptor.getQueryTable();
                SortedSet<MIRFeature> features = (SortedSet<MIRFeature>) (SortedSet) queryTable.getFeatures();
                for (MIRFeature feature : features) {
                    if (feature.getPosition() > 0) {
                    	hasValidColumns = true;
                    	break;
                    }
                }
                
            	if ( ! hasValidColumns) {
                    features = (SortedSet<MIRFeature>) (SortedSet) queryTable.getFeatures();
                    for (MIRFeature feature : features)
                        feature.setLineageOption(8192);
            	}
            }
        }
    }
	
	/**
	 * A headline caption, or caption prefix for numbered UDP columns, and whether a blank cell
	 * takes the previous row's value.
	 */
	private static class PropertyDefinition {
		String captionName;
		boolean isRepeating;

		PropertyDefinition(String captionName, boolean isRepeating) {
			this.captionName = captionName;
			this.isRepeating = isRepeating;
		}
	}

	/**
	 * The order here sets the order in which readHeadline adds columns and the order in which
	 * getPropertyDefinition tries prefixes. Only the names, models, schemas, tables, target column
	 * and source alias repeat downward.
	 */
	private static PropertyDefinition[] propertyDefinitions = {
			new PropertyDefinition("Map_Name",			true),
			new PropertyDefinition("Map_Desc",			false),
			new PropertyDefinition("Map_UDP_",			false),
			new PropertyDefinition("Map_Spec_Desc",		false),
			new PropertyDefinition("Map_Spec_Expr",		false),
			new PropertyDefinition("Map_Spec_UDP_",		false),
			new PropertyDefinition("Tgt_Model",			true),
			new PropertyDefinition("Tgt_Schema",		true),
			new PropertyDefinition("Tgt_Table",			true),
			new PropertyDefinition("Tgt_Sort",			false),
			new PropertyDefinition("Tgt_Column",		true),
			new PropertyDefinition("Src_Model",			true),
			new PropertyDefinition("Src_Schema",		true),
			new PropertyDefinition("Src_Table",			true),
			new PropertyDefinition("Src_TableAlias",	true),
			new PropertyDefinition("Src_Column",		false),
			new PropertyDefinition("Tgt_Position",		false) };

	/**
	 * Returns the first definition whose caption is a prefix of the name, so "Map_UDP_3" resolves
	 * to "Map_UDP_". Unknown names give null.
	 */
	private PropertyDefinition getPropertyDefinition(String name) {
		for (int i = 0; i < propertyDefinitions.length; i++)
			if (name.startsWith(propertyDefinitions[i].captionName))
				return propertyDefinitions[i];

		return null;
	}

	private boolean isRepeatingValue(String key) {
		PropertyDefinition propertyDefinition = getPropertyDefinition(key);
		if ((propertyDefinition != null) && propertyDefinition.isRepeating)
			return true;

		return false;
	}

	/**
	 * A row is importable if any headline column yields a non-null cell value; only when every
	 * column gives null does the row count as empty.
	 */
	protected boolean isImportableRow() {
		Iterator<Map.Entry<String, Integer>> iterator = headline.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, Integer> entry = iterator.next();

			int column = entry.getValue().intValue();
			String value = getCellValueAsString(getCurrentRow(), column);
			if ( value != null )
				return true;
		}

		return false;
	}

	/**
	 * Reads the current sheet row into a new map and keeps the old map as the previous row.
	 * Inherited values are taken from the previous map, which may itself hold inherited values. A
	 * Map_Name given once therefore carries down through any number of blank cells below it.
	 */
	@Override
	protected void readRow() {
		previousRowOfValues = currentRowOfValues;

		Map.Entry<String, Integer> previousEntry = null;
		
		currentRowOfValues = new LinkedHashMap<String, String>();

		Iterator<Map.Entry<String, Integer>> iterator = headline.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, Integer> entry = iterator.next();

			String key = entry.getKey();

			int column = entry.getValue().intValue();
			String value = getCellValueAsString(getCurrentRow(), column);
			// A blank cell becomes "" and keeps that value unless its column repeats and a
			// previous row exists.
			if ( (value == null) || value.isEmpty() ) {
				value = "";
	            if (previousRowOfValues != null && isRepeatingValue(key)) {
	            	// Src_TableAlias inherits only when the cell of the column visited just before
	            	// it is also blank. A new value there stops the old alias from carrying over.
	            	// When the alias is the first column visited, it inherits unconditionally.
	            	if (previousEntry != null &&
	            			key.equals("Src_TableAlias")) {
	            		String previousValue = getCellValueAsString(
	            				getCurrentRow(), previousEntry.getValue());
	            		if ( (previousValue == null) || 
	            			 previousValue.isEmpty() )
	            			value = previousRowOfValues.get(key);
	            	}
	            	else
	            		value = previousRowOfValues.get(key);
	            }
			}

			currentRowOfValues.put(key, value);
			
			previousEntry = entry;
		}
	}

	/**
	 * Adds each caption to the headline. For the two UDP prefixes it tries numbered columns 1, 2,
	 * 3 and so on until addColumnToHeadline returns false, so numbering stops at the first missing
	 * number.
	 */
	@Override
	protected void readHeadline() {
        for (int i = 0; i < propertyDefinitions.length; i++) {
            String captionName = propertyDefinitions[i].captionName;

            if ( captionName.equals("Map_UDP_") ||
                 captionName.equals("Map_Spec_UDP_") ) {
        		int j = 1;
        		while ( addColumnToHeadline(captionName + j++) )
            	    ;
            } else
                addColumnToHeadline(captionName);
        }
	}

}

/*
 * Reads a spreadsheet sheet in which each row describes one join of a mapping model, and turns
 * those rows into chains of query-join features on that mapping's SQL query. Rows are first
 * parsed, with some blank cells filled from the row above, and resolved to query tables and
 * columns. They are then grouped per mapping into source sets, where each set holds tables linked
 * by joins and the join records between them. The joins are built only once the sheet is judged
 * finished. A static entry point builds cross joins for models whose output has no joins yet.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.messages.MIRMicrosoftExcel.MBI_EXCL;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRJoinType;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class JoinsSheetImport extends GeneralSheetImport {
	/**
	 * Counts consecutive rows that are not importable; reset to zero by every importable row.
	 */
	private int emptyRowsCount = 0;
	/**
	 * Mapping model of the last row handled; processJoinInfo reads it, so createModel must set it
	 * first.
	 */
	private MIRDiModel				currentMappingModel  = null;
	/**
	 * Source sets collected per mapping; they are turned into query joins only after the end of
	 * the sheet is detected.
	 */
	private HashMap<MIRDiModel, ArrayList<SourceSet>>	joinsOfMappingModels = new HashMap<MIRDiModel, ArrayList<SourceSet>>();

    private LinkedHashMap<String, String> currentRowOfValues = null;
    /**
     * Kept so that readRow can copy repeating columns from the row above.
     */
    private LinkedHashMap<String, String> previousRowOfValues = null;
    
    public JoinsSheetImport(Workbook workbook, Sheet sheet) throws Exception {
        super(workbook, sheet, 2);
    }
    
	@Override
	public void importSheet() throws Exception {
        // With no sheet nothing is read and no joins are built.
        if (this.sheet == null)
        	return;
        
        // The only exits are the return after the empty-row limit or an exception.
        while (true)
        {
            this.setNextCurrentRow();
            if (!this.isImportableRow()) {
            	this.emptyRowsCount++;
                // The count must reach exactly 10000 without an importable row in between, e.g.
                // data ending at row index 4 stops after indexes 5 through 10004 are all blank.
                if (this.emptyRowsCount == 10000) { // after this many empty rows the sheet is considered finished
                	for (@SuppressWarnings("rawtypes")
						Map.Entry entry : this.joinsOfMappingModels.entrySet()) {
                		@SuppressWarnings("unchecked")
						ArrayList<SourceSet> sourceSets = (ArrayList<SourceSet>)entry.getValue();
                	    // Each mapping is built separately; HashMap iteration gives no fixed order
                	    // between mappings.
                	    buildJoins((MIRDiModel)entry.getKey(), sourceSets);
                	}
            		return;
                }
                continue;
            }
            this.emptyRowsCount = 0;

            // Get values and create/update model
            this.readRow();
            // Receives the row after readRow has filled its repeating columns.
            this.createModel(this.currentRowOfValues);
        }
	}

	@Override
	protected void createModel(LinkedHashMap<String, String> rowOfValues) throws Exception {
        // Rows without a mapping name are dropped silently, as are all rows when the model type is
        // not 2.
        String mappingModelName = rowOfValues.get("Map_Name");
        if (mappingModelName == null || mappingModelName.isEmpty())
        	return;
        if (this.getModelType() != 2)
        	return;

        // An unknown mapping name also drops the row without a message.
        MIRDiModel mappingModel = (MIRDiModel)this.getModel(mappingModelName, (short) 2);
        if (mappingModel == null) {
        	return;
        }
        // A new list is started the first time a mapping is seen. If rows of one mapping are
        // not contiguous, the later block adds to the joins collected for it earlier.
        if (this.currentMappingModel != mappingModel) {
        	this.currentMappingModel = mappingModel;
        	this.joinsOfMappingModels.putIfAbsent(this.currentMappingModel, new ArrayList<SourceSet>());
        }
        
        // The list for this mapping now exists, so processJoinInfo can fetch it without a null
        // check.
        this.processJoinInfo(rowOfValues);
	}
    
	private void processJoinInfo(LinkedHashMap<String, String> rowOfValues) throws Exception {
		MIRSqlQuery sqlQuery = this.getSqlQuery(this.currentMappingModel, false);
		// A mapping without a query drops the row silently.
		if (sqlQuery == null) {
			return;
		}
		String leftTableName = checkTableName(getRowValue(rowOfValues, "Map_Left_Table"));
		String leftColumnName = getRowValue(rowOfValues, "Map_Left_Column");
		String rightTableName = checkTableName(getRowValue(rowOfValues, "Map_Right_Table"));
		String rightColumnName = getRowValue(rowOfValues, "Map_Right_Column");
		// Both tables are looked up by name among the query's input data sets.
		MIRQueryTable leftQueryTable = (MIRQueryTable)Common.findMIRModelObject(sqlQuery.getInputTransformationDataSets(), leftTableName);
		MIRQueryTable rightQueryTable = (MIRQueryTable)Common.findMIRModelObject(sqlQuery.getInputTransformationDataSets(), rightTableName);
		if (leftQueryTable == null || rightQueryTable == null) { // left and right query tables could not determined correctly
			// The logged number is the row index plus one, e.g. index 4 is reported as row 5.
			MBI_EXCL.ERR_JOIN_SKIPPED.log(new Object[]{Integer.valueOf(this.getCurrentRow() + 1)});
			return;
		}
		// A row that names the same query table twice is refused, since a table cannot join itself
		// here.
		if (leftQueryTable == rightQueryTable) {
			MBI_EXCL.ERR_JOINS_NOSELF.log(new Object[]{getRowAddress(), MIRBridgeLib.getPhysicalName(leftQueryTable)});
			return;
		}
		byte    joinType        = this.getJoinType(getRowValue(rowOfValues, "Map_Join_Type"));
		String  joinDescription = getRowValue(rowOfValues, "Map_Join_Description");
		String  joinCondition   = getRowValue(rowOfValues, "Map_Join_Condition");
		// Never null, because createModel registered the list before calling this method.
		ArrayList<SourceSet> sourceSets = this.joinsOfMappingModels.get(this.currentMappingModel);
		
		MIRQueryColumn leftQueryColumn = null;
		MIRQueryColumn rightQueryColumn = null;
		// A cross join (4) keeps both columns null and looks nothing up.
		if (joinType != 4) { // not a cross join
			// With no condition and at least one column name missing, the first column of each
			// table stands in for the pair. A single given column name is warned about and then
			// ignored. If either table has no columns, the row is dropped.
			if (joinCondition.isEmpty() && (leftColumnName.isEmpty() || rightColumnName.isEmpty())) {
				if (!leftColumnName.isEmpty() || !rightColumnName.isEmpty()) {
					MBI_EXCL.WRN_CANT_JOIN_ONE_COLUMN.log(new Object[]{getRowAddress()});
				}
				if (leftQueryTable.getFeatureCount() > 0) {
					leftQueryColumn = (MIRQueryColumn)leftQueryTable.getFeatureByPosition().iterator().next();
				}
				if (rightQueryTable.getFeatureCount() > 0) {
					rightQueryColumn = (MIRQueryColumn)rightQueryTable.getFeatureByPosition().iterator().next();
				}
				if (leftQueryColumn == null || rightQueryColumn == null) { // left and right features could not determined correctly
					return;
				}
			}
			else {
				// Columns are looked up by name. When a condition is given, missing columns are
				// accepted because buildCondition then uses the condition text.
				leftQueryColumn  = (MIRQueryColumn)Common.findMIRModelObject(leftQueryTable.getFeatures(), leftColumnName);
				rightQueryColumn = (MIRQueryColumn)Common.findMIRModelObject(rightQueryTable.getFeatures(), rightColumnName);
				if (joinCondition.isEmpty() && (leftQueryColumn == null || rightQueryColumn == null)) { // left and right features could not determined correctly
					MBI_EXCL.ERR_JOIN_SKIPPED.log(new Object[]{Integer.valueOf(this.getCurrentRow() + 1)});
					return;
				}
			}
		}

		createJoinInfo(joinType, joinDescription, joinCondition, leftQueryTable, rightQueryTable, leftQueryColumn, rightQueryColumn, sourceSets);
	}
	
	/**
	 * Places one join into the source sets, so that every set holds tables connected by joins
	 * together with those joins.
	 */
	private static void createJoinInfo(byte joinType, String joinDescription, String joinCondition,
									   MIRQueryTable leftQueryTable, MIRQueryTable rightQueryTable,
									   MIRQueryColumn leftQueryColumn, MIRQueryColumn rightQueryColumn,
									   ArrayList<SourceSet> sourceSets) throws Exception {
		SourceSet leftSourceSet = getSourceSet(sourceSets, leftQueryTable);
		SourceSet rightSourceSet = getSourceSet(sourceSets, rightQueryTable);
		// When both tables already share a set, the join can repeat or extend an existing one.
		// isImportableJoin then refuses it, possibly after recording an extra column pair on the
		// existing join.
		if (leftSourceSet != null && leftSourceSet == rightSourceSet) {
			if (!leftSourceSet.isImportableJoin(joinType, joinDescription, joinCondition,
												leftQueryTable, rightQueryTable, leftQueryColumn, rightQueryColumn)) {
		    	return;
		    }
		}
		
		JoinInfo joinInfo = new JoinInfo(joinType, joinDescription, joinCondition, leftQueryTable, rightQueryTable, leftQueryColumn, rightQueryColumn);

		// Neither table known gives a new set holding both. One table known adds the other to its
		// set. The same set only adds the join. Two different sets are merged into the left one.
		if (rightSourceSet == null) {
			if (leftSourceSet == null) {
				leftSourceSet = createSourceSet(sourceSets, leftQueryTable);
			}
			leftSourceSet.addQueryTable(rightQueryTable);
			leftSourceSet.addJoin(joinInfo);
		}
		else if (leftSourceSet == null) {
			rightSourceSet.addQueryTable(leftQueryTable);
			rightSourceSet.addJoin(joinInfo);
		}
		else if (leftSourceSet == rightSourceSet) {
			leftSourceSet.addJoin(joinInfo);
		}
		else {
			leftSourceSet.addQueryTable(rightQueryTable);
			leftSourceSet.addJoin(joinInfo);
			// The right set's joins move into the left set and the right set is removed from the
			// list.
			mergeJoinInfo(sourceSets, leftSourceSet, rightSourceSet);
		}
	}
	
	private byte getJoinType(String joinTypeStr) {
		// Matching is case-insensitive, e.g. "left outer" gives 2.
		String str = joinTypeStr.toUpperCase();
		
		if (str.isEmpty() || str.equals("INNER")) {
			return 0;
		}
		if (str.equals("FULL OUTER")) {
			return 1;
		}
		if (str.equals("LEFT OUTER")) {
			return 2;
		}
		if (str.equals("RIGHT OUTER")) {
			return 3;
		}
		if (str.equals("CROSS")) {
			return 4;
		}
		
		// Unrecognized text is logged with the name of type 0, which is then used as the fallback.
		MBI_EXCL.ERR_UNRECOGNIZED_JOIN_TYPE.log(new Object[]{joinTypeStr, MIRJoinType.toString((byte) 0)});
		
		return 0;
	}
	
	/**
	 * Moves every join of mergeSourceSet that touches a table of mainSourceSet, scanning from the
	 * end.
	 */
	private static void mergeJoinInfo(ArrayList<SourceSet> sourceSets, SourceSet mainSourceSet, SourceSet mergeSourceSet) {
		for (int i = mergeSourceSet.joins.size(); i-- > 0;) {
			JoinInfo joinInfo = mergeSourceSet.joins.get(i);
			if (mainSourceSet.queryTables.contains(joinInfo.leftQueryTable) || mainSourceSet.queryTables.contains(joinInfo.rightQueryTable)) {
				mergeSourceSet.joins.remove(i);
				mainSourceSet.addJoin(joinInfo);
				mainSourceSet.addQueryTable(joinInfo.leftQueryTable);
				mainSourceSet.addQueryTable(joinInfo.rightQueryTable);
				// Restarts the scan, because a moved join can add the table that links a join
				// skipped earlier. Example: the merge set holds [B-C, C-D] and main holds B; C-D
				// is skipped, then B-C moves and adds C, and the restarted scan moves C-D.
				i = mergeSourceSet.joins.size();
			}
		}
		sourceSets.remove(mergeSourceSet);
	}
	
	/**
	 * For each source set, creates one MIRQueryJoin per usable join record. When a record's table
	 * is already joined, the latest join feature stands in for that table, so the joins form a
	 * chain ending in the last one built.
	 */
	private static void buildJoins(MIRDiModel diModel, ArrayList<SourceSet> sourceSets) throws Exception {
		MIRSqlQuery sqlQuery = diModel.getSqlQuery();
		if (sqlQuery == null) {
			return;
		}
		MIRQueryTable queryObject = (MIRQueryTable)sqlQuery.getOutputTransformationDataSetIterator().next();
		if (queryObject == null) {
			return;
		}
	  	// Tables already placed in a join; this set and lastJoinObject are shared across all
	  	// source sets of the model.
	  	HashSet<MIRElement> joinedElements = new HashSet<MIRElement>();
	  	MIRQueryJoin lastJoinObject = null;
		for (SourceSet sourceSet : sourceSets) {
			ArrayList<JoinInfo> joins = sourceSet.joins;
			// An empty source set returns at once, so later sets and the top-join step are not
			// reached.
			if (!(joins.size() != 0)) {
				return;
		    }
			ArrayList<JoinInfo> joinedRows = new ArrayList<JoinInfo>();
			// Each pass begins with firstJoin true, so the first pending record is always handled;
			// every pass therefore marks at least one record, and the loop ends.
			while (joins.size() != joinedRows.size()) {
			    boolean firstJoin = true;
			    for (JoinInfo joinInfo : joins) {
			    	if (joinedRows.contains(joinInfo)) {
			    		// This row is already joined
			    		continue;
			    	}
			    	MIRQueryTable leftQueryTable = joinInfo.leftQueryTable;
			    	MIRQueryTable rightQueryTable = joinInfo.rightQueryTable;
			    	
			    	Boolean leftTableIsJoined = joinedElements.contains(leftQueryTable);
			    	Boolean rightTableIsJoined = joinedElements.contains(rightQueryTable);
			    	// A record is taken when it connects to tables already joined, or when it is
			    	// the first pending record of this pass.
			    	if (leftTableIsJoined || rightTableIsJoined || firstJoin) {
						firstJoin = false;
				    	MIRElement leftJoinedElement = null;
				    	MIRElement rightJoinedElement = null;
				    	if (leftTableIsJoined) {
				    		// An already joined table is represented by the most recent join
				    		// feature, not by the join that first used that table.
				    		leftJoinedElement = lastJoinObject;
				    	} else {
				    		leftJoinedElement = leftQueryTable;
				    		joinedElements.add(leftQueryTable);
				    	}
				    	if (rightTableIsJoined) {
				    		rightJoinedElement = lastJoinObject;
				    	} else {
				    		rightJoinedElement = rightQueryTable;
				    		joinedElements.add(rightQueryTable);
				    	}
				    	// When both tables are already joined, a new join would add no table, so
				    	// the record is only marked done. The same happens when no earlier join
				    	// exists to stand in for a table.
				    	if ((leftTableIsJoined && rightTableIsJoined) || leftJoinedElement == null || rightJoinedElement == null) {
				    		joinedRows.add(joinInfo);
				    		continue;
				    	}
			    		MIRQueryJoin queryJoin = new MIRQueryJoin();
			    		queryJoin.setName("Join");
			    		queryJoin.setJoinType(joinInfo.joinType);
			    		// Appended after the output table's last feature position.
			    		queryJoin.setPosition((short)(Common.getLastPositionOfFeature(queryObject) + 1));
			    		queryJoin.addType(getDataType("CHAR", diModel));
			    		queryObject.addFeatureUniqueName(queryJoin);
			    		
			    		lastJoinObject = queryJoin;

			    		// 243: query table, 334: query join
			    		if (leftJoinedElement.isInstanceOf((short) 243)) {
			    			queryJoin.addLeftQueryTable((MIRQueryTable)leftJoinedElement);
			    		} else if (leftJoinedElement.isInstanceOf((short) 334)) {
			    			queryJoin.addLeftQueryJoin((MIRQueryJoin)leftJoinedElement);
			    		}
			    		if (rightJoinedElement.isInstanceOf((short) 243)) {
			    			queryJoin.addRightQueryTable((MIRQueryTable)rightJoinedElement);
			    		} else if (rightJoinedElement.isInstanceOf((short) 334)) {
			    			queryJoin.addRightQueryJoin((MIRQueryJoin)rightJoinedElement);
			    		}
			    		// The feature map's operation receives the condition text below.
			    		MIRFeatureMap featureMap = getDestinationOfFeatureMapOfMapping(queryJoin, diModel, true);
			    		
			    		// add join description and condition:
			    		String description = joinInfo.joinDescription;
			    		// The record's own condition comes first and each extra column pair is
			    		// ANDed after it, e.g. "A.ID=B.ID AND A.K=B.K". Extra descriptions are
			    		// joined with line breaks.
			    		String condition = buildCondition("", joinInfo, joinInfo.leftFeature, joinInfo.rightFeature);
			    		for (JoinInfo jInfo : joinInfo.joinConditions) {
			    			condition = buildCondition(condition, jInfo, jInfo.leftFeature, jInfo.rightFeature);
			    			if (!description.isEmpty()) {
			    				description = description + "\n" + jInfo.joinDescription;
			    			} else {
			    				description = jInfo.joinDescription;
			    			}
			    		}
			    		queryJoin.setDescription(description);
			    		featureMap.setOperation(condition);
	
			    		// Both tables of the record are registered as query inputs, even when one
			    		// side is represented by the previous join.
			    		addInputQueryTableToSqlQuery(sqlQuery, leftQueryTable);
			    		addInputQueryTableToSqlQuery(sqlQuery, rightQueryTable);
	
			    		joinedRows.add(joinInfo);
			    	}
			    }
			}
		}
		
		if (lastJoinObject != null) {
			// The last join built is the end of the chain and becomes the top join, unless the
			// query already has one.
			if (sqlQuery.getTopQueryJoin() == null) {
				sqlQuery.addTopQueryJoin(lastJoinObject);
			}
		}
	}

	/**
	 * An explicit condition wins over the column pair. When neither exists, e.g. a cross join
	 * without a condition, str is returned unchanged.
	 */
	private static String buildCondition(String str, JoinInfo joinInfo, MIRQueryColumn leftQueryColumn, MIRQueryColumn rightQueryColumn) {
		String expression = "";
		if (!joinInfo.joinCondition.isEmpty()) {
			expression = joinInfo.joinCondition;
		}
		else if (leftQueryColumn != null && rightQueryColumn != null) {
			// Uses the table names and the columns' physical names, e.g.
			// ORDERS.CUST_ID=CUSTOMER.ID.
			expression = joinInfo.leftQueryTable.getName() + "." + MIRBridgeLib.getPhysicalName(leftQueryColumn)  + "="
					   + joinInfo.rightQueryTable.getName() + "." + MIRBridgeLib.getPhysicalName(rightQueryColumn);
		}
		if (!expression.isEmpty()) {
			if (str.isEmpty()) {
				return expression;
			}
			else {
				return str + " AND " + expression;
			}
		}
		
		return str;
	}
	
	/**
	 * For each model of type 2 whose query has classifier maps and whose output table has no join
	 * yet, links its source tables with cross joins and builds them.
	 */
	public static void automaticallyToBuildJoins() throws Exception {
		for (MIRModel model : GeneralSheetImport.getModels((short) 2)) {
			if (model.getElementType() != 258) { // only DI models
				continue;
			}
			MIRDiModel diModel = (MIRDiModel)model;
			MIRSqlQuery sqlQuery = diModel.getSqlQuery();
			if (sqlQuery == null || sqlQuery.getClassifierMapCount() == 0) {
				continue;
			}
			MIRQueryTable queryObject = (MIRQueryTable)sqlQuery.getOutputTransformationDataSetIterator().next();
			if (queryObject == null || containsJoin(queryObject)) {
				continue;
			}
			ArrayList<SourceSet> sourceSets = new ArrayList<SourceSet>();
			prepareJoins(diModel, sourceSets);
			buildJoins(diModel, sourceSets);
		}
	}
	
	/**
	 * Links each non-lookup source table to the one before it with a cross join. Example: A, B, C
	 * give A-B and B-C, and both land in one source set because B is already in the set created
	 * for A-B.
	 */
	private static void prepareJoins(MIRDiModel diModel, ArrayList<SourceSet> sourceSets) throws Exception {
		ArrayList<MIRQueryTable> sourceTables = getSourceTables(diModel);
		MIRQueryTable previousQueryTable = null;
		MIRQueryTable currentQueryTable = null;
		for (MIRQueryTable queryTable : sourceTables) {
			if (queryTable.getSourceOfQueryLookup() != null) {
				// lookup source tables are not joined here
				continue;
			}
			if (previousQueryTable == null) {
				previousQueryTable = queryTable;
				continue;
			}
			currentQueryTable = queryTable;
			createJoinInfo((byte) 4, "", "", previousQueryTable, currentQueryTable, null, null, sourceSets);
			previousQueryTable = currentQueryTable;
		}
	}
	
	/**
	 * Returns the first set holding the table, or null when no set does.
	 */
	private static SourceSet getSourceSet(ArrayList<SourceSet> sourceSets, MIRQueryTable queryTable) {
		for (SourceSet sourceSet : sourceSets) {
			if (sourceSet.queryTables.contains(queryTable)) {
				return sourceSet;
			}
		}
		return null;
	}
	
	/**
	 * Reuses an existing set, so a table is not placed into a second one.
	 */
	private static SourceSet createSourceSet(ArrayList<SourceSet> sourceSets, MIRQueryTable queryTable) {
		SourceSet sourceSet = getSourceSet(sourceSets, queryTable);
		if (sourceSet != null) {
			return sourceSet;
		}
		sourceSet = new SourceSet();
		sourceSet.addQueryTable(queryTable);
		sourceSets.add(sourceSet);
		return sourceSet;
	}
	
	/**
	 * One join row. Extra column pairs later given for the same table pair in the same direction
	 * are kept in joinConditions and folded into this join's condition.
	 */
	private static class JoinInfo {
		private final byte joinType;
		private final String joinDescription;
		private final String joinCondition;
		private final MIRQueryTable leftQueryTable;
		private final MIRQueryTable rightQueryTable;
		private final MIRQueryColumn leftFeature;
		private final MIRQueryColumn rightFeature;
		private final ArrayList<JoinInfo> joinConditions;

		private JoinInfo(byte joinType, String joinDescription, String joinCondition,
						 MIRQueryTable leftQueryTable, MIRQueryTable rightQueryTable,
						 MIRQueryColumn leftFeature, MIRQueryColumn rightFeature) {
			this.joinType = joinType;
			this.joinDescription = joinDescription;
			this.joinCondition = joinCondition;
			this.leftQueryTable = leftQueryTable;
			this.rightQueryTable = rightQueryTable;
			this.leftFeature = leftFeature;
			this.rightFeature = rightFeature;
			this.joinConditions = new ArrayList<JoinInfo>();
		}
		
		/**
		 * Returns false for the same table pair in either direction, which makes the caller drop
		 * the row. A same-direction row whose two columns are both set and differ from this join's
		 * pair is first recorded as an extra pair. A different join type, or a row lacking either
		 * column, adds nothing.
		 */
		private boolean isImportableJoin(byte joinType, String joinDescription, String joinCondition,
										 MIRQueryTable leftQueryTable, MIRQueryTable rightQueryTable,
										 MIRQueryColumn leftFeature, MIRQueryColumn rightFeature) {
			if (this.leftQueryTable == leftQueryTable && this.rightQueryTable == rightQueryTable) {
				if (this.joinType != joinType) {
					return false;
				}
				if (leftFeature != null && rightFeature != null) {
					if (this.leftFeature != null && this.rightFeature != null) {
						if (this.leftFeature == leftFeature && this.rightFeature == rightFeature) {
							return false;
						}
					}
					// collect the join condition informations:
					this.joinConditions.add(new JoinInfo(joinType, joinDescription, joinCondition, leftQueryTable, rightQueryTable, leftFeature, rightFeature));
				}
				return false;
			}
			else if (this.leftQueryTable == rightQueryTable && this.rightQueryTable == leftQueryTable) {
				return false;
			}
			return true;
		}
	}

	private static class SourceSet {
		private ArrayList<JoinInfo> joins;
		private HashSet<MIRQueryTable> queryTables;
		
		private SourceSet() {
			this.joins = new ArrayList<JoinInfo>();
			this.queryTables = new HashSet<MIRQueryTable>();
		}
		
		private void addQueryTable(MIRQueryTable queryTable) {
			this.queryTables.add(queryTable);
		}
		
		private void addJoin(JoinInfo joinInfo) {
			this.joins.add(joinInfo);
		}

		private boolean isImportableJoin(byte joinType, String joinDescription, String joinCondition,
										 MIRQueryTable leftQueryTable, MIRQueryTable rightQueryTable,
										 MIRQueryColumn leftFeature, MIRQueryColumn rightFeature) {
			// Stops at the first join that refuses the row, so an extra pair is recorded on one
			// join at most.
			for (JoinInfo joinInfo : this.joins) {
				if (!joinInfo.isImportableJoin(joinType, joinDescription, joinCondition,
											   leftQueryTable, rightQueryTable, leftFeature, rightFeature)) {
					return false;
				}
			}
			return true;
		}
	}
	
	/**
	 * A column caption, and whether a blank cell in that column takes the value from the row
	 * above.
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
	 * Gives both the headline columns, in the order readHeadline registers them, and the repeating
	 * flags; the first seven columns repeat.
	 */
	private static PropertyDefinition[] propertyDefinitions = {
		  new PropertyDefinition("Map_Name",                 true)
		, new PropertyDefinition("Map_Left_Model",           true)
		, new PropertyDefinition("Map_Right_Model",          true)
		, new PropertyDefinition("Map_Left_Schema",          true)
		, new PropertyDefinition("Map_Right_Schema",         true)
		, new PropertyDefinition("Map_Left_Table",           true)
		, new PropertyDefinition("Map_Right_Table",          true)
		, new PropertyDefinition("Map_Join_Type",            false)
		, new PropertyDefinition("Map_Left_Column",          false)
		, new PropertyDefinition("Map_Right_Column",         false)
		, new PropertyDefinition("Map_Join_Description",     false)
		, new PropertyDefinition("Map_Join_Condition",       false)
	};
	
	private PropertyDefinition getPropertyDefinition(String columnName) {
	   for (int i = 0; i < propertyDefinitions.length; i++) {
		   // Matches by prefix, e.g. a column named "Map_Left_Table 2" uses the Map_Left_Table
		   // definition.
		   if (columnName.startsWith(propertyDefinitions[i].captionName)) {
			   return propertyDefinitions[i];
		   }
	   }
       return null;
	}
	
	private boolean isRepeatingValue(String columnName) {
		PropertyDefinition propertyDefinition = this.getPropertyDefinition(columnName);
		if (propertyDefinition != null) {
			if (propertyDefinition.isRepeating) {
				return true;
			}
		}
		return false;
	}
	
	protected boolean isImportableRow() { // The row will only importable if one property definition column contains a value
		for (Map.Entry<?, ?> entry : this.headline.entrySet()) {
            int columnIndex = (int)entry.getValue();
            String str = getCellValueAsString(this.getCurrentRow(), columnIndex);
            // Any non-null cell text counts, even an empty one.
            if (str != null) {
            	return true;
            }
        }
		return false;
	}
	
	@Override
    protected void readRow() {
        int columnIndex;

        // Shifts the rows before reading, so repeating columns can use the row just read.
        this.previousRowOfValues = this.currentRowOfValues;
        
        boolean isCurrentRowCompletelyEmpty = true;
        this.currentRowOfValues = new LinkedHashMap<String, String>();
        for (Map.Entry<?, ?> entry : this.headline.entrySet()) {
            String columnName = (String)entry.getKey();
            columnIndex = (int)entry.getValue();
            String str = getCellValueAsString(this.getCurrentRow(), columnIndex);
            if (str != null && !str.isEmpty()) {
            	isCurrentRowCompletelyEmpty = false;
            } else {
            	// The flag flips only on a real value, so inherited values keep it true. In the
            	// headline map's order, blank repeating columns inherit until a column with a
            	// value is met; blanks after that become "". Example: with Map_Name filled, a
            	// blank Map_Left_Table becomes "" rather than the previous table.
            	if (isCurrentRowCompletelyEmpty && this.previousRowOfValues != null && this.isRepeatingValue(columnName)) {
            		// repeating columns take the value of the previous row while no value has been found yet
            		str = this.previousRowOfValues.get(columnName);
            	} else {
            		str = "";
            	}
            }
            this.currentRowOfValues.put(columnName, str);
        }
    }
	
	@Override
	protected void readHeadline() {
        // Registers each caption in definition order.
        for (int i = 0; i < propertyDefinitions.length; i++) {
        	this.addColumnToHeadline(propertyDefinitions[i].captionName);
        }
	}
	
}

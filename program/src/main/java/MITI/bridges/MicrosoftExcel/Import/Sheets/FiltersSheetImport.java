/*
 * Reads filter rows from a worksheet and adds each row's condition to the filter of the mapping
 * model named in that row. importSheet walks the rows until 10000 non-importable rows come in a
 * row. readRow turns each importable row into a map of column names to values, filling blank
 * repeating columns from the row before. createModel then picks the mapping and calls
 * processFilter, which finds or creates the filter feature on the query's first output table and
 * updates its feature map. The fields currentMappingModel and previousRowOfValues carry state from
 * one row to the next.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.messages.MIRMicrosoftExcel.MBI_EXCL;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class FiltersSheetImport extends GeneralSheetImport {
	/**
	 * Counts consecutive rows that failed isImportableRow; any importable row resets it to 0.
	 */
	private int emptyRowsCount = 0;
	/**
	 * Mapping model of the latest row with a usable Map_Name; processFilter and getQueryFilter
	 * read it, so createModel must set it before calling them.
	 */
	private MIRDiModel	currentMappingModel = null;

	/**
	 * Latest row map built by readRow; previousRowOfValues holds the one before, the source for
	 * blank repeating columns.
	 */
	private LinkedHashMap<String, String> currentRowOfValues = null;
	private LinkedHashMap<String, String> previousRowOfValues = null;

	public FiltersSheetImport(Workbook workbook, Sheet sheet) throws Exception {
		super(workbook, sheet, 2);
	}

	/**
	 * Only 10000 non-importable rows in a row end the loop, so shorter gaps of blank rows are
	 * passed over; an exception from createModel also ends it.
	 */
	public void importSheet() throws Exception {
		while (true) {
			setNextCurrentRow();
			if (!isImportableRow()) {
				emptyRowsCount++;
				if (emptyRowsCount == 10000) {
					return;
				}
			} else {
				emptyRowsCount = 0;
				readRow();
				createModel(currentRowOfValues);
			}
		}
	}

	/**
	 * Skips the row when Map_Name is null or empty, when getModelType() is not 2, or when getModel
	 * gives null for that name.
	 */
	protected void createModel(LinkedHashMap<String, String> row_values) throws Exception {
		String mapping_name = row_values.get("Map_Name");

		if ((mapping_name != null) && (!mapping_name.isEmpty())) {
			if (getModelType() != 2) {
				return;
			}

			MIRDiModel model = (MIRDiModel)getModel(mapping_name, (short)2);
			if (model == null) {
				return;
			}

			if (currentMappingModel != model) {
				currentMappingModel = model;
			}

			processFilter(row_values);
		}
	}

	private void processFilter(LinkedHashMap<String, String> row_values) throws Exception {
		String src_table_name = checkTableName(getRowValue(row_values, "Src_Table"));
		String src_column_name = getRowValue(row_values, "Src_Column");
		String filter_condition = getRowValue(row_values, "Filter_Condition");
		String filter_description = getRowValue(row_values, "Filter_Description");

		MIRSqlQuery query = getSqlQuery(currentMappingModel, false);
		if (query == null) {
			return;
		}

		MIRQueryTable output_table = (MIRQueryTable)query.getOutputTransformationDataSetIterator().next();
		if (output_table == null) {
			return;
		}

		MIRQueryFilter query_filter = getQueryFilter(output_table);
		// The description is written only while the filter has none, so the first row's
		// Filter_Description wins for that filter.
		String old_filter_descr = query_filter.getDescription();
		if (old_filter_descr.isEmpty()) {
			query_filter.setDescription(filter_description);
		}

		boolean create_transformation = true;

		MIRFeatureMap feature_map = getDestinationOfFeatureMapOfMapping(query_filter, currentMappingModel, create_transformation);
		// Only the first row to reach this feature map sets its native id, so the id keeps that
		// row's address.
		if (feature_map.getNativeId().isEmpty()) {
			feature_map.setNativeId(getRowAddress());
		}

		// Example: an old operation "A=1" and a condition "B=2" give "A=1\n AND B=2"; an empty old
		// operation gives just "B=2"; a blank condition leaves the old text as it is.
		String old_operation = feature_map.getOperation();
		String new_operation;
		if (filter_condition.isEmpty()) {
			new_operation = old_operation;
		} else {
			if (old_operation.isEmpty()) {
				new_operation = filter_condition;
			} else {
				new_operation = old_operation + "\n AND " + filter_condition;
			}
		}
		
		if (!new_operation.isEmpty()) {
			feature_map.setOperation(new_operation);
		} else {
			MIRQueryTable src_query_table = (MIRQueryTable)Common.findMIRModelObject(query.getInputTransformationDataSets(), src_table_name);
			if (src_query_table == null) {
				MBI_EXCL.ERR_FILTER_SKIPPED.log(getCurrentRow()+1);
				return;
			}

			MIRFeature src_feature = (MIRFeature)Common.findMIRModelObject(src_query_table.getFeatures(), src_column_name);
			if (src_feature != null) {
				addSourceFeature(feature_map, src_feature);
			}
		}
	}

	/**
	 * Reuses the first feature of element type 333 on the table, so many rows share one filter.
	 * Otherwise it makes a "Filter" feature, places it after the last feature position, gives it
	 * the CHAR type of currentMappingModel and adds it to the table.
	 */
	private MIRQueryFilter getQueryFilter(MIRQueryTable parent) throws Exception{
		MIRQueryFilter query_filter = null;
		Iterator<MIRFeature> parent_feature_iter = parent.getFeatureIterator();
		while(parent_feature_iter.hasNext()){
			MIRFeature parent_feature = parent_feature_iter.next();
			if (parent_feature.getElementType() == 333) {
				query_filter = (MIRQueryFilter)parent_feature;
				break;
			}
		}
		if (query_filter == null) {
			query_filter = new MIRQueryFilter();
			query_filter.setName("Filter");
			query_filter.setPosition((short)(Common.getLastPositionOfFeature(parent) + 1));
			query_filter.addType(getDataType("CHAR", currentMappingModel));
			parent.addFeature(query_filter);
		}
		return query_filter;
	}

	/**
	 * Pairs a column caption with whether a blank cell in that column takes the previous row's
	 * value.
	 */
	private static class PropertyDefinition{
		String captionName;
		boolean isRepeating;

		PropertyDefinition(String caption, boolean is_repeating){
			captionName = caption;
			isRepeating = is_repeating;
		}
	}

	/**
	 * readHeadline adds these captions in this order. The first five repeat, so several filters of
	 * one mapping can be listed on rows that leave those cells blank.
	 */
	private static PropertyDefinition[] propertyDefinitions = {
		new PropertyDefinition("Map_Name", true),
		new PropertyDefinition("Src_Model", true),
		new PropertyDefinition("Src_Schema", true),
		new PropertyDefinition("Src_Table", true),
		new PropertyDefinition("Src_Column", true),
		new PropertyDefinition("Filter_Condition", false),
		new PropertyDefinition("Filter_Description", false)
	};

	/**
	 * Matches by prefix, first hit in array order, so a header such as "Src_Column2" resolves to
	 * Src_Column; returns null when nothing matches.
	 */
	private PropertyDefinition getPropertyDefinition(String columnHeader){
		for(int i=0; i < propertyDefinitions.length; i++){
			if (columnHeader.startsWith(propertyDefinitions[i].captionName))
				return propertyDefinitions[i];
		}
		return null;
	}

	private boolean isRepeatingValue(String colName){
		PropertyDefinition pd = getPropertyDefinition(colName);
		if ((pd != null) && pd.isRepeating)
			return true;
		else 
			return false;
	}

	/**
	 * A cell counts when getCellValueAsString gives non-null, even an empty string; the row is
	 * importable if any headline column has such a cell.
	 */
	protected boolean isImportableRow() {
		for (Map.Entry<String, Integer> colEntry : headline.entrySet() ) {
			int col = colEntry.getValue();
			String cellValue = getCellValueAsString(getCurrentRow(), col);
			if ((cellValue != null) ){
				return true;
			}
		}
		return false;
	}

	/**
	 * Inheritance stops once any earlier column in this row held a value, because valueFound never
	 * resets. Example, taking columns in propertyDefinitions order: after a row with Src_Table T
	 * and Src_Column C, a row with a blank Src_Table and a blank Src_Column takes both T and C; a
	 * row with Src_Table T2 and a blank Src_Column gets "" for the column.
	 */
	protected void readRow(){
		previousRowOfValues = currentRowOfValues;
		String colValueStr;
		boolean valueFound = false;
		currentRowOfValues = new LinkedHashMap<String, String>();			
		for (Map.Entry<String, Integer> colEntry : headline.entrySet() ) {
			String colName = colEntry.getKey();
			int col = colEntry.getValue();
			String cellValue = getCellValueAsString(getCurrentRow(), col);
			if ((cellValue != null) && (!cellValue.isEmpty())) {
				valueFound = true;
				colValueStr = cellValue;
			} else {
				if (!valueFound && (previousRowOfValues != null) && isRepeatingValue(colName))
					colValueStr = previousRowOfValues.get(colName);
				else 
					colValueStr = "";
			}
			currentRowOfValues.put(colName, colValueStr);
		}
	}

	/**
	 * Registers each caption in array order.
	 */
	protected void readHeadline(){
		for(int i=0; i < propertyDefinitions.length; i++){
			addColumnToHeadline(propertyDefinitions[i].captionName);
		}
	}

}

/*
 * Reads a rules worksheet row by row into maps of column names to values and hands each map to
 * createModel. The row loop, the cutoff after a run of blank rows and the filling of blank
 * repeating columns work as in the filters sheet reader. readHeadline adds fixed captions once
 * each. It adds numbered captions such as In_Name_1, In_Name_2 until addColumnToHeadline returns
 * false. The public constants give short keys for parts of custom rules and tokens for comparison
 * operators.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class RulesSheetImport extends GeneralSheetImport {
	/**
	 * Counts consecutive non-importable rows; reset by each importable row.
	 */
	private int emptyRowsCount = 0;

	/**
	 * Row map built by the latest readRow; previousRowOfValues keeps the prior one for blank
	 * repeating columns.
	 */
	private LinkedHashMap<String, String> currentRowOfValues = null;
	private LinkedHashMap<String, String> previousRowOfValues = null;

	/**
	 * Keys naming the parts of a custom rule: map, input, output, expression and value.
	 */
	public static final 	String CUSTOM_RULE_MAP = "map";
	public static final 	String CUSTOM_RULE_INPUT = "input";
	public static final 	String CUSTOM_RULE_OUTPUT = "output";
	public static final 	String CUSTOM_RULE_EXPRESSION = "expr";
	public static final 	String CUSTOM_RULE_VALUE = "val";

	/**
	 * Operator tokens for custom rule conditions, from simple comparisons through set membership,
	 * ranges and a boolean test.
	 */
	public static final 	String CUSTOM_RULE_CONDITION_LESS = "lt";
	public static final 	String CUSTOM_RULE_CONDITION_LESS_EQUAL = "le";
	public static final 	String CUSTOM_RULE_CONDITION_GREATER = "gt";
	public static final 	String CUSTOM_RULE_CONDITION_GREATER_EQUAL = "ge";
	public static final 	String CUSTOM_RULE_CONDITION_EQUAL = "eq";
	public static final 	String CUSTOM_RULE_CONDITION_NOT_EQUAL = "ne";
	public static final 	String CUSTOM_RULE_CONDITION_IN = "in";
	public static final 	String CUSTOM_RULE_CONDITION_NOT_IN = "notin";
	public static final 	String CUSTOM_RULE_CONDITION_BETWEEN = "between";
	public static final 	String CUSTOM_RULE_CONDITION_NOT_BETWEEN = "notbetween";
	public static final 	String CUSTOM_RULE_CONDITION_BOOLEAN = "bool";

	public RulesSheetImport(Workbook workbook, Sheet sheet) throws Exception{
		super(workbook, sheet, 2);
	}

	/**
	 * Stops only after 10000 consecutive non-importable rows; each importable row resets the count
	 * and goes to createModel.
	 */
	public void importSheet() throws Exception {
		while(true){
			setNextCurrentRow();
			if (!isImportableRow()){	
				emptyRowsCount++;
				if (emptyRowsCount == 10000)
					return;
			} else {
				emptyRowsCount = 0;
				readRow();
				createModel(currentRowOfValues);
			}
		}
	}

	protected void createModel(LinkedHashMap<String, String> row_values) throws Exception{

	}

	/**
	 * Column caption plus whether a blank cell in that column takes the previous row's value.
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
	 * Captions ending in "_" are bases for numbered columns. In_Value_, Out_Expression_ and
	 * Rule_Description do not repeat, so a blank one stays empty.
	 */
	private static PropertyDefinition[] propertyDefinitions = {
		new PropertyDefinition("Rule_Name", true),
		new PropertyDefinition("Rule_Source_Model", true),
		new PropertyDefinition("Rule_Target_Model", true),
		new PropertyDefinition("In_Name_", true),
		new PropertyDefinition("In_Description_", true),
		new PropertyDefinition("In_Type_", true),
		new PropertyDefinition("In_Length_", true),
		new PropertyDefinition("In_Scale_", true),
		new PropertyDefinition("Rule_Target_Model", true),
		new PropertyDefinition("Out_Name_", true),
		new PropertyDefinition("Out_Description_", true),
		new PropertyDefinition("Out_Type_", true),
		new PropertyDefinition("Out_Length_", true),
		new PropertyDefinition("Out_Scale_", true),
		new PropertyDefinition("In_Value_", false),
		new PropertyDefinition("Out_Expression_", false),
		new PropertyDefinition("Rule_Description", false)
	};

	/**
	 * Prefix match, first hit wins, so a numbered header such as "In_Name_3" resolves to the
	 * In_Name_ definition; returns null when nothing matches.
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
	 * Any headline cell that getCellValueAsString returns as non-null, even an empty one, makes
	 * the row importable.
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
	 * A blank repeating column takes the previous row's value only while no earlier column in this
	 * row had a value. For example, a blank Rule_Name first in the row is inherited, but a blank
	 * column after a filled one becomes "".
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
	 * For a sheet with In_Name_1 and In_Name_2, it tries In_Name_1, In_Name_2 and In_Name_3,
	 * stopping at the first call to addColumnToHeadline that returns false.
	 */
	protected void readHeadline(){
		for(int i=0; i < propertyDefinitions.length; i++){
			String caption = propertyDefinitions[i].captionName;
			if (caption.equals("In_Name_")
			|| caption.equals("In_Description_")
			|| caption.equals("In_Type_")
			|| caption.equals("In_Length_")
			|| caption.equals("In_Scale_")
			|| caption.equals("In_Value_")
			|| caption.equals("Out_Name_")
			|| caption.equals("Out_Description_")
			|| caption.equals("Out_Type_")
			|| caption.equals("Out_Length_")
			|| caption.equals("Out_Scale_")
			|| caption.equals("Out_Expression_")
			) {
				// numbered columns: add caption1, caption2, ... while they exist
				boolean hasFurtherColumn = true;
				// Numbering starts at 1, and the post-increment moves to the next number after
				// each attempt.
				int cnt = 1;
				while(true){
					hasFurtherColumn = addColumnToHeadline(caption + (cnt++));
					if (!hasFurtherColumn)
						break;
				}
			} else {
				addColumnToHeadline(caption);
			}
		}
	}

}

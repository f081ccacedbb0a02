package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.messages.MIRMicrosoftExcel.MBI_EXCL;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryLookup;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Imports the Lookups sheet. Each row adds its condition to the single lookup of a source data set
 * in the SQL transformation of the named mapping model.
 */
public class LookupsSheetImport extends GeneralSheetImport
	{
		private int emptyRowsCount = 0; 
		private MIRDiModel currentMappingModel = null;
		private LinkedHashMap<String, String> currentRowOfValues = null;
		private LinkedHashMap<String, String> previousRowOfValues = null;

		/**
		 * Constructor 
		 * 
		 * @param workbook Excel workbook the worksheet belongs to
		 * @param sheet Excel worksheet to import
		 * @throws Exception
		 */
		public LookupsSheetImport(Workbook workbook, Sheet sheet) throws Exception
			{
				super(workbook, sheet, 2);
			} 
 
		// Import sheet content: loop on rows until we encounter 10000 empty ones
		@Override
		public void importSheet() throws Exception
			{	
				while (true)
					{
						setNextCurrentRow(); 
						if (!isImportableRow())
							{
								emptyRowsCount++;
								// Import stops after 10000 consecutive rows with no cell in any
								// headline column.
								if (emptyRowsCount == 10000)
									{
										break;
									}
								else
									{
										continue;
									}
							}
						// Reset so that only consecutive empty rows count towards the limit.
						emptyRowsCount = 0;

						readRow();
						createModel(currentRowOfValues);
				}
			}
		
		@Override
		protected void createModel(LinkedHashMap<String, String> rowOfValues) throws Exception
			{		
				// A blank Map_Name was already replaced by the previous row's value in readRow, so
				// this is empty only when no earlier row supplied one.
				String mapName = rowOfValues.get("Map_Name");
						
				// Conditions where we return without error
				if (mapName == null || mapName.isEmpty())
					return;

				if (getModelType() == 2)
					{
						MIRDiModel mappingModel = (MIRDiModel) getModel(mapName, (short) 2);
						if (mappingModel == null)
							{
								return;
							}	
						// Remembered for processLookup and getQueryLookup, which read the field
						// rather than taking the model as a parameter.
						if (currentMappingModel != mappingModel)
							{
								currentMappingModel = mappingModel;
							}
						processLookup(rowOfValues);
					}
			}

		/**
		 * Opens the SQL transformation and adds a Transformation Lookup to a corresponding Source Data Set
		 * 
		 * @throws Exception 
		 *
		 */
		private void processLookup(LinkedHashMap<String, String> rowOfValues) throws Exception
			{				
				String sourceTableName = checkTableName(getRowValue(rowOfValues, "Src_Table"));
				String matchCriteria = getRowValue(rowOfValues, "Lookup_Condition");
				String description = getRowValue(rowOfValues, "Lookup_Description");
						
				// Open the SQL transformation of the current mapping model
				MIRSqlQuery sql = getSqlQuery(currentMappingModel, false);
				if (sql == null)
					{
						return;
					}

				// Get the first output data set
				MIRQueryTable outputDataSet = (MIRQueryTable) sql.getOutputTransformationDataSetIterator().next();
				if (outputDataSet == null)
					{
						return;
					}				

				// Search for the source data set
				MIRQueryTable sourceDataSet = (MIRQueryTable) Common.findMIRModelObject(sql.getInputTransformationDataSets(), sourceTableName);
				if (sourceDataSet == null)
					{
						// The row is logged as getCurrentRow() + 1, one more than the internal row
						// index.
						MBI_EXCL.ERR_LOOKUP_SKIPPED.log(new Object[]{getCurrentRow() + 1});
						return;
					}
				// Check that source data set is not a join
				if (containsJoin(sourceDataSet))
					{
						MBI_EXCL.ERR_LOOKUP_ISAJOIN.log(new Object[]{getRowAddress(), sourceDataSet.getName()});
						return;
					}
						
				// Get (or create if condition applies) lookup
				MIRQueryLookup lookup = getQueryLookup(sourceDataSet, outputDataSet);	
				// Rows naming the same source table share one lookup, so descriptions accumulate
				// one per line.
				if (!lookup.getDescription().isEmpty())
					{
						lookup.setDescription(lookup.getDescription() + "\n" + description);
					}
				else
					{
						lookup.setDescription(description);
					}
				
				// Add Match Criteria to target feature
				MIRFeatureMap featureMap = getDestinationOfFeatureMapOfMapping(lookup, currentMappingModel, true);
				// The native id keeps the address of the first row that reached this feature map.
				if (featureMap.getNativeId().isEmpty())
					{
						featureMap.setNativeId(getRowAddress());
					}
				// Conditions from several rows are joined with AND. For example, "A.x = B.x"
				// followed by "A.y = B.y" becomes "A.x = B.x AND A.y = B.y".
				if (!featureMap.getOperation().isEmpty())
					{
						featureMap.setOperation(featureMap.getOperation() + " AND " + matchCriteria);
					}
				else
					{
						featureMap.setOperation(matchCriteria);
					}
			}

		private MIRQueryLookup getQueryLookup(MIRQueryTable sourceDataSet, MIRQueryTable outputDataSet) throws Exception
			{
				// At most one lookup exists per source data set, and an existing one is reused.
				MIRQueryLookup lookup = sourceDataSet.getSourceOfQueryLookup();
				if (lookup == null)
					{
						// Create the Lookup
						lookup = new MIRQueryLookup();
						lookup.setName("Lookup");
						// Placed after the last feature of the output data set.
						lookup.setPosition((short) (Common.getLastPositionOfFeature(outputDataSet) + 1));
						lookup.addType(getDataType("CHAR", currentMappingModel));
						outputDataSet.addFeatureUniqueName(lookup);
						// Registering the lookup on the source data set lets later rows for the
						// same table find it above.
						sourceDataSet.addSourceOfQueryLookup(lookup);
					}
				return lookup;
			}

		//****************************************************************************
		//******************* Elements specific to this sheet ************************
		//****************************************************************************

		// Content of Lookups sheet
		// ###Table header in Excel file
		// | Map_Name | Src_Model  | Src_Schema | Src_Table  | Lookup_Condition | Lookup_Description |


		// Sheet column definitions:
		//		captionName: the caption of the column in the headline, used for lookup criteria
		//		isRepeating: true if the value of this column is inherited from a former row if value of column is empty

		private static class PropertyDefinition
			{
				String captionName;
				boolean isRepeating;
				
				PropertyDefinition(String _captionName, boolean _isRepeating)
					{
						captionName = _captionName;
						isRepeating = _isRepeating;
					}
			}

		// List of columns in this sheet. 
		private static PropertyDefinition[] propertyDefinitions =
		{
				new PropertyDefinition("Map_Name", true),
				new PropertyDefinition("Src_Model", true),
				new PropertyDefinition("Src_Schema", true),
				new PropertyDefinition("Src_Table", true),
				new PropertyDefinition("Lookup_Condition", false),
				new PropertyDefinition("Lookup_Description", false)
		};

		// Returns the PropertyDefinition with the given caption
		private PropertyDefinition getPropertyDefinition(String caption)
			{
				// Prefix match, first match wins, so a caption that starts with two definition
				// names resolves to the earlier one.
				for (int i=0; i<propertyDefinitions.length; i++)
					if (caption.startsWith( propertyDefinitions[i].captionName))
						return propertyDefinitions[i];

				return null;
			}

		// Returns true if the value of the given column is inherited from the former row if its value is empty
		private boolean isRepeatingValue(String caption)
			{
				PropertyDefinition propertyDefinition = getPropertyDefinition(caption);
				if (propertyDefinition != null && propertyDefinition.isRepeating)
					{
						return true;
					}
				return false;
			}	

		/**
		 * Checks whether any cell of the headline columns in the current row exists
		 * 
		 * @return true if at least one cell in the row is not null 
		 */
		protected boolean isImportableRow()
			{
				for (Map.Entry<String, Integer> property : headline.entrySet())
					{
						int columnIndex = property.getValue();
						String value = getCellValueAsString(getCurrentRow(), columnIndex);
						// A cell that is present but empty still makes the row importable, because
						// only null is rejected.
						if (value != null)
							{
								return true;
							}
					}
				return false;
			}
		
		@Override
		protected void readRow()
			{
				// Must be saved before currentRowOfValues is replaced, since inheritance reads it.
				previousRowOfValues = currentRowOfValues;
						
				// Read current row of values
				boolean beforeContent = true;
				currentRowOfValues = new LinkedHashMap<String, String>();
				for (Map.Entry<String, Integer> property : headline.entrySet())
					{
						String caption = property.getKey();
						int columnIndex = property.getValue();
						String value = getCellValueAsString(getCurrentRow(), columnIndex);

						// Inherit value 
						if (value!= null && !value.isEmpty())
							{
								beforeContent = false;
							}	
						else if (beforeContent && previousRowOfValues != null && isRepeatingValue(caption))
							{
								value = previousRowOfValues.get(caption);
							}		
								
						else
							{
								value = "";
							}	
						currentRowOfValues.put(caption, value);
					}
			}
		@Override
		protected void readHeadline()
			{
				for (int i=0; i<propertyDefinitions.length; i++)
					addColumnToHeadline(propertyDefinitions[i].captionName);
			}
	}

package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRStoreModel;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Imports the Packages sheet. Each row sets the name, description, comment and UDPs of a package
 * found in a store model, or of the model itself.
 */
public class PackagesSheetImport extends GeneralSheetImport
	{
		private int emptyRowsCount = 0; 
		private LinkedHashMap<String, String> currentRowOfValues = null;
		private LinkedHashMap<String, String> previousRowOfValues = null;

		/**
		 * Constructor 
		 * 
		 * @param workbook Excel workbook the worksheet belongs to
		 * @param sheet Excel worksheet to import
		 * @throws Exception
		 */
		public PackagesSheetImport(Workbook workbook, Sheet sheet) throws Exception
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
				String modelName = rowOfValues.get("Model_Name");		
				// Conditions where we return without error
				if (modelName == null)
					{
						return;
					}
				MIRStoreModel model = (MIRStoreModel) getModel(modelName, (short) 1);
				if (model == null)
					{
						return;
					}
				setPackageInformation(rowOfValues, model);
			}

		/**
		 * Set name, description, comment and UDPs of the appropriate package
		 * 
		 * @param rowOfValues Current row
		 * @param model Current model
		 */
		private void setPackageInformation(LinkedHashMap<String, String> rowOfValues, MIRStoreModel model)
			{
				// Falls back to the model itself when no schema or design package matches, so the
				// values below can land on the model.
				MIRModelObject mirPackage = getPackage(rowOfValues, model);

				String packageName = getRowValue(rowOfValues, "Package_Business_Name");
				String packageDescription = getRowValue(rowOfValues, "Package_Description");
				String packageComment = getRowValue(rowOfValues, "Package_Comment");
				
				createUDP(rowOfValues, model, mirPackage, "Package_UDP_");

				// The name changes only when a value is given, while description and comment below
				// are always overwritten, even with "".
				if (!packageName.isEmpty())
					{
						// For element type 9, a "(generated)" marker clears the user-defined flag
						// and is cut off with everything after it. For example, "Sales
						// (generated)" becomes "Sales". Other types keep the marker in the name.
						int index = packageName.indexOf("(generated)");
						if (index != -1 && mirPackage.getElementType() == 9)
							{
								((MIRDesignPackage) mirPackage).setUserDefined(false);
								packageName = packageName.substring(0, index).trim();
							}
						mirPackage.setName(packageName);
					}
				mirPackage.setDescription(packageDescription);
				mirPackage.setComment(packageComment);
			}

		/**
		 * Extract the appropriate package from within the model according to the input information
		 * 
		 * @param rowOfValues Current row
		 * @param model Current model
		 * @return MIR model object
		 */
		private MIRModelObject getPackage(LinkedHashMap<String, String> rowOfValues, MIRStoreModel model)
			{
				MIRModelObject mirPackage = null;

				String schema = getRowValue(rowOfValues, "Schema_Name");
				// A schema match takes precedence, then the Package_Level_ columns, then the
				// model.
				if (!schema.isEmpty())
					{
						schema = checkSchemaName(schema);
						mirPackage = model.getDataPackage(schema);
						if (mirPackage != null)
							{
								return mirPackage;
							}
					}

				mirPackage = getDesignPackage(rowOfValues, model, "Package_Level_");
				if (mirPackage != null)
					{
						return mirPackage;
					}		
				return model;
			}

		//****************************************************************************
		//******************* Elements specific to this sheet ************************
		//****************************************************************************

		// Content of Packages sheet
		// ###Table header in Excel file
		// | Model_Name | Package_Level_* | Schema_Name | Package_Business_Name  | Package_Description | Package_Comment | Package_UDP_* |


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
				new PropertyDefinition("Model_Name", true),
				new PropertyDefinition("Package_Level_", true),
				new PropertyDefinition("Schema_Name", true),
				new PropertyDefinition("Package_Business_Name", false),
				new PropertyDefinition("Package_Description", false),
				new PropertyDefinition("Package_Comment", false),
				new PropertyDefinition("Package_UDP_", false) 
				 
		};

		// Returns the PropertyDefinition with the given caption
		private PropertyDefinition getPropertyDefinition(String caption)
			{
				// Prefix match lets numbered captions such as "Package_UDP_2" resolve to their
				// base definition.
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
						if (value != null)
							{
								return true;
							}
					}
				return false;
			}
	
			@Override
			protected void readHeadline()
				{
					for (int i=0; i<propertyDefinitions.length; i++)
					{
						String _captionName = propertyDefinitions[i].captionName;
						// Numbered columns are added from suffix 1 upward until
						// addColumnToHeadline returns false, so a gap in the numbering ends the
						// series.
						if (_captionName.equals("Package_Level_") || _captionName.equals("Package_UDP_"))
							{
								int suffix = 1;
								while (addColumnToHeadline(_captionName + suffix++));
							}
						else
							{
								addColumnToHeadline(_captionName);
							}
					}
				}

		@Override
		protected void readRow()
			{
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
	}

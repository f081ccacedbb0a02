/*
 * Reads a domains sheet row by row and turns each row into a derived type added to the store model
 * named in its Model_Name column. importSheet drives the loop. readRow fills currentRowOfValues
 * from the fixed headline that readHeadline builds, and createModel then resolves the model and
 * calls createDomain. The current and previous row maps are shared state, so a blank Model_Name
 * can inherit the previous row's value. Parent domains are only recorded by name here, keyed by
 * model and domain name, and are linked elsewhere.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRStoreModel;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Turns each row into a domain (a user-defined derived type) of a store model, with the columns
 * the domains sheet export writes. The Models sheet converts its data type with the model's
 * converter and links it to its parent domain or base type once all rows are read.
 */
public class DomainsSheetImport extends GeneralSheetImport
{
    /**
     * Counts consecutive non-importable rows; any importable row resets it to zero.
     */
    private int                          emptyRowsCount      = 0;
    /**
     * Set by createModel for each row before createDomain uses it.
     */
    private MIRStoreModel                currentModel        = null;
    /**
     * Keys are headline captions, and values are never null: blank cells become "" or a copied
     * previous value.
     */
    private LinkedHashMap<String,String> currentRowOfValues  = null;
    private LinkedHashMap<String,String> previousRowOfValues = null;

    public DomainsSheetImport(Workbook workbook,Sheet sheet) throws Exception
    {
        super(workbook,sheet,2);
    }

    /*
     * Import all rows of the sheet
     */
    public void importSheet() throws Exception
    {
        // The loop has no other exit: it ends only after 10000 non-importable rows in a row, so
        // the last data row may be followed by up to 9999 blank rows.
        while (true)
        {
            setNextCurrentRow();

            if (isImportableRow() == false)
            {
                // Empty rows?
                emptyRowsCount++;
                if (emptyRowsCount == 10000) return;
                continue;
            }
           emptyRowsCount = 0;
           readRow();
           createModel(currentRowOfValues);
        }
    }

    protected void createModel(LinkedHashMap<String,String> rowOfValues) throws Exception
    {
        String modelName = rowOfValues.get("Model_Name");
        // Values in the row map are never null, so null here means the headline has no Model_Name
        // column.
        if (modelName == null) return;

        // Rows of the same model all go through this call with the same name; a null result skips
        // the row.
        currentModel = (MIRStoreModel) createModel(modelName,(short) 1);
        if (currentModel == null) return;

        createDomain(modelName,rowOfValues);
    }

    private void createDomain(String modelName,LinkedHashMap<String,String> rowOfValues)
    {
        String domainName   = getRowValue(rowOfValues,"Domain_Name");
        String businessName = getRowValue(rowOfValues,"Domain_Business_Name");
        if (domainName.isEmpty()) return;
        // An empty business name falls back to the physical name, so the duplicate check below
        // always compares both names.
        if (businessName.isEmpty()) businessName = domainName;

        // The first row of a domain wins.
        if (Common.getType(currentModel,businessName,domainName,(short) 5) != null) return;

        String dataType   = getRowValue(rowOfValues,"Domain_Data_Type");
        String nativeType = getRowValue(rowOfValues,"Domain_Native_Data_Type");
        String length     = getRowValue(rowOfValues,"Domain_Length");
        String domainType = getRowValue(rowOfValues,"Domain_Type");

        MIRDerivedType domain = new MIRDerivedType();
        domain.setName(businessName);
        domain.setPhysicalName(domainName);
        domain.setDataType(dataType);
        domain.setNativeType(dataType);
        domain.setNativeDataType(nativeType.isEmpty() ? dataType : nativeType);
        domain.setNativeLogicalDataType(getRowValue(rowOfValues,"Domain_Native_Business_Data_Type"));
        domain.setDescription(getRowValue(rowOfValues,"Domain_Description"));
        domain.setComment(getRowValue(rowOfValues,"Domain_Comment"));
        try
        {
            // "max" becomes -1. Any other text that is not an integer, including "", leaves the
            // length unset: "255" gives 255 and "" is skipped.
            domain.setLength(length.equals("max") ? -1 : Integer.parseInt(length));
        }
        catch (NumberFormatException nfe)
        {
        }
        try
        {
            domain.setScale(Integer.parseInt(getRowValue(rowOfValues,"Domain_Scale")));
        }
        catch (NumberFormatException nfe)
        {
        }
        domain.setInitialValue(getRowValue(rowOfValues,"Domain_Initial_Value"));
        domain.setLowerBound(getRowValue(rowOfValues,"Domain_Min_Value"));
        domain.setUpperBound(getRowValue(rowOfValues,"Domain_Max_Value"));
        // Domain_Type as the export writes it: Generated, User or Database.
        domain.setUserDefined(!domainType.equalsIgnoreCase("Generated"));
        domain.setUserDataType(!domainType.equalsIgnoreCase("Database"));
        currentModel.addType(domain);

        String parentName = getRowValue(rowOfValues,"Domain_Parent_Name");
        if (!parentName.isEmpty())
        {
            // The key joins model and physical name, so model "Sales" and domain "D_Amount" give
            // "Sales.D_Amount".
            addParentDomainName(modelName + "." + domainName,parentName);
        }
        associateConstraint(currentModel,domain,null,rowOfValues,getCaptionsArray("Constraint_"));

        // Read UDPs
        createUDP(rowOfValues,currentModel,domain,"Domain_UDP_");
    }

    private static class PropertyDefinition
    {
        /**
         * A caption, or for numbered columns the prefix shared by them.
         */
        String  captionName;
        boolean isRepeating;

        PropertyDefinition(String captionName,boolean isRepeating)
        {
            this.captionName = captionName;
            this.isRepeating = isRepeating;
        }
    }

    /**
     * Only Model_Name repeats. Constraint_ and Domain_UDP_ are numbered columns.
     */
    static private PropertyDefinition[] propertyDefinitions =
    {
            new PropertyDefinition("Model_Name",true),
            new PropertyDefinition("Domain_Name",false),
            new PropertyDefinition("Domain_Business_Name",false),
            new PropertyDefinition("Domain_Parent_Name",false),
            new PropertyDefinition("Domain_Data_Type",false),
            new PropertyDefinition("Domain_Native_Data_Type",false),
            new PropertyDefinition("Domain_Native_Business_Data_Type",false),
            new PropertyDefinition("Domain_Description",false),
            new PropertyDefinition("Domain_Comment",false),
            new PropertyDefinition("Domain_Length",false),
            new PropertyDefinition("Domain_Scale",false),
            new PropertyDefinition("Domain_Initial_Value",false),
            new PropertyDefinition("Domain_Min_Value",false),
            new PropertyDefinition("Domain_Max_Value",false),
            new PropertyDefinition("Domain_Type",false),
            new PropertyDefinition("Constraint_",false),
            new PropertyDefinition("Domain_UDP_",false)
    };

    /**
     * Matches by prefix in table order, so "Constraint_3" resolves through "Constraint_". Names
     * with no match do not repeat.
     */
    private boolean isRepeatingValue(String propertyName)
    {
        for (int i = 0; i < propertyDefinitions.length; i++)
        {
            if (propertyName.startsWith(propertyDefinitions[i].captionName))
                return propertyDefinitions[i].isRepeating;
        }
        return false;
    }

    /**
     * A importable row is a row having at least one cell of current row has a value.
     */
    protected boolean isImportableRow()
    {
        Iterator<Map.Entry<String,Integer>> rowIterator = headline.entrySet().iterator();
        while (rowIterator.hasNext())
        {
            Integer cellNum = rowIterator.next().getValue();
            // Any non-null cell value makes the row importable.
            if (getCellValueAsString(getCurrentRow(),cellNum) != null) return true;
        }
        return false;
    }

    @Override
    protected void readRow()
    {
        // A blank repeating column copies the previous row's value while no earlier column in
        // this row had a value.
        previousRowOfValues = currentRowOfValues;
        boolean hasValue = false;
        currentRowOfValues = new LinkedHashMap<String,String>();

        Iterator<Map.Entry<String,Integer>> rowIterator = headline.entrySet().iterator();
        while (rowIterator.hasNext())
        {
            Map.Entry<String,Integer> mapItem = rowIterator.next();
            String propertyName = mapItem.getKey();
            String cellValue = getCellValueAsString(getCurrentRow(),mapItem.getValue());
            if (cellValue != null && !cellValue.isEmpty())
            {
                // Once set, hasValue stops later repeating columns in this row from copying the
                // previous row.
                hasValue = true;
            }
            else
            if (!hasValue && previousRowOfValues != null && isRepeatingValue(propertyName))
            {
                // With Model_Name blank and no earlier filled column, this copies "Sales" from the
                // previous row; on the first row there is no previous row and the cell becomes "".
                cellValue = previousRowOfValues.get(propertyName);
            }
            else
            {
                cellValue = "";
            }
            currentRowOfValues.put(propertyName,cellValue);
        }
    }

    @Override
    protected void readHeadline()
    {
        // We have a fixed Headline
        for (int i = 0; i < propertyDefinitions.length; i++)
        {
            String propertyName = propertyDefinitions[i].captionName;
            if (propertyName.endsWith("_"))
            {
                int number = 1;
                // Numbered columns are probed from 1 up and stop at the first number that is not
                // added, so with Constraint_1, Constraint_2 and Constraint_4 present, Constraint_4
                // is never read.
                while (addColumnToHeadline(propertyName + number))
                {
                    number++;
                }
            }
            else
            {
                addColumnToHeadline(propertyName);
            }
        }
    }
}

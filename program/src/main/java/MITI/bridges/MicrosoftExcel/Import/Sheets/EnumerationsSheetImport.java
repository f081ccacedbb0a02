/*
 * Reads the enumerations sheet and adds each row as a MIRTypeValue to a business rule that must
 * already exist in the named store model. Rules are never created here, so rows naming an unknown
 * constraint are logged and skipped. importSheet advances rows until 10000 consecutive empty ones,
 * readRow builds currentRowOfValues, createModel resolves the model, createConstraint finds the
 * rule and createEnumeration adds the value. Model_Name and Constraint_Name both carry down when
 * blank, so one model and constraint can head a block of value rows.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.messages.MIRMicrosoftExcel.MBI_EXCL;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTypeValue;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class EnumerationsSheetImport extends GeneralSheetImport
{
    /**
     * Counts consecutive non-importable rows. It is reset to 0 when a row with values appears.
     */
    private int                          emptyRowsCount      = 0;
    private MIRStoreModel                currentModel        = null;
    /**
     * The current and previous rows keyed by column name. A blank repeating cell is filled from
     * the previous map.
     */
    private LinkedHashMap<String,String> currentRowOfValues  = null;
    private LinkedHashMap<String,String> previousRowOfValues = null;

    public EnumerationsSheetImport(Workbook workbook,Sheet sheet) throws Exception
    {
        super(workbook,sheet,2);
    }

    /*
     * Import all rows of the sheet
     */
    public void importSheet() throws Exception
    {
        // The loop ends only at 10000 consecutive non-importable rows or on an exception.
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
           // An unbroken run of empty rows is needed to stop. A single filled row restarts the
           // count.
           emptyRowsCount = 0;
           readRow();
           /*
            * Create model based on creation options
            */
           createModel(currentRowOfValues);
        }
    }

    protected void createModel(LinkedHashMap<String,String> rowOfValues) throws Exception
    {
        String modelName = rowOfValues.get("Model_Name");
        // A null Model_Name skips the row. An empty one still goes to the base createModel.
        if (modelName == null) return;

        currentModel = (MIRStoreModel) createModel(modelName,(short) 1);
        // A null model from the base createModel yields no type value for this row.
        if (currentModel == null) return;

        createConstraint(rowOfValues);
    }

    private void createConstraint(LinkedHashMap<String,String> rowOfValues)
    {
        String constraintName = getRowValue(rowOfValues,"Constraint_Name");
        String enumName       = getRowValue(rowOfValues,"Enumeration_Name");
        String enumBusinessName    = getRowValue(rowOfValues,"Enumeration_Business_Name");

        // The rule is looked up by Constraint_Name, often inherited from the row above. A missing
        // rule is logged with the enumeration's names and the row is skipped.
        MIRBusinessRule rule = currentModel.getBusinessRule(constraintName);
        if (rule == null)
        {
            MBI_EXCL.ERR_ENUM_CON_NOTFOUND.log(new Object[]{getCellAddress("Enumeration_Name"),constraintName,enumName,enumBusinessName});
            return;
        }
        createEnumeration(rowOfValues,rule);
    }

    private void createEnumeration(LinkedHashMap<String,String> rowOfValues,MIRBusinessRule rule)
    {
        String enumName    = getRowValue(rowOfValues,"Enumeration_Name");
        String enumBusinessName = getRowValue(rowOfValues,"Enumeration_Business_Name");
        String enumDesc    = getRowValue(rowOfValues,"Enumeration_Description");

        // Rows with an empty Enumeration_Name are dropped silently, with no log.
        if (enumName.isEmpty()) return;

        // Type values are keyed by business name, which becomes the MIRTypeValue name. The
        // enumeration name is stored as its value.
        MIRTypeValue typeValue = rule.getTypeValue(enumBusinessName);
        if (typeValue != null)
        {
            // With "Red" already holding value "R", a new "Red"/"R" row gives a warning and
            // "Red"/"RD" gives a conflict error. Both keep the existing value.
            if (enumName.equals(typeValue.getValue()))
            {
                MBI_EXCL.WRN_RULE_ENUM_VAL_SAMENAME.log(new Object[]{getCellAddress("Enumeration_Name"),enumBusinessName,enumName});
            }
            else
            {
                MBI_EXCL.ERR_RULE_ENUM_VAL_CONFLICT.log(new Object[]{getCellAddress("Enumeration_Name"),enumBusinessName,enumName,typeValue.getValue()});
            }
            return;
        }
        typeValue = new MIRTypeValue();
        typeValue.setName(enumBusinessName);
        typeValue.setValue(enumName);
        typeValue.setDescription(enumDesc);
        // The value is attached to the rule before its UDPs are read.
        rule.addTypeValue(typeValue);

        // Read UDPs
        createUDP(rowOfValues,currentModel,typeValue,"Enumeration_UDP_");
    }

    /**
     * One fixed column: its caption, and whether a blank cell inherits the value from the row
     * above.
     */
    private static class PropertyDefinition
    {
        String  captionName;
        boolean isRepeating;

        PropertyDefinition(String captionName,boolean isRepeating)
        {
            this.captionName = captionName;
            this.isRepeating = isRepeating;
        }
    }

    /**
     * Array order sets the order of headline columns. Model_Name and Constraint_Name repeat, and
     * Enumeration_UDP_ is a prefix for numbered columns.
     */
    static private PropertyDefinition[] propertyDefinitions =
    {
            new PropertyDefinition("Model_Name",true),
            new PropertyDefinition("Constraint_Name",true),
            new PropertyDefinition("Enumeration_Name",false),
            new PropertyDefinition("Enumeration_Business_Name",false),
            new PropertyDefinition("Enumeration_Description",false),
            new PropertyDefinition("Enumeration_UDP_",false)
    };

    /**
     * The first caption the name starts with wins, so Enumeration_UDP_3 maps to the UDP entry. An
     * unmatched name gives null.
     */
    private PropertyDefinition getPropertyDefinition(String propertyName)
    {
        for (int i = 0; i < propertyDefinitions.length; i++)
        {
            if (propertyName.startsWith(propertyDefinitions[i].captionName))
                return propertyDefinitions[i];
        }
        return null;
    }

    /**
     * Unknown columns are treated as non-repeating.
     */
    private boolean isRepeatingValue(String propertyName)
    {
        PropertyDefinition propertyDef = getPropertyDefinition(propertyName);
        if (propertyDef != null)
        {
            if (propertyDef.isRepeating)
                return true;
        }
        return false;
    }

    /**
     * A importable row is a row having at least one cell of current row has a value.
     *
     * @return boolean
     */
    protected boolean isImportableRow()
    {
        // Returns true on any non-null cell string, even an empty one, though readRow treats empty
        // as no value.
        Iterator<Map.Entry<String,Integer>> rowIterator = headline.entrySet().iterator();
        while (rowIterator.hasNext())
        {
            Map.Entry<String,Integer> mapItem = rowIterator.next();
            Integer cellNum = mapItem.getValue();
            String cellValue = getCellValueAsString(getCurrentRow(),cellNum);
            if (cellValue != null) return true;
        }
        return false;
    }

    @Override
    protected void readRow()
    {
        // The previous row is kept before the new map replaces it, so blanks can be filled from
        // it.
        previousRowOfValues = currentRowOfValues;
        boolean hasValue = false;
        currentRowOfValues = new LinkedHashMap<String,String>();

        Iterator<Map.Entry<String,Integer>> rowIterator = headline.entrySet().iterator();
        while (rowIterator.hasNext())
        {
            Map.Entry<String,Integer> mapItem = rowIterator.next();
            String propertyName = mapItem.getKey();
            Integer cellNum = mapItem.getValue();
            String cellValue = getCellValueAsString(getCurrentRow(),cellNum);
            // After the first non-empty cell in headline order, later blank cells are set to ""
            // and are not inherited.
            if (cellValue != null && !cellValue.isEmpty())
            {
                hasValue = true;
            }
            else
            if (!hasValue
                &&
                (previousRowOfValues != null && isRepeatingValue(propertyName)))
            {
                // Case of same Master or Detail objects in subsequent rows.
                cellValue = previousRowOfValues.get(propertyName);
            }
            else
            {
                // Non-repeating blanks, and repeating ones after a filled cell, become "", so
                // createEnumeration tests isEmpty() rather than null.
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
            if (propertyName.equals("Enumeration_UDP_"))
            {
                int cUdp = 1;
                String propNameUdp  = propertyName+cUdp;
                // Adds Enumeration_UDP_1, _2 and so on until addColumnToHeadline rejects a number.
                // A gap, say UDP_3 missing with UDP_4 present, stops the scan at 3.
                while (addColumnToHeadline(propNameUdp))
                {
                    propNameUdp = propertyName+(++cUdp);
                }
            }
            else
            {
                addColumnToHeadline(propertyName);
            }
        }
    }
}

/*
 * Reads the constraints sheet row by row and turns each row into a MIRBusinessRule on the store
 * model named in that row. importSheet drives the loop: it advances the base class's current row,
 * skips rows with no cell values, fills currentRowOfValues through readRow, and hands the map to
 * createModel, which resolves the model and then builds the rule. readRow carries a blank
 * Model_Name down from the previous row, so several constraints can sit under one model name. Both
 * row methods walk headline, which readHeadline fills from the fixed column list.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.messages.MIRMicrosoftExcel.MBI_EXCL;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRStoreModel;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class ConstraintsSheetImport extends GeneralSheetImport
{
    /**
     * Counts consecutive non-importable rows. It is reset to 0 whenever a row with values is
     * found.
     */
    private int                    emptyRowsCount      = 0;
    private MIRStoreModel          currentModel        = null;
    /**
     * Values of the row just read and of the row before it, keyed by headline column name. The
     * previous map is the source for carried-down values.
     */
    private LinkedHashMap<String,String>  currentRowOfValues  = null;
    private LinkedHashMap<String,String>  previousRowOfValues = null;

    public ConstraintsSheetImport(Workbook workbook,Sheet sheet) throws Exception
    {
        super(workbook,sheet,2);
    }

    /*
     * Import all rows of the sheet
     */
    public void importSheet() throws Exception
    {
        // The only exits are the empty-row limit or an exception, so the end of the sheet is found
        // only after 10000 non-importable rows in a row.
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
           // Resetting here limits the count to an unbroken run of empty rows: 9999 blanks
           // followed by a filled row start the count again.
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
        // A null Model_Name is skipped, for example when the headline has no such column or a
        // carried-down value was itself null. An empty string is still passed to the base
        // createModel.
        if (modelName == null) return;

        currentModel = (MIRStoreModel) createModel(modelName,(short) 1);
        // When the base createModel returns null, the row yields no rule.
        if (currentModel == null) return;

        createConstraint(rowOfValues);
    }

    /**
     * Builds one business rule from the row's constraint columns. Exactly one kind may be filled:
     * default value, min/max range, enumeration flag, logical formula or physical formula.
     */
    private void createConstraint(LinkedHashMap<String,String> rowOfValues)
    {
        String currentRowName = getRowValue(rowOfValues,"Constraint_Name");

        // An existing name is not overwritten. The first row wins, and later rows with that name
        // are logged with the existing rule's native id, which is the cell address stored below.
        MIRBusinessRule rule = currentModel.getBusinessRule(currentRowName);
        if (rule != null)
        {
            MBI_EXCL.WRN_CNSTRNT_DEFINED.log(new Object[]{getCellAddress("Model_Name"),currentRowName,rule.getNativeId()});
            return;
        }

        String def = getRowValue(rowOfValues,"Constraint_Default");
        String min = getRowValue(rowOfValues,"Constraint_Min");
        String max = getRowValue(rowOfValues,"Constraint_Max");
        String enu = getRowValue(rowOfValues,"Constraint_Enumeration");
        String f_l = getRowValue(rowOfValues,"Constraint_Formula_Logical");
        String f_p = getRowValue(rowOfValues,"Constraint_Formula_Physical");
        String dsc = getRowValue(rowOfValues,"Constraint_Description");

        int count = 0;
        // type keeps the code of the last kind found, but it is used only when count is 1, so
        // check order never chooses between kinds. Default "5" alone gives count 1 and type 2.
        // Default "5" plus Formula_Logical "x>0" gives count 2, and the rule is dropped.
        int type  = 2; // default -- value
        rule = new MIRBusinessRule();

        if (!def.isEmpty())
        {
            count++;
            type = 2; // value
            rule.setValue(def);
        }
        // Min and max together count as one range, and either may be empty. For example, Min "0"
        // with an empty Max gives lower bound "0" and an empty upper bound.
        if (!min.isEmpty() || !max.isEmpty())
        {
            count++;
            type = 0; // range
            rule.setLowerBound(min);
            rule.setUpperBound(max);
        }
        // Matches "true" in any letter case, such as "True" or "TRUE". Other text, like "yes",
        // adds no enumeration kind. The values themselves are added by the enumerations sheet
        // import.
        if (!enu.isEmpty() && enu.toLowerCase().equals("TRUE".toLowerCase()))
        {
            count++;
            type = 1; // enumeration
        }
        if (!f_l.isEmpty())
        {
            count++;
            type = 4; // logical formula
            rule.setValue(f_l);
        }
        if (!f_p.isEmpty())
        {
            count++;
            type = 3; // physical formula
            rule.setValue(f_p);
        }

        // A row with no kind filled (count 0) or with several is rejected. The rule already
        // constructed is deleted, and the count goes into the error.
        if (count!=1)
        {
            rule.delete();
            // Error message
            MBI_EXCL.ERR_CNSTRNT_NOTONE.log(new Object[]{getCellAddress("Model_Name"),count,currentRowName});
            return;
        }
        rule.setName(currentRowName);
        rule.setType((byte) type);
        rule.setDescription(dsc);
        // The Model_Name cell address becomes the native id, so a later duplicate row can point
        // back to this row.
        rule.setNativeId(getCellAddress("Model_Name"));

        // Read UDPs
        createUDP(rowOfValues,currentModel,rule,"Constraint_UDP_");

        // Only rules that passed both the duplicate check and the one-kind check reach the model.
        currentModel.addBusinessRule(rule);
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
     * Array order sets the order in which readHeadline adds columns. Only Model_Name repeats here.
     * Constraint_UDP_ is a prefix for numbered columns.
     */
    static private PropertyDefinition[] propertyDefinitions =
    {
            new PropertyDefinition("Model_Name",true),
            new PropertyDefinition("Constraint_Name",false),
            new PropertyDefinition("Constraint_Type",false),
            new PropertyDefinition("Constraint_Default",false),
            new PropertyDefinition("Constraint_Min",false),
            new PropertyDefinition("Constraint_Max",false),
            new PropertyDefinition("Constraint_Enumeration",false),
            new PropertyDefinition("Constraint_Formula_Logical",false),
            new PropertyDefinition("Constraint_Formula_Physical",false),
            new PropertyDefinition("Constraint_Description",false),
            new PropertyDefinition("Constraint_UDP_",false)
    };

    /**
     * Matches by prefix and returns the first hit, so Constraint_UDP_2 resolves to the
     * Constraint_UDP_ entry. A name matching no caption gives null.
     */
    private PropertyDefinition getPropertyDefinition(String propertyName)
    {
        for (int i = 0; i < propertyDefinitions.length; i++)
        {
            if (propertyName.startsWith(propertyDefinitions[i].captionName)) {
                return propertyDefinitions[i];
            }
        }
        return null;
    }

    /**
     * A null definition counts as non-repeating, so unknown columns are never carried down.
     */
    private boolean isRepeatingValue(String propertyName)
    {
        PropertyDefinition propertyDef = getPropertyDefinition(propertyName);
        if (propertyDef != null && propertyDef.isRepeating) {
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
        // Any non-null cell string marks the row importable, including an empty string, while
        // readRow treats empty as no value.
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
        // The shift happens before the new map is built, so the blank-filling below reads the row
        // just finished.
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
            // hasValue turns true at the first non-empty cell in headline iteration order. From
            // then on, blank cells become "" even in repeating columns.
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
                // Example: row 5 has Model_Name "M1", and row 6 leaves it blank but fills
                // Constraint_Name. If Model_Name is iterated first, row 6 gets "M1". The copy
                // chains across further rows because each map becomes the next previous one.
                cellValue = "";
            }
            // Every headline column gets an entry, so the next row can always look its key up
            // here.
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
            if (propertyName.equals("Constraint_UDP_"))
            {
                int cUdp = 1;
                String propNameUdp  = propertyName+cUdp;
                // Tries Constraint_UDP_1, _2 and so on, stopping at the first number
                // addColumnToHeadline rejects. With columns 1, 2 and 4 present, only 1 and 2 are
                // added.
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

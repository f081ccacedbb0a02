/*
 * Names the joins sheet, accepts every element offered for export, and maps byte join-type codes
 * to display labels.
 */
package MITI.bridges.MicrosoftExcel.Export.Sheets;

import MITI.MIRException;
import MITI.sdk.MIRElement;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class JoinsSheetExport extends GeneralSheetExport
{
    public JoinsSheetExport(Workbook workbook,Sheet sheet)
    {
        super(workbook,sheet,3);
    }

    /**
     * Codes 0 to 3 give Inner, Full Outer, Left Outer and Right Outer. Any other value, negatives
     * included, keeps the initial "Cross", so 2 gives "Left Outer" and 9 gives "Cross".
     */
    protected String getJoinType(byte joinType)
    {
        String join = "Cross";
        switch (joinType)
        {
            case 0:   {join = "Inner";      break;}
            case 1:   {join = "Full Outer"; break;}
            case 2:   {join = "Left Outer"; break;}
            case 3:   {join = "Right Outer";break;}
        }
        return join;
    }

    protected String getSheetName()
    {
        return "Joins_Sheet";
    }

    @Override
    protected boolean isExportableObject(MIRElement element) throws MIRException
    {
        return true;
    }
}

/*
 * Names the lookups sheet and accepts every element offered for export.
 */
package MITI.bridges.MicrosoftExcel.Export.Sheets;

import MITI.MIRException;
import MITI.sdk.MIRElement;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class LookupsSheetExport extends GeneralSheetExport
{
    public LookupsSheetExport(Workbook workbook,Sheet sheet)
    {
        super(workbook,sheet, 3);
    }

    protected String getSheetName()
    {
        return "Lookups_Sheet";
    }

    /**
     * Returns true for any element, whatever its type code.
     */
    @Override
    protected boolean isExportableObject(MIRElement element) throws MIRException
    {
        return true;
    }
}

/*
 * Names the filters sheet and accepts every element offered for export.
 */
package MITI.bridges.MicrosoftExcel.Export.Sheets;

import MITI.MIRException;
import MITI.sdk.MIRElement;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class FiltersSheetExport extends GeneralSheetExport
{
    public FiltersSheetExport(Workbook workbook,Sheet sheet)
    {
        super(workbook,sheet,3);
    }

    protected String getSheetName()
    {
        return "Filters_Sheet";
    }

    /**
     * Returns true whatever the element or its type code, so no filtering happens at this level.
     */
    @Override
    protected boolean isExportableObject(MIRElement element) throws MIRException
    {
        return true;
    }
}

/*
 * Supplies the sheet name and the element filter for exporting business-rule constraints. It
 * builds on GeneralSheetExport and passes 3 to that constructor.
 */
package MITI.bridges.MicrosoftExcel.Export.Sheets;

import MITI.MIRException;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRStoreModel;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class ConstraintsSheetExport extends GeneralSheetExport
{
    protected MIRStoreModel model = null;

    public ConstraintsSheetExport(Workbook workbook,Sheet sheet)
    {
        super(workbook,sheet,3);
    }

    protected final String getSheetName()
    {
        return "Constraints_Sheet";
    }

    /**
     * Type code 100 is accepted unconditionally. A type code 2 element, which the code casts to
     * MIRStoreModel, is accepted only when it holds at least one business rule. Every other type
     * code is rejected.
     */
    protected boolean isExportableObject(MIRElement element) throws MIRException
    {
        if ((element.getElementType() == 2)
        ||  (element.getElementType() == 100))
        {
            // If MIRStoreModel, check existence of BusinessRules
            if (   (element.getElementType() == 2)
                && ((MIRStoreModel)element).getBusinessRuleCount() == 0)
            {
                return false;
            }
            return true;
        }
        return false;
    }
}

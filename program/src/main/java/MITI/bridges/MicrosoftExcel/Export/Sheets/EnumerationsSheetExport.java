/*
 * Names the enumerations sheet and filters elements for it. Type code 100 elements always pass,
 * and a model passes only if it holds a business rule of type 1, the code the constraints import
 * assigns to enumeration rules.
 */
package MITI.bridges.MicrosoftExcel.Export.Sheets;

import MITI.MIRException;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRStoreModel;

import java.util.Iterator;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class EnumerationsSheetExport extends GeneralSheetExport
{
    public EnumerationsSheetExport(Workbook workbook,Sheet sheet)
    {
        super(workbook,sheet,3);
    }

    protected final String getSheetName()
    {
        return "Enumerations_Sheet";
    }

    /**
     * The rule scan stops at the first rule of type 1. A model with no business rules, or none of
     * that type, returns false, as does any element type other than 2 or 100.
     */
    protected boolean isExportableObject(MIRElement element) throws MIRException
    {
        if ((element.getElementType() == 2)
        ||  (element.getElementType() == 100))
        {
            // If MIRStoreModel, check existence of enumeration type BusinessRules
            if (element.getElementType() == 2)
            {
                Iterator ruleIter = ((MIRStoreModel)element).getBusinessRuleIterator();
                while (ruleIter.hasNext())
                {
                    MIRBusinessRule rule = (MIRBusinessRule)ruleIter.next();
                    if (rule.getType() == 1)
                    {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
        return false;
    }
}

/*
 * Names the domains sheet and decides which elements GeneralSheetExport may export to it: type
 * code 5 elements, which the code treats as MIRDerivedType, and models holding at least one
 * user-defined type of that kind.
 */
package MITI.bridges.MicrosoftExcel.Export.Sheets;

import MITI.MIRException;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;

import java.util.Iterator;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class DomainsSheetExport extends GeneralSheetExport
{
    public DomainsSheetExport(Workbook workbook,Sheet sheet)
    {
        super(workbook,sheet,3);
    }

    protected final String getSheetName()
    {
        return "Domains_Sheet";
    }

    /**
     * Type code 5 passes directly. A type code 2 element, cast to MIRStoreModel, passes only if
     * its type iterator yields a code 5 type whose getUserDefined() is true. A model with no
     * types, or only non-user-defined ones, returns false.
     */
    protected boolean isExportableObject(MIRElement element) throws MIRException
    {
        if ((element.getElementType() == 2)
        ||  (element.getElementType() == 5))
        {
            // If MIRStoreModel, check existence of DomainTypes
            if (element.getElementType() == 2)
            {
                Iterator elementIter = ((MIRStoreModel)element).getTypeIterator();
                while (elementIter.hasNext())
                {
                    MIRType type = (MIRType)elementIter.next();
                    // The code check comes first so that the && short-circuits and only type code
                    // 5 entries are cast to MIRDerivedType.
                    if ((type.getElementType() == 5)
                    && ((MIRDerivedType)type).getUserDefined())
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

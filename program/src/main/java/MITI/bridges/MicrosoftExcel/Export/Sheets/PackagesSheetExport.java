/*
 * Filters elements for the Packages_Sheet: elements matching types 2, 141 or 9. Anything whose
 * root model is a file model is dropped, and store models need at least one design or data
 * package. A type 141 element named "_logical_" plus the root model's physical name is hidden.
 * Design packages pass only when they, or a nested package, hold a class or SQL view entity.
 */
package MITI.bridges.MicrosoftExcel.Export.Sheets;

import MITI.MIRException;
import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;

import java.util.Iterator;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * This class exports all design packages in a spreadsheet.
 */
public class PackagesSheetExport extends GeneralSheetExport
{

	public PackagesSheetExport(Workbook workbook, Sheet sheet) 
	{
		super(workbook, sheet, 3);
	}
	
	/**
	 * Scans direct members for a class or SQL view entity first, then restarts iteration to
	 * recurse into nested type 9 packages; unlike the Models sheet search, flat text files do not
	 * count here.
	 */
	private boolean isExportablePackage(MIRDesignPackage mirdp)
	{
		Iterator packageInstancesIterator = mirdp.getNamespaceElementIterator();
		while(packageInstancesIterator.hasNext()) 
		{
			MIRNamespaceElement obj = (MIRNamespaceElement)packageInstancesIterator.next();
			if(obj instanceof MIRClass || obj instanceof MIRSQLViewEntity) 
				return true;
		}
		
		packageInstancesIterator = mirdp.getNamespaceElementIterator();
		while(packageInstancesIterator.hasNext()) 
		{
			MIRNamespaceElement obj = (MIRNamespaceElement)packageInstancesIterator.next();
			if(	obj.isInstanceOf((short) 9) && 
				isExportablePackage((MIRDesignPackage)obj) )
				return true;

		}
		
		return false;
	}

	/**
	 * @see MITI.bridges.MicrosoftExcel.Export.Sheets.GeneralSheetExport#getSheetName()
	 */
	@Override
	protected final String getSheetName() 
	{
		return "Packages_Sheet";
	}
	
	/** 
	 * @see MITI.bridges.MicrosoftExcel.Export.Sheets.GeneralSheetExport#isExportableObject(MITI.sdk.MIRElement)
	 */
	@Override
	protected boolean isExportableObject(MIRElement ele) throws MIRException
	{
		// Only elements that match type 2, 141 or 9 through isInstanceOf go on to the checks
		// below.
		if ( !ele.isInstanceOf((short) 2)   &&
			 !ele.isInstanceOf((short) 141) &&
			 !ele.isInstanceOf((short) 9) )
			return false;
		
		// Elements whose root model is a type 2 file model are excluded before any type-specific
		// test.
		MIRModel rootModel = ele.getRootModel();
		if( rootModel != null && rootModel.getElementType() == 2 ) 
		{
			// elements of file models are not exported
			if( Common.isFileModel((MIRStoreModel)rootModel) )
			{
				return false;
			}
		}

        if( ele.getElementType() == 2 )
        {
            MIRStoreModel storeModel = (MIRStoreModel)ele;

            if( storeModel.getDesignPackageCount() == 0 &&
			    storeModel.getDataPackageCount() == 0 )
			    return false;
        }
        
        // For example, in a model whose physical name is Sales, a type 141 element named
        // _logical_Sales is skipped; with no root model the name test is not made.
        if( ele.isInstanceOf((short) 141) )
          {
            MIRModel model = ele.getRootModel();
            if( ( model != null ) &&
                ( ele.getName().equals( "_logical_" + MIRBridgeLib.getPhysicalName(model) ) ) )
            {
                return false;
            }
          }
  

		// Design packages are the only case whose answer depends on their contents.
		if( ele.getElementType() == 9 )
			return isExportablePackage((MIRDesignPackage)ele);
		
		
		return true;
	}
	
}

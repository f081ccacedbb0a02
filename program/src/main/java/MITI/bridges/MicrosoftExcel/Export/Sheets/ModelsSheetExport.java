/*
 * Filters model elements for the Models_Sheet and turns dimensional role and type bytes into
 * display labels. isExportableObject accepts a fixed set of element types and drops type 2 store
 * models with neither design nor data packages. For type 9 design packages it rejects those inside
 * a file model and otherwise defers to a recursive content search. The label helpers index static
 * string tables and return an empty string for codes past the end of the table.
 */
package MITI.bridges.MicrosoftExcel.Export.Sheets;

import MITI.MIRException;
import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;

import java.util.Iterator;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * This class exports all model elements in a spreadsheet.
 */
public class ModelsSheetExport extends GeneralSheetExport
{

	public ModelsSheetExport(Workbook workbook, Sheet sheet) throws MIRException {
		super(workbook, sheet, 3);
	}
	
	/**
	 * Labels indexed by role code; index 0 is empty so role 0 prints nothing.
	 */
	private static final String dimensionalRoles[] = new String[] {
		"",
		"Fact",
		"Dimension",
		"Outrigger",
		"Bridge",
		"Heirarchy Navigation",
	};

	/**
	 * Maps a role byte to its label, e.g. 2 gives "Dimension", while 6 or more gives an empty
	 * string.
	 */
	protected final String dimensionalRoleToString(byte role)
	{
		if( role == 0 )
			return "";
		
		if( role >= dimensionalRoles.length )
			return "";

		return dimensionalRoles[role];
	}
	
	private static final String dimensionalTypes[] = new String[] {
		"Fixed",
		"Type 1",
		"Type 2",
		"Type 3",
	};

	/**
	 * Maps a type byte to its label, so 0 gives "Fixed" and 3 gives "Type 3"; codes of 4 or more
	 * return an empty string.
	 */
	protected final String dimensionalTypeToString(byte role)
	{
		if( role >= dimensionalTypes.length )
			return "";

		return dimensionalTypes[role];
	}

	/**
	 * Returns true if this package, or any nested package reached by recursion, directly holds a
	 * class, SQL view entity or flat text file. The direct members are scanned fully first, then a
	 * fresh iterator walks them again to descend into type 9 children, so a direct match is found
	 * before any recursion.
	 */
	private boolean isExportablePackage(MIRDesignPackage mirdp)
	{
		Iterator packageInstancesIterator = mirdp.getNamespaceElementIterator();
		while(packageInstancesIterator.hasNext()) 
		{
			MIRNamespaceElement obj = (MIRNamespaceElement)packageInstancesIterator.next();
			if(obj instanceof MIRClass || obj instanceof MIRSQLViewEntity ||
				obj instanceof MIRFlatTextFile)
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
		return "Models_Sheet";
	}
	
	/** 
	 * @see MITI.bridges.MicrosoftExcel.Export.Sheets.GeneralSheetExport#isExportableObject(MITI.sdk.MIRElement)
	 */
	@Override
	protected boolean isExportableObject(MIRElement ele) throws MIRException
	{
		// Rejects anything outside the listed types, and also a type 2 store model that holds
		// neither design nor data packages.
		if ( ( ele.getElementType() != 2   &&
			   ele.getElementType() != 72  &&
			   ele.getElementType() != 207 &&
			   ele.getElementType() != 9   &&
		       ele.getElementType() != 13  &&
			   ele.getElementType() != 209 &&
			   ele.getElementType() != 14  &&
			   ele.getElementType() != 25  &&
			   ele.getElementType() != 26  &&
               ele.getElementType() != 21   )
			 || 
			 ( ( ele.getElementType() == 2 ) &&
			   (((MIRStoreModel)ele).getDesignPackageCount() == 0) &&
			   (((MIRStoreModel)ele).getDataPackageCount() == 0) ) )
			return false;

		// Design packages need extra checks; the other accepted types pass straight through.
		if(ele.getElementType() == 9)
		{
			MIRModel rootModel = ele.getRootModel();
			if( rootModel != null && rootModel.getElementType() == 2 ) 
			{
				// packages of file models are not exported
				if( Common.isFileModel((MIRStoreModel)rootModel) )
					return false;
			}
			
			return isExportablePackage((MIRDesignPackage)ele);
		}
	
		return true;
	}
	
}

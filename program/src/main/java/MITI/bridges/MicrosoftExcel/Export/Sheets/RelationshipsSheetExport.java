/*
 * Filters elements for the Relationships_Sheet and provides helpers for printing package paths and
 * referential action names. Accepted types are first screened for file-model roots. Type 2 store
 * models pass only if they contain a class owning a foreign key with attributes, or at least one
 * element of type 17 or 16. Design packages pass when they or a nested package hold an association
 * or generalization.
 */
package MITI.bridges.MicrosoftExcel.Export.Sheets;

import MITI.MIRException;
import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;

import java.util.Iterator;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * This class exports all relationships (UML Associations) in a spreadsheet.
 */
public class RelationshipsSheetExport extends GeneralSheetExport
{

	public RelationshipsSheetExport(Workbook workbook, Sheet sheet) 
	{
		super(workbook, sheet, 3);
	}
	
	/**
	 * Recurses to the outermost design package first, so levels are numbered from 1 at the top.
	 * Each call writes its package's physical name into column caption+level on the row before
	 * getRowNumber(), and levels of 8 or more are not written. Non-root calls return the next
	 * level number; the root call blanks the remaining columns through caption+8 and returns 0.
	 * For example, with A containing B containing C and C as root, A goes to caption1, B to
	 * caption2 and C to caption3, and caption4 through caption8 are cleared.
	 */
	protected int printDesignPackageName(MIRDesignPackage designPackage, int startColumn, boolean root, String columnCaption)
	{
		MIRNamespace namespace = designPackage.getNamespace();
		
		int c = 0;
		
		if( namespace != null && namespace.isInstanceOf((short) 9) )
			c = printDesignPackageName((MIRDesignPackage)namespace, startColumn, false, columnCaption);
		else
			c = 1;
		
		if( c < 8 )
			formatCell(startColumn, getRowNumber()-1, columnCaption+c, MIRBridgeLib.getPhysicalName(designPackage));

		if( root == false )
			return ++c;
		
		for(int i=(c+1); i<=8; i++)
			formatCell(startColumn, getRowNumber()-1, columnCaption+i, "");

		return 0;
	}
	
	/**
	 * Index 0 is empty, 1 to 5 are action names, and 6 is the fallback for out-of-range codes.
	 */
	private String referentialAction[] = new String[] 
	{
		"",
		"None",
		"Cascade",
		"Restrict",
		"Set Null",
		"Set Default",
		"(bridge error)"
	};

	/**
	 * Out-of-range codes map to the error label, e.g. -1 or 6 give "(bridge error)", while 0 gives
	 * an empty string.
	 */
	protected String convertReferentialActionType(byte actionType)
	{
		if( actionType > 5 || actionType < 0 )
			return referentialAction[6];
		
		return referentialAction[actionType];
	}
	
	/**
	 * Same two-pass search as the other sheets, but a package qualifies through associations or
	 * generalizations rather than classes.
	 */
	private boolean isExportablePackage(MIRDesignPackage mirdp)
	{
		Iterator packageInstancesIterator = mirdp.getNamespaceElementIterator();
		while(packageInstancesIterator.hasNext()) 
		{
			MIRNamespaceElement obj = (MIRNamespaceElement)packageInstancesIterator.next();
			if(obj instanceof MIRAssociation || obj instanceof MIRGeneralization) 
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
		return "Relationships_Sheet";
	}

	/** 
	 * @see MITI.bridges.MicrosoftExcel.Export.Sheets.GeneralSheetExport#isExportableObject(MITI.sdk.MIRElement)
	 */
	@Override
	protected boolean isExportableObject(MIRElement ele) throws MIRException
	{
		// Any type outside these seven is rejected at once.
		if( ele.getElementType() != 2   &&
			ele.getElementType() != 9   &&
		 	ele.getElementType() != 17  &&
          	ele.getElementType() != 18  &&
			ele.getElementType() != 16  &&
			ele.getElementType() != 155 &&
			ele.getElementType() != 14 )
			return false;
		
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
			//
			// Only export store models that have a foreign key with attributes
			// or at least one association or generalization
			//
			MIRStoreModel model = (MIRStoreModel)ele;
			// Collects every type 13 element in the store model; each is then cast to MIRClass.
			ObjectCollector col = new ObjectCollector(new short[]{13});
			model.depthTraversal(col);

			Iterator iter2, iter = col.getObjects().iterator();
			while( iter.hasNext() )
			{
				MIRClass cls = (MIRClass)iter.next();
				MIRDataPackage db = cls.getDataPackage(); 
				MIRNamespace namespace = cls.getNamespace();
				// Only classes whose namespace is their own data package are examined; == requires
				// the very same object, not an equal one.
				if( db != null && namespace != null && db == namespace )
				{
					iter2 = cls.getKeyIterator();
					while( iter2.hasNext() )
					{
						MIRKey key = (MIRKey)iter2.next();
						// The first foreign key with at least one attribute accepts the model
						// without the second traversal.
						if( key instanceof MIRForeignKey && key.getAttributeCount() > 0 )
							return true;
					}
				}
			}
			
			// Failing that, the model still passes if a second traversal finds any element of type
			// 17 or 16.
			col = new ObjectCollector(new short[] {
				17, 16
			});
			model.depthTraversal(col);
			if( col.getObjects().size() == 0 )
				return false;
		}
		
		// Design packages are decided by their contents; the remaining accepted types pass.
		if( ele.getElementType() == 9  )
			return isExportablePackage((MIRDesignPackage)ele);
		
		return true;
	}
}

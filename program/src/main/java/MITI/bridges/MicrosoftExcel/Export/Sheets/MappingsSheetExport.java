/*
 * Filters elements for the Mappings_Sheet by overriding the base exporter's sheet-name and
 * element-filter hooks. Only element types 258 and 262 pass, and type 262 elements, handled as
 * summary maps, also need at least one source or data-control feature and a destination classifier
 * whose model can be found.
 */
package MITI.bridges.MicrosoftExcel.Export.Sheets;

import MITI.MIRException;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRSummaryMap;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/*
**  This class exports the Mappings_Sheet in the Excel spreadsheet
 */
public class MappingsSheetExport extends GeneralSheetExport
{

	public MappingsSheetExport(Workbook workbook, Sheet sheet) 
	{
		super(workbook, sheet, 3);
	}

	/**
	 * @see MITI.bridges.MicrosoftExcel.Export.Sheets.GeneralSheetExport#getSheetName()
	 */
	@Override
	protected final String getSheetName() 
	{
		return "Mappings_Sheet";
	}
	
	/** 
	 * @see MITI.bridges.MicrosoftExcel.Export.Sheets.GeneralSheetExport#isExportableObject(MITI.sdk.MIRElement)
	 */
	@Override
	protected boolean isExportableObject(MIRElement ele) throws MIRException
	{
		if( (ele.getElementType() == 258) ||
			(ele.getElementType() == 262) )
		{
			if ( ( ele.getElementType() == 262 ))
			{
				MIRSummaryMap summaryMap = (MIRSummaryMap)ele;
				// A summary map with neither source nor data-control features is skipped; one
				// feature of either kind is enough to continue.
				if( summaryMap.getSourceFeatureCount() == 0 &&
					summaryMap.getDataControlFeatureCount() == 0 )
					return false;
			
				// The destination feature's classifier and the model that getModel resolves for it
				// must both be present, otherwise the map is left out.
				MIRClassifier dest = ((MIRSummaryMap)ele).getDestinationFeature().getClassifier();
				MIRModel destModel = getModel(dest);
				if( dest == null || destModel == null )
					return false;
			}
			
			// Type 258 elements reach this point with no further checks.
			return true;
		}
		
		return false;
	}
	
}

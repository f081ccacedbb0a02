/*
 * Builds MIRQueryLookup import elements for a lookup component that sits inside an ODI Dataset,
 * making one element for each pair of a dataset output point and a target point reached from it.
 * The result is an empty list when the lookup has no output connector points or its owning
 * component is not a composite of type DATASET. The inherited getTargetPoints collects the target
 * points reached from each downstream point, and createObject builds one element per pair. Each
 * element carries the lookup's global id and the lookup component.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRQueryLookup;

import java.util.ArrayList;
import java.util.List;

import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.Dataset;
import oracle.odi.domain.mapping.component.LookupComponent;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MapConnectionException;

public class DataSetLookupProcessor extends LookupProcessor {

	@Override
	public List<ImportElement<MIRQueryLookup, LookupComponent>> 
		createMIRObjects(LookupComponent component) throws MapConnectionException {
		BridgeUtils.statusMsg("\tcreating abstract dataset lookup selector '" + 
				component.getQualifiedName() + "' ... ");
		List<ImportElement<MIRQueryLookup, LookupComponent>> res = 
				new ArrayList<ImportElement<MIRQueryLookup, LookupComponent>>();
		// Continue if it is connected to valid target		
		if (component.getOutputConnectorPoints().size() != 0) {
		try 
		{
			IMapComponent owning = component.getOwningComponent();
			// The type name is compared ignoring case; an owner that is not a composite DATASET
			// yields no lookups.
			if(owning.isCompositeComponent() && owning.getTypeName().equalsIgnoreCase("DATASET"))
			{
				Dataset dataset = (Dataset)owning;
				BridgeUtils.statusMsg("\t\tprocessing DataSet '" + dataset.getName() + "' with " +
						dataset.getOutputConnectorPoints().size()+ " outputs ...");
				
				// The double cast through the raw List lets the returned list be iterated as
				// MapConnectorPoint.
				List<MapConnectorPoint> oCpList = (List<MapConnectorPoint>) (List) dataset.getOutputConnectorPoints();
				
				for (MapConnectorPoint dstCp : oCpList)
				{
					// A new list for each dataset output keeps the targets of one output apart
					// from the next output's lookups.
					List<MapConnectorPoint> downstreamConnections = new ArrayList<MapConnectorPoint>();
					for(MapConnectorPoint dCp : (List<MapConnectorPoint>) (List) dstCp.getDownstreamConnectedPoints())
					{
						getTargetPoints(dCp,downstreamConnections);
					}
					
					for(MapConnectorPoint targetCp : downstreamConnections)
					{
						// Every lookup made from this component shares this id; 2 outputs reaching
						// 2 targets each give 4 lookups with one id.
						String nativeId = component.getGlobalId();
						ImportElement<MIRQueryLookup, LookupComponent> lookup =
								createObject(dstCp,targetCp);
						lookup.setNativeId(nativeId);
						lookup.setComponent(component);
						res.add(lookup);
					}
				}
			}
		} catch (MapComponentException e) {
			// The exception is only logged, so lookups built before it are still returned.
			BLIB.DBG_DEBUG.log(e,"Map Component Exception");
		}
		}
		BridgeUtils.statusMsg("\tcreated " + res.size() + " objects");
		return res;
	}
	@Override
	protected void setSelectorName(LookupComponent odiComp, MIRQueryLookup mirSelector) throws MapComponentException 
	{
		IMapComponent owning = odiComp.getOwningComponent();
		// Example: lookup LKP1 inside dataset DS1 is named "DS1.LKP1".
		mirSelector.setName(owning.getName() + '.' + odiComp.getName());
	}
}

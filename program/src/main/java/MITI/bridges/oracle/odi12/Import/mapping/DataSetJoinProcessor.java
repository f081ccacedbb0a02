/*
 * Builds MIRQueryJoin import elements for a join component that sits inside an ODI Dataset, making
 * one element for each pair of a dataset output point and a target point reached from it. The
 * result is an empty list when the join has no output connector points or its owning component is
 * not a composite of type DATASET. The inherited getTargetPoints expands each downstream point
 * into the list passed to it, and createObject builds one element per pair. Each element gets the
 * join's global id and the join component.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRQueryJoin;

import java.util.ArrayList;
import java.util.List;

import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.Dataset;
import oracle.odi.domain.mapping.component.JoinComponent;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MapConnectionException;

public class DataSetJoinProcessor extends JoinProcessor {

	@Override
	public List<ImportElement<MIRQueryJoin, JoinComponent>>
		createMIRObjects(JoinComponent component) throws MapConnectionException {
		BridgeUtils.statusMsg("\tcreating abstract dataset join selector '" + 
				component.getQualifiedName() + "' ... ");
		List<ImportElement<MIRQueryJoin, JoinComponent>> res =
				new ArrayList<ImportElement<MIRQueryJoin, JoinComponent>>();
		// Continue if it is connected to valid target
		if (component.getOutputConnectorPoints().size() != 0) {
		try {
			IMapComponent owning = component.getOwningComponent();
			// Only a composite owner whose type name is DATASET, in any letter case, is processed;
			// any other owner leaves res empty.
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
					// A new list for each dataset output keeps the targets of one output out of
					// the next output's joins.
					List<MapConnectorPoint> downstreamConnections = new ArrayList<MapConnectorPoint>();
					for(MapConnectorPoint dCp : (List<MapConnectorPoint>) (List) dstCp.getDownstreamConnectedPoints())
					{
						getTargetPoints(dCp, downstreamConnections);
					}
					
					for(MapConnectorPoint targetCp : downstreamConnections)
					{
						// Example: a dataset with 2 outputs that each reach 3 targets yields 6
						// joins, all sharing one native id.
						ImportElement<MIRQueryJoin, JoinComponent> join =
								createObject(dstCp,targetCp);
						join.setNativeId(component.getGlobalId());
						join.setComponent(component);
						res.add(join);
					}
				}
			}
		} catch (MapComponentException e) {
			// The exception is only logged, so joins added before it are still returned.
			BLIB.DBG_DEBUG.log(e, "Map Component Exception");
		}
		}
		BridgeUtils.statusMsg("\tcreated " + res.size() + " objects");
		return res;
	}
	
	@Override
	protected void setSelectorName(JoinComponent odiComp, MIRQueryJoin mirSelector) throws MapComponentException 
	{
		IMapComponent owning = odiComp.getOwningComponent();
		// Example: join JOIN1 inside dataset DS1 is named "DS1.JOIN1".
		mirSelector.setName(owning.getName() + '.' + odiComp.getName());
	}

}

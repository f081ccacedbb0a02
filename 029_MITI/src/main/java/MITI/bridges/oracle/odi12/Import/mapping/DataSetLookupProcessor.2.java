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

/**
 * Lookups inside a data set: targets are traced from the data set's outputs, not from the lookup's
 * own outputs.
 */
public class DataSetLookupProcessor extends LookupProcessor {

	@Override
	public List<ImportElement<MIRQueryLookup, LookupComponent>> createMIRObjects(
			LookupComponent component) throws MapConnectionException {
		BridgeUtils.statusMsg("\tcreating abstract dataset lookup selector '" + component.getQualifiedName() + "' ... ");
		List<ImportElement<MIRQueryLookup, LookupComponent>> result = new ArrayList<ImportElement<MIRQueryLookup, LookupComponent>>();
		// The lookup's own outputs only gate the work; with none, the result stays empty.
		if (component.getOutputConnectorPoints().size() != 0) {
			try {
				IMapComponent owningComponent = component.getOwningComponent();

				// Only a composite owner of type "DATASET", in any case, is traced; any other
				// owner yields no objects.
				if (owningComponent.isCompositeComponent() && owningComponent.getTypeName().equalsIgnoreCase("DATASET")) {
					Dataset dataSet = (Dataset)owningComponent;
					BridgeUtils.statusMsg("\t\tprocessing DataSet '" + dataSet.getName() + "' with " + 
							dataSet.getOutputConnectorPoints().size() + " outputs ...");
					for (MapConnectorPoint outConnectorPoint : dataSet.getOutputConnectorPoints()) {
						List<MapConnectorPoint> inTargetsPoints = new ArrayList<MapConnectorPoint>();
						for (MapConnectorPoint inConnectorPoint : outConnectorPoint
								.getDownstreamConnectedPoints()) {
							getTargetPoints(inConnectorPoint, inTargetsPoints);
						}
						
						for (MapConnectorPoint inTargetsPoint : inTargetsPoints) {
							// All elements of one lookup share its global id as native id, and
							// each is bound to the lookup rather than the data set.
							String markerId = component.getGlobalId();
							ImportElement<MIRQueryLookup, LookupComponent> element = createObject(
									outConnectorPoint, inTargetsPoint);
							element.setNativeId(markerId);
							element.setComponent(component);
							result.add(element);
						}
						
					}
				}
			} catch (MapComponentException e) {
				BLIB.DBG_DEBUG.log(e, "Map Component Exception");
			}
		}
		
		BridgeUtils.statusMsg("\tcreated " + result.size() + " objects");
		return result;
	}
	
	@Override
	protected void setSelectorName(LookupComponent selector, MIRQueryLookup mirFilter) throws MapComponentException {
		// Example: data set "DS1" holding lookup "L" gives "DS1.L".
		mirFilter.setName(selector.getOwningComponent().getName() + "." + selector.getName());
	}
}

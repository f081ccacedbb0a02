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

/**
 * Joins inside a data set: targets are traced from the data set's outputs, not from the join's own
 * outputs.
 */
public class DataSetJoinProcessor extends JoinProcessor {
	@Override
	public List<ImportElement<MIRQueryJoin, JoinComponent>> createMIRObjects(
			JoinComponent component) throws MapConnectionException {
		BridgeUtils.statusMsg("\tcreating abstract dataset join selector '" + component.getQualifiedName() + "' ... ");
		List<ImportElement<MIRQueryJoin, JoinComponent>> result = new ArrayList<ImportElement<MIRQueryJoin, JoinComponent>>();
		// The join's own outputs only gate the work; with none, the result stays empty.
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
							ImportElement<MIRQueryJoin, JoinComponent> element = createObject(
									outConnectorPoint, inTargetsPoint);
							// The native id is cleared, and each element is bound to the join
							// itself, not to the data set whose points were traced.
							element.setNativeId(null);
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
	protected void setSelectorName(JoinComponent selector, MIRQueryJoin mirFilter) throws MapComponentException {
		// Example: data set "DS1" holding join "J" gives "DS1.J".
		mirFilter.setName(selector.getOwningComponent().getName() + "." + selector.getName());
	}
}

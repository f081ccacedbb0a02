package oracle.odi.domain.mapping;

import java.util.List;

import oracle.odi.domain.mapping.physical.MapPhysicalDesign;

/**
 * Stand-in for an ODI SDK mapping (the SDK is served by no registry): its components and its
 * physical designs.
 */
public class Mapping extends FCOMapComponentOwner {

	public Number getInternalId() {
		return getNumericId();
	}

	public List<MapPhysicalDesign> getPhysicalDesigns() {
		return children(MapPhysicalDesign.class);
	}

	public Mapping getShortcutBaseObject() {
		return ref("shortcutTo", Mapping.class);
	}
}

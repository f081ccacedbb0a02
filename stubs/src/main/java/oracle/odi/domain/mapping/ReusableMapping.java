package oracle.odi.domain.mapping;

import oracle.odi.domain.adapter.project.IReusableMapping;

/**
 * Stand-in for an ODI SDK reusable mapping (the SDK is served by no registry): a mapping whose input
 * and output signature components (InputSignature, and MapComponent of type OUTPUTSIGNATURE) are the
 * points through which the mappings that call it pass their data.
 */
public class ReusableMapping extends FCOMapComponentOwner implements IReusableMapping {

	public ReusableMapping getShortcutBaseObject() {
		return ref("shortcutTo", ReusableMapping.class);
	}
}

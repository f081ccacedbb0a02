package oracle.odi.domain.model;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for an ODI SDK model folder (the SDK is served by no registry): a folder of models, which
 * may lie in another model folder.
 */
public class OdiModelFolder extends AbstractOdiEntity {

	/** The model folder that holds this one, or null. */
	public OdiModelFolder getParentModelFolder() {
		return ancestor(OdiModelFolder.class);
	}
}

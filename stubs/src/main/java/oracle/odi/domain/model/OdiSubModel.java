package oracle.odi.domain.model;

import java.util.Collection;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for an ODI SDK sub-model (the SDK is served by no registry): a group of datastores of a
 * model, which may hold further sub-models.
 */
public class OdiSubModel extends AbstractOdiEntity {

	public Collection<OdiSubModel> getSubModels() {
		return children(OdiSubModel.class);
	}

	public Collection<OdiDataStore> getDataStores() {
		return children(OdiDataStore.class);
	}

	public OdiModel getModel() {
		return ancestor(OdiModel.class);
	}
}

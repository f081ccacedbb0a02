package oracle.odi.domain.model;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the ODI SDK's global sub-model of a model (the SDK is served by no registry): the
 * datastores that lie directly in the model, outside its sub-models. The stand-in makes one for each
 * model.
 */
public class OdiGlobalSubModel extends OdiSubModel {

	@Override
	public Collection<OdiSubModel> getSubModels() {
		return new ArrayList<OdiSubModel>();
	}

	@Override
	public Collection<OdiDataStore> getDataStores() {
		return getModel().getModelDataStores();
	}
}

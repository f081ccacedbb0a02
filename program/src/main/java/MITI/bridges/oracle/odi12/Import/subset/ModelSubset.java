/*
 * Loads an ODI model by its internal id and registers the model and the datastores of its
 * submodels and global submodel with the shared repository. process() looks the model up through
 * the entity manager, walks the submodels depth-first, and then adds the global submodel's
 * datastores. A model that cannot be found is recorded as a repository error rather than thrown.
 */
package MITI.bridges.oracle.odi12.Import.subset;

import MITI.MIRException;

import java.util.Collection;

import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.model.OdiGlobalSubModel;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.model.OdiSubModel;

public class ModelSubset extends AbstractSubset
{
	public ModelSubset(RepositorySubset repository, Long id, String globalId, Long contextId, String contextGlobalId, AbstractSubset parent)
	{
		super(repository, id, globalId, contextId, contextGlobalId, parent);
	}
	
	public void process() throws MIRException
	{
		OdiModel odiModel = (OdiModel) getEntityManager().findById(OdiModel.class, id);
		
		if(odiModel != null)
		{
			repository.addModelId(odiModel, id);
			
			Collection<OdiSubModel> subModels = odiModel.getSubModels();
			
            loadModelSubModels(odiModel, subModels);

            OdiGlobalSubModel globalSubModel = odiModel.getGlobalSubModel();
            
            if(globalSubModel != null)
            {
            	Collection<OdiDataStore> datastores = globalSubModel.getDataStores();
            	
            	loadSubModelDatastores(odiModel, datastores);
            }
		}
		else
		{
			// For id 5 this records "Content MD_5 (Model with internal ID 5) is not available."
			repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.", "MD", id, "Model", id));
		}
	}

	private void loadModelSubModels(OdiModel odiModel, Collection<OdiSubModel> subModels) throws MIRException
	{
		for(OdiSubModel subModel : subModels)
		{
			@SuppressWarnings("rawtypes")
			Collection<OdiSubModel> nestedSubModels = (Collection<OdiSubModel>) subModel.getSubModels();
			
			// Nested submodels are loaded before this submodel's own datastores, so deeper
			// datastores are registered first.
			if(nestedSubModels != null)
			{
				loadModelSubModels(odiModel, nestedSubModels);
			}
			
			Collection<OdiDataStore> datastores = subModel.getDataStores();
			
			loadSubModelDatastores(odiModel, datastores);
		}
	}
	
	private void loadSubModelDatastores(OdiModel odiModel, Collection<OdiDataStore> datastores) throws MIRException
	{
		for(OdiDataStore dataStore : datastores)
		{
			// Only the datastore is passed; loading a model fills none of the mapping-related
			// arguments.
			repository.addDatastoreId(null, null, null, dataStore, null);
		}
	}
}

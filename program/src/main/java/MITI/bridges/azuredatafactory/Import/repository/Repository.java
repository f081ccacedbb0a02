/*
 * Lazily loads Data Factory entities through an IADFClient and caches them by resource group, then
 * by factory, type and name. getEntity checks the cache first. On a miss it fetches the single
 * entity, runs dynamic-content processing on it and stores it. loadFactory instead fetches whole
 * entity types per factory and records which types are already loaded so each type is requested
 * once. getFactories lists factories from the client, optionally limited to the resource groups in
 * the import options, and resolves each through getEntity so they are cached too.
 */
package MITI.bridges.azuredatafactory.Import.repository;

import static MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityType.FACTORIES;
import static MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContentProcessor.processDynamicContent;
import static MITI.messages.MIRModelBridge.BLIB.DBG_DEBUG;

import MITI.bridges.azuredatafactory.Import.ImportOptions;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityId;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityType;
import MITI.bridges.azuredatafactory.Import.repository.ResourceGroup.DataFactory;
import MITI.bridges.azuredatafactory.client.IADFClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class Repository implements IRepository {
	 
	/**
	 * Cache keyed by resource group name; groups are created on demand and never removed.
	 */
	Map<String, ResourceGroup> resourceGroups = new HashMap<String, ResourceGroup>();

	IADFClient client;
	
	ImportOptions importOptions;
	
	public Repository(IADFClient client, ImportOptions importOptions)
	{
		this.client = client;
		this.importOptions = importOptions;
	}
	
	@Override
	public String getName() {
		return client.getName();
	}
	
	@Override
	public Collection<? extends BasicEntity> loadFactory(EntityId df, List<EntityType> types) {
		DBG_DEBUG.log("Loading factory : " + df.getNativeId());
		ResourceGroup rg = resourceGroups.get(df.getResourceGroupName());
		// Stays null when the resource group is not cached yet, which forces a client fetch for
		// every requested type.
		DataFactory factory = null;
		if(rg!=null) {
			factory = rg.getFactory(df.getName());
		}
		if(rg==null) {
			rg = new ResourceGroup(df.getResourceGroupName());
			resourceGroups.put(df.getResourceGroupName(), rg);
		}
		List<BasicEntity> l = new ArrayList<BasicEntity>();
		for(EntityType type : types) {
			if(factory==null || !factory.isTypeLoaded(type)) {
				// The factory is looked up again after adding, because the first fetch may be what
				// creates it inside the resource group.
				rg.addEntities(client.getEntities(df, type));
				factory = rg.getFactory(df.getName());
				// If the fetch yields no factory, the type is not marked loaded, so the next call
				// asks the client again.
				if(factory!=null) {
					factory.setTypeLoaded(type, true);
				}
			}
			if(factory!=null) {
				l.addAll(factory.getEntitiesByType(type));
			}
		}
		
		return l;
	}

	
	/**
	 * Files the entity under the resource group named in its id, creating that group if it is
	 * absent.
	 */
	private ResourceGroup addEntity(BasicEntity e) {
		DBG_DEBUG.log("Adding entity :" + e);
		String rgName = e.getEntityId().getResourceGroupName();
		ResourceGroup rg = resourceGroups.get(rgName);
		if(rg==null) {
			DBG_DEBUG.log("Created resource group: " + rgName);;
			rg = new ResourceGroup(rgName);
			resourceGroups.put(rgName, rg);
		}
		rg.addEntity(e);
		return rg;
	}
	
	@Override
	public BasicEntity getEntity(EntityId entityId) {
		BasicEntity e = findEntity(entityId);
		if(e==null) {
			// Only a cache miss reaches the client, and a successful load is cached, so repeated
			// lookups of the same id cost one remote call.
			e = loadEntity(entityId);
			if(e!=null) {
				addEntity(e);
			}
		}
		return e;
	}

	private BasicEntity findEntity(EntityId entityId) {
		DBG_DEBUG.log("Getting entity : " +  entityId);
		ResourceGroup rg = resourceGroups.get(entityId.getResourceGroupName());
		if(rg==null) {
			DBG_DEBUG.log("Could not get resource group : " +  entityId.getResourceGroupName());
			return null;
		}
		//get factory
		DataFactory f = rg.getFactory(entityId.getFactoryName());
		if(f==null) {
			DBG_DEBUG.log("Could not get factory : " + entityId.getResourceGroupName());
			return null;
		}
		BasicEntity e = null;
		// A factory id refers to the factory itself, so it is answered from the DataFactory holder
		// instead of its typed entity map.
		if(entityId.getEntityType()==FACTORIES) {
			e = f.getDataFactoryEntity();
		} else {
			e = f.getEntity(entityId.getEntityType(), entityId.getName());
		}
		
		if(e==null) {
			DBG_DEBUG.log("Entity : " + entityId + " not found.");
		} 
		return e;
	}
	

	private BasicEntity loadEntity(EntityId e) {
		DBG_DEBUG.log("Loading entity : " + e);;
		 BasicEntity loadedEntity = client.getEntity(e);
		 if(loadedEntity==null) {
			DBG_DEBUG.log("Could not load : " + e);
		 } else {
			//process dynamic content
			processDynamicContent(loadedEntity, this);
		 }
		return loadedEntity;
	}
	
	@Override
	public Collection<? extends BasicEntity> getFactories() {
		// Each listed factory is resolved through getEntity so its full entity is loaded and
		// cached; collecting into a set drops duplicates under entity equality.
		return getFactories(client, importOptions).stream().map(f->getEntity(f.getEntityId())).collect(Collectors.toSet());
		
	}



	public static Collection<? extends BasicEntity> getFactories(
			IADFClient client,
			ImportOptions importOptions) {
		Set<String> filter = importOptions.getResourceGroupFilter();
		List<BasicEntity> factories = new ArrayList<BasicEntity>();
		// A non-empty filter queries each named resource group separately; an empty one lists
		// every factory the client can see.
		if(filter.size()>0) {
			DBG_DEBUG.log("Resource group filter applied.");
			for(String rg : filter) {
				DBG_DEBUG.log("Browsing factories for resource group: " + rg);
				factories.addAll(client.getFactories(rg));
			}
		} else {
			DBG_DEBUG.log("Resource group filter not applied.");
			factories.addAll(client.getFactories());
		}
		return factories;
	}
	
}

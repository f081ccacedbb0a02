/*
 * Files the entities of one resource group first by factory name, then by entity type and entity
 * name. Within this class only addEntity creates a DataFactory, on the first entity that names it,
 * so getFactory returns null for a factory none of whose entities has been added. Each loaded type
 * is a separate flag that callers set or clear. Adding entities never changes these flags.
 */
package MITI.bridges.azuredatafactory.Import.repository;

import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The entities of one resource group that the repository has loaded, by factory.
 */
public class ResourceGroup {

	/**
	 * The entities of one factory, by type and name, and the types whose full list was loaded.
	 */
	public static class DataFactory {
		String name;
		BasicEntity dataFactoryEntity;
		Map<EntityType, Map<String, BasicEntity>> entities = new HashMap<>();
		Set<EntityType> loadedTypes = new HashSet<>();

		DataFactory(String name) {
			this.name = name;
		}

		public BasicEntity getDataFactoryEntity() {
			return dataFactoryEntity;
		}

		public BasicEntity getEntity(EntityType type, String name) {
			Map<String, BasicEntity> byName = entities.get(type);
			return byName != null ? byName.get(name) : null;
		}

		public Collection<BasicEntity> getEntitiesByType(EntityType type) {
			Map<String, BasicEntity> byName = entities.get(type);
			// With no entity of the type, a new empty list is returned, and adding to it files
			// nothing in the factory.
			return byName != null ? byName.values() : new ArrayList<>();
		}

		public boolean isTypeLoaded(EntityType type) {
			return loadedTypes.contains(type);
		}

		public void setTypeLoaded(EntityType type, boolean loaded) {
			if (loaded) {
				loadedTypes.add(type);
			} else {
				loadedTypes.remove(type);
			}
		}
	}

	String name;
	Map<String, DataFactory> factories = new HashMap<>();

	public ResourceGroup(String name) {
		this.name = name;
	}

	public DataFactory getFactory(String name) {
		return factories.get(name);
	}

	public void addEntities(Collection<? extends BasicEntity> entities) {
		for (BasicEntity e : entities) {
			addEntity(e);
		}
	}

	/**
	 * Files the entity under its factory, which is created on its first entity.
	 */
	public void addEntity(BasicEntity e) {
		BasicEntity.EntityId id = e.getEntityId();
		DataFactory factory = factories.computeIfAbsent(id.getFactoryName(), DataFactory::new);
		if (id.getEntityType() == EntityType.FACTORIES) {
			factory.dataFactoryEntity = e;
		} else {
			// The LinkedHashMap keeps entities in the order they were added. A later entity with
			// the same type and name replaces the earlier one but keeps its place in that order.
			factory.entities.computeIfAbsent(id.getEntityType(), t -> new LinkedHashMap<>()).put(id.getName(), e);
		}
	}
}

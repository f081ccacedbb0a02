/*
 * Calls through which Data Factory metadata is read, either from the live service or from saved
 * responses. Each call returns null or an empty collection when nothing could be fetched. getName
 * identifies the source: the tenant id for the live client, or a fixed label for the dump.
 */
package MITI.bridges.azuredatafactory.client;

import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityId;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityType;

import java.util.Collection;

public interface IADFClient {

	BasicEntity getEntity(EntityId entityId);

	Collection<? extends BasicEntity> getFactories();
	Collection<? extends BasicEntity> getFactories(String resourceGroupName);
	Collection<? extends BasicEntity> getEntities(EntityId entityId, EntityType requiredType);

	/**
	 * Get a name for the specific client
	 */
	String getName();

}

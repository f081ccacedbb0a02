package MITI.bridges.azuredatafactory.Import.repository;

import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;

import java.util.Collection;
import java.util.List;

/**
 * Interface defining the functionalities all repositories should implement.
 */
public interface IRepository {
    /**
     * Loads a factory by its unique identifier and returns related elements of selected types.
     *
     * @param factoryId The unique identifier of the factory entity.
     * @param elementTypes A list of element entity types to filter the results.
     * @return A collection of {@link BasicEntity} objects associated with the specified factory.
     */
    Collection<? extends BasicEntity> loadFactory(BasicEntity.EntityId factoryId, List<BasicEntity.EntityType> elementTypes);

    /**
     * Retrieves an entity by its unique identifier.
     *
     * @param entityId The unique identifier of the entity.
     * @return The {@link BasicEntity} matching the specified identifier.
     */
    BasicEntity getEntity(BasicEntity.EntityId entityId);

    /**
     * Fetches the factories.
     *
     * @return A collection of {@link BasicEntity} representing factories.
     */
    Collection<? extends BasicEntity> getFactories();

    /**
     * Gets the name of the repository.
     *
     * @return The repository name.
     */
    String getName();
}

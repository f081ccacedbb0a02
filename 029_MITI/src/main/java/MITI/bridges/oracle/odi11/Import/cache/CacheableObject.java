package MITI.bridges.oracle.odi11.Import.cache;

import MITI.bridges.oracle.odi.Import.cache.CacheableObjectAbstract;
import MITI.bridges.oracle.odi.common.AbstractEntityProcessor;
import MITI.sdk.MIRDate;

import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Cache entry of a repository entity: its id from the import's id generator, its date the last
 * change of the entity (now, for an entity without dates).
 */
public class CacheableObject extends CacheableObjectAbstract {
    public CacheableObject(AbstractRepositoryEntity entity) {
        super(entity);
    }

    @Override
    protected String getResourceId(String prefix) {
        return prefix + "-" + AbstractEntityProcessor.idGenerator.buildUniqueId(odiEntity);
    }

    @Override
    protected MIRDate getLastDate() {
        if (odiEntity instanceof AbstractOdiEntity)
            return new MIRDate(((AbstractOdiEntity) odiEntity).getLastDate());
        return MIRDate.getCurrentDate();
    }
}

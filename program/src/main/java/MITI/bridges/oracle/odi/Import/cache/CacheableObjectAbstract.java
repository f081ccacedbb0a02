package MITI.bridges.oracle.odi.Import.cache;

import MITI.sdk.MIRDate;

import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * A repository entity as the cache knows it: the id of its cached model and the date it last
 * changed (a changed entity is imported anew).
 */
public abstract class CacheableObjectAbstract {
    protected AbstractRepositoryEntity odiEntity;

    public CacheableObjectAbstract(AbstractRepositoryEntity entity) {
        this.odiEntity = entity;
    }

    /** The id of the entity's cached model among the objects of one type (the prefix). */
    protected abstract String getResourceId(String prefix);

    protected abstract MIRDate getLastDate();
}

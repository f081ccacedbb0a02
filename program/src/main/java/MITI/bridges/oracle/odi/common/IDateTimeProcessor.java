package MITI.bridges.oracle.odi.common;

import MITI.sdk.MIRDate;

import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Gives the creation and last modification dates of the repository entities of one ODI version.
 */
public interface IDateTimeProcessor {
    MIRDate getCreationTime(AbstractRepositoryEntity entity);

    MIRDate getLastModificationTime(AbstractRepositoryEntity entity);
}

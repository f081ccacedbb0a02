package oracle.odi.domain.mapping;

import oracle.odi.domain.support.AbstractRepositoryEntity;

/** Stand-in for the ODI SDK type of this name (the SDK is served by no registry). */
public abstract class MapRootContainer extends AbstractRepositoryEntity {
}

package oracle.odi.domain.support;

import oracle.odi.core.persistence.RepositoryNode;

/**
 * Stand-in for the ODI SDK's base of the objects stored in the repository (the SDK is served by no
 * registry): each has a numeric id and a global id.
 */
public abstract class AbstractRepositoryEntity extends RepositoryNode {

	public Number getNumericId() {
		return id();
	}
}

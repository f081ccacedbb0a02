package oracle.odi.core.repository;

import oracle.odi.core.persistence.RepositoryNode;

/**
 * Stand-in for the ODI SDK's description of the master repository (the SDK is served by no
 * registry), read from the {@code MasterRepository} element of the stand-in repository file.
 */
public class MasterRepository extends RepositoryNode {

	public String getTechnologyCode() {
		return attr("technologyCode");
	}

	public String getRepositorySignature() {
		return attr("signature");
	}
}

package oracle.odi.core.repository;

import oracle.odi.core.persistence.RepositoryNode;

/**
 * Stand-in for the ODI SDK's description of a work repository (the SDK is served by no registry),
 * read from a {@code WorkRepository} element of the stand-in repository file.
 */
public class WorkRepository extends RepositoryNode {

	public String getTechnologyCode() {
		return attr("technologyCode");
	}

	public Integer getShortId() {
		return intAttr("shortId");
	}
}

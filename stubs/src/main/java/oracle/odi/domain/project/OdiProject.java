package oracle.odi.domain.project;

import java.util.Collection;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for an ODI SDK project (the SDK is served by no registry): its code, its folders and the
 * variables and sequences of the project.
 */
public class OdiProject extends AbstractOdiEntity {

	public Number getProjectId() {
		return getNumericId();
	}

	public String getCode() {
		return attr("code");
	}

	/** The folders at the top of the project. */
	public Collection<OdiFolder> getFolders() {
		return children(OdiFolder.class);
	}
}

package oracle.odi.domain.project;

import java.util.Collection;

import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for a folder of an ODI project in the ODI SDK (the SDK is served by no registry): the
 * folder it lies in (null at the top of the project), its sub-folders, mappings, reusable mappings
 * and packages.
 */
public class OdiFolder extends AbstractOdiEntity {

	public OdiFolder getParentFolder() {
		return parent() instanceof OdiFolder ? (OdiFolder) parent() : null;
	}

	public OdiProject getProject() {
		return ancestor(OdiProject.class);
	}

	public Collection<OdiFolder> getSubFolders() {
		return children(OdiFolder.class);
	}

	public Collection<Mapping> getMappings() {
		return children(Mapping.class);
	}

	public Collection<ReusableMapping> getReusableMappings() {
		return children(ReusableMapping.class);
	}

	public Collection<OdiPackage> getPackages() {
		return children(OdiPackage.class);
	}
}

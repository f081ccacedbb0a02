/*
 * Loads only the packages of one project folder: the constructor turns package import on and
 * interface import off. The loadIds override processes each package of the given folder as an
 * executable subset without visiting subfolders.
 */
package MITI.bridges.oracle.odi12.Import.subset;

import MITI.MIRException;

import java.util.Iterator;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiPackage;

public class ProjectPackagesFolderSubset extends ProjectFolderSubset
{
	public ProjectPackagesFolderSubset(RepositorySubset repository, Long id, String globalId, Long contextId, String contextGlobalId, AbstractSubset parent)
	{
		super(repository, id, globalId, contextId, contextGlobalId, parent, false, true);
	}
	
	protected void loadIds(OdiFolder folder) throws MIRException, AdapterException, MappingException
	{
		if(folder == null)
		{
			return;
		}
		
		if(isPackagesImport)
		{
			// The raw Iterator cast lets the untyped package collection be walked as OdiPackage.
			for(@SuppressWarnings("unchecked") Iterator<OdiPackage> iterator = (Iterator<OdiPackage>)(Iterator)folder.getPackages().iterator(); iterator.hasNext(); )
			{
				new PackageSubset(repository, iterator.next(), this.contextId, this.contextGlobalId, this, true).setExecutable().process();
			}
		}
	}
}

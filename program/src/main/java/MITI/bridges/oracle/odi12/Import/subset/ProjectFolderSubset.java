/*
 * Loads a project folder by internal id and walks its subfolders depth-first. Each mapping,
 * reusable mapping and package found becomes its own executable subset and is processed at once.
 * Two constructor flags choose whether mappings, packages or both are loaded, and subclasses
 * override loadIds to narrow this. Each child subset gets this folder's context ids and this
 * object as its parent.
 */
package MITI.bridges.oracle.odi12.Import.subset;

import MITI.MIRException;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiPackage;

public class ProjectFolderSubset extends AbstractSubset
{
	/**
	 * Both flags are set only by the constructor; ProjectSubset turns both on.
	 */
	protected boolean isInterfacesImport = false;
	protected boolean isPackagesImport = false;
	
	public ProjectFolderSubset(RepositorySubset repository, Long id, String globalId, Long contextId, String contextGlobalId, AbstractSubset parent, boolean processInterfaces_, boolean processPackages_)
	{
		super(repository, id, globalId, contextId, contextGlobalId, parent);
		
		isInterfacesImport = processInterfaces_;
		isPackagesImport = processPackages_;
	}
	
	public void process() throws MIRException, AdapterException, MappingException
	{
		OdiFolder odiFolder = (OdiFolder) getEntityManager().findById(OdiFolder.class, id);
		
		if(odiFolder != null)
		{
			loadIds(odiFolder);
		}
		else
		{
			repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.", "PF", id, "Project Folder", id));
		}
	}
	
	protected void loadIds(OdiFolder folder) throws MIRException, AdapterException, MappingException
	{
		// The null check also guards the recursive calls made for subfolders.
		if(folder == null)
		{
			return;
		}
		
		@SuppressWarnings("rawtypes")
		Collection subFolders = folder.getSubFolders();
		
		// A null subfolder collection is treated as empty, so this folder's own mappings and
		// packages are still loaded.
		if(subFolders == null)
		{
			subFolders = Collections.emptyList();
		}
		
		@SuppressWarnings("unchecked")
		Collection<OdiFolder> subCollection = (Collection<OdiFolder>) subFolders;
		// Subfolders are fully processed before this folder's own items, so deeper items reach the
		// repository first.
		for(OdiFolder subFolder : subCollection)
		{
			loadIds(subFolder);
		}
		
		if(isInterfacesImport)
		{
			for(Mapping odiMapping : (List<Mapping>)(List)folder.getMappings())
			{
				new MappingSubset(repository, odiMapping, this.contextId, this.contextGlobalId, this, true).setExecutable().process();
			}
			
			for(ReusableMapping odiMapping : (List<ReusableMapping>)(List)folder.getReusableMappings())
			{
				new ReusableMappingSubset(repository, odiMapping, this.contextId, this.contextGlobalId, this, true).setExecutable().process();
			}
		}
		
		// Packages are handled after mappings, so within one folder all mappings are processed
		// before any package.
		if(isPackagesImport)
		{
			for(@SuppressWarnings("unchecked") Iterator<OdiPackage> iterator = (Iterator<OdiPackage>)(Iterator)folder.getPackages().iterator(); iterator.hasNext(); )
			{
				new PackageSubset(repository, iterator.next(), this.contextId, this.contextGlobalId, this, true).setExecutable().process();
			}
		}
	}
}

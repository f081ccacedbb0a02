/*
 * Loads a whole project with mapping and package import both on. process() finds the project by id
 * and runs the inherited recursive folder walk on each of its top-level folders.
 */
package MITI.bridges.oracle.odi12.Import.subset;

import MITI.MIRException;

import java.util.Iterator;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiProject;

public class ProjectSubset extends ProjectFolderSubset
{
	public ProjectSubset(RepositorySubset repository, Long id, String globalId, Long contextId, String contextGlobalId, AbstractSubset parent)
	{
		super(repository, id, globalId, contextId, contextGlobalId, parent, true, true);
	}
	
	public void process() throws MIRException, AdapterException, MappingException
	{
		OdiProject odiProject = (OdiProject) getEntityManager().findById(OdiProject.class, id);
		
		if(odiProject != null)
		{
			for(@SuppressWarnings("unchecked") Iterator<OdiFolder> iterator = (Iterator<OdiFolder>)(Iterator)odiProject.getFolders().iterator(); iterator.hasNext(); )
			{
				loadIds(iterator.next());
			}
		}
		else
		{
			// A missing project is recorded with the PR prefix rather than thrown.
			repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.", "PR", id, "Project", id));
		}
	}
}

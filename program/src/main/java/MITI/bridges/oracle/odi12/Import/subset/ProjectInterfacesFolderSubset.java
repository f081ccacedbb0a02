/*
 * Loads only the mappings and reusable mappings of one project folder, with interface import
 * forced on and package import forced off. The loadIds override does not descend into subfolders,
 * so only the folder found by id is covered.
 */
package MITI.bridges.oracle.odi12.Import.subset;

import MITI.MIRException;

import java.util.List;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.project.OdiFolder;

public class ProjectInterfacesFolderSubset extends ProjectFolderSubset
{
	public ProjectInterfacesFolderSubset(RepositorySubset repository, Long id, String globalId, Long contextId, String contextGlobalId, AbstractSubset parent)
	{
		super(repository, id, globalId, contextId, contextGlobalId, parent, true, false);
	}
	
	protected void loadIds(OdiFolder folder) throws MIRException, AdapterException, MappingException
	{
		if(folder == null)
		{
			return;
		}
		
		// The constructor fixes this flag to true, so the check has an effect only if the field is
		// changed afterwards.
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
	}
}

/*
 * Loads a scenario folder by internal id and walks it depth-first, processing each scenario and
 * load plan as its own executable subset. For each folder, subfolders come first, then scenarios,
 * then load plans. Each child receives this folder's context ids and this object as its parent. A
 * folder that cannot be found is recorded through the repository's error reporting instead of
 * being thrown.
 */
package MITI.bridges.oracle.odi12.Import.subset;

import MITI.MIRException;

import java.util.Iterator;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.OdiScenarioFolder;

public class ScenarioFolderSubset extends AbstractSubset
{
	public ScenarioFolderSubset(RepositorySubset repository, Long id, String globalId, Long contextId, String contextGlobalId, AbstractSubset parent)
	{
		super(repository, id, globalId, contextId, contextGlobalId, parent);
	}
	
	public void process() throws MIRException, AdapterException, MappingException
	{
		OdiScenarioFolder odiScenarioFolder = (OdiScenarioFolder) getEntityManager().findById(OdiScenarioFolder.class, id);
		
		if(odiScenarioFolder != null)
		{
			loadIdsFromScenarioFolder(odiScenarioFolder);
		}
		else
		{
			repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.", "SF", id, "Scenario Folder", id));
		}
	}

	private void loadIdsFromScenarioFolder(OdiScenarioFolder odiScenarioFolder) throws MIRException, AdapterException, MappingException
	{
		// Recursion runs before this folder's own items, so a nested folder's scenarios and load
		// plans are processed before those of its parent.
		for(@SuppressWarnings("unchecked") Iterator<OdiScenarioFolder> iterator = (Iterator<OdiScenarioFolder>)(Iterator)odiScenarioFolder.getSubFolders().iterator(); iterator.hasNext(); )
		{
			loadIdsFromScenarioFolder(iterator.next());
		}
		
		for(@SuppressWarnings("unchecked") Iterator<OdiScenario> iterator = (Iterator<OdiScenario>)(Iterator)odiScenarioFolder.getScenarios().iterator(); iterator.hasNext(); )
		{
			// Scenarios are handed over as the object itself, with the two leading arguments left
			// null, instead of by id.
			new ScenarioSubset(repository, null, null, iterator.next(), this.contextId, this.contextGlobalId, this, true).setExecutable().process();
		}
		
		for(@SuppressWarnings("unchecked") Iterator<OdiLoadPlan> iterator = (Iterator<OdiLoadPlan>)(Iterator)odiScenarioFolder.getLoadPlans().iterator(); iterator.hasNext(); )
		{
			OdiLoadPlan odiLoadPlan = iterator.next();
			// Load plans are handed over by id and global id; this local id hides the field of the
			// same name, and longValue() turns the load plan id into the Long the constructor
			// takes.
			Long id = odiLoadPlan.getLoadPlanId().longValue();
			
			new LoadPlanSubset(repository, id, odiLoadPlan.getGlobalId(), this.contextId, this.contextGlobalId, this, true).setExecutable().process();
		}
	}
}

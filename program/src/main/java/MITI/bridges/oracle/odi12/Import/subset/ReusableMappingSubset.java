package MITI.bridges.oracle.odi12.Import.subset;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.AbstractEntityProcessor;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi12.Import.OdiMappingWrapper;

import java.util.List;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.mapping.exception.MappingException;

/**
 * This class provide all the processing for the Reusable Mapping Object (with its dependencies)
 */
public class ReusableMappingSubset extends AbstractMappingSubset
{
	/**
	 * Null when built from an id; process() then loads the reusable mapping.
	 */
	ReusableMapping sourceMapping;

	/**
	 * Constructor to construct the Reusable Mapping object thanks to the ReusableMapping object
	 *
	 * @param repository
	 * @param sourceMapping
	 * @param odiContextId
	 * @param odiContextGUID
	 * @param caller
	 * @param isRuntimeItem
	 */
	public ReusableMappingSubset(RepositorySubset repository, ReusableMapping sourceMapping, Long odiContextId, String odiContextGUID, 
									AbstractSubset caller, boolean isRuntimeItem)
	{
		super(repository, Long.valueOf(sourceMapping.getNumericId().longValue()), sourceMapping.getGlobalId(), odiContextId, odiContextGUID, caller, isRuntimeItem);
		this.sourceMapping = sourceMapping;
	}
	
	/**
	 * Constructor to construct the Reusable Mapping object thanks to its id
	 *
	 * @param repository
	 * @param odiReusableMappingId
	 * @param odiReusableMappingGUID
	 * @param odiContextId
	 * @param odiContextGUID
	 * @param caller
	 * @param isRuntimeItem
	 */
	public ReusableMappingSubset(RepositorySubset repository, Long odiReusableMappingId, String odiReusableMappingGUID, Long odiContextId,
									String odiContextGUID, AbstractSubset caller, boolean isRuntimeItem)
	{
		super(repository, odiReusableMappingId, odiReusableMappingGUID, odiContextId, odiContextGUID, caller, isRuntimeItem);
	}

	@Override
	public void process() throws MIRException, AdapterException, MappingException
	{
		BridgeUtils.debugMsg("Analyzing dependencies for Reusable Mapping Id '" + id + "'");

		if (isRuntimeItem)
			repository.registerRuntimeItem(this);
		
		if (sourceMapping == null)
			sourceMapping = (ReusableMapping) getEntityManager().findById(ReusableMapping.class, id);
		// Uses the same "IN"/"Interface" error text as plain mappings; for id 7 it reads "Content
		// IN_7 (Interface with internal ID 7) is not available."
		if (sourceMapping == null)
			repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.", "IN", id, "Interface", id));
		else 
		{
			// The reusable mapping is registered before its dependencies are processed. Its
			// project is added only when it has a folder.
			repository.addReusableMappingId(sourceMapping, sourceMapping.getNumericId().longValue());
			if (sourceMapping.getFolder() != null)
			repository.addProjectId(sourceMapping.getFolder().getProject().getNumericId());
			//processing dependencies
			processDependencies();
	
			if (isExecutable)
				repository.runTransformationStartExecutionEvent(new OdiMappingWrapper(sourceMapping, AbstractEntityProcessor.idGenerator), contextGlobalId);
			
		}
	}

	@Override
	protected void processDependencies() throws MappingException, AdapterException, MIRException
	{
	
		List<IMapComponent> 			odiSources = null;
		List<IMapComponent> 			odiTargets = null;
		
		// A shortcut reads its sources and targets from its base object. A shortcut without a base
		// object leaves both lists null, so no dependencies are processed.
		if (sourceMapping.isShortcut()) {
			if (sourceMapping.getShortcutBaseObject() != null) { 
			odiSources = sourceMapping.getShortcutBaseObject().getSources();
			odiTargets = sourceMapping.getShortcutBaseObject().getTargets();
			}
		}
		else {
			odiSources 					= sourceMapping.getSources();
			odiTargets  				= sourceMapping.getTargets();
		}
		// Both lists must be present; if either is null, nothing is processed.
		if (odiSources != null && odiTargets != null){
			if (odiTargets.size() == 0){
				// A Reusable mapping may have only one component, so sources and targets coincide
				for (IMapComponent mapComponent : sourceMapping.getComponents()) 
					if (!odiSources.contains(mapComponent))
						odiTargets.add(mapComponent);
			}
			
			// Sources are always processed before targets.
			processMappingSources(sourceMapping, odiSources);
			processMappingTargets(sourceMapping, odiTargets);
		}
	}
}

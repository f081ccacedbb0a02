package MITI.bridges.oracle.odi12.Import.subset;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.AbstractEntityProcessor;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi12.Import.OdiMappingWrapper;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.exception.MappingException;

/**
 * This class provide all the processing for the Mapping Object (with its dependencies)
 */
public class MappingSubset extends AbstractMappingSubset {
	/**
	 * Null when built from an id; process() then loads the mapping.
	 */
	private Mapping sourceMapping = null;

	/**
	 * Constructor to construct the Mapping object thanks to its id
	 *
	 * @param repository
	 * @param odiMappingId
	 * @param odiMappingGUID
	 * @param odiContextId
	 * @param odiContextGUID
	 * @param caller
	 * @param isRuntimeItem
	 */
	public MappingSubset(RepositorySubset repository, Long odiMappingId, String odiMappingGUID, Long odiContextId,
			String odiContextGUID, AbstractSubset caller, boolean isRuntimeItem) {
		super(repository, odiMappingId, odiMappingGUID, odiContextId, odiContextGUID, caller, isRuntimeItem);
	}

	/**
	 * Constructor to construct the Mapping object thanks to its Mapping object
	 *
	 * @param repository
	 * @param sourceMapping
	 * @param odiContextId
	 * @param odiContextGUID
	 * @param caller
	 * @param isRuntimeItem
	 */
	public MappingSubset(RepositorySubset repository, Mapping sourceMapping, Long odiContextId, String odiContextGUID,
			AbstractSubset caller, boolean isRuntimeItem) {
		// Id and GUID are taken from the mapping, so it must be non-null here.
		super(repository, Long.valueOf(sourceMapping.getNumericId().longValue()), sourceMapping.getGlobalId(), odiContextId, odiContextGUID,
				caller, isRuntimeItem);
		this.sourceMapping = sourceMapping;
	}

	@Override
	public void process() throws AdapterException, MappingException, MIRException {
		BridgeUtils.debugMsg("Analyzing dependencies for Mapping Id '" + id + "'");

		if (isRuntimeItem)
			repository.registerRuntimeItem(this);

		if (sourceMapping == null)
			sourceMapping = (Mapping) getEntityManager().findById(Mapping.class, id);
		// For id 7 this registers "Content IN_7 (Interface with internal ID 7) is not available."
		if (sourceMapping == null)
			repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.",
					"IN", id, "Interface", id));
		else {
			// Dependencies are processed before the mapping itself is added to the repository.
			processDependencies();

			repository.addMappingId(this, sourceMapping.getNumericId().longValue(), sourceMapping.getGlobalId(), contextId,
					contextGlobalId);
			repository.addProjectId(sourceMapping.getFolder().getProject().getNumericId());

			if (isExecutable)
				repository.runTransformationStartExecutionEvent(
						new OdiMappingWrapper(sourceMapping, AbstractEntityProcessor.idGenerator), contextGlobalId);
		}
	}

	@Override
	protected void processDependencies() throws MappingException, AdapterException, MIRException {
		Mapping oRefMapping = null;
		// Components are read from the mapping returned by getShortcutBaseMapping; when it returns
		// null, no dependencies are processed.
		if ((oRefMapping = MITI.bridges.oracle.odi12.Import.AbstractEntityProcessor.getShortcutBaseMapping(sourceMapping)) != null)
			processMappingComponent(sourceMapping, oRefMapping.getComponents());
	}

}

/*
 * Walks one ODI scenario and the mapping or package it was generated from. The scenario is either
 * given to the constructor or loaded by ID in process(). process() registers it as a runtime item
 * if flagged, then checks it with isValid. It then raises repository events and hands the source
 * object to a MappingSubset or PackageSubset, passing this subset as the caller. The scenario's ID
 * is recorded in the repository only after that child walk returns. scenarioGlobalId and
 * executedObjectGlobalId are filled in only during a successful walk, so their getters return null
 * before process() or when the source is missing or unsupported.
 */
package MITI.bridges.oracle.odi12.Import.subset;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.AbstractEntityProcessor;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi12.Import.OdiMappingWrapper;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;

import java.io.Serializable;

import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.runtime.scenario.OdiScenario;

public class ScenarioSubset extends AbstractExecutableSubset
{
    // Parameters
    private OdiScenario odiScenario = null;
    /**
     * The calling step's IDs are stored as given and are only read back through the getters;
     * process() never uses them.
     */
    private Long stepId;
    private String stepGlobalId;
    /**
     * Set together with executedObjectGlobalId in processScenario, just before the child subset is
     * processed.
     */
    private String scenarioGlobalId;
    private String executedObjectGlobalId;
    
	/** full parameters constructor (full repository content mode)
	 * 
	 * @param subset
	 * @param id
	 * @param globalId
	 * @param caller
	 */
	public ScenarioSubset(RepositorySubset subset, 
                          Long stepId, String stepGlobalId,
                          Long id, String globalId,
                          Long contextId, String contextGlobalId,
                          AbstractSubset caller, 
                          boolean isRuntimeItem)
	{
		// odiScenario stays null on this path, so process() looks the scenario up by id through
		// the entity manager.
		super(subset, id, globalId, contextId, contextGlobalId, caller, isRuntimeItem);
		this.stepId = stepId;
		this.stepGlobalId = stepGlobalId;
	}
	
	public ScenarioSubset(RepositorySubset subset, 
	                      Long stepId, String stepGlobalId,
	                      OdiScenario odiScenario, 
                          Long contextId, String contextGlobalId,
                          AbstractSubset caller, 
                          boolean isRuntimeItem)
	{
		// The scenario must be non-null, since its ID and global ID are read here. Because
		// odiScenario is then already set, process() skips the lookup.
		super(subset, odiScenario.getScenarioId().longValue(), odiScenario.getGlobalId(), contextId, contextGlobalId, caller, isRuntimeItem);
		this.odiScenario = odiScenario;
		this.stepId = stepId;
		this.stepGlobalId = stepGlobalId;
	}

	/** process specified subset
	 * 
	 * @throws MIRException 
	 * @throws MappingException 
	 * @throws AdapterException 
	 */
	@Override
	public void process() throws MIRException, AdapterException, MappingException
	{
		// is scenario already used in execution line ?
		if (isUsedInExecutionLine(this.caller, this)) return;
		
		// Registration comes before the lookup, so a runtime item is registered even when the
		// scenario is then found missing or invalid.
		if (isRuntimeItem) repository.registerRuntimeItem(this);
		
		if (odiScenario == null) odiScenario = (OdiScenario) getEntityManager().findById(OdiScenario.class, this.id);
		
		// If the lookup found nothing, an error is registered; for id 42 the text is "Content
		// SC_42 (Scenario with internal ID 42) is not available."
		if (odiScenario != null) 
		{
		    if (isValid(this.getEntityManager(), odiScenario))
            {
                // build scenario step
                processScenario(odiScenario);
  
                // The start event fires only after processScenario returns, so it follows the
                // mapping or package events raised during the walk, and it fires only when the
                // inherited isExecutable flag is set.
                if (this.isExecutable) this.repository.runScenarioStartExecutionEvent(this.odiScenario, this.contextGlobalId);
            }
            else MBI_ODI.WARN_SCENARIO_NOTSUPPORTED_SOURCE.log(new Object[] {odiScenario.getName() + " " + odiScenario.getVersion() + " Class:" + odiScenario.getSourceComponentClass()});
		}
		else this.repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.", "SC", this.id, "Scenario", this.id));
	}
	
	/** process specified scenario
	 * 
	 * @param scenario
	 * @throws MIRException 
	 * @throws MappingException 
	 * @throws AdapterException 
	 */
	private void processScenario(OdiScenario scenario) throws MIRException, AdapterException, MappingException
	{
		BridgeUtils.debugMsg("Analyzing dependencies for Scenario Id '" + scenario.getName() + "'");
	
        // get original object
        Serializable sourceComponentId = scenario.getSourceComponentId();
        // A null source component ID only produces a debug message. Nothing is processed and the
        // global-ID fields stay null.
        if (sourceComponentId != null)
        {
            // The ID is taken as a Number, and any other Serializable type raises
            // ClassCastException here. The same conversion is done in isValid.
            Long sourceId = ((Number)sourceComponentId).longValue();
            IOdiEntityManager entityManager = this.getEntityManager();

            // which kind of object is the scenario source component ?
            if (scenario.getSourceComponentClass().equals(Mapping.class))
            {
                // init mapping wrapper and add it into repository                
                Mapping mapping = (Mapping) entityManager.findById(Mapping.class, sourceId);
                if(mapping != null) 
                {
                    // The wrapper gets the shared AbstractEntityProcessor.idGenerator, and the
                    // event is raised before the mapping is analysed.
                    this.repository.runScenarioExecuteMappingEvent(scenario, 
                                                                   new OdiMappingWrapper(mapping, AbstractEntityProcessor.idGenerator), this.contextGlobalId);
                    this.scenarioGlobalId = scenario.getGlobalId(); 
                    this.executedObjectGlobalId = mapping.getGlobalId();

                    // analyze mapping
                    new MappingSubset(this.repository, 
                                      mapping, 
                                      this.contextId,
                                      this.contextGlobalId, 
                                      this, // parent
                                      false).process();
                    
                    // Recorded only after the mapping walk completes, so an exception thrown by
                    // MappingSubset.process() leaves the scenario ID unrecorded.
                    this.repository.addScenarioId(this, this.id, this.globalId, this.contextId, this.contextGlobalId);
                }
                else this.repository.registerError(String.format("The Scenario [%s - %d] source mapping is not available.", scenario.getName(), scenario.getScenarioId()));
            }
            else if (scenario.getSourceComponentClass().equals(OdiPackage.class))
            {
                // add package execution into repository
                OdiPackage op = (OdiPackage) entityManager.findById(OdiPackage.class, sourceId);
                this.repository.runScenarioExecutePackageEvent(scenario, op, this.contextGlobalId);
                
                // Unlike the mapping branch, which always passes false, the package child inherits
                // this subset's isRuntimeItem flag.
                this.scenarioGlobalId = scenario.getGlobalId(); 
                this.executedObjectGlobalId = op.getGlobalId();

                // analyze package
                new PackageSubset(this.repository,
                                  op,
                                  this.contextId,
                                  this.contextGlobalId,
                                  this,
                                  this.isRuntimeItem).process();
                
                this.repository.addScenarioId(this, this.id, this.globalId, this.contextId, this.contextGlobalId);
            }
            else MBI_ODI.WARN_SCENARIO_NOTSUPPORTED_SOURCE.log(new Object[] {scenario.getName() + " " + scenario.getVersion() + " Class:" + scenario.getSourceComponentClass()});
        }
        else BLIB.DBG_DEBUG.log(new Object[] {"The scenario '"+scenario.getName()+"'source component was removed. Some metadata will be not imported."});    
	}

    /**
     * return package step unique id 
     */
    public Long getStepId()
    {
        return this.stepId;
    }

    /**
     * return package step unique id 
     */
    public Object getStepGlobalId()
    {
        // Declared to return Object although the field is a String, so callers must cast to use it
        // as text.
        return this.stepGlobalId;
    }
    
    /**
     * return executed scenario unique id 
     */
    public String getScenarioGlobalId()
    {
        return this.scenarioGlobalId;
    }

    /**
     * return executed object unique id
     */
    public String getExecutedObjectGlobalId()
    {
        return this.executedObjectGlobalId;
    }

    /**
     * Returns true only when the source component ID is non-null, its class is exactly Mapping or
     * OdiPackage, and the entity manager finds that entity. For example, a scenario built from a
     * deleted package gives false, and so does one whose source is any other class. process() uses
     * this check to decide between walking the scenario and logging the unsupported-source
     * warning.
     */
    public static boolean isValid(IOdiEntityManager manager, OdiScenario scenario)
    {
        boolean valid = false;

        Serializable sourceComponentId = scenario.getSourceComponentId();
        if (sourceComponentId != null)
        {
            Long sourceId = ((Number)sourceComponentId).longValue();

            if (scenario.getSourceComponentClass().equals(Mapping.class))
            {
                if (manager.findById(Mapping.class, sourceId) != null) valid = true;
            }
            else if (scenario.getSourceComponentClass().equals(OdiPackage.class))
            {
                if (manager.findById(OdiPackage.class, sourceId) != null) valid = true;
            }
        }

        return valid;
    }
}

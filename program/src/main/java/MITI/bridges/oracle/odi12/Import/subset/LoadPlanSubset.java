/*
 * Walks one load plan's step tree and records the scenarios it runs as dependencies. process stops
 * if this plan is already on its caller chain, registers the plan when it is a runtime item, and
 * loads the plan by id if it was not passed in. It then records the plan with the repository and
 * descends from the root step. processLoadPlanStep recurses down to run-scenario steps.
 * processRunScenarioStep resolves each one and hands it to a new ScenarioSubset whose caller is
 * this subset. The plan's start event is raised last, only for executable subsets.
 */
package MITI.bridges.oracle.odi12.Import.subset;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;

import java.util.List;

import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.runtime.loadplan.OdiCaseElse;
import oracle.odi.domain.runtime.loadplan.OdiCaseWhen;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStep;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepCase;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepParallel;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepRunScenario;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepSerial;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.Tag;
import oracle.odi.domain.runtime.scenario.finder.IOdiScenarioFinder;
import oracle.odi.domain.topology.OdiContext;

/**
 * This class provide all the processing for the Load Plan Object (with its dependencies)
 */
public class LoadPlanSubset extends AbstractExecutableSubset
{

	/**
	 * Set by the object constructor. The id constructor leaves it null, and process then fills it
	 * from the entity manager before the step walk reads it.
	 */
	private OdiLoadPlan odiLoadPlan = null;

	public LoadPlanSubset(RepositorySubset repository, Long odiLoadPlanId, String odiLoadPlanGUID, Long odiContextId, String odiContextGUID, AbstractSubset caller,
									boolean isRuntimeItem)
	{
		super(repository, odiLoadPlanId, odiLoadPlanGUID, odiContextId, odiContextGUID, caller, isRuntimeItem);
	}

	/**
	 * The id and GUID come from the given plan, so odiLoadPlan must not be null here. Keeping the
	 * plan skips the lookup in process.
	 */
	public LoadPlanSubset(RepositorySubset repository, OdiLoadPlan odiLoadPlan, Long odiContextId, String odiContextGUID, AbstractSubset caller, boolean isRuntimeItem)
	{
		super(repository, odiLoadPlan.getLoadPlanId().longValue(), odiLoadPlan.getGlobalId(), odiContextId, odiContextGUID, caller, isRuntimeItem);
		this.odiLoadPlan = odiLoadPlan;
	}

	@Override
	public void process() throws MIRException, AdapterException, MappingException
	{
		if (isUsedInExecutionLine(caller, this))
			return; // prevent circular dependency

		if (isRuntimeItem)
			repository.registerRuntimeItem(this);

		IOdiEntityManager entityManager = getEntityManager();

		if (odiLoadPlan == null)
			odiLoadPlan = (OdiLoadPlan) entityManager.findById(OdiLoadPlan.class, id);

		BridgeUtils.debugMsg("Analyzing dependencies for LoadPlan Id '" + id + "'");

		final IOdiScenarioFinder finderOdiScenario = (IOdiScenarioFinder) entityManager.getFinder(OdiScenario.class);

		// A missing plan or scenario finder ends only this subset. An error is recorded with the
		// code LP and the id, and no steps are visited.
		if (odiLoadPlan == null || finderOdiScenario == null)
			repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.", "LP", id, "Load Plan", id));
		else
		{
			//register source
			repository.addLoadPlanId(this, id,  odiLoadPlan.getGlobalId(), contextId, contextGlobalId);

			OdiLoadPlanStepSerial rootStep = odiLoadPlan.getRootStep();

			processLoadPlanStep(odiLoadPlan, rootStep, finderOdiScenario);
		    if (isExecutable)
		    	repository.runLoadPlanStartExecutionEvent(odiLoadPlan, contextGlobalId);
		}

	}

	/**
	 * Dispatches on the step's runtime type. Run-scenario steps are resolved, and container steps
	 * recurse into their children in list order. Other step types are passed over without output.
	 * A null step only logs a debug line, so the walk goes on.
	 */
	public void processLoadPlanStep(final OdiLoadPlan odiLoadPlan, final OdiLoadPlanStep loadPlanStep, IOdiScenarioFinder finderOdiScenario) throws MIRException, AdapterException, MappingException
	{
		if (loadPlanStep != null)
		{
			if (loadPlanStep instanceof OdiLoadPlanStepRunScenario)
			{
				// A run-scenario step inherits this subset's context unless it names its own. In
				// that case the id comes from that context and the GUID is looked up from the id.
				Long stepContextId = contextId;
				String stepContextGUID  = contextGlobalId;
				OdiContext context = ((OdiLoadPlanStepRunScenario)loadPlanStep).getContext();
				if (context != null)
				{
					stepContextId = context.getContextId().longValue();
					stepContextGUID = getContextGlobalId(stepContextId);
				}

				processRunScenarioStep(loadPlanStep, ((OdiLoadPlanStepRunScenario)loadPlanStep).getScenarioTag(), finderOdiScenario, stepContextId, stepContextGUID);
			}
			else if (loadPlanStep instanceof OdiLoadPlanStepCase)
			{
				//Case steps
				OdiLoadPlanStepCase loadPlanStepCase = (OdiLoadPlanStepCase) loadPlanStep;

				//For each When clause
				for (final OdiCaseWhen caseWhen : (List<OdiCaseWhen>) (List) loadPlanStepCase.getCaseWhenList())
				{
					//Get the children of the root step
					for (final OdiLoadPlanStep childStep : (List<OdiLoadPlanStep>) (List) caseWhen.getRootStep().getChildrenSteps())
						processLoadPlanStep(odiLoadPlan, childStep, finderOdiScenario);
				}

				//Do the same with case else
				OdiCaseElse caseElse = loadPlanStepCase.getCaseElse();
				// A case step may have no else branch. When one exists, its root step itself is
				// dispatched. For each when clause, the root is bypassed and only its children are
				// visited.
				if (caseElse != null)
					processLoadPlanStep(odiLoadPlan, caseElse.getRootStep(), finderOdiScenario);
			}
			else if (loadPlanStep instanceof OdiLoadPlanStepSerial)
			{
				//Serial steps

				for (final OdiLoadPlanStep childStep : (List<OdiLoadPlanStep>) (List) ((OdiLoadPlanStepSerial)loadPlanStep).getChildrenSteps())
					processLoadPlanStep(odiLoadPlan, childStep, finderOdiScenario);
			}
			else if (loadPlanStep instanceof OdiLoadPlanStepParallel)
			{
				//Parallel steps
				for (final OdiLoadPlanStep childStep : (List<OdiLoadPlanStep>) (List) ((OdiLoadPlanStepParallel)loadPlanStep).getChildrenSteps())
					processLoadPlanStep(odiLoadPlan, childStep, finderOdiScenario);
			}
		}
		else
			BridgeUtils.debugMsg(". Load Plan Step is undefined");
	}

	/**
	 * Process Run Scenario steps
	 * @param loadPlanStep
	 * @param scenarioTag
	 * @param odiScenarioFinder
	 * @param odiContextId
	 * @param odiContextGUID
	 * @throws MIRException
	 * @throws AdapterException
	 * @throws MappingException
	 */
	private void processRunScenarioStep(final OdiLoadPlanStep loadPlanStep, final Tag scenarioTag, final IOdiScenarioFinder odiScenarioFinder, Long odiContextId, String odiContextGUID) throws MIRException, AdapterException, MappingException
	{
		// The step's id and GUID, not the scenario's, identify the ScenarioSubset built below.
		Long odiStepId = loadPlanStep.getStepId().longValue();
		String odiStepGUID = loadPlanStep.getGlobalId();
		OdiScenario odiScenario = null;

		// A version of "-1" selects the latest scenario with the tag's name. Any other version
		// must match exactly through findByTag.
		if (scenarioTag.getVersion().equals("-1"))
			odiScenario = odiScenarioFinder.findLatestByName(scenarioTag.getName(), true);
		else
			odiScenario = odiScenarioFinder.findByTag(scenarioTag);

		// A tag that resolves to no scenario is skipped without a message.
		if (odiScenario != null)
		{
			if (ScenarioSubset.isValid(getEntityManager(), odiScenario))
			{
				// The execute event is raised before the scenario subset is processed, and that
				// subset is not a runtime item. An invalid scenario only logs a warning with its
				// name, version and source component class.
				repository.runLoadPlanExecuteSceanrioEvent(odiLoadPlan, loadPlanStep, odiScenario, odiContextGUID);
				new ScenarioSubset(repository, odiStepId, odiStepGUID, odiScenario, odiContextId, odiContextGUID, this, false).process();
			}
			else
				MBI_ODI.WARN_SCENARIO_NOTSUPPORTED_SOURCE.log(new Object[]
						{ odiScenario.getName() + " " + odiScenario.getVersion() + " Class:" + odiScenario.getSourceComponentClass()});
			}
	}

}

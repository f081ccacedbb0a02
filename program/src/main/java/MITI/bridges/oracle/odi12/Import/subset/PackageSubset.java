/*
 * Follows one package's steps to the mappings, load plans and scenarios it runs, and records each
 * as a dependency. process stops on re-entry through the caller chain and loads the package by id
 * when needed. For packages inside a project folder, it walks the steps before recording the
 * project and, if executable, the start event. Mapping steps become MappingSubsets. Command steps
 * are parsed as text: the extract helpers pull parameters out of OdiStartLoadPlan and OdiStartScen
 * calls, and getContextByCode turns a context code into a context. Each child subset has this
 * package as caller and is processed at once.
 */
package MITI.bridges.oracle.odi12.Import.subset;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.AbstractEntityProcessor;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi12.Import.OdiMappingWrapper;
import MITI.messages.MIRModelBridge.BLIB;

import java.util.Collection;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.Step;
import oracle.odi.domain.project.StepMapping;
import oracle.odi.domain.project.StepOdiCommand;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.Tag;
import oracle.odi.domain.runtime.scenario.finder.IOdiScenarioFinder;
import oracle.odi.domain.topology.OdiContext;
import oracle.odi.domain.xrefs.expression.Expression;

/**
 * This class provide all the processing for the Package Object (with its dependencies)
 */
public class PackageSubset extends AbstractExecutableSubset {

	OdiPackage sourcePackage = null;

	/**
	 * Constructor to construct the Package object thanks to its id
	 *
	 * @param repository
	 * @param odiPackageId
	 * @param odiPackageGUID
	 * @param odiContextId
	 * @param odiContextGUID
	 * @param caller
	 * @param isRuntimeItem
	 */
	public PackageSubset(RepositorySubset repository, Long odiPackageId, String odiPackageGUID, Long odiContextId,
			String odiContextGUID, AbstractSubset caller, boolean isRuntimeItem) {
		super(repository, odiPackageId, odiPackageGUID, odiContextId, odiContextGUID, caller, isRuntimeItem);
	}

	/**
	 * Constructor to construct the Package object thanks to its Odi Package
	 *
	 * @param repository
	 * @param sourcePackage
	 * @param odiContextId
	 * @param odiContextGUID
	 * @param caller
	 * @param isRuntimeItem
	 */
	public PackageSubset(RepositorySubset repository, OdiPackage sourcePackage, Long odiContextId,
			String odiContextGUID, AbstractSubset caller, boolean isRuntimeItem) {
		// The id and GUID are taken from the package, so sourcePackage must not be null.
		super(repository, sourcePackage.getPackageId().longValue(), sourcePackage.getGlobalId(), odiContextId, odiContextGUID,
				caller, isRuntimeItem);
		this.sourcePackage = sourcePackage;
	}

	@Override
	public void process() throws MIRException, AdapterException, MappingException {
		if (isUsedInExecutionLine(caller, this))
			return; // prevent circular dependency

		if (isRuntimeItem)
			repository.registerRuntimeItem(this);

		if (sourcePackage == null)
			sourcePackage = (OdiPackage) getEntityManager().findById(OdiPackage.class, id);

		// A package that is found but lacks a parent folder or project is skipped with no error
		// and no events.
		if (sourcePackage == null)
			repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.",
					"PG", id, "Package", id));
		else if (sourcePackage.getParentFolder() != null && sourcePackage.getParentFolder().getProject() != null) {
			// Steps are processed before the project id and the start event are recorded, so child
			// subsets run first.
			processPackage(sourcePackage);

			repository.addProjectId(sourcePackage.getParentFolder().getProject().getProjectId());

			if (isExecutable)
				repository.runPackageStartExecutionEvent(sourcePackage, contextGlobalId);
		}

	}

	/**
	 * Specific processing for Odi Package
	 *
	 * @param odiPackage
	 * @throws MIRException
	 * @throws AdapterException
	 * @throws MappingException
	 */
	private void processPackage(final OdiPackage odiPackage) throws MIRException, AdapterException, MappingException {
		// Records the package under the GUID given at construction, with this subset's own
		// context.
		repository.addPackageId(this, odiPackage.getPackageId().longValue(), this.globalId, contextId, contextGlobalId);

		BridgeUtils.debugMsg("Analyzing dependencies for Package Id '" + id + "'");

		Collection<Step> packageSteps;
		// package shortcuts refer to the steps of their base object
		if (odiPackage.isShortcut())
			packageSteps = odiPackage.getShortcutBaseObject().getSteps();
		else
			packageSteps = odiPackage.getSteps();

		// Only mapping and command steps are examined; every other step type is passed over.
		for (Step odiStep : packageSteps) {
			if (odiStep instanceof StepMapping) {
				Mapping stepMapping = ((StepMapping) odiStep).getMapping();
				if (stepMapping != null) {
					// The execute event comes before the mapping is processed. The mapping runs in
					// the package's context and is not a runtime item. A mapping step with no
					// mapping records an error, and the loop continues.
					repository.runPackageExecuteMappingEvent(odiPackage, odiStep,
							new OdiMappingWrapper(stepMapping, AbstractEntityProcessor.idGenerator), contextGlobalId);
					new MappingSubset(repository, stepMapping, contextId, contextGlobalId, this, false).process();
				} else {
					repository.registerError(String.format("Step [%s - %d] source mapping is not available.",
							odiStep.getName(), odiStep.getStepId()));
				}
			} else if (odiStep instanceof StepOdiCommand) {
				// Command Steps (OdiStartScen, OdiStartLoadPlan...)
				Expression cmd = ((StepOdiCommand) odiStep).getCommandExpression();

				if (cmd != null) {
					// We are interested only on those commands which call Scenario or Load Plan
					String cmdAsString = cmd.getAsString();
					// A command counts as a load-plan call when a load-plan name can be extracted.
					// Only otherwise is it tried as a scenario call.
					String loadPlanName = extractLoadPlanName(cmdAsString);

					if (loadPlanName != null) {
						Long cmdContextId = contextId;
						String cmdContextGUID = contextGlobalId;

						// A -CONTEXT= value replaces the package context only if a context with
						// that code exists. Otherwise getContextByCode returns null and the
						// inherited id and GUID stay.
						String cmdContextCode = extractContextCode(cmdAsString, "OdiStartLoadPlan");
						if (cmdContextCode != null) {
							OdiContext cmdContext = getContextByCode(cmdContextCode);
							if (cmdContext != null) {
								cmdContextId = cmdContext.getContextId().longValue();
								cmdContextGUID = cmdContext.getGlobalId();
							}
						}

						// Scans every load plan and compares names exactly, with case. The break
						// means only the first match is processed, and with no match nothing
						// happens.
						Collection<OdiLoadPlan> oodiLoadPlan = (Collection<OdiLoadPlan>) (Collection) getEntityManager().findAll(OdiLoadPlan.class);
						for (OdiLoadPlan odiLoadPlan : oodiLoadPlan) {
							if (odiLoadPlan.getName().equals(loadPlanName)) {
								repository.runPackageExecuteLoadPlanEvent(odiPackage, odiStep, odiLoadPlan,
										cmdContextGUID);
								new LoadPlanSubset(repository, odiLoadPlan, cmdContextId, cmdContextGUID, this, false)
										.process();
								break;
							}
						}
					} else // process OdiStartScen command
					{
						String scenName = extractScenarioName(cmdAsString);
						if (scenName != null) {
							Long cmdContextId = this.contextId;
							String cmdContextGUID = contextGlobalId;
							String cctx = extractContextCode(cmdAsString, "OdiStartScen");
							if (cctx != null) {
								OdiContext cmdContext = getContextByCode(cctx);
								if (cmdContext != null) {
									cmdContextId = cmdContext.getContextId().longValue();
									cmdContextGUID = cmdContext.getGlobalId();
								}
							}

							IOdiScenarioFinder odiScenarioFinder = (IOdiScenarioFinder) repository.getEntityManager()
									.getFinder(OdiScenario.class);
							// Both -SCEN_NAME= and -SCEN_VERSION= are needed. Without a version,
							// or if the name and version resolve to no scenario, the step is
							// ignored silently.
							String scenVersion = extractScenarioVersion(cmdAsString);
							if (scenVersion != null) {
								OdiScenario odiScenario = odiScenarioFinder.findByTag(new Tag(scenName, scenVersion));
								if (odiScenario != null) {
									// The ScenarioSubset is keyed by the package step's id and
									// GUID, and the scenario's own id and GUID are passed
									// separately. A scenario that fails isValid only produces a
									// debug message.
									if (ScenarioSubset.isValid(getEntityManager(), odiScenario)) {
										Long odiScenarioId = odiScenario.getScenarioId().longValue();
										repository.runPackageExecuteScenarioEvent(odiPackage, odiStep, odiScenario,
												cmdContextGUID);
										new ScenarioSubset(repository, Long.valueOf(odiStep.getStepId().longValue()), odiStep.getGlobalId(),
												odiScenarioId, odiScenario.getGlobalId(), cmdContextId, cmdContextGUID,
												this, false).process();
									} else
										BLIB.DBG_DEBUG.log(new Object[] { String.format(
												"Package '%s': scenario '%s' source component is invalid. Some metadata will not be imported.",
												odiPackage.getName(), odiScenario.getName()) });
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Obtain Odi Context by code
	 *
	 * @param ctxCode
	 * @return OdiContext
	 */
	private OdiContext getContextByCode(String ctxCode) {
		// Returns the first context whose code equals ctxCode ignoring case; for example, dev
		// matches a context coded DEV. No match logs a debug line and returns null, and callers
		// then keep their current context.
		Collection<OdiContext> oodiContexts = (Collection<OdiContext>) (Collection) getEntityManager().findAll(OdiContext.class);
		for (OdiContext odiContext : oodiContexts) {
			if (odiContext.getCode().equalsIgnoreCase(ctxCode))
				return odiContext;
		}

		BLIB.DBG_DEBUG.log(
				new Object[] { "Can't load/evaluate Context with code '" + ctxCode + "'. Will be used a default Context" });
		return null;
	}

	/**
	 * Returns the text that starts right after paramName and ends before the next double quote,
	 * searching from one character past that start. Returns null when source does not start with
	 * commandPrefix, when paramName is absent or at position zero, or when no such quote follows.
	 * Only the first occurrence of paramName is used.
	 */
	private static String extractCommandParameterValue(String source, String commandPrefix, String paramName) {
		String res = null;
		// extracting context value from command like:
		// OdiStartScen(TEST2;;-CONTEXT="FK_CONTEXT");
		if (source.indexOf(paramName) > 0 && source.startsWith(commandPrefix)) {
			int ixStart = source.indexOf(paramName);
			if (ixStart > 0) {
				ixStart += paramName.length();
				int ixEnd = source.indexOf("\"", ixStart + 1);
				if (ixEnd > 0)
					res = source.substring(ixStart, ixEnd);
			}
		}
		return res;
	}

	// extracting context value from command like:
	// -CONTEXT="FK_CONTEXT"
	public static String extractContextCode(String source, String commandPrefix) {
		// commandPrefix picks the command to read from, so the same -CONTEXT= lookup serves both
		// OdiStartLoadPlan and OdiStartScen calls.
		return extractCommandParameterValue(source, commandPrefix, "-CONTEXT=");
	}

	public static String extractLoadPlanName(String source) {
		// Returns null unless the text is an OdiStartLoadPlan call carrying -LOAD_PLAN_NAME=.
		return extractCommandParameterValue(source, "OdiStartLoadPlan", "-LOAD_PLAN_NAME=");
	}

	/**
	 * Returns null unless the text is an OdiStartScen call carrying -SCEN_NAME=.
	 */
	public static String extractScenarioName(String source) {
		return extractCommandParameterValue(source, "OdiStartScen", "-SCEN_NAME=");
	}

	public static String extractScenarioVersion(String source) {
		return extractCommandParameterValue(source, "OdiStartScen", "-SCEN_VERSION=");
	}
}

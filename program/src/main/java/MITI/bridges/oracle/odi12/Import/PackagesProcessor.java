/*
 * Builds a MIR data-integration model for each ODI package. importPackage finds or creates the
 * package's design content in its project packages folder, attaches a new model copying the
 * content's name, times, type and description, then walks the package's step graph from the first
 * step. The walk recurses along each step's failure and success links. addStep turns each step
 * into a generic or embedded-call activity step and links steps with condition-labelled
 * references. Edges are deduplicated by a "previous -> current" key in a set shared across the
 * whole walk of one package. Mapping, load plan and scenario steps get a link id pointing to the
 * object they run, and context codes are resolved against the context list given at construction.
 */
package MITI.bridges.oracle.odi12.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi12.Import.subset.PackageSubset;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRGenericStep;
import MITI.sdk.MIRStepReference;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.SortedSet;

import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.Step;
import oracle.odi.domain.project.StepMapping;
import oracle.odi.domain.project.StepOdiCommand;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.Tag;
import oracle.odi.domain.runtime.scenario.finder.IOdiScenarioFinder;
import oracle.odi.domain.support.AbstractRepositoryEntity;
import oracle.odi.domain.xrefs.expression.Expression;

/**
 * Packages importer
 * 
 */
public class PackagesProcessor extends AbstractEntityProcessor 
{
    /**
     * Caller-supplied context codes and global ids; getContextGlobalId scans this list for every
     * OdiStartLoadPlan or OdiStartScen step it resolves.
     */
    private List<LowMemoryStrategyProcessor.ContextData> contextData = null;

    public PackagesProcessor(LowMemoryStrategyProcessor odi, List<LowMemoryStrategyProcessor.ContextData> contextData) throws MIRException
    {
        super(odi);

        this.contextData = contextData;
    }


    /**
     * Import package
     * 
     * @param pkg {@link OdiPackage}
     * @return {@link MIRDiDesignContent}
     */
    @SuppressWarnings("unchecked")
    public MIRDiDesignContent importPackage(OdiPackage pkg)
    {
        // A shortcut is replaced by its base package, so the logged path, the content and the
        // steps all come from the base object.
        if (pkg.isShortcut()) pkg = pkg.getShortcutBaseObject();

        MBI_ODI.DBG_PACKAGES_IMPORTING.log(pkg.getParentFolder().getProject().getName() + "/" + BridgeUtils.buildFullPath(pkg.getParentFolder()) + "/" + pkg.getName());

        MIRDiDesignContent pkgContent = (MIRDiDesignContent) getContent(pkg);
        // Null means no packages folder exists for the package's project, so no model is built.
        if (pkgContent == null) return null;

        MIRDiModel pkgModel = new MIRDiModel();

        pkgModel.setName(pkgContent.getName());
        pkgModel.setCreationTime(pkgContent.getCreationTime());
        pkgModel.setModificationTime(pkgContent.getLastModificationTime());
        pkgModel.setNativeType(pkgContent.getNativeType());
        pkgModel.setDescription(pkgContent.getDescription());

        setSystemType(pkgModel);

        createMetaOrigin(pkgModel);
        attachModelToContent(pkgModel, pkgContent);

        try
        {
            String packageName;
            Step firstStep = null;

            if (pkg.isShortcut())
                firstStep = pkg.getShortcutBaseObject().getFirstStep();
            else
                firstStep = pkg.getFirstStep();

            packageName = pkg.getName();

            if (firstStep != null)
            {
                // The fresh set holds edge keys for this package only; starting with no previous
                // node or step and an empty condition gives the first step the key "null -> <id>"
                // and no incoming reference.
                processPackageSteps(pkgModel, packageName, new HashSet<String>(), null, firstStep, null, "");
            }
            else
            {
                BridgeUtils.debugMsg("Ignored package " + packageName + " without First Step");
            }
        }
        catch (Exception e)
        {
            // A failure in the step walk is only logged, so the content is still returned with the
            // steps added before the failure.
            BridgeUtils.debugMsg("Error processig package steps. ");
        }

        pkgModel.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__PACKAGE);

        // Generic steps lose the step-id native id that addStep gave them, while embedded call
        // steps keep the id of the object they call.
        for (MIRActivityStep s : (SortedSet<MIRActivityStep>) (SortedSet) pkgModel.getActivitySteps())
        {
            if (s instanceof MIRGenericStep)
                s.setNativeId("");
        }

        return pkgContent;
    }


    /**
     * Process package steps
     * 
     * @param pkg 
     * @param packageName 
     * @param visitedGlobal - set of processed nodes to exclude loops
     * @param previousNode - parent step
     * @param currentNode - current step
     * @param previousStep - parent activity step
     * @param sourceCondition - link condition - success/failure/empty
     */
    @SuppressWarnings("unchecked")
    private void processPackageSteps(MIRDiModel pkg, String packageName, HashSet<String> visitedGlobal, Step previousNode, Step currentNode, MIRActivityStep previousStep, String sourceCondition) throws MIRException
    {
        // Recursion stops when a failure or success branch has no next step.
        if (currentNode == null) return;

        String stepName = currentNode.getName();
        String stepNativeType = currentNode.getClass().getSimpleName();
        String stepLinkId = null;
        MIRActivityStep currentStep = null;

        if (currentNode instanceof StepMapping)
        {
            StepMapping stepMapping = (StepMapping)currentNode;
            Mapping mapping = stepMapping.getMapping();

            // A mapping step is added only when its mapping has design content; otherwise
            // currentStep stays null and nothing reachable only through this step is visited.
            if (getDirectoryProcessor().getMappingDesignContent(mapping) != null)
            {
                stepLinkId = mapping.getGlobalId();
                currentStep = addStep(pkg, getStepId(previousNode), currentNode.getStepId().longValue(), currentNode.getGlobalId(), stepLinkId, stepName, previousStep, sourceCondition, visitedGlobal, stepNativeType, null);
            }
            else
            {
                BridgeUtils.debugMsg("The MIR folder content was not found for " + mapping.getName());
            }
        }
        else if (currentNode instanceof StepOdiCommand) 
		{
			// The first word of the command text, e.g. "OdiStartScen" for a text beginning
			// "OdiStartScen ", becomes the step's native type and selects the branch below.
			String stepCommand = parseCommandExpression((StepOdiCommand)currentNode);
			String contextGlobalId = null;

			Expression expression = ((StepOdiCommand)currentNode).getCommandExpression();
			if (expression != null)
			{
			    String commandText = expression.getAsString();

		        if (stepCommand.equals("OdiStartLoadPlan"))
		        {
		            String loadPlanName = PackageSubset.extractLoadPlanName(commandText);
		                    
		            if (loadPlanName != null)
		            {
                        Long loadPlanId = null;
		                
		                // Load plans are matched by exact name in a linear scan, and the first
		                // match supplies the numeric id for an "LP"-prefixed link id; with no
		                // match the link stays null and the step becomes generic.
		                for (OdiLoadPlan loadPlan : (Collection<OdiLoadPlan>) (Collection) getOdiInstance().getTransactionalEntityManager().findAll(OdiLoadPlan.class))
		                {
		                    if (loadPlan.getName().equals(loadPlanName))
		                    {
		                        loadPlanId = loadPlan.getLoadPlanId().longValue();
		                        break;
		                    }
		                }

                        if (loadPlanId != null) stepLinkId = idGenerator.buildIdWithPrefix("LP", loadPlanId);

		                // The context is resolved even when no load plan matched the name.
		                contextGlobalId = getContextGlobalId(PackageSubset.extractContextCode(commandText, stepCommand));
		            }
		            else
		            {
		                BridgeUtils.debugMsg("Can't parse LoadPlan name '" + commandText + "'");
		            }
		        }
		        else if (stepCommand.equals("OdiStartScen"))
		        {
		            IOdiScenarioFinder scenarioFinder = (IOdiScenarioFinder)getOdiInstance().getTransactionalEntityManager().getFinder(OdiScenario.class);
		            String scenarioName = PackageSubset.extractScenarioName(commandText);
		            String scenarioVersion = PackageSubset.extractScenarioVersion(commandText);

		            if (scenarioName != null && scenarioVersion != null)
	                {
	                    // The scenario is looked up by its name and version tag; if it is missing,
	                    // the link stays null but the context id is still recorded.
	                    OdiScenario scenario = scenarioFinder.findByTag(new Tag(scenarioName, scenarioVersion));
	                    
	                    if (scenario != null) 
	                        stepLinkId = scenario.getGlobalId();
	                    
	                    contextGlobalId = getContextGlobalId(PackageSubset.extractContextCode(commandText, stepCommand));
	                }
		        }
			}

			// The context global id ends up as the step description, and the command word rather
			// than the class name is the native type.
			currentStep = addStep(pkg, getStepId(previousNode), currentNode.getStepId().longValue(), currentNode.getGlobalId(), stepLinkId, stepName, previousStep, sourceCondition, visitedGlobal, stepCommand, contextGlobalId);
		}
        else
        {
            currentStep = addStep(pkg, getStepId(previousNode), currentNode.getStepId().longValue(), currentNode.getGlobalId(), null, stepName, previousStep, sourceCondition, visitedGlobal, stepNativeType, null);
        }

        // Null means this edge was already seen or the model has no design content, which keeps
        // cycles in the step graph from recursing forever.
        if (currentStep == null) return;

        Step node = currentNode;
        // Failure successors are walked before success successors; because addStep reuses an
        // existing step by name, the branch reached first decides the native id, type and
        // description of a step reachable from both.
        processPackageSteps(pkg, packageName, visitedGlobal, node, node.getNextStepAfterFailure(), currentStep, "failure");
        processPackageSteps(pkg, packageName, visitedGlobal, node, node.getNextStepAfterSuccess(), currentStep, "success");
    }


    private String getContextGlobalId(String contextCode)
    {
        // Returns the global id of the first context whose code matches, or null when none does.
        for (LowMemoryStrategyProcessor.ContextData ctx : contextData)
            if (ctx.equalsCode(contextCode)) return ctx.getGlobalId();        

        return null;
    }


    private Long getStepId(Step step)
    {
        // Boxing lets a missing previous node appear as "null" in the edge key built by addStep.
        return step == null ? null : Long.valueOf(step.getStepId().longValue());
    }
    
    
    /**
     * Extract the command word (first token) of the step command expression
     * 
     * @param stepOdiCommand
     * @return command word or empty string
     */
    private String parseCommandExpression(StepOdiCommand stepOdiCommand)
    {
        String stepCommand = "";
        Expression expression = stepOdiCommand.getCommandExpression();

        if (expression != null)
        {
            String commandText = expression.getAsString();

            // Splitting "OdiStartScen -X".split(" ") gives "OdiStartScen" first; a text of only
            // spaces yields an empty array, which is why the length is checked.
            String[] parts = commandText.split(" ");
            if (parts.length > 0)
                stepCommand = parts[0];
        }

        return stepCommand;
    }


    /**
     * Add new step
     * 
     * @param pkg
     * @param previousStepId
     * @param currentStepId
     * @param stepGlobalId
     * @param stepLinkId
     * @param stepName
     * @param previousStep
     * @param sourceCondition
     * @param globalSteps
     * @param stepNativeType
     * @param contextGlobalId
     * @return added step, or null if the link was already processed
     */
    @SuppressWarnings("unchecked")
    private MIRActivityStep addStep(MIRDiModel pkg, Long previousStepId, Long currentStepId, String stepGlobalId, String stepLinkId, String stepName, MIRActivityStep previousStep, String sourceCondition, HashSet<String> globalSteps, String stepNativeType, String contextGlobalId)
    {
        // Without a model or its design content, no step is added and the walk stops at this node.
        if (pkg == null) return null;

        MIRDiDesignContent packageContent = null;
        if (pkg.getContent() instanceof MIRDiDesignContent)
            packageContent = (MIRDiDesignContent) pkg.getContent();
        if (packageContent == null) return null;

        // For step 12 reached from step 7 the key is "7 -> 12"; the first step of a package has
        // the key "null -> 12".
        String stepGlobal = previousStepId + " -> " + currentStepId;

        // A repeated edge returns null, but the same step reached through a new predecessor gets a
        // new edge and a new reference.
        if (!globalSteps.add(stepGlobal)) return null;

        // Steps are found by name, so ODI steps that share a name map to one activity step,
        // created by whichever edge reaches it first.
        MIRActivityStep step = pkg.getActivityStep(stepName);

        if (step == null)
        {
            // A link id makes an embedded call step identified by the called object; without one,
            // a generic step is identified by its ODI step id.
            if (!BridgeUtils.isNullOrEmpty(stepLinkId))
            {
                MIREmbeddedCallStep stepEC = new MIREmbeddedCallStep();
                stepEC.setNativeId(stepLinkId);
                step = stepEC;
            }
            else
            {
                step = new MIRGenericStep();
                step.setNativeId(currentStepId.toString());
            }

            step.setName(stepName);
            step.setNativeType(stepNativeType);
            step.setDescription(contextGlobalId);
            pkg.addActivityStepUniqueName(step);

            // Execution entries matching this step's global and link ids all share one embedding
            // link built from the first entry's executor and executed objects; this runs only when
            // the step is first created.
            List<AbstractMetadataImporter.ExecutionEntry> curEntries = getImportProcessor().contextEvaluator.getExecutionEntry(pkg.getContent(), stepGlobalId, stepLinkId);
            if (curEntries.size() > 0)
            {
                AbstractMetadataImporter.ExecutionEntry ee0 = curEntries.get(0);

                BridgeUtils.debugMsg(" . added package link from " + ee0.executor.getPath() + "::" + step.getName() + " to " + ee0.executed.getPath());
                MIRDiEmbedding embLink = BridgeUtils.createStepLink(step.getName(), ee0.executor, ee0.executed, stepGlobalId);

                for (AbstractMetadataImporter.ExecutionEntry ee : curEntries)
                    ee.setExecutionLink(embLink);                
            }
        }

        if (previousStep != null)
        {
            // The reference ties predecessor and successor through their add methods, carries the
            // "success" or "failure" condition and keeps the edge key as its description.
            MIRStepReference ref = new MIRStepReference();

            ref.addPredecessorStepElement(previousStep);
            ref.addSuccessorStepElement(step);
            ref.setCondition(sourceCondition);
            ref.setDescription(stepGlobal);
            ref.setName(previousStep.getName() + " is source of " + step.getName());
        }

        return step;
    }


    @Override
    protected String getName(AbstractRepositoryEntity entity)
    {
        return ((OdiPackage)entity).getName();
    }


    @Override
    protected String getDescription(AbstractRepositoryEntity entity)
    {
        return ((OdiPackage)entity).getDescription();
    }


    @Override
    protected String getNativeType(AbstractRepositoryEntity entity)
    {
        return OdiPackage.class.getSimpleName();
    }


    @Override
    protected MIRContent getContent(AbstractRepositoryEntity entity)
    {
        MIRDiDesignContent content = null;

        // A shortcut is resolved to its base package before its folder is located, matching
        // importPackage.
        if (((OdiPackage)entity).isShortcut()) entity = ((OdiPackage)entity).getShortcutBaseObject();

        MIRFolder folder = getDirectoryProcessor().getProjectPackagesFolder((OdiPackage)entity);

        if (folder != null)
        {
            // Content is reused by package name, so importing the same package twice returns the
            // same content.
            content = (MIRDiDesignContent) folder.getFolderContent(getName(entity));
                        
            if (content == null)
            {
                content = new MIRDiDesignContent();
                initContent(folder, content, entity);
            }

            // register package id
            getImportProcessor().registerExecutableId(entity, content);
        }
        else
        {
            // A missing folder is logged and null is returned, which importPackage treats as
            // nothing to import.
            MBI_ODI.DBG_PACKAGE_FOLDER_NOTFOUND.log(getName(entity));
        }

        return content;
    }
}

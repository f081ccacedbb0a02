/*
 * Imports ODI load plans as MIR data integration models under the scenarios folder. getContent
 * finds or creates a design content in a folder path that mirrors the load plan's scenario folder
 * and registers it as an executable. importLoadPlan then builds a MIRDiModel, attaches it, and
 * walks the step tree recursively. Run-scenario steps become embedded call steps linked to
 * scenario design contents, with parameters for matching load plan variables. Case, serial and
 * parallel steps become container steps with their children processed beneath them. Scenario
 * contents must already be known to the DirectoryProcessor, or the steps that call them are
 * skipped.
 */
package MITI.bridges.oracle.odi12.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi11.Import.LoadPlanRuntimeActivityHelper;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRContainerStep;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRParameterDefinition;

import java.util.Collection;
import java.util.List;

import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.project.OdiVariable;
import oracle.odi.domain.runtime.loadplan.OdiCaseElse;
import oracle.odi.domain.runtime.loadplan.OdiCaseWhen;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStep;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepCase;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepParallel;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepRunScenario;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepSerial;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepVariable;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanVariable;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.OdiScenarioFolder;
import oracle.odi.domain.runtime.scenario.Tag;
import oracle.odi.domain.runtime.scenario.finder.IOdiScenarioFinder;
import oracle.odi.domain.support.AbstractRepositoryEntity;

public class LoadPlanProcessor extends LoadPlanRuntimeActivity {
    /**
     * Root folder for load plan contents. The constructor rejects a null folder, so the scenarios
     * folder must exist before this processor is created.
     */
    MIRFolder mirLoadPlanFolder = null;

    public LoadPlanProcessor(LowMemoryStrategyProcessor importProcessor) throws MIRException {
        super(importProcessor);
        mirLoadPlanFolder =  getDirectoryProcessor().getScenariosFolder();
        if (mirLoadPlanFolder == null) {
            throw new IllegalStateException("The top level Load Plan and Scenario folder doesn't exists.");
        }        
    }
    
    
    public MIRDiDesignContent importLoadPlan(IOdiEntityManager entityManager, OdiLoadPlan loadPlan) {        
        // getContent may return an existing content found by name, and the new model is attached
        // to it.
        MIRDiDesignContent content = (MIRDiDesignContent) getContent(loadPlan);
        
        createLoadPlanModel(loadPlan, content, entityManager);
        return content;
    }
    

    private void createLoadPlanModel(OdiLoadPlan loadPlan, MIRDiDesignContent content, IOdiEntityManager entityManager) {        
        String nativeType = content.getNativeType();
        BridgeUtils.debugMsg("Importing Load Plan '"+loadPlan.getName()+"'");
        MIRDiModel model = new MIRDiModel();
        model.setName(content.getName());
        model.setNativeType(nativeType);
        model.setCreationTime(content.getCreationTime());
        model.setModificationTime(content.getLastModificationTime());
        setSystemType(model);
        
        createMetaOrigin(model);
        
        // The model is attached before the steps are processed. The profile id is set on its
        // metadata origin only after the whole step tree is built.
        attachModelToContent(model, content);

        IOdiScenarioFinder scenarioFinder = (IOdiScenarioFinder) entityManager.getFinder(OdiScenario.class);
        // The root step starts with no parent container, no parent activity and an empty branch
        // name.
        processLoadPlanSteps(scenarioFinder, model, loadPlan, loadPlan.getRootStep(), null, null, "");    
        
        model.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__LOADPLAN);
    }

    
    /**
     * Recursively converts one step and its children into MIR steps through addStep. parentStep is
     * the container the new step goes into, parentActStep is the activity passed along with it,
     * and branchName labels the case branch the step belongs to. A null step only logs a message.
     */
    @SuppressWarnings("unchecked")
    private void processLoadPlanSteps(IOdiScenarioFinder scenarioFinder, MIRDiModel model, OdiLoadPlan loadPlan, OdiLoadPlanStep rootStep,
        MIRContainerStep parentStep, MIRActivityStep parentActStep, String branchName) {
        if (rootStep != null) {
            BridgeUtils.debugMsg(". Importing Load Plan Step '"+rootStep.getName()+"'");
            
            String globalId = rootStep.getGlobalId();
            Long   stepId = rootStep.getStepId().longValue();
            String name = rootStep.getName();
            String nativeType = rootStep.getClass().getSimpleName();
            // The value -1 remains only for step types not matched below, and those types add no
            // MIR step.
            int order = -1;
            if (rootStep instanceof OdiLoadPlanStepRunScenario) {
                order = ((OdiLoadPlanStepRunScenario) rootStep).getOrder();
                
                MIREmbeddedCallStep stepCallStep = new MIREmbeddedCallStep();
                
                Tag scenarioTag = ((OdiLoadPlanStepRunScenario) rootStep).getScenarioTag();
                String tagName = scenarioTag.getName();
                String fullName = LoadPlanRuntimeActivityHelper.buildScenarioNameWithVersion(tagName, scenarioTag.getVersion());
                OdiScenario lastScenario = null;
                
                // A name ending in -1 makes the code look up the latest scenario with the tag's
                // name. If one is found, fullName is rebuilt from that scenario's name and
                // version; otherwise the -1 name is kept.
                if (fullName.endsWith("-1")) {
                    lastScenario = scenarioFinder.findLatestByName(tagName, true);
                    if (lastScenario != null) {
                       fullName = LoadPlanRuntimeActivityHelper.buildScenarioNameWithVersion(lastScenario.getName(), lastScenario.getVersion());
                    } else {
                       BridgeUtils.debugMsg(". Can't find last version of Scenario '" + tagName + "' for Step '" + rootStep.getName() +  "'");
                    }
                }
                                
                MIRDiDesignContent scenarioDesignContent = getDirectoryProcessor().getScenarioDesignContent(null, fullName);                
                // A missing scenario content drops this step entirely: no call step is added and
                // its variables are not read.
                if (scenarioDesignContent == null) {
                    MBI_ODI.DBG.log("STEP '"+name+"' Scenario '"+fullName+" not found.");
                    return;
                }
                
                addStep(model, stepId, globalId, name, nativeType, parentStep, parentActStep, stepCallStep, scenarioDesignContent, branchName, order);  
                
                // Each load plan variable is compared case-insensitively with every variable set
                // on the step. Each match adds one parameter with the variable's data type name
                // and the step value, or an empty string when the value is null. For example, load
                // plan variables A and B with step variable b set to 7 add one parameter, b with
                // value 7.
                List<OdiLoadPlanVariable> lpVariables = loadPlan.getVariables();
                for (OdiLoadPlanVariable olpsv : lpVariables) {
                    String lpVar = olpsv.getName();
                    Collection<OdiLoadPlanStepVariable> stepVariables = rootStep.getLoadPlanStepVariables();
                    for (OdiLoadPlanStepVariable stepVar: stepVariables) {
                        String stepVarName = stepVar.getLoadPlanVariable().getName();
                        if (stepVarName.equalsIgnoreCase(lpVar)) {
                            OdiVariable.DataType dataType = stepVar.getLoadPlanVariable().getDataType();
                            
                            String varValue = "";
                            if (stepVar.getValue() != null) {
                                varValue = stepVar.getValue().toString();
                            }                    						                            
                              
                            MIRParameterDefinition parDef = new MIRParameterDefinition();
                            parDef.setName(stepVarName);
                            parDef.setNativeType(dataType.name());
                            parDef.setValue(varValue);
                            stepCallStep.addParameterDefinition(parDef);                            
                        }
                    }                      
                }
            } else if(rootStep instanceof OdiLoadPlanStepCase) {
                order = ((OdiLoadPlanStepCase) rootStep).getOrder();  
                OdiLoadPlanStepCase caseStep = (OdiLoadPlanStepCase)rootStep;
                // The test variable's name prefixes every branch label. For example, variable V
                // with a when-value of 3 labels that branch's children V=3.
                OdiLoadPlanVariable var = caseStep.getTestVariable(); 
                
                MIRContainerStep stepCallStep = new MIRContainerStep();
                addStep(model, stepId, globalId, name, nativeType, parentStep, parentActStep, stepCallStep, null, branchName, order);
       
                
                List<OdiCaseWhen> caseWhenList = caseStep.getCaseWhenList();
                OdiLoadPlanStep childrenStep;
                for (OdiCaseWhen caseWhen : caseWhenList) {
                    childrenStep = caseWhen.getRootStep();
                    String caseWhenLabel = var.getName() + "=" + caseWhen.getValue();
                    
                    MIRContainerStep caseStepCallStep = new MIRContainerStep();
                    // Each when branch gets its own container under the case step, with the case
                    // step also passed as the parent activity. It reuses the case step's step id
                    // and global id, and takes its order from the when branch.
                    addStep(model, stepId, globalId, caseWhen.getName(), OdiCaseWhen.class.getSimpleName(), stepCallStep, stepCallStep, caseStepCallStep, null, branchName, caseWhen.getOrder());
                    
                    // The when branch's root step itself is not converted; only its children are
                    // processed, each placed in the branch container.
                    List<OdiLoadPlanStep> lpSteps = (List<OdiLoadPlanStep>)childrenStep.getChildrenSteps();
                    for (OdiLoadPlanStep lpStep : lpSteps) {
                        processLoadPlanSteps(scenarioFinder, model, loadPlan, lpStep, caseStepCallStep, caseStepCallStep, caseWhenLabel);
                    }                     
                }
                OdiCaseElse caseElse = caseStep.getCaseElse();
                if (caseElse != null) {
                    MIRContainerStep elsePar = new MIRContainerStep();
                       // The else container gets order 0 and no parent activity. Unlike the when
                       // branches, its root step itself is processed, under the branch label
                       // case-else.
                       addStep(model, stepId, globalId, caseElse.getName(), OdiCaseElse.class.getSimpleName(), stepCallStep, null, elsePar, null, branchName, 0);
                       processLoadPlanSteps(scenarioFinder, model, loadPlan, caseElse.getRootStep(), elsePar, null, "case-else");                       
                }
            } else if (rootStep instanceof OdiLoadPlanStepSerial) {
                order = ((OdiLoadPlanStepSerial) rootStep).getOrder(); 
                MIRContainerStep stepCallStep = new MIRContainerStep();
                addStep(model, stepId, globalId, name, nativeType, parentStep, parentActStep, stepCallStep, null, branchName, order);
                // Children go into the new container but keep the caller's parentActStep and
                // branchName, so a serial step adds no branch label of its own.
                for (OdiLoadPlanStep odiLoadPlanStep : (List<OdiLoadPlanStep>)((OdiLoadPlanStepSerial) rootStep).getChildrenSteps()) {
                    processLoadPlanSteps(scenarioFinder, model, loadPlan, odiLoadPlanStep, stepCallStep, parentActStep, branchName);
                }
        } else if (rootStep instanceof OdiLoadPlanStepParallel) {
                // Handled exactly like a serial step; only the native type, which comes from the
                // class name, differs.
                order = ((OdiLoadPlanStepParallel) rootStep).getOrder();            
                MIRContainerStep stepCallStep = new MIRContainerStep();
                addStep(model, stepId, globalId, name, nativeType, parentStep, parentActStep, stepCallStep, null, branchName, order);
                for (OdiLoadPlanStep odiLoadPlanStep : (List<OdiLoadPlanStep>)((OdiLoadPlanStepParallel) rootStep).getChildrenSteps()) {
                    processLoadPlanSteps(scenarioFinder, model, loadPlan, odiLoadPlanStep, stepCallStep, parentActStep, branchName);
                }                    
            } 
        } else {
            BridgeUtils.debugMsg(". Load Plan Step is undefined");
        }                        
    }

    
    @Override
    protected String getName(AbstractRepositoryEntity entity) {
        // Assumes the entity is an OdiLoadPlan, as getDescription and getContent also do.
        return ((OdiLoadPlan)entity).getName();
    }


    @Override
    protected String getDescription(AbstractRepositoryEntity entity) {
        return ((OdiLoadPlan)entity).getDescription();
    }
    

    @Override
    protected String getNativeType(AbstractRepositoryEntity entity) {
        // Always the class's simple name, whatever the entity's state.
        return OdiLoadPlan.class.getSimpleName();
    }

    
    @Override
    protected MIRContent getContent(AbstractRepositoryEntity entity) {        
        MIRFolder folder = null;
        OdiLoadPlan odiLoadPlan = (OdiLoadPlan)entity;
        OdiScenarioFolder scenarioFolder = odiLoadPlan.getScenarioFolder();
        if (scenarioFolder == null) {
            MBI_ODI.DBG_SCENARIO_IMPORTING.log("Undefined Scenario Folder/"+odiLoadPlan.getName());
        } else {
            MBI_ODI.DBG_SCENARIO_IMPORTING.log(scenarioFolder.getName() + "/" + scenarioFolder.getParentScenFolder() + "/" + odiLoadPlan.getName());
        }
        // The folder path is built under mirLoadPlanFolder from the scenario folder, which may be
        // null after the log message above.
        folder = getDirectoryProcessor().buildFoldersPathFromODIFolder(mirLoadPlanFolder, scenarioFolder, null);
        
        // Content is looked up by load plan name. A name already present in the folder reuses that
        // content and skips initContent, but the registration below still runs on every call.
        MIRDiDesignContent content = (MIRDiDesignContent) folder.getFolderContent(getName(entity));
        if (content == null) {
            content = new MIRDiDesignContent();
            initContent(folder, content, entity);
        }
        // register the processed load plan
        getImportProcessor().registerExecutableId((OdiLoadPlan)entity, content);
        return content;
    }    
    
}

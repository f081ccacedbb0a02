/*
 * Imports ODI scenarios as MIR models under the top-level load plan and scenario folder.
 * getContent mirrors the scenario's folder under that folder, reuses or creates design content
 * named by scenario name plus version, and registers it as an executable. createScenarioModel
 * attaches a model with one embedded call step aimed at the target content and adds a parameter
 * definition for each scenario variable. Creation and modification times come from the scenario's
 * first and last dates.
 */
package MITI.bridges.oracle.odi12.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi11.Import.LoadPlanRuntimeActivityHelper;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRParameterDefinition;

import java.util.Collection;

import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.OdiScenarioFolder;
import oracle.odi.domain.runtime.scenario.OdiScenarioVariable;
import oracle.odi.domain.support.AbstractRepositoryEntity;

public class ScenarioProcessor extends LoadPlanRuntimeActivity
{
    /**
     * Set once by the constructor, which throws IllegalStateException if the folder is missing, so
     * getContent can use it without a null check.
     */
    MIRFolder mirLoadPlanFolder = null;
    
    public ScenarioProcessor(LowMemoryStrategyProcessor odi) throws MIRException
	{
		super(odi);
		
		mirLoadPlanFolder = getDirectoryProcessor().getScenariosFolder();      
		
        if(mirLoadPlanFolder == null)
            throw new IllegalStateException("The top level Load Plan and Scenario folder doesn't exists.");
	}

	/**
	 * Import Scenario
	 *
	 * @param scenario ODI object for which model will be created
	 * @param targetContent
	 * @return Scenario content {@link MIRDiDesignContent}
	 * @throws MIRException
	 */
	public MIRDiDesignContent importScenario(OdiScenario scenario, MIRDiDesignContent targetContent) throws MIRException
    {
        MIRDiDesignContent content = (MIRDiDesignContent)getContent(scenario);
        createScenarioModel(scenario, content, targetContent);
        
        return content;
    }
    
    /**
     * Create Scenario model
     *
     * @param scenario ODI object for which model will be created
     * @param content  MIR container where model will be created
     * @param targetContent
     */
    @SuppressWarnings("unchecked")
	void createScenarioModel(OdiScenario scenario, MIRDiDesignContent content, MIRDiDesignContent targetContent) throws MIRException
    {
        String nativeType = content.getNativeType();
        String scenarioVersion = scenario.getVersion();
        // The model name combines tag name and version the same way getName does, so model and
        // content carry the same name.
        String scenarioName = LoadPlanRuntimeActivityHelper.buildScenarioNameWithVersion(scenario.getTag().getName(), scenarioVersion);
        
        BridgeUtils.debugMsg("Importing Scenario '" + scenarioName + "'");

        MIRDiModel model = new MIRDiModel();
        model.setName(scenarioName);          
        model.setNativeType(nativeType);
        model.setCreationTime(content.getCreationTime());
        model.setModificationTime(content.getLastModificationTime());
        model.setDescription(content.getDescription());
        
        setSystemType(model);

        createMetaOrigin(model);
        attachModelToContent(model, content);

        // The call step is created before the variable loop so every parameter definition attaches
        // to it.
        MIREmbeddedCallStep callStep = createStep(model, scenarioName, nativeType, targetContent);
        
        // try to get variables from odi object
        for (OdiScenarioVariable var : (Collection<OdiScenarioVariable>) (Collection) scenario.getScenarioVariables())
        {
            MIRParameterDefinition p = new MIRParameterDefinition();
            
            String varName = var.getName();
            // A null default becomes an empty string; any other default is stored through
            // toString.
            String varDefault = var.getDefaultValue() == null ? "" : var.getDefaultValue().toString();

            p.setName(varName);
            p.setValue(varDefault);
                    
            callStep.addParameterDefinition(p);
        }
        
        model.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__SCENARIO);
    }
    
    private MIREmbeddedCallStep createStep(MIRDiModel model, String scenarioName, String nativeType, MIRDiDesignContent targetContent)
    {
        MIREmbeddedCallStep step = new MIREmbeddedCallStep();
        // The inherited addStep fills in the new step, and the step is returned so the caller can
        // add parameters to it.
        addStep(model, null, null, scenarioName, nativeType, null, null, step, targetContent, "scenario", 0);
        return step;
    }
    
	protected String getName(AbstractRepositoryEntity entity)
    {
        String scenarioVersion = ((OdiScenario)entity).getVersion();
        String scenarioName = LoadPlanRuntimeActivityHelper.buildScenarioNameWithVersion(((OdiScenario)entity).getTag().getName(), scenarioVersion);
        return scenarioName;
    }

    protected String getDescription(AbstractRepositoryEntity entity)
    {
        return ((OdiScenario)entity).getDescription();
    }

    protected String getNativeType(AbstractRepositoryEntity entity)
    {
        return OdiScenario.class.getSimpleName();
    }


	protected MIRContent getContent(AbstractRepositoryEntity entity)
    {
		MIRFolder folder = null;
		MIRDiDesignContent content = null;

		OdiScenario scenario = (OdiScenario)entity;
		OdiScenarioFolder pEntity = scenario.getScenarioFolder();

		// A scenario without a folder is only logged; the null folder is still passed on to build
		// the path.
		if (pEntity == null)
            MBI_ODI.DBG_SCENARIO_IMPORTING.log("Undefined Scenario Folder/" + scenario.getName());
        else
            MBI_ODI.DBG_SCENARIO_IMPORTING.log(pEntity.getName() + "/" + pEntity.getParentScenFolder() + "/" + scenario.getName());

		// here we build folder structure in the load plan model
		folder = getDirectoryProcessor().buildFoldersPathFromODIFolder(mirLoadPlanFolder, pEntity, null);

		// The lookup uses the name with version, so each scenario version gets its own content; an
		// item of another type already under that name is an error.
		MIRFolderContent pContent = folder.getFolderContent(getName(entity));

		if (pContent != null)
		{
		    if (pContent instanceof MIRDiDesignContent)
		    {
		        content = (MIRDiDesignContent)pContent;
		    }
		    else
		    {
		        throw new IllegalStateException("Scenario content is not resolved");
		    }
		}
		else
		{
	        // New content is initialized in the folder; reused or new, the content is registered
	        // as the scenario's executable before it is returned.
	        content = new MIRDiDesignContent();
			initContent(folder, content, entity);
	    }

		// register scenario id
		getImportProcessor().registerExecutableId(entity, content);
		
		return content;
    }
	
	@Override
	protected MIRDate getCreationTime(AbstractRepositoryEntity entity, String description)
	{
	    // The description argument is not used; the time is taken from the scenario's first date.
	    return new MIRDate(((OdiScenario)entity).getFirstDate());
	}
	
	@Override
	protected MIRDate getLastModificationTime(AbstractRepositoryEntity entity, String description)
	{
	    // The description argument is not used; the time is taken from the scenario's last date.
	    return new MIRDate(((OdiScenario)entity).getLastDate());
	}
}

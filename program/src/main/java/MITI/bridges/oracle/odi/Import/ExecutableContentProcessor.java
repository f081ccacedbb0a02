/*
 * Each create method picks the folder the object belongs in, then returns the design content
 * already there under the object's name, or makes a new one in that folder. Lookups go by name
 * only, so objects with the same name in one folder share one content. A content that is found is
 * returned as it is, without its dates or key being updated.
 */
package MITI.bridges.oracle.odi.Import;

import MITI.bridges.oracle.odi.common.AbstractDirectoryProcessor;
import MITI.bridges.oracle.odi.common.AbstractIdGenerator;
import MITI.bridges.oracle.odi11.Import.LoadPlanRuntimeActivityHelper;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;

import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Gives the design content of an executable object (load plan, scenario, package, mapping) as
 * soon as an execution names it: the content of its name in the folder its processor imports it
 * to, made there when it is missing, so the processor fills the same content later. Its model key
 * is the object's global id and last change ("abc_v:1700000000000").
 */
public class ExecutableContentProcessor {
    private final AbstractDirectoryProcessor directoryProcessor;
    private final AbstractIdGenerator idGenerator;

    public ExecutableContentProcessor(AbstractDirectoryProcessor directoryProcessor, AbstractIdGenerator idGenerator) {
        this.directoryProcessor = directoryProcessor;
        this.idGenerator = idGenerator;
    }

    public MIRDiDesignContent createLoadPlanContent(OdiLoadPlan loadPlan) {
        // Load plans and scenarios both go under the scenarios folder, along the path of the
        // object's scenario folder.
        MIRFolder folder = directoryProcessor.buildFoldersPathFromODIFolder(directoryProcessor.getScenariosFolder(), loadPlan.getScenarioFolder(), null);
        return getContent(folder, loadPlan.getName(), OdiLoadPlan.class.getSimpleName(), loadPlan);
    }

    public MIRDiDesignContent createScenarioContent(OdiScenario scenario) {
        MIRFolder folder = directoryProcessor.buildFoldersPathFromODIFolder(directoryProcessor.getScenariosFolder(), scenario.getScenarioFolder(), null);
        // The version is part of the name, so each version of a scenario gets its own content.
        String name = LoadPlanRuntimeActivityHelper.buildScenarioNameWithVersion(scenario.getTag().getName(), scenario.getVersion());
        return getContent(folder, name, OdiScenario.class.getSimpleName(), scenario);
    }

    public MIRDiDesignContent createPackageContent(OdiPackage odiPackage) {
        // A shortcut is resolved to its base package first, so the shortcut and its base share one
        // content in the base's project folder.
        if (odiPackage.isShortcut())
            odiPackage = odiPackage.getShortcutBaseObject();
        MIRFolder folder = directoryProcessor.getProjectPackagesFolder(odiPackage);
        return getContent(folder, odiPackage.getName(), OdiPackage.class.getSimpleName(), odiPackage);
    }

    /** A mapping of a project folder, or a global (reusable) mapping. */
    public MIRDiDesignContent createMappingContent(ITransformation transformation) {
        // A mapping without a folder goes to the global reusable mappings folder; any other goes
        // under the projects folder, along its folder path and transformation group.
        MIRFolder folder = transformation.getFolder() == null ? directoryProcessor.getGlobalReusableMappingsFolder()
                : directoryProcessor.buildFoldersPathFromODIFolder(directoryProcessor.getProjectsFolder(), transformation.getFolder(), "PF",
                        transformation.getTransformationGroupName());
        MIRFolderContent existing = folder.getFolderContent(transformation.getName());
        // Anything else of that name that is not a MIRDiDesignContent is ignored, and a new
        // content is added next to it; getContent does the same.
        if (existing instanceof MIRDiDesignContent)
            return (MIRDiDesignContent) existing;
        MIRDiDesignContent content = newContent(folder, transformation.getName(), transformation.getNativeType(), transformation.getDescription());
        content.setNativeId(transformation.getExecutableNativeId());
        // The mapping's dates are set as ITransformation returns them, while getContent wraps the
        // entity's dates in MIRDate.
        content.setCreationTime(transformation.getFirstDate());
        content.setLastModificationTime(transformation.getLastDate());
        // The key changes whenever the last date does, so an object that was changed gets a new
        // model key.
        content.setModelKey(transformation.getUniqueId() + "_v:" + transformation.getLastDate().getTime());
        return content;
    }

    private MIRDiDesignContent getContent(MIRFolder folder, String name, String nativeType, AbstractOdiEntity entity) {
        MIRFolderContent existing = folder.getFolderContent(name);
        if (existing instanceof MIRDiDesignContent)
            return (MIRDiDesignContent) existing;
        MIRDiDesignContent content = newContent(folder, name, nativeType, entity.getDescription());
        // The native id comes from the id generator rather than from the object's name.
        content.setNativeId(idGenerator.buildUniqueId(entity));
        content.setCreationTime(new MIRDate(entity.getFirstDate()));
        content.setLastModificationTime(new MIRDate(entity.getLastDate()));
        content.setModelKey(entity.getGlobalId() + "_v:" + entity.getLastDate().getTime());
        return content;
    }

    private static MIRDiDesignContent newContent(MIRFolder folder, String name, String nativeType, String description) {
        MIRDiDesignContent content = new MIRDiDesignContent();
        content.setName(name);
        content.setNativeType(nativeType);
        content.setDescription(description);
        // The content is added to the folder as soon as it is made, so the next lookup of the same
        // name finds it.
        folder.addFolderContent(content);
        return content;
    }
}

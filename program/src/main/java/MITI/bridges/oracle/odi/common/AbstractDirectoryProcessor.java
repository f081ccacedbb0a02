package MITI.bridges.oracle.odi.common;

import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreContent;

import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.runtime.scenario.OdiScenarioFolder;

/**
 * The folders of the imported directory structure, as the processors of every ODI version find
 * them; each version's directory processor builds them.
 */
public abstract class AbstractDirectoryProcessor {
    /** The store content that a model was imported into. */
    public static class ImportedContentInfo {
        public MIRStoreContent modelContent;

        public ImportedContentInfo(MIRStoreContent modelContent) {
            this.modelContent = modelContent;
        }
    }

    protected AbstractIdGenerator idGenerator;

    public AbstractDirectoryProcessor(AbstractIdGenerator idGenerator) {
        this.idGenerator = idGenerator;
    }

    public abstract MIRFolder getProjectsFolder();

    public abstract MIRFolder getScenariosFolder();

    public abstract MIRFolder getGlobalReusableMappingsFolder();

    /** The folder of a model's store content. */
    public abstract MIRFolder getModelParentFolder(OdiModel model);

    /** The folder of the parameters (variables, sequences) of a project; global ones for null. */
    public abstract MIRFolder getParametersFolder(OdiProject project);

    public abstract MIRFolder getProjectPackagesFolder(OdiPackage odiPackage);

    /** The folder of a project folder's sub folder (e.g. "Mappings"), made when missing. */
    public abstract MIRFolder buildFoldersPathFromODIFolder(MIRFolder parent, OdiFolder folder, String prefix, String sub);

    /** The folder of a scenario folder below parent, made when missing. */
    public abstract MIRFolder buildFoldersPathFromODIFolder(MIRFolder parent, OdiScenarioFolder folder, String prefix);
}

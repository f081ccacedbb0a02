package MITI.bridges.oracle.odi.Import.cache;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;

/**
 * The cache of the store models (ODI models with their datastores) of a directory structure.
 */
public class ModelCacheManager extends CacheManager {
    private final MIRDirectoryStructureModel directoryStructure;

    public ModelCacheManager(MIRDirectoryStructureModel directoryStructure, boolean isVersioning) {
        super("model", isVersioning);
        this.directoryStructure = directoryStructure;
    }

    /**
     * As refreshCache(content); with release, the model is then written to its model file and
     * dropped from memory.
     */
    public void refreshCache(MIRContent content, boolean release) {
        refreshCache(content);
        if (release && content != null && content.getModel() != null && mixManager != null) {
            try {
                mixManager.saveModel(content);
                content.removeModel();
            } catch (MIRException e) {
                BLIB.DBG_DEBUG.log(e, "Model '" + content.getName() + "' of " + directoryStructure.getName() + " kept in memory");
            }
        }
    }
}

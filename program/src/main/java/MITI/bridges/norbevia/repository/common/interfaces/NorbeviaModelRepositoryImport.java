/*
 * Imports one model found at the Model option's search path and returns it as a store model. run
 * logs on through the repository import, checks the object is a model and finds its cache file.
 * Unless incremental import finds that file already written, it downloads the XML specification
 * and runs the Framework Manager import into the cache. It then loads the model from that file and
 * always logs off. test and browse are handed to the repository import.
 */
package MITI.bridges.norbevia.repository.common.interfaces;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.norbevia.repository.common.NorbeviaDriver;
import MITI.bridges.norbevia.repository.common.NorbeviaRepositoryUtil;
import MITI.bridges.norbevia.repository.common.tasks.NorbeviaFmMIMBTask;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRNorbeviaRepositoryCommon.MBI_COGNR;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXImport;

import java.io.File;

/**
 * Imports the one model at the search path of the Model option through the Framework Manager
 * import bridge; test and browse are those of the repository import.
 */
public class NorbeviaModelRepositoryImport extends JavaBridge implements ModelImport, ModelTest, Browse {
    /**
     * Each call logs on anew through this, so no connection outlives a call.
     */
    private final NorbeviaRepositoryImport repository = new NorbeviaRepositoryImport();

    @Override
    public MIRStoreModel run(BridgeOptions options) throws MIRException {
        NorbeviaDriver driver = repository.connect(options);
        try {
            String searchPath = options.getValue(MBI_COGNR.BP_MODEL, true);
            MBI_COGNR.MSG_FETCHING_MODELS.log(searchPath);
            Object model = NorbeviaRepositoryUtil.fetchSingleNorbeviaObject(driver, searchPath);
            // A missing object, or one that is not a model, stops the import before anything is
            // cached or downloaded.
            if (model == null || !driver.isModel(model))
                throw new MIRException(MBI_COGNR.ERR_NO_OBJECTS_IN_SEARCH_PATH.getMessage(searchPath));
            MIMBCache cache = new MIMBCache("NorbeviaModelRepository", options.getValue(MBI_COGNR.BP_DISPATCHER_URL), 1, 1);
            MIMBCacheResourceFile cacheFile = NorbeviaRepositoryImport.cacheFile(driver, model, cache);
            // With incremental import on, a cache file already written for this model is reused
            // and nothing is downloaded.
            if (!options.getBooleanValue(BLIB.BP_INCREMENTAL_IMPORT) || !cacheFile.isWritten()) {
                File specification = MIRBridgeLib.makeTempFile("norbevia", ".xml");
                try {
                    NorbeviaFmMIMBTask task = NorbeviaRepositoryImport.modelTask(driver, model, options, cacheFile, specification);
                    // The task runs on this thread through call(); a null task means the
                    // specification could not be downloaded.
                    if (task == null || !task.call())
                        throw new MIRException(MBI_COGNR.ERR_NO_MODEL_FOUND.getMessage(searchPath));
                } finally {
                    // Only the task reads the specification, so it is removed whether or not the
                    // import succeeded.
                    specification.delete();
                }
            }
            // Reads the cache file whether it was just written or reused.
            MIRModel imported = MIRMIXImport.load(cacheFile.getFile());
            if (!(imported instanceof MIRStoreModel))
                throw new MIRException(MBI_COGNR.ERR_NO_MODEL_FOUND.getMessage(searchPath));
            return (MIRStoreModel) imported;
        } finally {
            // Runs on every exit, including the exceptions above; a logoff error is logged, not
            // thrown.
            NorbeviaRepositoryImport.logoff(driver);
        }
    }

    @Override
    public boolean test(BridgeOptions options) throws MIRException {
        return repository.test(options);
    }

    @Override
    public MIRDirectoryStructureModel browse(String path, BridgeOptions options) throws MIRException {
        return repository.browse(path, options);
    }
}

package MITI.bridges.norbevia.repository.common.tasks;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.concurrent.MIMBTask;
import MITI.messages.MIRNorbeviaRepositoryCommon.MBI_COGNR;

import java.io.File;

/**
 * Imports one Content Manager object through another bridge of the program, from its downloaded
 * XML specification, into the cache file; subclasses add the bridge's options.
 */
public abstract class NorbeviaMIMBTask extends MIMBTask {
    /** The search path of the object. */
    protected String searchPath;
    /** The bridge id, without its "Import" suffix (e.g. CognosRnFrameworkManager2). */
    protected String importBridgeId;
    /** The XML specification of the object. */
    protected File xmlSpecificationFile;

    public NorbeviaMIMBTask(String searchPath, String importBridgeId, File xmlSpecificationFile, MIMBCacheResourceFile cacheFile) {
        super(cacheFile);
        this.searchPath = searchPath;
        this.importBridgeId = importBridgeId;
        this.xmlSpecificationFile = xmlSpecificationFile;
    }

    /** Names the import bridge: the bridge id with its "Import" suffix. */
    @Override
    public void prepareParameters() throws MIRException {
        MBI_COGNR.MSG_IMPORTING_USING_OTHER_BRIDGE.log(logger, importBridgeId);
        setImportBridge(importBridgeId + "Import");
    }
}

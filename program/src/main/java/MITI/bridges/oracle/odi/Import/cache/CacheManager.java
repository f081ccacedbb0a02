package MITI.bridges.oracle.odi.Import.cache;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRContent;
import MITI.sdk.mix.MIRMixManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The cache of the models of one type of object (mapping, package, ...) in the program's bridge
 * cache. Every imported model is kept there under its object's id and last change date; an
 * incremental import takes the model of an object that did not change from there instead of
 * importing it again.
 */
public class CacheManager {
    protected static MIRMixManager mixManager = null;
    protected static MIMBCache cache = null;
    /** The contents whose models came from the cache in this import (their links are restored from the cached directory). */
    static final List<MIRContent> cachedContents = new ArrayList<MIRContent>();

    protected String objectType;
    private final boolean isVersioning;
    private MIMBCacheResourceFile currentFile = null;
    private boolean currentInCache = false;

    /**
     * @param objectType the type of the cached objects
     * @param isVersioning whether models are taken from the cache (an incremental import)
     */
    public CacheManager(String objectType, boolean isVersioning) {
        this.objectType = objectType;
        this.isVersioning = isVersioning;
    }

    /** The id of the cache of one import: repository, work repository and what is imported (content and context). */
    public static String getMIMBCacheBridgeEnvironmentId(String url, String workRepository, String modelTrackingKey, String repositoryUniqueId) {
        return (repositoryUniqueId != null ? repositoryUniqueId : url + "+" + workRepository) + "+" + modelTrackingKey;
    }

    /** The mix manager that writes the import's models and the cache they are kept in. */
    public static void setMIRCacheEnv(MIRMixManager manager, MIMBCache mimbCache) {
        mixManager = manager;
        cache = mimbCache;
        cachedContents.clear();
    }

    /**
     * Whether the model of the object, as it last changed, is in the cache and is to be taken from
     * there; the next refreshCache takes it.
     */
    public boolean isObjectInCache(CacheableObjectAbstract object) {
        currentFile = null;
        currentInCache = false;
        if (cache == null || object.odiEntity == null)
            return false;
        try {
            currentFile = cache.getXmiFile(object.getResourceId(objectType), object.getLastDate());
        } catch (MIRException e) {
            BLIB.DBG_DEBUG.log(e, "No cache file");
            return false;
        }
        currentInCache = isVersioning && currentFile.isWritten();
        return currentInCache;
    }

    /**
     * After the object of the last isObjectInCache was imported into the content: a model imported
     * anew stays the content's and is written to the cache (when it is not there yet); a content
     * left without model takes the cached one as its model file.
     */
    public void refreshCache(MIRContent content) {
        MIMBCacheResourceFile file = currentFile;
        currentFile = null;
        if (content == null || file == null || mixManager == null)
            return;
        try {
            if (content.getModel() != null) {
                if (!file.isWritten()) {
                    mixManager.saveModel(content, file.getFile());
                    file.setWritten();
                }
            } else if (currentInCache) {
                mixManager.copyModel(content, file.getFile());
                cachedContents.add(content);
                BridgeUtils.debugMsg("Took " + objectType + " '" + content.getName() + "' from the cache");
            }
            setModelKey(content, file.getFile().getName());
        } catch (MIRException | IOException e) {
            BLIB.DBG_DEBUG.log(e, "Cache of " + objectType + " '" + content.getName() + "'");
        }
    }

    /** The content's model key: its cache file, which changes with the object. */
    protected void setModelKey(MIRContent obj, String key) {
        obj.setModelKey(key);
    }
}

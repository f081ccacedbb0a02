package MITI.bridges.oracle.odi.Import.cache;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The directory structure of the last import, kept in the cache: the contents whose models an
 * incremental import takes from the cache get back the connections and embeddings they had there.
 */
public class DirectoryCacheManager {
    private static String resourceId = null;
    private static MIRDirectoryStructureModel cachedDirectoryStructure = null;

    /** The id the directory structure is kept under (it is also its comment). */
    public static void setDirectoryStructureModelResourceId(MIRDirectoryStructureModel directoryStructure, String id) {
        resourceId = id;
        cachedDirectoryStructure = null;
        directoryStructure.setComment(id);
    }

    /** Reads the directory structure the last import kept in the cache, if there is one. */
    public static void initCachedDirectoryStructureModel(MIMBCache cache) throws MIRException {
        MIMBCacheResourceFile file = cache.getXmiFile(resourceId);
        cachedDirectoryStructure = file.isWritten() ? new MIRMixManager(file.getFile()).loadDirectoryStructure() : null;
        BridgeUtils.debugMsg(cachedDirectoryStructure == null ? "No cached directory structure" : "Read the cached directory structure");
    }

    /**
     * Gives each content taken from the cache the connections to store contents, the embeddings and
     * the folders referring to it (a logical schema's folder refers to its models) that it has in
     * the cached directory structure, with the contents and folders of the same native id here.
     */
    public static void loadCachedLinks(boolean useCache, MIRDirectoryStructureModel directoryStructure) throws IOException {
        if (!useCache || cachedDirectoryStructure == null || CacheManager.cachedContents.isEmpty())
            return;
        Map<String, MIRContent> contents = byNativeId(directoryStructure, (short) 159);
        Map<String, MIRContent> cachedContents = byNativeId(cachedDirectoryStructure, (short) 159);
        Map<String, MIRFolder> folders = byNativeId(directoryStructure, (short) 157);
        for (MIRContent content : CacheManager.cachedContents) {
            MIRContent cached = cachedContents.get(content.getNativeId());
            if (cached == null)
                continue;
            for (Iterator<MIRFolderContent> it = cached.getReferencedByFolderIterator(); it.hasNext();) {
                MIRFolder folder = folders.get(it.next().getNativeId());
                if (folder != null && !folder.containsReferencedFolderContent(content))
                    folder.addReferencedFolderContent(content);
            }
            for (Iterator<MIRConnection> it = cached.getClientOfConnectionIterator(); it.hasNext();) {
                MIRConnection cachedConnection = it.next();
                MIRContent supplier = cachedConnection.getSupplierStoreContent() == null ? null
                        : contents.get(cachedConnection.getSupplierStoreContent().getNativeId());
                if (supplier instanceof MIRStoreContent && content.getClientOfConnection(cachedConnection.getName()) == null) {
                    MIRConnection connection = new MIRConnection();
                    connection.setName(cachedConnection.getName());
                    connection.setUsage(cachedConnection.getUsage());
                    content.addClientOfConnection(connection);
                    connection.addSupplierStoreContent((MIRStoreContent) supplier);
                }
            }
            if (cached instanceof MIRDiDesignContent && content instanceof MIRDiDesignContent) {
                for (Iterator<MIRDiEmbedding> it = ((MIRDiDesignContent) cached).getClientOfDiEmbeddingIterator(); it.hasNext();) {
                    MIRDiEmbedding embedding = it.next();
                    MIRContent supplier = embedding.getSupplierDiDesignContent() == null ? null
                            : contents.get(embedding.getSupplierDiDesignContent().getNativeId());
                    if (supplier instanceof MIRDiDesignContent)
                        BridgeUtils.createStepLink(embedding.getName(), (MIRDiDesignContent) content, (MIRDiDesignContent) supplier, embedding.getNativeId());
                }
            }
        }
    }

    /** Keeps the directory structure in the cache for the next incremental import. */
    public static void saveDirectoryStructureModelToCache(boolean incremental, MIRDirectoryStructureModel directoryStructure) throws MIRException, IOException {
        if (CacheManager.cache == null || resourceId == null)
            return;
        MIMBCacheResourceFile file = CacheManager.cache.getXmiFile(resourceId);
        new MIRMixManager(file.getFile()).saveDirectoryStructure(directoryStructure);
        file.setWritten();
        BridgeUtils.debugMsg((incremental ? "Updated" : "Wrote") + " the cached directory structure");
    }

    /** The contents (159) or folders (157) of a directory structure by native id. */
    @SuppressWarnings("unchecked")
    private static <T extends MIRFolderContent> Map<String, T> byNativeId(MIRDirectoryStructureModel directoryStructure, short elementType) {
        Map<String, T> items = new HashMap<String, T>();
        for (Object o : new ObjectCollector(new short[] { elementType }).collect(directoryStructure)) {
            MIRFolderContent item = (MIRFolderContent) o;
            if (item.getNativeId() != null)
                items.putIfAbsent(item.getNativeId(), (T) item);
        }
        return items;
    }
}

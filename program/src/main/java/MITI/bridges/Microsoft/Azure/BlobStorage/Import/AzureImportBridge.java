/*
 * Abstract base for Azure storage import bridges: it classifies authentication strings, checks and
 * expands semicolon-separated root directory lists, and browses a store breadth-first into a
 * directory structure model. Subclasses supply the storage clients through the abstract hooks.
 * Validation and glob expansion call createDlsClient, listContainers, getContainer and getBlob,
 * while browseStore calls listDlsChild and mapToFolder. Browsing keeps two level lists and stops
 * at a level limit, at a time limit, or when a level yields no folders. main builds a Blob service
 * client for a fixed account name with the default Azure credential and logs it.
 */
package MITI.bridges.Microsoft.Azure.BlobStorage.Import;

import MITI.MIRException;
import MITI.bridges.filesystem.ImportBridge;
import MITI.messages.MIRMicrosoftAzureBlobStorage.MBI_MSAZBLOB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRObject;

import com.azure.core.util.Configuration;
import com.azure.identity.DefaultAzureCredentialBuilder;
import com.azure.storage.blob.BlobContainerClient;
import com.azure.storage.blob.BlobServiceClient;
import com.azure.storage.blob.BlobServiceClientBuilder;
import com.azure.storage.blob.models.BlobItem;
import com.azure.storage.file.datalake.DataLakeFileSystemClient;
import com.azure.storage.file.datalake.DataLakeServiceClient;
import com.azure.storage.file.datalake.models.PathItem;

import java.net.URI;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public abstract class AzureImportBridge<T_ServiceClient, T_ContainerClient, T_BlobClient> extends ImportBridge {   
    /**
     * 30000 ms is 30 seconds, the same unit that browseStore takes for its maxTime argument.
     */
    protected static final long MAX_BROWSE_TIME_MS = 30000;
    
    protected enum eAuthType {eatUnknown, eatAccessKey, eatSharedSignature, eatManagedIdentity};
    
    protected static eAuthType detectAuthType(String authText, StringBuilder redundantParam1, StringBuilder redundantParam2)
    {
        // The order of the tests matters: a SAS token ("?" prefix plus "sig=") is recognised
        // first, so it still counts as SAS even if it holds "/" and "-". authText must be
        // non-null, since startsWith is called on it directly. Blank text stays eatUnknown.
        eAuthType retVal = eAuthType.eatUnknown;
         
        if (authText.startsWith("?") && authText.contains("sig="))
            retVal = eAuthType.eatSharedSignature;
        else if (authText.contains("/") && authText.contains("-"))
        {
            // The text is split at the first "/" and both parts are trimmed, e.g. "t-1 / c-2"
            // gives "t-1" and "c-2". The builders are appended to, so callers pass empty ones, and
            // passing null skips that part.
            if (redundantParam1 != null)
                redundantParam1.append(authText.substring(0, authText.indexOf("/")).trim());
            
            if (redundantParam2 != null)
                redundantParam2.append(authText.substring(authText.indexOf("/")+1, authText.length()).trim());
            
            retVal = eAuthType.eatManagedIdentity;
        }            
        else if (!authText.trim().isEmpty())
            retVal = eAuthType.eatAccessKey;   
        
        return retVal;
    }
    
    protected static void logAuthType(String authText)
    {
        StringBuilder tenantId = new StringBuilder();
        StringBuilder clientId = new StringBuilder();
        
        // eatUnknown logs nothing. For managed identity the tenant and client parts filled in by
        // detectAuthType are logged as well.
        switch (detectAuthType(authText, tenantId, clientId))
        {
            case eatAccessKey:
                MBI_MSAZBLOB.INFO_AUTH_TYPE.log("Shared key");
                break;
            case eatSharedSignature:
                MBI_MSAZBLOB.INFO_AUTH_TYPE.log("Shared access signature (SAS)");
                break;
            case eatManagedIdentity:
                MBI_MSAZBLOB.INFO_AUTH_TYPE.log("Managed Identity (MSI). Tenant ID = '" + tenantId.toString() + "'. Client ID = '" + clientId.toString() + "'");
                break;
            default:
                break;
        }
    }
        
    protected String dlsObj2Name(Object obj)
    {
        // A null object gives "null" and an unrecognised type gives "". Service clients map to
        // their account URL, and containers or file systems map to their names.
        String retVal = "";
        
        if (obj == null)
            retVal = "null";
        else if (obj instanceof DataLakeServiceClient)
            retVal = ((DataLakeServiceClient)obj).getAccountUrl();
        else if (obj instanceof DataLakeFileSystemClient)
            retVal = ((DataLakeFileSystemClient)obj).getFileSystemName();        
        else if (obj instanceof PathItem)
        {
            // The last "/" segment is the display name, e.g. "a/b/c.csv" gives "c.csv".
            // String.split drops trailing empty strings, so "a/b/" gives "b".
            String[] pathChunks = ((PathItem)obj).getName().split("/");
            
            if (pathChunks != null && pathChunks.length > 0)
                retVal = pathChunks[pathChunks.length-1];
        }       
        else if (obj instanceof BlobServiceClient)
            retVal = ((BlobServiceClient)obj).getAccountUrl();        
        else if (obj instanceof BlobContainerClient)   
            retVal = ((BlobContainerClient)obj).getBlobContainerName();
        else if (obj instanceof BlobItem)   
        {
            String[]pathChunks = ((BlobItem)obj).getName().split("/");
            
            if (pathChunks != null && pathChunks.length > 0)
                retVal = pathChunks[pathChunks.length-1];
        }
                
        return retVal;
    }
        
    /*
       Support list of root directories. Format: <AUTH_PROTOCOL>://<PATH>@<HOST_NAME>
    */
    protected void validateRootDirSyntax(String stringAccountName, String rootDirs, String[] authPani, String storePathSuffix) throws MIRException
    {
        if (rootDirs != null && !rootDirs.isEmpty() && !rootDirs.equals("*"))
        {
            String[] fullPathList = rootDirs.split(";");
            String validProtocol;
            
            if (fullPathList != null)
                for (String path : fullPathList)
                {
                    // This is reset for each entry so that a match on an earlier entry cannot let
                    // a later one pass.
                    validProtocol = null;

                    for (String pani : authPani)
                        if (path.toUpperCase().startsWith(pani.toUpperCase() + ":"))
                        {
                            validProtocol = pani;
                            break;
                        }

                    // Validate <AUTH_PROTOCOL>
                    // Validate <HOST_NAME>
                    if (validProtocol == null || !path.toUpperCase().contains(("@" + stringAccountName + storePathSuffix).toUpperCase()))
                        throw new MIRException(MBI_MSAZBLOB.FATAL_WRONG_ROOT_DIR_FORMAT.getMessage(path));
                }
        }
    }
      
    protected void validateRootDirExistence(T_ServiceClient dlsClient, String rootDirs, String stringAccountName) throws MIRException
    {
        // Validate list of root paths
        if (rootDirs != null && !rootDirs.isEmpty() && !rootDirs.equals("*"))
        {            
            // Any exception raised while parsing or looking up an entry, such as
            // URISyntaxException for a malformed URI, is wrapped in a MIRException.
            try
            {
                String[] rootDirList = rootDirs.split(";");
                
                for (String rootDir : rootDirList)
                {
                    BLIB.DBG_DEBUG.log("Checking root dir:'" + rootDir + "'");
                    
                    URI uri = new URI(rootDir);
                   
                    String path = uri.getUserInfo(); // aka container name
                    String dir = uri.getPath();

                    // The leading "/" is stripped so getBlob gets a container-relative path. An
                    // empty path means only the container is checked.
                    if (dir.startsWith("/"))
                        dir = dir.substring(1);

                    T_ContainerClient container = getContainer(dlsClient, path);
                    
                    // The hooks report a missing container or blob by returning null, which this
                    // treats as fatal.
                    if (container == null)
                        throw new MIRException(MBI_MSAZBLOB.FATAL_CONTAINER_DOES_NOT_EXIST.getMessage(rootDir));
                    
                    if (dir != null && !dir.isEmpty())                
                    {
                        T_BlobClient directory = getBlob(container, dir);

                        if (directory == null)
                            throw new MIRException(MBI_MSAZBLOB.FATAL_PATH_DOES_NOT_EXIST.getMessage(dir, rootDir));
                    }
                }
            }
            catch (Exception ex)
            {
               throw new MIRException(ex);
            }
        }
    }
   
    /*
        Support list of root directories. Support GLOB.
    */   
    protected String expandGlobInRootDir(String stringAccountName, String authString, String rootDirs, String AUTH_PREFIX, String storePathSuffix) throws MIRException
    {
        if (rootDirs != null && rootDirs.trim().equals("*"))
        {
            rootDirs = "";

            // A new service client is created on each call, and a null prefix lists every
            // container.
            for (Object container : listContainers(createDlsClient(stringAccountName, authString), null))
                rootDirs += (rootDirs.isEmpty() ? "" : ";") + AUTH_PREFIX + "://" + dlsObj2Name(container) + "@" + stringAccountName + storePathSuffix;
        }
        
        BLIB.DBG_DEBUG.log("Expanded glob * in: '" + rootDirs + "'");
        
        return rootDirs;
    }
    
    protected abstract T_ServiceClient createDlsClient(String stringAccountName, String authString) throws MIRException;
    protected abstract Iterable<? extends T_ContainerClient> listContainers(T_ServiceClient dlsClient, String prefix) throws MIRException;
    protected abstract T_ContainerClient getContainer(T_ServiceClient dlsClient, String path) throws MIRException;
    protected abstract T_BlobClient getBlob(T_ContainerClient container, String path) throws MIRException;
    /**
     * When called with null client and parent, listDlsChild must return the top-level store object
     * as its first element, because browseStore starts from it. mapToFolder returns null for
     * children that should not become folders.
     */
    protected abstract Iterable<? extends Object> listDlsChild(String stringAccountName, String authString, Object dlsClientParent, Object dlsObjParent) throws MIRException;
    protected abstract MIRFolder mapToFolder(String stringAccountName, MIRObject mirParent, Object dlsChild) throws MIRException;
    
    /*
        Browse the store level by level. Limit the time for browsing and the number of levels.
    */
    public MIRDirectoryStructureModel browseStore(MIRDirectoryStructureModel dstModel, String stringAccountName, String authString, long maxTime, int maxLevel) throws MIRException
    {
        // maxTime is in milliseconds and maxLevel counts levels, and 0 disables either limit.
        // dstModel is filled in place and returned, and it may be partial if the time runs out.
        BLIB.DBG_DEBUG.log("Sart browsing. Time limit:" + (maxTime/1000) + "s");
        
        long startTime = System.currentTimeMillis();
        
        // Each entry pairs the client used to list children, the storage object whose children are
        // listed, and the MIR object that those children attach to.
        class DlsEntry
        {
            public Object imvDlsClient;
            public Object imvDlsObj;
            public MIRObject imvMirObj;
            
            public DlsEntry(Object imvDlsClient, Object imvDlsObj, MIRObject imvMirObj)
            {
                this.imvDlsClient = imvDlsClient;
                this.imvDlsObj = imvDlsObj;
                this.imvMirObj = imvMirObj;
            }
        }
        
        List<DlsEntry> currentLevel = new LinkedList<>();
        List<DlsEntry> nextLevel = new LinkedList<>();
        
        Iterable<? extends Object> dlsChildList = listDlsChild(stringAccountName, authString, null, null);
        // This is the root entry: no client yet, the first top-level object, and dstModel as the
        // parent. next() throws if listDlsChild returned nothing.
        currentLevel.add(new DlsEntry(null, dlsChildList.iterator().next(), dstModel));
        
        int level = 0;
                
        // Levels count from 0, so maxLevel 2 processes levels 0 and 1. Time is checked before each
        // level and after each child, and break OUT leaves both loops at once mid-level.
        OUT:
        while ((maxLevel == 0 || level < maxLevel)
                && ((maxTime == 0) || ((System.currentTimeMillis()-startTime) <= maxTime)))
        {
            BLIB.DBG_DEBUG.log("Sart level:" + level + ". Time left:" + ((maxTime-(System.currentTimeMillis()-startTime))/1000) + "s");
            
            for (DlsEntry entryParent : currentLevel)
            {
                dlsChildList = listDlsChild(stringAccountName, authString, entryParent.imvDlsClient, entryParent.imvDlsObj);
                                                
                if (dlsChildList != null)
                    for (Object dlsChild : dlsChildList)
                    {
                        MIRFolder mirChild = mapToFolder(stringAccountName, entryParent.imvMirObj, dlsChild);
                        
                        if (mirChild != null)
                        {
                            // 286: directory structure model type id, 157: folder type id
                            if (entryParent.imvMirObj.isInstanceOf((short) 286))
                                ((MIRDirectoryStructureModel)entryParent.imvMirObj).addFolderContent(mirChild);
                            else if (entryParent.imvMirObj.isInstanceOf((short) 157))
                                ((MIRFolder)entryParent.imvMirObj).addFolderContentUniqueName(mirChild);
                            else
                                throw new MIRException(BLIB.DBG_DEBUG.getMessage("Unexpected MIRObject instance"));

                            // The root entry has no client, so each first-level child becomes the
                            // client for its whole subtree, and deeper entries inherit it. Only
                            // children that mapped to a folder are queued.
                            nextLevel.add(new DlsEntry((entryParent.imvDlsClient != null ? entryParent.imvDlsClient : dlsChild), dlsChild, mirChild));
                        }
                       
                        if ((maxTime != 0) && ((System.currentTimeMillis()-startTime) > maxTime))
                            break OUT;
                    }
                
                if ((maxTime != 0) && ((System.currentTimeMillis()-startTime) > maxTime))
                    break OUT;
            }
            
            // A level that added no folders ends the browse before the level limit.
            if (nextLevel.isEmpty())
                break;
            
            // The lists are swapped and the old one is cleared so both can be reused without
            // allocating per level.
            List<DlsEntry> tmp = currentLevel;
            currentLevel = nextLevel;
            nextLevel = tmp;
            nextLevel.clear();
            
            level++;           
        }
        
        BLIB.DBG_DEBUG.log("Total browse time:" + ((System.currentTimeMillis()-startTime)/1000) + "s");
        
        return dstModel;
    }
    
    public static void main(String[] args)
    {
        // The account name read here is replaced by a fixed one. The key is logged only as "***"
        // or null, and the built client is logged without any request being made.
        Configuration configuration = Configuration.getGlobalConfiguration();
        String accountName = configuration.get("PRIMARY_STORAGE_ACCOUNT_NAME"); 
        String accountKey = configuration.get("PRIMARY_STORAGE_ACCOUNT_KEY");
        
        accountName = "sampleaccount";
        
        BLIB.DBG_DEBUG.log("accountName = '" + accountName + "'");
        BLIB.DBG_DEBUG.log("accountKey = '" + (accountKey != null ? "***" : null) + "'");
        
        String endpoint = String.format(Locale.ROOT, "https://%s.blob.core.windows.net", accountName);
        
        BLIB.DBG_DEBUG.log("endpoint = '" + endpoint + "'");

        BlobServiceClient blobStoreClient = new BlobServiceClientBuilder().endpoint(endpoint).credential(new DefaultAzureCredentialBuilder().build()).buildClient();
        
        BLIB.DBG_DEBUG.log("blobStoreClient = '" + blobStoreClient + "'");
    }
}

/*
 * Imports the folder structure of an Azure Data Lake Storage account into a directory-structure
 * model. Gen1 accounts are read through Hadoop's adl: file system, and Gen2 accounts through abfs:
 * together with the Azure Data Lake SDK. The Gen2 flag is recomputed from the options at the start
 * of run, test, browse and createOptions. The shared fields imvOptions and imvIsGen2, and the
 * inherited config, carry root paths, credentials and Hadoop settings between those calls. For
 * Gen2, run and test first build an SDK client to check the root directory's syntax and existence,
 * then call init; run then walks each root with a FilesIterator into a DirectoryStructureBuilder.
 */
package MITI.bridges.Microsoft.Azure.DataLakeStorage.Import;

import MITI.MIRException;
import MITI.bridges.Microsoft.Azure.BlobStorage.Import.AzureImportBridge;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.mimb.cache.CacheManager;
import MITI.bridges.filesystem.processor.FileSystemProcessor;
import MITI.bridges.filesystem.walker.FilesIterator;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRMicrosoftAzureDataLakeStorage.MBI_MSAZDLS;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.Exec;

import com.azure.core.http.rest.PagedIterable;
import com.azure.storage.file.datalake.DataLakeFileClient;
import com.azure.storage.file.datalake.DataLakeFileSystemClient;
import com.azure.storage.file.datalake.DataLakeServiceClient;
import com.azure.storage.file.datalake.DataLakeServiceClientBuilder;
import com.azure.storage.file.datalake.models.FileSystemItem;
import com.azure.storage.file.datalake.models.PathItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

@SuppressWarnings({
 	 "nls"
 })
 public class ImportBridge extends AzureImportBridge <DataLakeServiceClient,DataLakeFileSystemClient,DataLakeFileClient>
 {
     // Shared by every method: it holds the root path, additional roots, account, access key,
     // filters and misc string. The misc string is stored on it before createDlsClient reads
     // getHadoopOptions().
     private ImportOptions imvOptions = new ImportOptions();
     // True when the Gen2 storage account option is present. Each public entry point resets it
     // from its own options, and the DirectoryStructureBuilder in run reads it when naming level-0
     // folders.
     private boolean imvIsGen2 = false;
     private static final String AZURE_ADL_SCHEMA = "adl";
     private static final String AZURE_ADL_SUFFIX = ".azuredatalakestore.net";
     private static final String AZURE_ABFS_SCHEMA = "abfs";
     private static final String AZURE_ABFS_SCHEMA2 = "abfss";
     private static final String AZURE_ABFS_SUFFIX = ".dfs.core.windows.net";
    
     // Splits the root directory value on ';' into a main root and additional roots on imvOptions,
     // then points config's fs.defaultFS at the main root. Any failure, including one from the
     // glob expansion, is rethrown as MIRException.
     private void processRootDirParameter(String acc, String accesskey, String rootDirVal) throws MIRException
     {
     	try
     	{
         	//if Root Dir = *, auto generate list of paths for root directory
     		int index = 0;
         	// "*" is replaced by a generated list of paths, built with the abfs schema and dfs
         	// suffix (Gen2), or by the account's adl: root (Gen1). The result then goes through the
         	// semicolon split below like any user value.
         	if (rootDirVal.trim().equals("*"))
         		rootDirVal = imvIsGen2 ? expandGlobInRootDir(acc,accesskey,rootDirVal,AZURE_ABFS_SCHEMA,AZURE_ABFS_SUFFIX) : adlAccountRoot(acc);
      
         	List <String> listAllRoots = new ArrayList<>();
         	
         		
             if (rootDirVal.contains(";"))
         	{
         		for (String rd : rootDirVal.split(";"))
         		{
         			index++;
         			if (index == 1)
                         imvOptions.setFolderRootPath(rd);
         			else
         				listAllRoots.add(rd);
         		}
         		imvOptions.setAdditionalRootFolderPaths(listAllRoots);
         	}
         	else
         	{
         		// With no ';' the whole value is the only root, and the additional-root list is
         		// not touched.
         		imvOptions.setFolderRootPath(rootDirVal);
         		
         	}
         	
         	// Writes to config as it is at call time. createOptions builds its new Configuration
         	// after this call and sets fs.defaultFS on it again, with spaces encoded.
         	config.set("fs.defaultFS", imvOptions.getRootFolderPath());
     	}
     	catch (Exception e)
     	{
         	throw new MIRException(e);
         }		
     }
  
     // The account's adl: root. Hadoop's adl: setting dfs.adls.ACCOUNT.hostname (-hadoop in
     // Miscellaneous) names the account's host, else it is the Azure host.
     private String adlAccountRoot(String acc)
     {
         return AZURE_ADL_SCHEMA + "://" + acc + (imvOptions.getHadoopOptions().get("dfs.adls." + acc + ".hostname") == null ? AZURE_ADL_SUFFIX : "") + "/";
     }

     // Expects config and directoryBuilder to be set beforehand, as run does. It walks the main
     // root, merges partitions, then walks the additional roots, and prints the iterator's
     // statistics last.
     protected void loadMetadata() throws MIRException
     {
         fileSystemProcessor = new FileSystemProcessor("MicrosoftAzureDataLakeStorage",imvOptions.getMisc(),logger,this);
         filesIterator = new FilesIterator(fileSystemProcessor,directoryBuilder,imvOptions,config);
         
         filesIterator.iterate(imvOptions.getRootFolderPath().toString());
         mergePartitions();
         //iterate all path in list
         iterateAdditionalPaths();
         
         filesIterator.printStatistic();
     }
     
     // Reads Gen1 or Gen2 connection options into imvOptions and builds a fresh Hadoop
     // Configuration for the adl: or abfs: file system.
     protected void createOptions(BridgeOptions bridgeOptions) throws MIRException
     {
      // mandatory
      imvIsGen2 = bridgeOptions.hasOption(MBI_MSAZDLS.BP_STORAGE_ACCOUNT_GEN2);
      String account = "";
      String key = "";      
      String clientId = "";
      String clientKey = "";
      String tokenUrl = "";
      String folder = "";
      String accessKeyMS = "";

      // optional
      folder = bridgeOptions.getValue(MBI_MSAZDLS.BP_ROOT_DIR, false);
      String includeFilter = bridgeOptions.getValue(MBI_FILEMCOM.BP_INCLUDE_FILTER, false);
      String excludeFilter = bridgeOptions.getValue(MBI_FILEMCOM.BP_EXCLUDE_FILTER, false);
      String partitionFilter = bridgeOptions.getValue(MBI_FILEMCOM.BP_PARTITION_FILTER, false);
      String miscellaneous = bridgeOptions.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false);      
      String accesskey = "";
      if( imvIsGen2 )
      {
        // mandatory
        account = bridgeOptions.getValue(MBI_MSAZDLS.BP_STORAGE_ACCOUNT_GEN2, false);
        key = bridgeOptions.getValue(MBI_MSAZDLS.BP_ACCESS_KEY, false);
        
        String mask = "";
        accessKeyMS = key;
        folder = bridgeOptions.getValue(MBI_MSAZDLS.BP_ROOT_DIR, false);
        // mask is always empty, so the access key stored for Gen2 is '@' followed by the account,
        // e.g. '@acct'. The real key travels as accessKeyMS into the root expansion and the auth
        // settings below.
        accesskey = mask.trim() + "@"+ account;         
      }
      else
      {
        // mandatory
        account = bridgeOptions.getValue(MBI_MSAZDLS.BP_STORAGE_ACCOUNT, false);
        accessKeyMS = "";        
        clientId = bridgeOptions.getValue(MBI_MSAZDLS.BP_CLIENT_ID, false);
        clientKey = bridgeOptions.getValue(MBI_MSAZDLS.BP_CLIENT_KEY, false);
        tokenUrl = bridgeOptions.getValue(MBI_MSAZDLS.BP_TOKEN_ENDPOINT, false);
        // Gen1 stores the account name itself as the access key. The client credentials go only
        // into the fs.adl.oauth2 settings.
        accesskey = account;
      }
      // An empty root directory means the whole account, which processRootDirParameter expands.
      if (folder.isEmpty()) folder = "*";
      imvOptions.setMiscellaneous(miscellaneous);
      
      processRootDirParameter(account, accessKeyMS, folder);
      
      config = new Configuration();
      // Spaces in the root path are encoded as %20 so that fs.defaultFS holds a usable URI.
      config.set("fs.defaultFS", imvOptions.getRootFolderPath().replace(" ","%20"));
      // The adl OAuth settings are also written for Gen2, where clientId, clientKey and tokenUrl
      // stay empty.
      config.set("fs.adl.oauth2.access.token.provider.type", "ClientCredential");
      config.set("fs.adl.oauth2.client.id", clientId);
      config.set("fs.adl.oauth2.credential", clientKey);
      config.set("fs.adl.oauth2.refresh.url", tokenUrl);

      if (imvIsGen2)
      {
          StringBuilder tenantId = new StringBuilder();
          StringBuilder managedIdentityClientId = new StringBuilder();
          
          // detectAuthType classifies the Gen2 key and fills tenantId and managedIdentityClientId
          // for the managed-identity case. Each kind of key maps to its own abfs settings.
          switch(AzureImportBridge.detectAuthType(accessKeyMS,tenantId,managedIdentityClientId))
          {
              case eatAccessKey:
            	  {
                  BLIB.DBG_DEBUG.log("Use authentification: 'Shared key'");
                  config.set("fs.azure.account.key." + account + ".dfs.core.windows.net", accessKeyMS);
            	  }
                  break;
                  
              case eatSharedSignature:
            	  {
                  BLIB.DBG_DEBUG.log("Use authentification: 'Shared access signature' (SAS)");
                  config.set("fs.azure.account.auth.type", "SAS");
                  // A leading '?' is stripped, so '?token' and 'token' store the same value for
                  // the provider class named on the next line.
                  config.set("miti.import.bridge.auth.sas.token", accessKeyMS.startsWith("?") ? accessKeyMS.substring(1) : accessKeyMS);
                  config.set("fs.azure.sas.token.provider.type", "MITI.bridges.Microsoft.Azure.BlobStorage.Import.ImportBridgeSASTokenProvider");
            	  }
                  break;
              case eatManagedIdentity:
            	  {
                  BLIB.DBG_DEBUG.log("Use authentification: 'Managed Identity' (MSI). Tenant ID = '" + tenantId.toString() + "'. Client ID = '" + managedIdentityClientId.toString() + "'");
                  config.set("fs.azure.ssl.channel.mode", "Default_JSSE");
                  config.set("fs.azure.account.oauth.provider.type", "org.apache.hadoop.fs.azurebfs.oauth2.MsiTokenProvider");
                  config.set("fs.azure.account.auth.type", "OAuth");
                  config.set("fs.azure.account.oauth2.msi.tenant", tenantId.toString());
                  config.set("fs.azure.account.oauth2.client.id", managedIdentityClientId.toString());
            	  }                  
                  break;
              case eatUnknown:
            	  {
                      // An unrecognised key ends createOptions with an exception, and none of the
                      // settings after the switch are written.
                      throw new MIRException("Unsoported authentification token:'" + accessKeyMS + "'");
            	  }
              default:
                  break;
          }
      }
      config.set("fs.azure.skipUserGroupMetadataDuringInitialization", "true");
      
      BLIB.DBG_DEBUG.log("root dir:" + folder);
      imvOptions.setAccount(account);
      imvOptions.setAccessKey(accesskey);
      imvOptions.setIncludeFilter(includeFilter);
      imvOptions.setPartitionsFilter(partitionFilter);
      imvOptions.setExcludeFilter(excludeFilter);      
      // The sample size and the filters go into the same options object that loadMetadata hands to
      // the FilesIterator.
      imvOptions.setSampleSize(extractSampleSize(bridgeOptions));
    
      // Runs after every Configuration setting above, once imvOptions holds the misc string and
      // all other values.
      setHadoopConfigFromMisc(imvOptions);      
    }    
     
    @Override
	protected ImportOptions getOptions() {
		return imvOptions;
	}
    
	@Override
	protected DataLakeServiceClient createDlsClient(String acc, String accessKey) throws MIRException
	{
		DataLakeServiceClient imvDlsClient = null;
		
        String endpoint = String.format(Locale.ROOT, "https://%s.blob.core.windows.net", acc);
        // Hadoop's abfs: takes the account at HOST:PORT/ACCOUNT where its setting fs.azure.abfs.endpoint
        // (-hadoop fs.azure.abfs.endpoint=HOST:PORT in Miscellaneous) names one; the SDK does too.
        String abfsEndpoint = imvOptions.getHadoopOptions().get("fs.azure.abfs.endpoint");
        // Only a value containing ':' is taken as HOST:PORT; any other value keeps the Azure
        // endpoint.
        if (abfsEndpoint != null && abfsEndpoint.contains(":"))
            endpoint = "http://" + abfsEndpoint.trim() + "/" + acc;

        StringBuilder tenantId = new StringBuilder();
        StringBuilder managedIdentityClientId = new StringBuilder();

        switch(AzureImportBridge.detectAuthType(accessKey,tenantId,managedIdentityClientId))
        {
            case eatAccessKey:
                imvDlsClient = new DataLakeServiceClientBuilder().endpoint(endpoint).credential(new com.azure.storage.common.StorageSharedKeyCredential(acc, accessKey)).buildClient();
                break;
            
            case eatSharedSignature:
                // A SAS needs no credential object: the token is appended to the endpoint after
                // '/'.
                imvDlsClient = new DataLakeServiceClientBuilder().endpoint(endpoint + "/" + accessKey).buildClient();
                break;

            case eatManagedIdentity:
                // Uses the tenant and client ids that detectAuthType extracted from the key.
                imvDlsClient = new DataLakeServiceClientBuilder().endpoint(endpoint).credential(
                        new com.azure.identity.DefaultAzureCredentialBuilder().tenantId(tenantId.toString()).managedIdentityClientId(managedIdentityClientId.toString()).build()
                    )
                    .buildClient();
                break;

            case eatUnknown:
                throw new MIRException("Unsoported authentification token:'" + accessKey + "'");

            default:
                break;
        }
		
		return imvDlsClient;
	}

	@Override
	protected Iterable<DataLakeFileSystemClient> listContainers(DataLakeServiceClient client,String containerFilter) throws MIRException
	{
	   List<DataLakeFileSystemClient> result = new LinkedList<DataLakeFileSystemClient>();
	   for (FileSystemItem container : client.listFileSystems())
	   {
		   if (containerFilter != null) 
		   {
			   if (containerFilter.equals(container.getName()))
			   {
				   result.add(client.getFileSystemClient(container.getName()));
			   }
		   }
		   else result.add(client.getFileSystemClient(container.getName()));
	   }
	   return result;
	}
	
	@Override
	protected DataLakeFileSystemClient getContainer(DataLakeServiceClient client,String containerPrefix) throws MIRException
	{
		final PagedIterable <com.azure.storage.file.datalake.models.FileSystemItem> pageableRootContainers = client.listFileSystems(new com.azure.storage.file.datalake.models.ListFileSystemsOptions().setPrefix(containerPrefix),null);
		if (pageableRootContainers != null)
		{
   	       if (pageableRootContainers.iterator().hasNext())
   	       {
		       return client.getFileSystemClient(pageableRootContainers.iterator().next().getName());
   	       }
		}

	    return null;
	}
	
	@Override
	protected DataLakeFileClient getBlob(DataLakeFileSystemClient containerFilter,String filePath) throws MIRException
	{
		final PagedIterable <com.azure.storage.file.datalake.models.PathItem> firstItems = containerFilter.listPaths(new com.azure.storage.file.datalake.models.ListPathsOptions().setPath(filePath),null);
	    if (firstItems != null)
	    {
		    if (firstItems.iterator().hasNext())
		        return containerFilter.getFileClient(firstItems.iterator().next().getName());
	    }
	    return null;
	}	
	
	// Takes one step of a lazy tree walk from the account down to files. A null parent gives one
	// service client; a service client gives its file systems; a file system gives its top-level
	// paths; a directory PathItem gives its direct children. A file PathItem or any other object
	// gives an empty list, which ends the recursion.
	protected Iterable<? extends Object> listDlsChild(String acc, String accessKey, Object container, Object parent) throws MIRException
	{
        List <Object> result = new LinkedList<>();
		if (parent == null)
		{
			result.add(createDlsClient(acc,accessKey));
		}
		else if (parent instanceof DataLakeServiceClient)
		{
			DataLakeServiceClient dlc = (DataLakeServiceClient)parent;
			for (FileSystemItem root : dlc.listFileSystems())
			{
				result.add(dlc.getFileSystemClient(root.getName()));
			}
		}
		else if (parent instanceof DataLakeFileSystemClient)
		{
			DataLakeFileSystemClient fileSystem = (DataLakeFileSystemClient)parent;
			for (PathItem pathItem : fileSystem.listPaths())
			{
				result.add(pathItem);
			}
		}
		else if ((parent instanceof PathItem) && (((PathItem)parent).isDirectory() == true))
		{
			PathItem pathItem = (PathItem)parent;
			// container must be the file system that owns the directory. setRecursive(false)
			// limits each call to one level, and the caller recurses for deeper levels.
			for (PathItem item : ((DataLakeFileSystemClient)container).listPaths(new com.azure.storage.file.datalake.models.ListPathsOptions().setRecursive(false).setPath(pathItem.getName()),null))
			{
				result.add(item);
			}
		}
		
		return result;
	}
	
	public MIRFolder mapToFolder(String acc, MIRObject ownerObj, Object child) throws MIRException
	{
		MIRFolder folder = null;
		String name = dlsObj2Name(child);
		if (name.isEmpty() == false)
		{
			String nativeId = "";
			// owner is the storage account level object: the child is a container
			if (ownerObj.isInstanceOf((short)286) == true)
			{
				nativeId = AZURE_ABFS_SCHEMA + "://" + name + "@" + acc + AZURE_ABFS_SUFFIX;
			}
			// owner is a folder: the child is nested below it
			else if (ownerObj.isInstanceOf((short)157) == true)
			{
				nativeId = ((MIRFolder)ownerObj).getNativeId() + "/" + name;
			}
			else throw new MIRException(BLIB.DBG_DEBUG.getMessage("Unexpected MIRObject instance"));
			
			
			folder = new MIRFolder();
			folder.setName(name);
			folder.setNativeId(nativeId);
		}
		
		return folder;
	}
	
	// Prints the listDlsChild tree depth first to standard output, with one tab per level before
	// each name. A file system client child becomes the container for its own subtree; otherwise
	// the current container is passed down. Starting with null parent and null container works
	// because the first two levels never read container.
	void listDlsStoreTree(int indentLevel, String acc, String accessKey, DataLakeFileSystemClient container, final Object parent) throws MIRException
	{
		
		for (int index = 0; index < indentLevel; index++) System.out.print("\t");
	
		System.out.println(dlsObj2Name(parent));
		
		for (Object child : listDlsChild(acc,accessKey,container,parent))
		{
			listDlsStoreTree(indentLevel + 1,acc,accessKey,(child instanceof DataLakeFileSystemClient) ? ((DataLakeFileSystemClient)child) : container,child);
		}
		
	}    
     
     @Override 
     public MIRDirectoryStructureModel run(final BridgeOptions bridgeOptions, final MIRMixManager mixManager) throws MIRException
     {
         BLIB.DBG_DEBUG.log(new Object[] {"Started Microsoft Azure Data Lake Storage multi-model bridge"});

         Map<String, String> misc = null;
         imvIsGen2 = bridgeOptions.hasOption(MBI_MSAZDLS.BP_STORAGE_ACCOUNT_GEN2);
        
         if (imvIsGen2)
         {
            String acc = bridgeOptions.getValue(MBI_MSAZDLS.BP_STORAGE_ACCOUNT_GEN2, false);
            String accessKey = bridgeOptions.getValue(MBI_MSAZDLS.BP_ACCESS_KEY, false);
            // Spaces become %20 before validation, as createOptions does for fs.defaultFS.
            String rootDir = bridgeOptions.getValue(MBI_MSAZDLS.BP_ROOT_DIR, false).replace(" ","%20");
               // misc is parsed only on the Gen2 path, so -cache.clear takes effect only for Gen2.
               misc = Exec.getMiscellaneousArguments(bridgeOptions.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false).trim());
            imvOptions.setMiscellaneous(bridgeOptions.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false));
            
            logAuthType(accessKey);
            // Built before init, so a bad key or endpoint fails before any Hadoop setup. The
            // syntax check that follows accepts both abfs and abfss roots.
            DataLakeServiceClient controlClient = createDlsClient(acc,accessKey);
            
            //check if container (root dir) exist
            validateRootDirSyntax(acc,rootDir,new String[] {AZURE_ABFS_SCHEMA,AZURE_ABFS_SCHEMA2},AZURE_ABFS_SUFFIX);
            
            validateRootDirExistence(controlClient,rootDir,AZURE_ABFS_SUFFIX);
         }        

         init(bridgeOptions);
         this.manager = mixManager;

        // Only the presence of -cache.clear matters, not its value. The flag is set before the
        // MIMBCache below is constructed.
        if ((misc != null) && (misc.get("-cache.clear") != null))
            MIMBCache.setResetXmiCache(true);

        cache = new MIMBCache("MicrosoftAzureDataLakeStorageBridge",this.fileSystemUniqueId,8,0);
        directoryBuilder = new DirectoryStructureBuilder(getCacheManager(),generateMetadataOrigin(),imvOptions.getRootElementName(),imvOptions)
         {         
             protected MIRFolder createFolder(final String folderName,int level)
            {
                MIRFolder result = super.createFolder(folderName,level);
                // Level 0 is a root folder and is marked CONTAINER; every deeper level is marked
                // FOLDER.
                result.setNativeType(level == 0 ? "CONTAINER" : "FOLDER");
                return result;
            }
            
            //Override folder name generation method for exclude Storage account from name
            protected String getFolderDispalyName(final String folderName,int level)
            {
                return ((level == 0) && (imvIsGen2))? folderName.replace("@" + imvOptions.getAccount() + AZURE_ABFS_SUFFIX,""):folderName;
            }        
         };
         
         this.loadMetadata();
         // Partitioned models are merged only after every root has been walked, and the fake root
         // is built over the merged result.
         directoryBuilder.mergePartitionedModels();
         directoryBuilder.buildFakeRootFolder();
         
         // The directory is passed for printing only in incremental debug mode.
         CacheManager.printStatistic(getOptions().isIncementalDebugMode() ? directoryBuilder.getDirectory() : null);
            
        return directoryBuilder.getDirectory();
     }
	
	@Override 
	public boolean test(BridgeOptions bridgeOptions) throws MIRException
	{
		boolean isImportCompleted = false;
		imvIsGen2 = bridgeOptions.hasOption(MBI_MSAZDLS.BP_STORAGE_ACCOUNT_GEN2);
		
		if (imvIsGen2)
		{
	     	String acc = bridgeOptions.getValue(MBI_MSAZDLS.BP_STORAGE_ACCOUNT_GEN2, false);
	     	String accessKey = bridgeOptions.getValue(MBI_MSAZDLS.BP_ACCESS_KEY, false);
		    String rootDir = bridgeOptions.getValue(MBI_MSAZDLS.BP_ROOT_DIR, false).replace(" ","%20");
	     	
	     	DataLakeServiceClient controlClient = null;
	     	imvOptions.setMiscellaneous(bridgeOptions.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false));
	     	logAuthType(accessKey);
            controlClient = createDlsClient(acc,accessKey);
            
            //check if container (root dir) exist
            validateRootDirSyntax(acc,rootDir,new String[] {AZURE_ABFS_SCHEMA,AZURE_ABFS_SCHEMA2},AZURE_ABFS_SUFFIX);
            
            validateRootDirExistence(controlClient,rootDir,AZURE_ABFS_SUFFIX);
	     		
			try 
			{
				init(bridgeOptions);
				FileSystem fs = FileSystem.get(config);
			    BLIB.DBG_DEBUG.log("RootFolderPath: '" + getOptions().getRootFolderPath() + "'");

			    // Hadoop's getFileStatus throws when the root path is missing, so reaching the
			    // next line proves the path exists and is accessible.
			    fs.getFileStatus(new Path(getOptions().getRootFolderPath()));
			    isImportCompleted = true;
			} 
			catch (IOException e) 
			{
				throw new MIRException(e);
			}
		}
	     else
	     {
	     	String acc = bridgeOptions.getValue(MBI_MSAZDLS.BP_STORAGE_ACCOUNT, false);
	     	String folder = bridgeOptions.getValue(MBI_MSAZDLS.BP_ROOT_DIR, false);
	     	// Gen1 passes the client key as accessKey. processRootDirParameter uses it only in the
	     	// Gen2 glob expansion, which this branch never reaches.
	     	String accessKey = bridgeOptions.getValue(MBI_MSAZDLS.BP_CLIENT_KEY, false);
	     	
            if (folder.isEmpty() || (folder.contains(acc) == false)) folder = "*";
            
            processRootDirParameter(acc, accessKey, folder);
	     	
			try 
			{
				init(bridgeOptions);
			    // FileSystem.get receives a copy of config. The probe lists the account root, not
			    // the chosen folder.
			    FileSystem fs = FileSystem.get(new Configuration(config));
	    
			    fs.listStatus(new Path(adlAccountRoot(acc)));
			    
			    isImportCompleted = true;
			} 
			catch (IOException e) 
			{
				throw new MIRException(e);
			}
        }
		return isImportCompleted;
	}
	
	public MIRDirectoryStructureModel browse(final String key, BridgeOptions bridgeOptions) throws MIRException
	{
		imvIsGen2 = bridgeOptions.hasOption(MBI_MSAZDLS.BP_STORAGE_ACCOUNT_GEN2);
		
		if (imvIsGen2)
		{
	     	String acc = bridgeOptions.getValue(MBI_MSAZDLS.BP_STORAGE_ACCOUNT_GEN2, false);
	     	String accessKey = bridgeOptions.getValue(MBI_MSAZDLS.BP_ACCESS_KEY, false);
	     	imvOptions.setMiscellaneous(bridgeOptions.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false));
            logAuthType(accessKey);
            
	     	//root
            MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
            
            model.setName(AZURE_ABFS_SCHEMA + "://");
            model.setNativeId("*");
            model.setImportDate(MIRDate.getCurrentDate());
            MIRMetadataOrigin origin = generateMetadataOrigin();
            origin.setProfileId(ProfileIds.FILE_SYSTEM__DIRECTORY);
            model.addMetadataOrigin(origin);
            
			// On the Gen2 path, browse calls neither init nor processRootDirParameter; browseStore
			// works from acc and accessKey alone.
			browseStore(model,acc,accessKey,30000L,0);
     
	     	return model;
		}
	    String acc = bridgeOptions.getValue(MBI_MSAZDLS.BP_STORAGE_ACCOUNT, false);
        String folder = bridgeOptions.getValue(MBI_MSAZDLS.BP_ROOT_DIR, false);
        String accessKey = bridgeOptions.getValue(MBI_MSAZDLS.BP_CLIENT_KEY, false);
        
        if (folder.isEmpty() || (folder.contains(acc) == false)) folder = "*";
        
        processRootDirParameter(acc, accessKey, folder);
     
         try
         {
             MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
             
             model.setName(AZURE_ADL_SCHEMA + "://");
             model.setImportDate(MIRDate.getCurrentDate());
             MIRMetadataOrigin origin = generateMetadataOrigin();
             origin.setProfileId(ProfileIds.FILE_SYSTEM__DIRECTORY);
             model.addMetadataOrigin(origin);
             
             init(bridgeOptions);
             FileSystem fs = FileSystem.get(new Configuration(config));
        
             FileStatus[] status = fs.listStatus(new Path(adlAccountRoot(acc)));
        
                for (int i=0;i<status.length;i++)
                {
                    MIRFolder folderModel = new MIRFolder();
                 
                    folderModel.setName(status[i].getPath().getName());
                    folderModel.setNativeId(status[i].getPath().toString());
                    model.addFolderContent(folderModel);
                } 
        
                return model;
            }
         catch (Exception e)
         {
        	 throw new MIRException(e);
         }
	 
	}
}

/*
 * Imports the folders and files of an Azure Blob Storage account into a directory-structure model,
 * and also serves the test and browse actions. run reads the account, key and root-dir options and
 * builds a BlobServiceClient to check the roots. createOptions fills the shared ImportOptions and
 * a Hadoop Configuration, and loadMetadata walks each root with a FilesIterator that feeds the
 * anonymous DirectoryStructureBuilder. The form of the key, as detectAuthType classifies it,
 * chooses shared-key, SAS or managed-identity settings for both the SDK client and the Hadoop
 * config. The listing and mapping overrides let the base class walk the service, container and
 * blob levels.
 */
package MITI.bridges.Microsoft.Azure.BlobStorage.Import;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.mimb.cache.CacheManager;
import MITI.bridges.filesystem.processor.FileSystemProcessor;
import MITI.bridges.filesystem.walker.FilesIterator;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRMicrosoftAzureBlobStorage.MBI_MSAZBLOB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.Exec;

import com.azure.identity.DefaultAzureCredentialBuilder;
import com.azure.storage.blob.BlobClient;
import com.azure.storage.blob.BlobContainerClient;
import com.azure.storage.blob.BlobServiceClient;
import com.azure.storage.blob.BlobServiceClientBuilder;
import com.azure.storage.blob.models.BlobContainerItem;
import com.azure.storage.blob.models.BlobItem;
import com.azure.storage.common.StorageSharedKeyCredential;
import com.microsoft.azure.storage.CloudStorageAccount;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;

public class ImportBridge extends AzureImportBridge<BlobServiceClient, BlobContainerClient, BlobClient> {
	private static final String AZURE_WASB = "wasbs";
	private static final String AZURE_STORAG_ACCOUNT_BLOB_SUFFIX = ".blob.core.windows.net";
	
	/**
	 * One options object shared by option parsing, the directory builder (through getOptions) and
	 * the iterator; run, test and browse each write its misc string.
	 */
	private ImportOptions imvOptions;
	
	public ImportBridge() {
		imvOptions = new ImportOptions();
	}

	private String processRootDirParameter(
			String pStorageAccount,
			String pAccessKey,
			String pRootDir) throws MIRException {
		try {
			// Only the single wildcard is replaced by the result of expandGlobInRootDir; every
			// other string passes through unchanged.
			if (pRootDir.trim().equals("*")) {
				pRootDir = expandGlobInRootDir(pStorageAccount, pAccessKey, pRootDir, AZURE_WASB, AZURE_STORAG_ACCOUNT_BLOB_SUFFIX);
			}
			
			List<String> pPathList = new ArrayList<>();
			int count = 0;
			// split drops trailing empty strings, so "x;" yields root x and an empty extra list;
			// without ';' the extra-path list is not touched.
			if (pRootDir.contains(";")) {
				String[] roots = pRootDir.split(";");
				for (String root : roots) {
					++count;
					if (count == 1) {
						imvOptions.setFolderRootPath(root);
					} else {
						pPathList.add(root);
					}
				}
				
				imvOptions.setAdditionalRootFolderPaths(pPathList);
			} else {
				imvOptions.setFolderRootPath(pRootDir);
			}
			
			config.set("fs.defaultFS", imvOptions.getRootFolderPath());

		} catch(Exception ex) {
			throw new MIRException(ex);
		}
		
		return pRootDir;
	}

	/**
	 * Walks the main root first, merges its partitions, then visits the extra roots before
	 * printing totals. directoryBuilder must already exist, because the iterator is given it here;
	 * a new processor and iterator are created on each call.
	 */
	protected void loadMetadata() throws MIRException {
		fileSystemProcessor = new FileSystemProcessor("MicrosoftAzureBlobStorage", imvOptions.getMisc(), logger, this);
		filesIterator = new FilesIterator(fileSystemProcessor, directoryBuilder, imvOptions, config);
		
		filesIterator.iterate(imvOptions.getRootFolderPath().toString());
		
		mergePartitions();
		
		//Iterate over additional paths
		iterateAdditionalPaths();

		//print iteration statistic
		filesIterator.printStatistic();
	}
	
	/**
	 * Reads all bridge options into imvOptions and builds a fresh Hadoop Configuration whose auth
	 * settings depend on the key form; an empty root dir falls back to "*".
	 */
	protected void createOptions(BridgeOptions pOptions) throws MIRException {
		String storageAccount = pOptions.getValue(MBI_MSAZBLOB.BP_STORAGE_ACCOUNT, false);
		String accessKey      = pOptions.getValue(MBI_MSAZBLOB.BP_ACCESS_KEY, false);
		String region         = pOptions.getValue(MBI_MSAZBLOB.BP_REGION, false);
		// Spaces become %20 so each root parses as a URI in the SAS branch below.
		String rootDir        = pOptions.getValue(MBI_MSAZBLOB.BP_ROOT_DIR, false).replace(" ", "%20");
		String includeFilter  = pOptions.getValue(MBI_FILEMCOM.BP_INCLUDE_FILTER, false);
		String excludeFilter  = pOptions.getValue(MBI_FILEMCOM.BP_EXCLUDE_FILTER, false);
		String partitionFilter= pOptions.getValue(MBI_FILEMCOM.BP_PARTITION_FILTER, false);
		String miscellaneous  = pOptions.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false);
		
		if ((rootDir == null) || rootDir.isEmpty()) {
			rootDir = "*";
		}
		
		// rootDir now holds the expanded list, so the SAS loop below covers every root and not
		// just the first.
		rootDir = processRootDirParameter(storageAccount, accessKey, rootDir);
		
		// Replaces any earlier Configuration, which is why fs.defaultFS is set again on the new
		// object.
		config = new Configuration();
		config.set("fs.defaultFS", imvOptions.getRootFolderPath().replace(" ", "%20"));
   		config.set("fs.adl.oauth2.access.token.provider.type", "ClientCredential");
   		StringBuilder outTenantId = new StringBuilder();
   		StringBuilder outClientId = new StringBuilder();
   		
   		// For managed identity, detectAuthType also fills the tenant and client id buffers.
   		switch (AzureImportBridge.detectAuthType(accessKey,  outTenantId, outClientId)) {
			case eatSharedSignature :
				BLIB.DBG_DEBUG.log("Use authentification: '" +  "Shared access signature" + "' (" + "SAS" + ")");
				
				config.set("fs.azure.account.auth.type", "SAS");
				config.set("fs.azure.secure.mode", "false");
				config.set("fs.azure.local.sas.key.mode", "true");
				
				try {
					for (String root:rootDir.split(";")) {
						BLIB.DBG_DEBUG.log("Set SAS token for root dir:'" + root + "'. Container: '"  + (new URI(root)).getUserInfo() + "'");
						
						config.set("fs.azure.sas." + (new URI(root)).getUserInfo() + "." + storageAccount + AZURE_STORAG_ACCOUNT_BLOB_SUFFIX, accessKey);                    
					}
				} catch (Exception ex) {
					throw new MIRException("Can not check root dir.", ex);
				}
				
				break;
				
	  		case eatManagedIdentity:
	  			BLIB.DBG_DEBUG.log("Use authentification: '" +  "Managed Identity" + "' (" + "MSI" + "). Tenant ID = " +  outTenantId.toString() + "'. Client ID = '" +  outClientId.toString() + "'");
	  				
	  			config.set("fs.azure.ssl.channel.mode", "Default_JSSE");
	  			config.set("fs.azure.account.oauth.provider.type", "org.apache.hadoop.fs.azurebfs.oauth2.MsiTokenProvider");
	  			config.set("fs.azure.account.auth.type", "OAuth");
	  			// Each OAuth setting is written both globally and under the account host name, so
	  			// either form of lookup finds it.
	  			config.set("fs.azure.account.auth.type." + storageAccount + AZURE_STORAG_ACCOUNT_BLOB_SUFFIX, "OAuth");
	  			config.set("fs.azure.account.oauth2.msi.tenant", outTenantId.toString());
	  			config.set("fs.azure.account.oauth2.client.id", outClientId.toString());
	  			config.set("fs.azure.account.oauth2.msi.tenant." + storageAccount + AZURE_STORAG_ACCOUNT_BLOB_SUFFIX, outTenantId.toString());
	  			config.set("fs.azure.account.oauth2.client.id." + storageAccount + AZURE_STORAG_ACCOUNT_BLOB_SUFFIX, outClientId.toString());
	  			
	  			break;
	  			
	  		case eatAccessKey :
	  			BLIB.DBG_DEBUG.log("Use authentification: '" +  "Shared key" + "'");
	  				
	  			config.set("fs.azure.account.key." + storageAccount + AZURE_STORAG_ACCOUNT_BLOB_SUFFIX, accessKey);
	  			
	  			break;
	  		
	  		case eatUnknown:
	  			throw new MIRException("Unsoported authentification token");
	  			
	  		// Any other enum value leaves the config without auth settings.
	  		default:
	  			break;
   		}
		   		
		// The access-key slot holds the storage account name; getFolderDispalyName in run reads it
		// back to trim container names.
		imvOptions.setAccessKey(storageAccount);
		imvOptions.setSecretKey(accessKey);
		imvOptions.setMiscellaneous(miscellaneous);
		imvOptions.setIncludeFilter(includeFilter);
		imvOptions.setPartitionsFilter(partitionFilter);
		imvOptions.setExcludeFilter(excludeFilter);
		imvOptions.setSampleSize(extractSampleSize(pOptions));
		// ImportOptions turns a missing or empty region into us-east-1.
		imvOptions.setRegion(region);
		
		// Runs last, after the misc string has been stored above.
		setHadoopConfigFromMisc(imvOptions);
	}

	@Override
	protected ImportOptions getOptions() {
		return imvOptions;
	}

	@Override
	protected BlobServiceClient createDlsClient(String pStorageAccount, String pAccessKey) throws MIRException {
		BlobServiceClient client = null;
		String endpoint = String.format(Locale.ROOT, "https://%s.blob.core.windows.net", pStorageAccount);
		// The account that Hadoop's wasb: takes for the storage emulator (-hadoop
		// fs.azure.storage.emulator.account.name=ACCOUNT.blob.core.windows.net in Miscellaneous) is
		// read at the emulator's endpoint here too.
		if ((pStorageAccount + AZURE_STORAG_ACCOUNT_BLOB_SUFFIX).equalsIgnoreCase(imvOptions.getHadoopOptions().get("fs.azure.storage.emulator.account.name"))) {
			endpoint = CloudStorageAccount.getDevelopmentStorageAccount().getBlobEndpoint().toString();
		}
		
		switch (AzureImportBridge.detectAuthType(pAccessKey,  null, null)) {
			case eatAccessKey :
				client = new BlobServiceClientBuilder().endpoint(endpoint)
			               .credential(new StorageSharedKeyCredential(pStorageAccount, pAccessKey)).buildClient();
				break;
			case eatManagedIdentity:
				client = new BlobServiceClientBuilder().endpoint(endpoint)
						.credential(new DefaultAzureCredentialBuilder().build())
						.buildClient();
				break;
			case eatSharedSignature:
				client = new BlobServiceClientBuilder().endpoint(endpoint + "/" + pAccessKey).buildClient();
				break;
			case eatUnknown:
				throw new MIRException("Unsoported authentification token");
			default:
				break;
		}
		
		return client;
	}

	@Override
	protected Iterable<BlobContainerClient> listContainers(BlobServiceClient pDls, String pContainerName) throws MIRException {
			List<BlobContainerClient> out = new LinkedList<>();
			
			for (BlobContainerItem container : pDls.listBlobContainers()) {
					if (pContainerName != null) {
							if (pContainerName.equals(container.getName())) {
									out.add(pDls.getBlobContainerClient(container.getName()));
							}
					} else {
							out.add(pDls.getBlobContainerClient(container.getName()));
					}
			}
			
			return out;
	}

	@Override
	protected BlobContainerClient getContainer(BlobServiceClient pDls, String pContainerName) throws MIRException {
			BlobContainerClient container = pDls.getBlobContainerClient(pContainerName);
			return ((container != null) && container.exists()) ? container : null;
	}

	@Override
	protected BlobClient getBlob(BlobContainerClient pContainer, String pBlobPath) throws MIRException {
			// Blob names are relative to the container, so one leading slash is dropped:
			// "/dir/a.csv" becomes "dir/a.csv".
			if (pBlobPath.startsWith("/")) {
					pBlobPath = pBlobPath.substring(1, pBlobPath.length());
			}
			
			BlobClient blob = pContainer.getBlobClient(pBlobPath);
			// Null tells the caller the blob does not exist.
			return ((blob != null) && blob.exists().booleanValue()) ? blob : null;
	}

	@Override
	protected Iterable<? extends Object> listDlsChild(String pType, String pCredential, Object parentObject,
			Object parentFile) throws MIRException {
			List<Object> out = new LinkedList<>();
			if (parentFile == null) {
			out.add(createDlsClient(pType, pCredential));
			} else if (parentFile instanceof BlobServiceClient) {
			for (BlobContainerItem file : ((BlobServiceClient) parentFile).listBlobContainers()) {
					out.add(((BlobServiceClient) parentFile).getBlobContainerClient(file.getName()));
			}
			} else if (parentFile instanceof BlobContainerClient) {
			for (BlobItem file : ((BlobContainerClient) parentFile).listBlobs()) {
				out.add(file);
			}
			}
			return out;
	}
	
	@Override
	public MIRFolder mapToFolder(String pScheme, MIRObject pParent, Object pObject) throws MIRException {
			MIRFolder out = null;
			String direcotryName = dlsObj2Name(pObject);
			if (!direcotryName.isEmpty()) {
					String path = "";
					if (pParent.isInstanceOf((short) 286)) {
							path = AZURE_WASB + "://" + direcotryName + "@" + pScheme + AZURE_STORAG_ACCOUNT_BLOB_SUFFIX;
					} else if (pParent.isInstanceOf((short) 157)) {
							path = ((MIRFolder) pParent).getNativeId() + "/" + direcotryName;
					} else {
							throw new MIRException(BLIB.DBG_DEBUG.getMessage("Unexpected MIRObject instance"));
					}
					
					out = new MIRFolder();
					out.setName(direcotryName);
					out.setNativeId(path);
			}
			
			return out;
	}

	/**
	 * Checks the credentials and the root dir before init, so bad input fails before any cache or
	 * builder is set up. -cache.clear in misc resets the XMI cache before the cache object is
	 * created. Partitioned models are merged and the fake root built only after loadMetadata has
	 * walked all roots.
	 */
	public MIRDirectoryStructureModel run(BridgeOptions pOptions, MIRMixManager pMixManager) throws MIRException {
		BLIB.DBG_DEBUG.log("Started " + "Microsoft Azure Blob Storage" + " multi-model bridge");
		
		String storageAccount = pOptions.getValue(MBI_MSAZBLOB.BP_STORAGE_ACCOUNT, false);
		String accessKey      = pOptions.getValue(MBI_MSAZBLOB.BP_ACCESS_KEY, false);
		String rootDir        = pOptions.getValue(MBI_MSAZBLOB.BP_ROOT_DIR, false).replace(" ", "%20");
		String misc           = pOptions.getValue(MBI_MSAZBLOB.BP_MISCELLANEOUS, false).trim();
		Map<String, String> map = Exec.getMiscellaneousArguments(misc);
		imvOptions.setMiscellaneous(misc);
		
		logAuthType(accessKey);

		//Check authentification and root dir
		BlobServiceClient client = createDlsClient(storageAccount, accessKey);
		// run accepts wasbs, abfs and wasb roots, while test accepts only wasbs.
		validateRootDirSyntax(storageAccount, rootDir, new String[] {AZURE_WASB, "abfs", "wasb"}, AZURE_STORAG_ACCOUNT_BLOB_SUFFIX);
		validateRootDirExistence(client, rootDir, AZURE_STORAG_ACCOUNT_BLOB_SUFFIX);
		
		init(pOptions);
		
		manager = pMixManager;
		
		if (map.get("-cache.clear") != null) {
			MIMBCache.setResetXmiCache((true));
		}
		
		cache = new MIMBCache("MicrosoftAzureBlobStorageBridge", fileSystemUniqueId, 8, 0);
		
		directoryBuilder = new DirectoryStructureBuilder(getCacheManager(), generateMetadataOrigin(), imvOptions.getRootElementName(), getOptions()) {
			@Override
			protected MIRFolder createFolder(String pFolderName, int pLevel) {
				MIRFolder folder = super.createFolder(pFolderName, pLevel);
				
				folder.setNativeType(pLevel == 0 ? "CONTAINER" : "FOLDER");
				
				return folder;
			}
			
			protected String getFolderDispalyName(String pLastItemInPath, int pLevel) {
				return (pLevel == 0) ? pLastItemInPath.replace("@" + ImportBridge.this.imvOptions.getAccessKey() + AZURE_STORAG_ACCOUNT_BLOB_SUFFIX, "") : pLastItemInPath;
			}
		};
		
		loadMetadata();
		
		directoryBuilder.mergePartitionedModels();
		directoryBuilder.buildFakeRootFolder();
		
		// The directory is passed for printing only in incremental debug mode.
		CacheManager.printStatistic(getOptions().isIncementalDebugMode() ? directoryBuilder.getDirectory() : null);
		
		return directoryBuilder.getDirectory();
	}

	/**
	 * Runs the same client build and root checks as run without reading metadata; failures surface
	 * as MIRException, so the only value returned is true.
	 */
	public boolean test(BridgeOptions pOptions) throws MIRException {
		String storageAccount = pOptions.getValue(MBI_MSAZBLOB.BP_STORAGE_ACCOUNT, false);
		String accessKey      = pOptions.getValue(MBI_MSAZBLOB.BP_ACCESS_KEY, false);
		String rootDir        = pOptions.getValue(MBI_MSAZBLOB.BP_ROOT_DIR, false).replace(" ", "%20");
		imvOptions.setMiscellaneous(pOptions.getValue(MBI_MSAZBLOB.BP_MISCELLANEOUS, false));
		
		logAuthType(accessKey);

		BlobServiceClient client = createDlsClient(storageAccount, accessKey);
		validateRootDirSyntax(storageAccount, rootDir, new String[] {AZURE_WASB}, AZURE_STORAG_ACCOUNT_BLOB_SUFFIX);
		validateRootDirExistence(client, rootDir, AZURE_STORAG_ACCOUNT_BLOB_SUFFIX);
		
		return true;
	}

	public MIRDirectoryStructureModel browse(String pUrl, BridgeOptions pOptions) throws MIRException {
		String storageAccount = pOptions.getValue(MBI_MSAZBLOB.BP_STORAGE_ACCOUNT, false);
		String accessKey      = pOptions.getValue(MBI_MSAZBLOB.BP_ACCESS_KEY, false);
		imvOptions.setMiscellaneous(pOptions.getValue(MBI_MSAZBLOB.BP_MISCELLANEOUS, false));
		
		logAuthType(accessKey);

		final MIRDirectoryStructureModel out = new MIRDirectoryStructureModel();
		out.setName(AZURE_WASB + "://");
		out.setNativeId("*");
		out.setImportDate(MIRDate.getCurrentDate());
		MIRMetadataOrigin metadataOrigin = generateMetadataOrigin();
		metadataOrigin.setProfileId(ProfileIds.FILE_SYSTEM__DIRECTORY);
		out.addMetadataOrigin(metadataOrigin);
		
		browseStore(out, storageAccount, accessKey, 30 * 1000L, 1);
		
		return out;
	}
	
}

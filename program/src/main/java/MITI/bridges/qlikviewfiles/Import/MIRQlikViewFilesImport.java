/*
 * Imports every QlikView .qvw and .qvd file under a directory tree into one directory-structure
 * repository, then links the documents to each other and to shared connection contents. run
 * decodes the options, walks the tree with importDirectory, and calls importFile for each matching
 * file. importFile converts the file to XMI with a separate QlikView bridge run through a local
 * MIMB driver, keeps the result in a cache, copies it into a store content and appends a Document
 * to the shared documents list. run then reloads each document's model and turns its store
 * connections into MIRConnection links. Finally it deletes the loaded models and contents that
 * have no file, strips unused folders, saves and summarizes. decodeOptions must run before
 * processCustomizationOption and importFile, because both read the fields it fills.
 */
package MITI.bridges.qlikviewfiles.Import;

import MITI.BiBridgeLib.MIRBiSummarizer;
import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRQlikView.MBI_QV;
import MITI.messages.MIRQlikView.MBI_QVF;
import MITI.mimb.executable.oem.OEM;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionUsageType;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.sf.client.axis.LoggerStreamLog;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.sf.client.mimb.InterruptibleEnvironment;
import MITI.sf.client.mimb.LocalMimbDriver;
import MITI.sf.client.mimb.MimbDriver;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

public class MIRQlikViewFilesImport extends JavaBridge implements MultiModelImport, ModelTest
{
	
	/**
	 * Counts down once per isAbortRequested call. With 3, the calls return false, false, then
	 * true, so an abort is requested on the third poll. It is only installed when timeoutProcess
	 * is positive.
	 */
	public static class StopEnvironment implements InterruptibleEnvironment 
	{
		
		private int seconds;
		public StopEnvironment(int seconds) 
		{
			this.seconds = seconds;
		}
		
		public boolean isAbortRequested() 
		{
			seconds -= 1;
			return seconds < 1;
		}
	}
	
	/**
	 * Ties a store content to its cached XMI resource and its source file. importFile creates one
	 * only after a successful conversion.
	 */
	private class Document 
	{
		
		// store content for the document
		public MIRStoreContent content;
		
		// cache resource for the document
		public MIMBCacheResourceFile resource;
		
		// File object
		public File file;
	}
	
	private MIRLogger log = MIRLogger.getLogger();
	
	// repository
	private MIRDirectoryStructureModel repository = null;
	
	// cache data
	private MIMBCache cache = null;
	
	// bridge options
	private String bo_directoryPath = null;
	private String bo_user_id = null;
	private String bo_password = null;
	private String bo_customization = null;
	/**
	 * Customization string rebuilt from the parsed parameters as comma-separated entries and
	 * passed to each QlikView bridge run. decodeOptions appends to it.
	 */
	private String bo_customiztionCFormat = "";
	private String bo_includedFolders = "";
	private String bo_excludedFolders = "";
	/**
	 * Set from the -backup customization key; when non-empty, importFile creates the matching
	 * folder tree under it.
	 */
	private String backup = "";
	private MiscParams miscParams;
	/**
	 * Set from -Timeout; 0 means no StopEnvironment is installed.
	 */
	private int timeoutProcess = 0;
	
	/**
	 * When false, run flags both caches for reset before the cache is created.
	 */
	private Boolean bo_incrementalImport = true;
	
	/**
	 * Set once any file with a matching extension passes the filters, even if its conversion then
	 * fails.
	 */
	private boolean foundQlikViewFile = false;
	

	// XMI manager
	private MIRMixManager xmiManager = null;		
	
	// an array of documents being processed
	private List<Document> documents = new ArrayList<>();	
	
	// import options
	private ImportOptions importOptions = new ImportOptions();

	/**
	 * Run
	 */
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager xmiManager) throws MIRException
	{				
		// Each failure is logged with the directory path and rethrown unchanged.
		try
		{
			decodeOptions(options);
			
			processCustomizationOption();
					
			File file = new File(bo_directoryPath);
			// A full (non-incremental) import flags the XMI and native caches for reset before the
			// cache below is created.
			if (! bo_incrementalImport)
			{
				MIMBCache.setResetXmiCache(true);
				MIMBCache.setResetNativeCache(true);
			}
			// The cache is keyed by the directory path and the customization string joined with
			// ';'.
			cache = new MIMBCache("QlikViewFiles", bo_directoryPath + ";" + bo_customization, 1, 0);
			
			// keep xmi manager
			this.xmiManager = xmiManager;
						
			// empty repository
			repository = new MIRDirectoryStructureModel();
						
			// metadata origin
			MIRMetadataOrigin origin = generateMetadataOrigin();
			
			repository.addMetadataOrigin(origin);
			origin.setToolVersion("");
			origin.setFormatName("QVW");
			origin.setFormatVersion("");
			origin.setSource(this.bo_directoryPath);
			origin.setProfileId(ProfileIds.QLIKVIEW__APPLICATION);		
			// Only an existing directory is walked; any other path leaves the repository with just
			// its metadata origin.
			if(file.exists() && file.isDirectory())
			{							
				repository.setName(file.getName());
				repository.setImportDate(MIRDate.getCurrentDate());
				repository.setType((byte) 1);
				importDirectory(file, repository, null, false);
				if(!foundQlikViewFile)
				{
					MBI_QVF.NOTHIG_TO_IMPORT.log(this.log, new Object[0]);
				}
				
			}
			
			// after import, resolve linked documents
			List<MIRStoreModel> models = new ArrayList<MIRStoreModel>();			
			// An index loop re-reads size() on each pass. importFile at the absolute-path branch
			// appends new documents, and those get their connections resolved in later passes; a
			// for-each loop would throw ConcurrentModificationException here.
			for (int i = 0; i < documents.size(); i++)
			{
				Document document = documents.get(i);				
				
				MIMBCacheResourceFile resource = document.resource;
				if (resource == null || ! resource.isWritten())
				{
					continue;
				}
				
				if (document.content == null)
				{
					continue;
				}
				
				// load the document
				MIRStoreModel model = (MIRStoreModel)xmiManager.loadModel(document.content);

				// create the connection
				for (MIRStoreConnection connection : (SortedSet<MIRStoreConnection>) (SortedSet) model.getStoreConnections())
				{
					byte usage = getConnectionUsage(connection, model);
			
					// Store types 0 and 2 are linked to one shared connection content per physical
					// name; type 1 is treated as a file name pointing to another document.
					if (connection.getStoreType() == 0 || connection.getStoreType() == 2)
					{
						// get store content for the connection
						MIRStoreContent connectionContent = createConnectionModel(connection);
						
						MIRConnection supplierConnection = new MIRConnection();
						supplierConnection.setName(connection.getName());
						supplierConnection.setUsage(usage);
						
						supplierConnection.addClientContent(document.content);
						supplierConnection.addSupplierStoreContent(connectionContent);
					}
					else if (connection.getStoreType() == 1)
					{
						String name = connection.getName();
						// only QlikView documents and data files are linked
						if (! name.toLowerCase().endsWith(".qvw") && ! name.toLowerCase().endsWith(".qvd"))
						{
							continue;
						}
						
						
						Document document2 = null;
						
						MBI_QVF.PROCESSING_MODEL_SOURCE.log(this.log, new Object[] {
									document.content.getNativeId(),
									name });
						
						// An absolute name must exist and be readable. If no document matches it
						// yet, the file is imported on the spot at the repository root; importFile
						// returns null when the conversion fails.
						File file2 = new File(name);
						if (file2.isAbsolute())
						{
							// file does exist
							if (file2.exists() && file2.canRead())
							{
								document2 = lookupDocument(file2);
								if (document2 == null)
								{
									document2 = importFile(file2, repository, null);
								}
							}
							else
							{
								MBI_QVF.MODEL_SOURCE_NOT_READABLE.log(this.log, new Object[] { name });
							}
						}
						else
						{
							// A relative name resolves against the client document's folder: for
							// C:\qv\app\a.qvw and data\t.qvd the lookup uses C:\qv\app\data\t.qvd.
							// Only documents already imported are linked; nothing is imported
							// here.
							File pathFile = document.file.getParentFile();
							File relativeFile = new File(pathFile, name);
							if (relativeFile.exists())
							{
								document2 = lookupDocument(relativeFile);					
							}
						
						}
						
						// A link is skipped when the target is missing, failed to convert, or was
						// never imported.
						if (document2 == null || document2.content == null)
						{
							MBI_QVF.MODEL_SOURCE_MISSING.log(this.log, new Object[] { connection.getName() });
							continue;
						}
						
						MIRConnection supplierConnection = new MIRConnection();
						supplierConnection.setName(connection.getName());
						supplierConnection.setUsage(usage);
						
						supplierConnection.addClientContent(document.content);
						supplierConnection.addSupplierStoreContent(document2.content);
					}
				}
				models.add(model);				
			}
			
			// Only the loaded models are deleted; the contents and the connections built above
			// remain.
			for (MIRStoreModel model : models)
			{
				model.delete();
			}
			// Removes contents for which the XMI manager has no file. A connection content whose
			// save failed silently in createConnectionModel is removed here if its file is absent.
			deleteEmptyContents(this.xmiManager);
		
			// strip unused folders from repository
			MIRBridgeLib.stripUnusedFolders(repository);		
			// save repository
			this.xmiManager.saveDirectoryStructure(repository);
			
			// summarize bindings
			MIRBiSummarizer summarizer = new MIRBiSummarizer();
			summarizer.run(repository, this.xmiManager);
		}
		catch(Exception ex)
		{
			MBI_QVF.FILE_IMPORT_ERROR.log(this.log, ex, new Object[] { bo_directoryPath });
			// Rethrowing ex compiles without widening the throws clause, because precise rethrow
			// knows the try block throws only MIRException and unchecked exceptions.
			throw ex;				
		}
		catch(Error e)
		{
			MBI_QVF.FILE_IMPORT_ERROR.log(this.log, e, new Object[] { bo_directoryPath });
			throw e;				
		}

		
		return repository;
	}
	

	
	/**
	 * test the bridge options by decoding them
	 */
	public boolean test(BridgeOptions options) throws MIRException
	{
		// Succeeds whenever decoding does not throw; no files are read.
		decodeOptions(options);
		return true;
	}

	/**
	 * decode bridge options, only basic validation is done
	 */
	private void decodeOptions(BridgeOptions options) throws MIRException
	{
		bo_directoryPath = options.getValue(MBI_QVF.BP_DIRECTORY);
		
		bo_user_id = options.getValue(MBI_QVF.BP_USER);
		bo_password = options.getValue(MBI_QVF.BP_PASSWORD);
		
		bo_customization = options.getValue(MBI_QV.BP_CUSTOMIZATION);		
		
		bo_incrementalImport = Boolean.valueOf(options.getBooleanValue(BLIB.BP_INCREMENTAL_IMPORT));
		bo_includedFolders = options.getValue(MBI_QVF.BP_INCLUDE_FILTER, false);
		bo_excludedFolders = options.getValue(MBI_QVF.BP_EXCLUDE_FILTER, false);
		
		// importDirectory applies these filters to files only; directories are always descended
		// into.
		importOptions.setExcludeFilter(bo_excludedFolders);
		importOptions.setIncludeFilter(bo_includedFolders);
			
		// parse customization parameters
        miscParams = MiscParams.parse(bo_customization);
	
        // With no recognised keys, the raw customization text is passed to the bridge as it is.
        if (miscParams.getKeys().size() == 0)
        {
        	bo_customiztionCFormat = bo_customization;
        }
        else
        {
        	for (String key : (Collection<String>) (Collection) miscParams.getKeys())
        	{
        		String value = miscParams.getValue(key);
        		// Strips one pair of surrounding quotes, so "abc" becomes abc.
        		if (value != null && value.startsWith("\"") && value.endsWith("\""))
        		{        			
        			value = value.substring(1, value.length() - 1);
        		}
        		
        		// Each key's entry is preceded by ", " once the string is non-empty.
        		if (! bo_customiztionCFormat.isEmpty())
        		{
	        		bo_customiztionCFormat += ", ";
	        	}
	        		        	
	        	// This test is case-sensitive and is not part of the chain below, so -backup also
	        	// reaches the final branch and is passed on as -backup=value.
	        	if (key.equals("-backup"))
	        	{
	        		backup = value;
	        	}

	        	// Each mapped value is split on commas and each item becomes "KEY item". For
	        	// -file.path the loop variable is renamed to FILEPATH, so "a.qvd, b.qvd" gives
	        	// "FILEPATH a.qvd, FILEPATH b.qvd". For -directory the key keeps its own spelling.
	        	if (key.toLowerCase().equals("-directory") || key.toLowerCase().equals("-file.path"))
	        	{
	        		String customiztionCFormat = "";
	        		for (String params : (Set<String>) (Set) miscParams.getMappedValues(key).keySet())
					{
	        		String lines[] = params.split(",");        		
	        		for (String name : lines)
	        		{
	        			if (name.trim().isEmpty())
	        			{
	        				continue;
	        			}
	        			
	        			if (name.startsWith("\"") && name.endsWith("\""))
	        			{        			
	        				name = name.substring(1, name.length() - 1);
	        			}
	        			
	        			if (! customiztionCFormat.isEmpty())
		        		{
		        			customiztionCFormat += ", ";
		        		}
	        			if(key.equals("-file.path")){
	        				key = "FILEPATH";
	        			}
	        			customiztionCFormat += key + " " + name.trim();	        				        	
	        		}
					}        		
	        		bo_customiztionCFormat += customiztionCFormat;
	        	}
	        	else if (key.equals("-database.type"))
	        	{
	        		
	        		String customiztionCFormat = "";
	        		for (String params : (Set<String>) (Set) miscParams.getMappedValues(key).keySet())
					{
		        		String lines[] = params.split(",");        		
		        		for (String name : lines)
		        		{
		        			if (name.trim().isEmpty())
		        			{
		        				continue;
		        			}
		        			
		        			if (name.startsWith("\"") && name.endsWith("\""))
		        			{        			
		        				name = name.substring(1, name.length() - 1);
		        			}
		        			
		        			if (! customiztionCFormat.isEmpty())
			        		{
			        			customiztionCFormat += ", ";
			        		}
		        			// "Oracle" becomes DatabaseType=Oracle, while "conn1=Oracle" becomes
		        			// DatabaseType:conn1=Oracle.
		        			if(name.contains("=")){
		        				customiztionCFormat += "DatabaseType:" + name.trim();
		        			}else
		        			{
		        				customiztionCFormat += "DatabaseType=" + name.trim();
		        			}				        	
		        		}
					}        		
					bo_customiztionCFormat += customiztionCFormat;
	        	}
	        	else if (key.equals("-log.notavailable"))
	        	{
	        		// The value is ignored; only the flag matters.
	        		bo_customiztionCFormat += "RequireLog=no";
	        	}
	        	else
	        	{	        	
		        	// Every other key passes through as key=value, for example -Timeout=30.
		        	bo_customiztionCFormat += key + "=" + value;
	        	}
	        }	        		        
        }
	}
	
	/**
	 * create model of a connection
	 */
	private MIRStoreContent createConnectionModel(MIRStoreConnection connection)
	{
		
		MIRStoreContent connectionContent = null;
		
		// Contents are matched by the connection's physical name, so all documents using the same
		// physical connection share one content.
		for(MIRStoreContent c : (SortedSet<MIRStoreContent>) (SortedSet) this.repository.getConnectionStoreContents())
		{
			if(c.getName().equals(MIRBridgeLib.getPhysicalName(connection)))
			{
				connectionContent = c;
				break;
			}
		}
		
		// The model gets the connection's store and system types and a copy of the repository
		// origin with the connection profile. It is saved as a partial model and then deleted from
		// memory, leaving only the content in the repository.
		if(connectionContent == null)
		{							
			// create content
			connectionContent = new MIRStoreContent();
			
			connectionContent.setName(MIRBridgeLib.getPhysicalName(connection));
			connectionContent.setNativeType("Connection");
			
			connectionContent.setLastModificationTime(MIRDate.NONE);
			
			repository.addConnectionStoreContent(connectionContent);
			
			// create model
			MIRStoreModel model = new MIRStoreModel();
			model.setName(connectionContent.getName());
			
			model.setStoreType(connection.getStoreType());
			model.setSystemType(connection.getSystemType());
			
			connectionContent.addModel(model);
			
			// create metadata origin for the model
			MIRMetadataOrigin repositoryOrigin = repository.getMetadataOrigin();
			if (repositoryOrigin != null)
			{
				MIRMetadataOrigin origin = new MIRMetadataOrigin();
				origin.setFrom(repositoryOrigin);
				origin.setProfileId(ProfileIds.QLIKVIEW__CONNECTION);
				
				model.addMetadataOrigin(origin);
			}
			
			// save content and model
			try
			{
				// A save failure is ignored; the content stays in the repository until
				// deleteEmptyContents checks for its file.
				xmiManager.savePartialModel(connectionContent);
			}
			catch(MIRException e)
			{
			}
			
			model.delete();
		}
	
		return connectionContent;
	}
	
	/**
	 * Find a document by file
	 * 
	 * @param file
	 * @return document or NULL
	 * @throws MIRException 
	 */
	private Document lookupDocument(File file) throws MIRException
	{
		Document document = null;
		
		// retrieve canonical path
		String canonicalPath = null;
		try
		{
			// Paths are compared as lowercase canonical paths, so differing case or ".." segments
			// still match. Failing to canonicalise the target raises MIRException.
			canonicalPath = file.getCanonicalPath().toLowerCase();
		}
		catch(IOException e)
		{
			throw new MIRException(e);
		}
		
		// do we have this file in our interest
		if (file.exists())
		{
			for (Document doc : documents)
			{				
				// get the canonical path of the doc
				String canonicalPathDoc;
				try
				{
					canonicalPathDoc = doc.file.getCanonicalPath().toLowerCase();
				}
				catch(IOException e)
				{
					// When a stored document cannot be canonicalised, its plain path is compared
					// instead.
					canonicalPathDoc = doc.file.getPath().toLowerCase();
				}
				
				// compare it
				if (canonicalPathDoc.equals(canonicalPath))
				{
					document = doc;
					break;
				}
			}			
		}
		
		return document;
	}
	
	
	/**
	 * @param directory
	 * @param repository
	 * @throws MIRException
	 */
	private void importDirectory(File directory, MIRDirectoryStructureModel repository, MIRFolder parent, boolean checkRequirements) throws MIRException 
	{

		// listFiles returns null for an unreadable folder or a path that is not a directory.
		File[] contents = directory.listFiles();
		// An unreadable folder is logged and skipped, as a file that fails to import.
		if (contents == null)
		{
			MBI_QVF.FILE_IMPORT_ERROR.log(this.log, new Object[] { directory.getPath() });
			return;
		}
		
		for (File file : contents) 
		{
			// Every subdirectory gets a folder before it is searched, even if it holds no matching
			// file; stripUnusedFolders in run removes the empty ones.
			if (file.isDirectory())
			{
				// create a MIRFolder object
				MIRFolder folderContent = new MIRFolder();
				folderContent.setName(file.getName());
				
				// add to the parent/document
				if (parent != null)
				{
					parent.addFolderContentUniqueName(folderContent);
				}
				else
				{
					repository.addFolderContentUniqueName(folderContent);
				}
								
				// go in the folder
				importDirectory(file, repository, folderContent, false);
			}
			else
			{	
				if (importOptions.isDirectoryIncluded(file) && ! importOptions.isDirectoryExcluded(file))
				{
					
					String fileName = file.getName();
					// Without a dot, lastIndexOf gives -1 and substring(0) returns the whole name.
					// The dot check below rejects such names, so a file named myqvw is not
					// imported.
					String extension = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
					
					if (fileName.lastIndexOf(".") != -1)
					{
						if (extension.endsWith("qvw") || extension.endsWith("qvd")) 
						{
							// import file
							importFile(file, repository, parent);
							// Set even when importFile returns null.
							if (! foundQlikViewFile)
							{
								foundQlikViewFile = true;
							}
						}
					}
				}				
			}
		}
	}	
	
	/**
	 * @param file
	 * @param repository
	 * @param parent
	 * @return
	 * @throws MIRException 
	 */
	private Document importFile(File file, MIRDirectoryStructureModel repository, MIRFolder parent) throws MIRException
	{	
		// Lowercased and made relative to the root: for root C:\QV and file C:\QV\Sales\a.qvw,
		// "c:\qv" plus one separator is cut and "sales\a.qvw" remains. If the root already ends
		// with a separator, nothing extra is skipped.
		String modelNativeId = file.getPath().toLowerCase();
		String rootDirectory = bo_directoryPath.toLowerCase();
		
		if (backup != null && ! backup.isEmpty())
		{
			try 
			{
				// Only the folder tree under the backup directory is created here. The relative
				// part is the canonical path minus the canonical root path and its separator; a
				// file outside the root keeps its full canonical path under the backup directory.
				String rootPath = new File(bo_directoryPath).getCanonicalPath() + File.separator;
				String backupFilePath = file.getCanonicalPath();
				if (backupFilePath.startsWith(rootPath))
				{
					backupFilePath = backupFilePath.substring(rootPath.length());
				}
				// For root C:\QV, file C:\QV\Sales\a.qvw and backup D:\bk, this is
				// D:\bk\Sales\a.qvw, and D:\bk\Sales is created.
				File backupFile = new File(backup, backupFilePath);
				backupFile.getParentFile().mkdirs();
			}
			catch (IOException e)
			{
				throw new MIRException(e);
			}
		}
		
		
		if(modelNativeId.startsWith(rootDirectory))
		{
			String subString = modelNativeId.substring(rootDirectory.length() + 
				(rootDirectory.endsWith("\\") || rootDirectory.endsWith("/") ? 0 : 1));
			
			modelNativeId = subString;
		}
		MBI_QVF.IMPORTING_FILE.log(this.log, new Object[] { file.getPath() });
		
		// create store content
		MIRStoreContent content = new MIRStoreContent();
		content.setName(file.getName());
		content.setNativeId(modelNativeId);
		String fileName = file.getName();
		String extension = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
		// Any extension other than qvd is typed QVW, including files linked by absolute name from
		// run.
		if(extension.equals("qvd"))
		{
			content.setNativeType("QVD");
		}
		else
		{
			content.setNativeType("QVW");
		}
		
		// modification time
		MIRDate modificationTime = new MIRDate(file.lastModified());
		if (modificationTime.isNull())
		{
			MBI_QVF.MODIFICATION_TIME_MISSING.log(this.log, new Object[] { file.getPath() });
			modificationTime = MIRDate.getCurrentDate();
		}		
		
		content.setLastModificationTime(modificationTime);
		
		// The content is added to its folder before the conversion runs, so it stays there without
		// a model if the conversion fails.
		if (parent != null)
		{
			parent.addFolderContentUniqueName(content);
		}
		else
		{
			repository.addFolderContentUniqueName(content);
		}
		
		// import file
		MIMBCacheResourceFile resource = cache.getXmiFile(modelNativeId, modificationTime);
		// A resource already written for this native id and modification time is reused, and the
		// conversion is skipped.
		if (! resource.isWritten())
		{
			// run the QlikView import into the cached XMI file
			boolean result = false;
			
			String commonEmbeddedId = OEM.getEnvOemCode().getCallerId();
					
			try
			{
				//run Mimb driver
				String bridgeId_QV = "QlikView";
				MimbDriver tempDriver = null;
				tempDriver = new LocalMimbDriver(MIRSetup.getDefault().getHomeDirectory().getPath(), commonEmbeddedId);
				// The countdown starts at the -Timeout value.
				if(timeoutProcess > 0)
				{
					tempDriver.setEnvironment(new StopEnvironment(timeoutProcess));
				}
								
				HashMap<String, String> importSettings = new HashMap<String, String>();
				importSettings.put(MBI_QV.BP_FILE.getParameterId(), file.getPath());
				importSettings.put(MBI_QV.BP_USER.getParameterId(), bo_user_id);
				importSettings.put(MBI_QV.BP_PASSWORD.getParameterId(), bo_password);
				// The root directory is always appended: an empty string gives
				// root_directory=C:\QV, and RequireLog=no gives "RequireLog=no,
				// root_directory=C:\QV".
				String newCustomization = bo_customiztionCFormat;
				if (! newCustomization.isEmpty())
				{
					newCustomization += ", ";
				}
				newCustomization += "root_directory=" + bo_directoryPath;
				importSettings.put(MBI_QV.BP_CUSTOMIZATION.getParameterId(), 
					newCustomization); 
				importSettings.put(MBI_QV.BP_CLOSE_AFTER_EXECUTION.getParameterId(), BLIB.BOOLEAN_ENUM_VALUE_TRUE.getId());

				String bridgeId_XMI = "MetaIntegrationXml";
				HashMap<String, String> exportSettings = new HashMap<String, String>();
				exportSettings.put("File", resource.getFile().getPath());
													
				// Converts the QlikView file through the XMI export bridge straight into the cache
				// file.
				result = tempDriver.executeImportExport(
						bridgeId_QV, tempDriver.getBridgeInfo(bridgeId_QV, DirectionType.IMPORT), importSettings,
						bridgeId_XMI, tempDriver.getBridgeInfo(bridgeId_XMI, DirectionType.EXPORT), exportSettings,
						ValidationLevelType.BASIC, new LoggerStreamLog(log, true), 0);
				tempDriver.deinit();
			}
			catch (MimbErrorResponse e)
			{
				MBI_QVF.EXCEPTION.log(this.log, e, new Object[] { e.getErrorCode() });
			}
			catch(Exception e)
			{
				MBI_QVF.EXCEPTION.log(this.log, e, new Object[] { e.getMessage() });
			}
				
			if (! result)
			{
				// No Document is recorded, so links to this file later log MODEL_SOURCE_MISSING.
				MBI_QVF.FILE_IMPORT_ERROR.log(this.log, new Object[] { file.getPath() });
				return null;
			}

			// model is now written out
			try
			{
				// The resource is marked written only after a successful run, so a failed file is
				// converted again next time.
				resource.setWritten();
			}
			catch (IOException e)
			{
				throw new MIRException(e);
			}
		}

		// copy model now
		File modelFile = resource.getFile();
		xmiManager.copyModel(content, modelFile);
		// The model key is the modification time text.
		content.setModelKey(content.getLastModificationTime().toString());
		
		Document document = new Document();
		document.content = content;
		document.resource = resource;
		document.file = file;
		
		// run's linking loop reads this list, including entries added while it runs.
		documents.add(document);
				
		return document;
	}

	/**
	 * get connection usage 
 	 */
	private byte getConnectionUsage(MIRStoreConnection connection, MIRStoreModel model)
	{
		// Usage stays 0 when the property type or its value is absent.
		byte usage = 0;
		
		MIRPropertyType type = MIRUdpLib.fetchPropertyType(model, 
			(short) 216, "Usage", (byte) 0, "BI", "", "SQL_VARCHAR", false);

		if (type != null)
		{
			MIRPropertyValue propertyValue = MIRUdpLib.getPropertyValue(type, connection);
			
			if (propertyValue != null)
			{
				String value = propertyValue.getValue();
				usage = MIRConnectionUsageType.parseCppString(value);
			}
		}
		
		return usage;
	}
	
	private void processCustomizationOption()
	{
		// Parsing is not guarded, so a non-numeric -Timeout throws NumberFormatException out of
		// run, which logs and rethrows it.
		if (miscParams.getKeys().size() > 0)
		{		        	
			String value = miscParams.getValue("-Timeout");
	        if (value != null)
	        {
	        	timeoutProcess = Integer.parseInt(value.trim());
	        }
		}
		
	}



	/**
	 * Delete content and all models
	 */
	private void deleteContent(MIRStoreContent storeContent)
        {
	    	// Supplier connections are removed first; if that fails it is only logged, and the
	    	// content is still deleted.
	    	BLIB.DBG_DEBUG.log(new Object[] { "Delete content for " + storeContent.getName() });					    	
	        try
		{
			deleteSupplierConnections(storeContent);
		}
		catch (Exception e)
		{
			BLIB.DBG_DEBUG.log(log, new Object[] { "Cannot delete supplier connection for " + storeContent.getName() });					    	
		}
	        storeContent.delete();
        }
	
	/**
	 * Delete supplier connections
	 * @param storeContent
	 */
	public static void deleteSupplierConnections(MIRStoreContent storeContent)
	{
		// delete now all connections where this store content & models are involved
		Set<MIRConnection> connections = new HashSet<MIRConnection>();
		// Connections are copied into a separate set first, so deleting them does not alter the
		// collection being iterated.
		connections.addAll(storeContent.getSupplierOfConnections());
		
		Iterator<MIRConnection> iter = connections.iterator();
		while(iter.hasNext())
		{
			MIRConnection connection = iter.next(); 
			connection.delete();
		}
	}
	
	@SuppressWarnings("unchecked")
	private void deleteEmptyContents(MIRMixManager xmiManager) throws MIRException
	{

	    	BLIB.DBG_DEBUG.log(log, new Object[] { "Starting clean up empty contents..." });
	    	
		// delete empty contents
		ObjectCollector collector = 
			new ObjectCollector(new short[] { 295 });
		
		 // traverse all contents
		repository.depthTraversal(collector);
		
		// get all contents
		Set<MIRStoreContent> contents = (Set<MIRStoreContent>) (Set) collector.getObjects();
		for (MIRStoreContent storeContent : contents)
		{		
			// content is empty
			File file = xmiManager.getFile(storeContent);
			
			// Only a content with no file in the XMI manager is deleted, together with its
			// supplier connections.
			if (! file.exists())
			{
				// remove it from view
				deleteContent(storeContent);
			}
		}   		        
	
		BLIB.DBG_DEBUG.log(log, new Object[] { "Clean up empty contents is finished." });
	}
	
}

/*
 * Imports an HDFS directory tree into a directory-structure model, lists folders for browsing, and
 * tests connections. createOptions turns bridge parameters into an ImportOptions object and a
 * fresh Hadoop Configuration. run then creates the DirectoryStructureBuilder, and loadMetadata
 * connects and walks the root folder through HdfsFilesIterator. After that, partitions are merged
 * and the model is returned. run, browse and test each call init first. configureConnection
 * replaces the shared config with the one from the live FileSystem.
 */
package MITI.bridges.filesystem.hdfs;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.file.common.connection.configurator.ConnectionConfigurationException;
import MITI.bridges.file.common.connection.configurator.HdfsConnectionConfigurator;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.mimb.cache.CacheManager;
import MITI.bridges.filesystem.processor.FileSystemProcessor;
import MITI.bridges.filesystem.walker.FilesIterator;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRApacheHDFS.MBI_HDFS;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRFileSystem.MBI_FILESYSM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ImportBridge extends MITI.bridges.filesystem.ImportBridge
{
	/**
	 * Null until createOptions builds it, and read by every later step through getOptions.
	 */
	private ImportOptions    options = null;
    /**
     * Set only in loadMetadata; getFilesIterator returns null before that call.
     */
    private HdfsFilesIterator hdfsfilesIterator;

    /**
     * Dumps every key and value of the configuration at debug level, one tab-indented line per
     * entry.
     */
    void logHadoopConf(Configuration conf) {
        BLIB.DBG_DEBUG.log("org.apache.hadoop.conf.Configuration:");

        for (Iterator<Map.Entry<String, String>> iterator = conf.iterator(); iterator.hasNext();) {
            Map.Entry<String, String> next = iterator.next();
            BLIB.DBG_DEBUG.log("\t" + next.getKey() + " = " + next.getValue());
        }
    }

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
	    BLIB.DBG_DEBUG.log("Started HDFS multi-model bridge");
		MBI_FILEMCOM.MSG_STARTING_IMPORT.log();
		// Silences the log4j root logger so Hadoop's own log4j output stays off for the whole
		// import.
		Logger.getRootLogger().setLevel(Level.OFF);
		init(options);
		
		this.manager = mixManager;
		cache = new MIMBCache("ApacheHDFSBridge", fileSystemUniqueId, 8, 0);
		
		String folderRootName = this.options.getRootElementName();
        // Drops a single trailing slash, so "/data/" becomes "/data" and a root of "/" becomes an
        // empty name.
        if (folderRootName.endsWith("/")) 
        {
            folderRootName = folderRootName.substring(0, folderRootName.length() - 1);
        }
		this.directoryBuilder = new DirectoryStructureBuilder(getCacheManager(), generateMetadataOrigin(), folderRootName, this.options);		
		
		// Logs the configuration built in createOptions; configureConnection logs it again once
		// the connection has replaced it.
		logHadoopConf(this.config);
		
		// Must follow the builder's creation, because loadMetadata passes directoryBuilder into
		// the iterator. Merging and the root folder need the completed walk.
		loadMetadata();
		
        mergePartitions();

        directoryBuilder.buildFakeRootFolder();
        // The directory is printed with the statistics only in incremental debug mode; otherwise
        // null is passed.
        CacheManager.printStatistic(getOptions().isIncementalDebugMode() ? directoryBuilder.getDirectory() : null);
		return directoryBuilder.getDirectory();
	}

	@Override
	protected void createOptions(BridgeOptions options) throws MIRException
	{
		String hadoopServer  = options.getValue(MBI_HDFS.BP_HADOOP_HADOOP_SERVER, false);
        String hadoopConfDir = options.getValue(MBI_HDFS.BP_HDFS_CONFIG_DIR,      false);
        // The import fails only when both the NameNode URI and the configuration directory are
        // missing or empty.
        if (hadoopServer == null || hadoopServer.isEmpty())
        {
            if (hadoopConfDir == null || hadoopConfDir.isEmpty()) 
            {
                throw new MIRException(
                    "Hadoop connection information is missing. Please specify it using either 'NameNode URI' or 'Configuration files directory' parameters.");    
            }            
        }
		if (hadoopServer != null && !hadoopServer.isEmpty() && !hadoopServer.endsWith("/")) hadoopServer += "/";
		
		String rootFolderPath = options.getValue(MBI_FILESYSM.BP_ROOT_DIR,                 false);
        String kerberosKeyTab = options.getValue(MBI_HDFS.BP_KERBEROS_KEYTAB_FILE,        false);
        String kerberosUser   = options.getValue(MBI_HDFS.BP_KERBEROS_USER,               false);
        String kerberosUserP  = options.getValue(MBI_HDFS.BP_KERBEROS_USER_PROXY,         false);
        String includeFilter  = options.getValue(MBI_FILEMCOM.BP_INCLUDE_FILTER,          false);
        String excludeFilter  = options.getValue(MBI_FILEMCOM.BP_EXCLUDE_FILTER,          false);
        String partitionFilt  = options.getValue(MBI_FILEMCOM.BP_PARTITION_FILTER,        false);
        String miscellaneous  = options.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS,           false);
		
		this.options = new ImportOptions(hadoopServer);
		this.options.setFolderRootPath(rootFolderPath);
		this.options.setKeyTabFile(kerberosKeyTab);
		this.options.setUser(kerberosUser);
		this.options.setUserProxy(kerberosUserP);
		this.options.setIncludeFilter(includeFilter);
		this.options.setExcludeFilter(excludeFilter);
		this.options.setConfigDirectory(hadoopConfDir);
		this.options.setPartitionsFilter(partitionFilt);
		this.options.setSampleSize(extractSampleSize(options));
        this.options.setMiscellaneous(miscellaneous);

		// A fresh Configuration is created just before setHadoopConfigFromMisc, so that call sees
		// defaults rather than settings left from an earlier connection.
		config = new Configuration();
		setHadoopConfigFromMisc(this.options);
	}

	@Override
    protected FilesIterator getFilesIterator() {
        return hdfsfilesIterator;
    }
    
	private FileSystem configureConnection() throws ConnectionConfigurationException
	{
        HdfsConnectionConfigurator conf = new HdfsConnectionConfigurator();
        
        String keyTabFile = options.getKeyTabFile();
        conf.setServerUrl        (options.getHadoopServer())
            .setKeyTabFile       (new File(keyTabFile))
            .setPrincipalName    (options.getUser())
            .setUserProxy        (options.getUserProxy());
        
        FileSystem fileSystem = conf.build();
        
        // Replaces the shared config with the filesystem's own, so later users see the settings
        // the connection actually uses.
        config = fileSystem.getConf();
        
        logHadoopConf(config);
		
		return fileSystem;
	}

	@Override
    protected void loadMetadata() throws MIRException {
        try {

            // The processor is tagged with the local host name; a lookup failure is caught below
            // like any other error.
            fileSystemProcessor = new FileSystemProcessor(InetAddress.getLocalHost().getHostName(),
                    options.getMisc(), logger, this);

            FileSystem configureConnection = configureConnection();
            hdfsfilesIterator = new HdfsFilesIterator(
                    fileSystemProcessor,
                    directoryBuilder,
                    options,
                    configureConnection.getConf(),
                    configureConnection);

            // The walk starts at the root folder path, not at the name trimmed in run.
            hdfsfilesIterator.iterate(options.getRootFolderPath());

        } catch (Exception e) {
            // Every failure, MIRException included, is wrapped in a new MIRException.
            throw new MIRException(e);
        }
    }

	@Override
	public MIRDirectoryStructureModel browse(String browsePath, BridgeOptions options) throws MIRException
	{
		try
		{
			init(options);
			MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();

			model.setName(this.options.getHadoopServer());
			model.setImportDate(MIRDate.getCurrentDate());

			MIRMetadataOrigin origin = generateMetadataOrigin();
			origin.setProfileId(ProfileIds.FILE_SYSTEM__DIRECTORY);
			model.addMetadataOrigin(origin);

			// The server URI already ends with "/" from createOptions, and one more slash is
			// appended before listing starts at depth 0 with no parent folder.
			Path rootPath = new Path(this.options.getHadoopServer() + "/");
			FileSystem conf = configureConnection();
			listBrowsePath(rootPath, null, model, 0, conf);
			return model;
		}
		catch (ConnectionConfigurationException e)
		{
			// Only connection setup failures are wrapped here; other exceptions thrown while
			// listing pass through unchanged.
			throw new MIRException(e);
		}
	}

	@Override
	protected ImportOptions getOptions() 
	{
		return options;
	}

	@Override
	protected MIRFolder processBrowseFolder(Path file)
     {
         MIRFolder folder = new MIRFolder();         
         folder.setName(file.getName());
         folder.setNativeId(file.toString().replace(options.getHadoopServer(), ""));
         return folder;
     }
  
	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		Logger.getRootLogger().setLevel(Level.OFF);
		MBI_FILEMCOM.MSG_TEST_EXECUTED.log();
		init(options);
		try
		{
			FileSystem fs = configureConnection(); 
			// Fails with IOException when the root folder does not exist. Hadoop's Path rejects an
			// empty string with IllegalArgumentException.
			fs.getFileStatus(new Path(getOptions().getRootFolderPath()));
			MBI_FILEMCOM.MSG_CONNECTION_TEST_SUCCESSED.log();
			return true;
		}
		catch (ConnectionConfigurationException | IllegalArgumentException | IOException e)
		{
			// Failures are logged, and false is returned instead of an exception being thrown;
			// exception types not listed above still propagate.
			MBI_FILEMCOM.MSG_CONNECTION_TEST_FAILED.log();
			BLIB.DBG_DEBUG.log(e, e.getMessage());
		}
		return false;
	}
}

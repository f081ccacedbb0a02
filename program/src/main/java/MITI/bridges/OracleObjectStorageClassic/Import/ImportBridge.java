/*
 * Imports the object listing of an Oracle Object Storage Classic container into a directory
 * structure model, with caching, directory building and partition merging taken from the generic
 * file-system import bridge. run first calls init, which builds the options from the bridge
 * parameters, creates a new Hadoop configuration, and makes a temp directory that serves as both
 * the HTTP temp directory and the folder root. It then names and creates the cache and the
 * directory builder, walks the container with the REST iterator, and merges the partitions. test
 * also calls init, then asks the auth endpoint for a token.
 */
package MITI.bridges.OracleObjectStorageClassic.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.file.common.metadata.FileSystemProcessorAbstract;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.oracle.object.storage.rest.OracleObjectStorageClassicIterator;
import MITI.bridges.filesystem.oracle.object.storage.rest.http.OracleObjectStorageClassicRestAuth;
import MITI.bridges.filesystem.processor.FileSystemProcessor;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleObjectStorageClassic.MBI_OOSC;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import oracle.cloud.storage.CloudStorageConfig;

import org.apache.hadoop.conf.Configuration;

public class ImportBridge extends MITI.bridges.filesystem.ImportBridge {

    protected OracleObjectStorageClassicImportOptions options = null;

    @Override
    public MIRDirectoryStructureModel run(BridgeOptions bridgeOptions, MIRMixManager manager) throws MIRException {
        BLIB.DBG_DEBUG.log("Started Oracle Object Storage Classic bridge");
        // init must run first: it creates options and config, which the cache name and
        // loadMetadata both read.
        init(bridgeOptions);
        this.manager = manager;

        String cacheName = null;
        try {
            // The host name and root folder path are joined, backslashes, colons and slashes
            // become dots, and ".." becomes one dot: host "h1" and root "/tmp/x" give "h1./tmp/x",
            // then "h1..tmp.x", then "h1.tmp.x".
            cacheName = String.format("%s.%s", InetAddress.getLocalHost().getHostName(), options.getRootFolderPath()).replaceAll("[\\\\:/]", ".").replaceAll("\\.\\.", ".");
        } catch (UnknownHostException e) {
            // Only the exception's message is carried into the MIRException.
            throw new MIRException(e.getMessage());
        }

        // The cache and the builder must both exist before loadMetadata, because the iterator is
        // given directoryBuilder.
        cache = new MIMBCache("OracleObjectStorageClassic", cacheName, 8, 0);
        directoryBuilder = new DirectoryStructureBuilder(getCacheManager(),generateMetadataOrigin(), "storage-classic", getOptions());
        loadMetadata();

        // Runs only once every object of the container has been loaded into the builder.
        mergePartitions();

        return directoryBuilder.getDirectory();
    }

    protected void loadMetadata() {
        // Set on the configuration made by createOptions before the iterator receives it.
        config.set("dfs.client.use.datanode.hostname", "true");
        loadMetadataREST(new FileSystemProcessor("swift", options.getMisc(), logger, this));
    }

    private void loadMetadataREST(FileSystemProcessorAbstract processor) {
        // The iterator reads the container and its objects into directoryBuilder.
        OracleObjectStorageClassicIterator fi = new OracleObjectStorageClassicIterator(processor, directoryBuilder, options, config);
        fi.iterate(options.getContainer());
    }

    private void loadMetadataOracleAPI (FileSystemProcessorAbstract processor) {
        CloudStorageConfig conf = new CloudStorageConfig();
        try {
            conf.setServiceName("Storage-SERVICE_ID_PLACEHOLDER")
                    .setServiceUrl("https://tenant.storage.example/")
                    .setUsername(options.getUser())
                    .setPassword(options.getPassword().toCharArray());
        } catch (MalformedURLException e) {
            BLIB.DBG_DEBUG.log(e,"Malformed URL Exception");
        }

        MITI.bridges.filesystem.oracle.object.storage.javapi.OracleObjectStorageClassicIterator fi = new MITI.bridges.filesystem.oracle.object.storage.javapi.OracleObjectStorageClassicIterator(processor, directoryBuilder, options, config, conf);
        fi.iterate(options.getContainer());
    }

    protected void init(BridgeOptions options) throws MIRException {
        logger = MIRLogger.getLogger();
        createOptions(options);

        File tempDir = MIRBridgeLib.makeTempDir("ocosc");
        // The JVM removes a directory at exit only when it is empty, so downloaded files keep it
        // in place.
        tempDir.deleteOnExit();
        // The temp folder is both the download area and the root of the walk, and its path is part
        // of the cache name in run.
        this.options.setHttpTempDirectory(tempDir);
        this.options.setFolderRootPath(tempDir.getAbsolutePath());
        BLIB.DBG_DEBUG.log("Created temporary directory at '" + tempDir.getAbsolutePath() + "'");
    }

    /**
     * Each call replaces options and config with new instances, so settings from an earlier call
     * are dropped.
     */
    protected void createOptions(BridgeOptions bridgeOptions) throws MIRException{
        String user = bridgeOptions.getValue(MBI_OOSC.BP_USER, false);
        String password = bridgeOptions.getValue(MBI_OOSC.BP_PASSWORD, false);
        String container = bridgeOptions.getValue(MBI_OOSC.BP_CONTAINER, false);
        String restEndpoint = bridgeOptions.getValue(MBI_OOSC.BP_REST_ENDPOINT, false);
        String authEndpoint = bridgeOptions.getValue(MBI_OOSC.BP_AUTH_ENPOINT, false);
        String misc = bridgeOptions.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false);

        options = createOptionsInstance();
        options.setContainer(container);
        options.setMiscellaneous(misc);
        options.setUser(user);
        options.setPassword(password);
        options.setRestEndpoint(restEndpoint);
        options.setAuthEndpoint(authEndpoint);

        // Starts empty; loadMetadata adds the only property set on it.
        config = new Configuration();
    }

    public Configuration getHadoopConfiguration() {
        // Returns the live instance, so a caller's changes reach later loads.
        return config;
    }

    /**
     * A factory that subclasses can override to supply their own options type.
     */
    protected OracleObjectStorageClassicImportOptions createOptionsInstance(){
        return new OracleObjectStorageClassicImportOptions();
    }

    @Override
    protected OracleObjectStorageClassicImportOptions getOptions() {
        return options;
    }

    /** Logs in at the auth endpoint with the user and password: true when a token comes back. */
    @Override
    public boolean testConnection() {
        // options is null until init has run, so this must follow init.
        return new OracleObjectStorageClassicRestAuth(options.getAuthEndpoint(), options.getUser(), options.getPassword()).getAuthenticationToken() != null;
    }

    @Override
    public boolean test(BridgeOptions bridgeOptions) throws MIRException {
        MBI_OOSC.MSG_TEST_EXECUTED.log();
        // Besides reading the options, init creates the temp directory, so a connection test has
        // that side effect.
        init(bridgeOptions);
        if(testConnection()) {
            MBI_OOSC.MSG_CONNECTION_TEST_SUCCESSED.log();
            return true;
        } else {
            MBI_OOSC.MSG_CONNECTION_TEST_FAILED.log();
            return false;
        }
    }

    @Override
    public MIRDirectoryStructureModel browse(String s, BridgeOptions bridgeOptions) throws MIRException {
        // Always returns null, so callers must handle a null model.
        return null;
    }
}

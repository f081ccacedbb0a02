/*
 * Imports metadata from an OpenStack Swift container into a directory structure model, reusing the
 * inherited file-system bridge. run calls init, which reads the bridge options into an
 * OpenStackSwiftImportOptions instance, builds a Hadoop Configuration for the swift scheme and
 * prepares a download folder. It then creates a cache and a DirectoryStructureBuilder and lets an
 * object iterator walk the container into the builder. test reuses init and only checks that the
 * auth endpoint hands back a token. The options and config fields are shared state, so init must
 * run before anything reads them.
 */
package MITI.bridges.OpenStackSwift.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.oracle.object.storage.rest.http.OracleObjectStorageClassicRestAuth;
import MITI.bridges.filesystem.processor.FileSystemProcessor;
import MITI.bridges.filesystem.swift.OpenStackSwiftObjectIterator;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROpenStackSwift.MBI_SWIFTFS;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.hadoop.conf.Configuration;

public class ImportBridge extends MITI.bridges.filesystem.ImportBridge {

    //region Fields
    protected OpenStackSwiftImportOptions options = null;
    //endregion Fields

    /**
     * Execute the MIMB.
     *
     * @param options the intialization options.
     * @param manager the MIX manager for exchanging events between bridges.
     * @return the file system directory root from which CommonModel is
     * generated.
     */
    @Override
    public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager manager) throws MIRException {
        BLIB.DBG_DEBUG.log("Started OpenStack Swift multi-model bridge");
        // init must come first, because it replaces this.options, which both the name below and
        // loadMetadata read.
        init(options);
        this.manager = manager;
        String name;

        try {
            String address = InetAddress.getLocalHost().getHostName();
            // The name joins host name and root folder path, turns backslashes, colons and slashes
            // into dots, then halves dot pairs in one pass: host "host1" with path "C:/data" gives
            // "host1.C:/data", then "host1.C..data", then "host1.C.data"; three dots in a row
            // shrink only to two.
            name = String.format("%s.%s", address, this.options.getRootFolderPath()).replaceAll("[\\\\:/]",".").replaceAll("\\.\\.",".");
        } catch (UnknownHostException e) {
            // Only the message of the lookup failure is carried into the MIRException.
            throw new MIRException(e.getMessage());
        }
        super.cache = new MIMBCache("OpenStackSwift", name, 8, 0);
        super.directoryBuilder = new DirectoryStructureBuilder(this.getCacheManager(), this.generateMetadataOrigin(), "swift-fs", this.getOptions());
        // loadMetadata fills the builder and mergePartitions runs over what it loaded, so the
        // directory is read only after both.
        this.loadMetadata();
        this.mergePartitions();
        return this.directoryBuilder.getDirectory();
    }

    protected void loadMetadata(){
        // Set on the shared config before the iterator receives it.
        config.set("dfs.client.use.datanode.hostname", "true");
        FileSystemProcessor processor = new FileSystemProcessor("swift",
                options.getMisc(), logger, this);
        OpenStackSwiftObjectIterator iterator = new OpenStackSwiftObjectIterator(processor, directoryBuilder,options,config);
        // The iterator gets the processor, builder, options and config, and starts from the
        // container named in the bridge options.
        iterator.iterate(options.getContainer());
    }

    /**
     * Initializes this bridge.
     *
     * @param options  the intialization options.
     */
    protected void init(BridgeOptions options) throws MIRException {

        this.logger = MIRLogger.getLogger();
        // createOptions assigns a fresh options instance, so the download folder has to be set
        // after it or it would be lost.
        this.createOptions(options);
        File tempDir = MIRBridgeLib.makeTempDir("swift-download");
        tempDir.mkdirs();
        this.options.setDownloadFolder(tempDir);
    }

    protected void createOptions(BridgeOptions options) throws MIRException {

        {
            String user = options.getValue(MBI_SWIFTFS.BP_USER, false);
            String password = options.getValue(MBI_SWIFTFS.BP_PASSWORD, false);
            String container = options.getValue(MBI_SWIFTFS.BP_CONTAINER, false);
            String restEndpoint = options.getValue(MBI_SWIFTFS.BP_REST_ENDPOINT, false);
            String authEndpoint = options.getValue(MBI_SWIFTFS.BP_AUTH_ENPOINT, false);
            String miscellaneous = options.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false);
            // Built through the overridable factory so a subclass can supply its own options type.
            this.options = this.createOptionsInstance();
            this.options.setContainer(container);
            this.options.setMiscellaneous(miscellaneous);
            this.options.setUser(user);
            this.options.setPassword(password);
            this.options.setRestEndpoint(restEndpoint);
            this.options.setAuthEndpoint(authEndpoint);
            // A new Configuration is made on each call, so a repeated init drops keys set earlier,
            // including the one loadMetadata adds.
            this.config = new Configuration();
            this.config.set("fs.swift.impl", "org.apache.hadoop.fs.swift.snative.SwiftNativeFileSystem");

            // URL format: swift://container.service-name/
            this.config.set("fs.defaultFS", "swift://sample-storage-container.miti");
            this.config.set("fs.swift.service.miti.username", user);
            this.config.set("fs.swift.service.miti.password", password);


        }
    }

    public Configuration getHadoopConfiguration(){
        return this.config;
    }

    protected OpenStackSwiftImportOptions createOptionsInstance(){
        return new OpenStackSwiftImportOptions();
    }

    @Override
    protected OpenStackSwiftImportOptions getOptions() {
        return this.options;
    }

    /**
     * Logs in at the auth endpoint with the user and password: true when a token comes back.
     */
    public boolean testConnection() {
        // Reads options, so init must have run; the token request goes to the auth endpoint, not
        // the REST endpoint.
        return new OracleObjectStorageClassicRestAuth(options.getAuthEndpoint(), options.getUser(), options.getPassword()).getAuthenticationToken() != null;
    }

    @Override
    public boolean test(BridgeOptions options) throws MIRException {
        MBI_SWIFTFS.MSG_TEST_EXECUTED.log();
        this.init(options);
        if(testConnection() ){
            MBI_SWIFTFS.MSG_CONNECTION_TEST_SUCCESSED.log();
            return true;
        } else {
            MBI_SWIFTFS.MSG_CONNECTION_TEST_FAILED.log();
            return false;
        }

    }

    /****
    * Browsing is not supported by this bridge.
    *
    * @param containerId the identifier of the container to brwose.
    * @param options the bridge options
    * @return always null.
    * @throws MIRException
    */
    @Override
    public MIRDirectoryStructureModel browse(
            String containerId, BridgeOptions options) throws MIRException {
        // Not supported: returns null for every container.
        return null;
    }
}

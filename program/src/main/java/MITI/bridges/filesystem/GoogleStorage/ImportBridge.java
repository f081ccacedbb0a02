package MITI.bridges.filesystem.GoogleStorage;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.mimb.cache.CacheManager;
import MITI.bridges.filesystem.processor.FileSystemProcessor;
import MITI.bridges.filesystem.walker.FilesIterator;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRGoogleStorage.MBI_GOOGLESTORAGE;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.thread.SimpleTask;
import MITI.util.thread.SimpleThreadPool;

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.storage.Storage;
import com.google.api.services.storage.model.Bucket;
import com.google.api.services.storage.model.Buckets;
import com.google.api.services.storage.model.Objects;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ImportBridge extends MITI.bridges.filesystem.ImportBridge {
    /**
     * This is the only entry in scopes, so every credential built by getJsonCredential can list
     * and read objects but not write them.
     */
    private static final String SCOPE = "https://www.googleapis.com/auth/devstorage.read_only";
    private static final HttpTransport TRANSPORT = new NetHttpTransport();
    private static final JsonFactory JSON_FACTORY = new JacksonFactory();
    private static final String GS_PREFIX = "gs://";
    /**
     * Static, so one client is shared by all instances; listBuckets replaces it on each browse,
     * and listDirectories reads it from pool threads.
     */
    private static Storage storage;

    private static Collection<String> scopes = new ArrayList<>();

    static {
        scopes.add(SCOPE);
    }

    private ImportOptions importOptions = new ImportOptions();

    public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException {
        // Turns off the log4j root logger process-wide, which also silences the Hadoop and client
        // libraries.
        Logger.getRootLogger().setLevel(Level.OFF);

        MBI_FILEMCOM.MSG_STARTING_IMPORT.log();
        init(options);
        this.manager = mixManager;

        // prepare cache
        cache = new MIMBCache("GoogleStorageBridge", fileSystemUniqueId, 8, 0);

        directoryBuilder = new DirectoryStructureBuilder(
                getCacheManager(),
                generateMetadataOrigin(),
                importOptions.getRootElementName(),
                importOptions) {
            @Override
            protected MIRFolder createFolder(String folderName, int level) {
                MIRFolder folder = new MIRFolder();
                folder.setName(folderName);
                // level 0 is a bucket
                if (level == 0)
                    folder.setNativeType("BUCKET");
                return folder;
            }
        };

        // The fake root folder is built only after loading, so it wraps whatever the walk
        // produced; statistics receive the directory only in incremental debug mode.
        loadMetadata();
        directoryBuilder.buildFakeRootFolder();

        CacheManager.printStatistic(importOptions.isIncementalDebugMode() ? directoryBuilder.getDirectory() : null);

        return directoryBuilder.getDirectory();
    }


    /**
     * Walks the root path first, then merges partitions, then walks the additional paths. The
     * FilesIterator is built here so that it sees the config created in createOptions.
     */
    protected void loadMetadata() throws MIRException {
        fileSystemProcessor = new FileSystemProcessor("gs",
                importOptions.getMisc(),
                logger,
                this);
        filesIterator = new FilesIterator(fileSystemProcessor, directoryBuilder, importOptions, config);
        filesIterator.iterate(importOptions.getRootFolderPath());
        mergePartitions();
        iterateAdditionalPaths();

        filesIterator.printStatistic();
    }

    private String preparePath(String additionalPathSrc) {
        String additionalPath = additionalPathSrc;

        //prepare path
        if (!additionalPath.startsWith("gs")) {
            if (additionalPath.startsWith("gs") && additionalPath.contains("://")) {
                additionalPath = "gs:" + additionalPath.split(":")[1];
            }
        }
        if (!additionalPath.contains("://")) {
            additionalPath = GS_PREFIX + additionalPath;
        }
        if (!additionalPath.endsWith("/")) {
            additionalPath = additionalPath + "/";
        }

        return additionalPath;
    }

    /**
     * Set only in createOptions and read by listBuckets when browsing.
     */
    String keyFilePath = "";
    /**
     * Copies the bridge options into importOptions and builds the Hadoop Configuration used by
     * FilesIterator. The root directory goes through preparePath, so a bare bucket name is
     * accepted.
     */
    protected void createOptions(BridgeOptions options) throws MIRException {
        keyFilePath = options.getValue(MBI_GOOGLESTORAGE.BP_KEYFILE_PATH, false);
        String misc = options.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false);
        String rootBucket = options.getValue(MBI_GOOGLESTORAGE.BP_ROOT_DIR, false);
        String partitions = options.getValue(MBI_FILEMCOM.BP_PARTITION_FILTER, false);
        String fileFilter = options.getValue(MBI_FILEMCOM.BP_INCLUDE_FILTER, false);
        String excludeFilter = options.getValue(MBI_FILEMCOM.BP_EXCLUDE_FILTER, false);

        importOptions.setFolderRootPath(preparePath(rootBucket));
        importOptions.setMiscellaneous(misc);
        importOptions.setPartitionsFilter(partitions);
        importOptions.setIncludeFilter(fileFilter);
        importOptions.setExcludeFilter(excludeFilter);
        importOptions.setSampleSize(extractSampleSize(options));
        config = new Configuration();
        // Makes the bucket from importOptions the default file system, so scheme-less paths
        // resolve against it.
        config.set("fs.defaultFS", GS_PREFIX + importOptions.getBucket());
        // The Hadoop GCS connector reads the service-account JSON key from this property, and takes
        // it when the authentication type names it.
        config.set("fs.gs.auth.type", "SERVICE_ACCOUNT_JSON_KEYFILE");
        config.set("fs.gs.auth.service.account.json.keyfile", keyFilePath);
        // Called last, so any property it sets from the miscellaneous option replaces the value
        // set above.
        setHadoopConfigFromMisc(importOptions);
    }

    /**
     * Builds a service-account credential from the JSON key file, limited to the read-only scope.
     * Try-with-resources closes the stream, and any failure, including a missing file, becomes a
     * MIRException that carries only the original message.
     */
    private GoogleCredential getJsonCredential(String keyFileName)  throws MIRException  {

        try (InputStream internalSecret = new FileInputStream(keyFileName)) {
            return GoogleCredential.fromStream(internalSecret, TRANSPORT, JSON_FACTORY).createScoped(scopes);
        }
        catch (Exception e) {
            throw new MIRException(e.getMessage());
        }
    }

    /**
     * Lists the buckets of the project named in the service account key. It needs keyFilePath and
     * config from createOptions; if no fs.gs.storage.root.url is configured,
     * Storage.DEFAULT_ROOT_URL is used.
     */
    private List<Bucket> listBuckets() throws MIRException {
        GoogleCredential jsonCredential = getJsonCredential(keyFilePath);

        BLIB.DBG_DEBUG.log("Loaded JSON certificate file " + keyFilePath);
        // The JSON API's root URL is the one the gs: file system takes (fs.gs.storage.root.url).
        storage = new Storage.Builder(TRANSPORT, JSON_FACTORY, jsonCredential)
                .setRootUrl(config.get("fs.gs.storage.root.url", Storage.DEFAULT_ROOT_URL)).build();

        Storage.Buckets buckets = storage.buckets();
        try {
            Storage.Buckets.List bucketList = buckets.list(jsonCredential.getServiceAccountProjectId());
            Buckets allBuckets = bucketList.execute();

            return allBuckets.getItems();
        }
        catch (Exception e) {
            throw new MIRException(e.getMessage());
        }
    }

    @Override
    protected ImportOptions getOptions() {
        return importOptions;
    }

    /**
     * Written concurrently by the listing tasks, so entries arrive in no fixed order. Each
     * bucket's own path is added before its listing task is submitted.
     */
    private ConcurrentLinkedQueue<String> listingResult = new ConcurrentLinkedQueue<>();

    /**
     * Created together with the object, before createOptions runs, so its thread count comes from
     * a freshly constructed ImportOptions.
     */
    private volatile SimpleThreadPool executorService = new
            SimpleThreadPool("browse",
            importOptions.getThreadsCount());

    /**
     * Collects bucket and prefix paths up to three levels deep, then turns each one into folders
     * under a root model named gs that carries the file-system directory profile.
     */
    public MIRDirectoryStructureModel browse(String exportRootDirectory, BridgeOptions options) throws
            MIRException {
        Logger.getRootLogger().setLevel(Level.OFF);
        init(options);

        List<Bucket> buckets = listBuckets();
        for(Bucket bucket : buckets){
            listingResult.add(GS_PREFIX + bucket.getName() + "/");
            executorService.submit(new SimpleTask() {
                @Override
                public Boolean internalCall() {
                    return listDirectories(null, bucket, 0, executorService);
                }
            });
        }
        // Polls every 100 ms until no task is running or queued. Running tasks queue their
        // children before they finish, so the sum reaches zero only when the whole listing is
        // done. Interrupts are ignored and polling continues.
        while (true) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
            if (executorService.getActiveCount() + executorService.getQueue().size() == 0)
                break;
        }
        executorService.close();

        MIRDirectoryStructureModel root = new MIRDirectoryStructureModel();
        root.setName("gs");
        root.setImportDate(MIRDate.getCurrentDate());
        MIRMetadataOrigin origin = generateMetadataOrigin();
        origin.setProfileId(ProfileIds.FILE_SYSTEM__DIRECTORY);
        root.addMetadataOrigin(origin);

        for(String path: listingResult) {
            BLIB.DBG_DEBUG.log(path);
            Path parsedPath = new Path(path);
            String bucketName = extractBucketName(parsedPath);
            processBrowsingPathRecursively(parsedPath, bucketName, root);
        }

        return root;
    }

    private Boolean listDirectories(String prefix, Bucket bucket, int level, SimpleThreadPool executorService) {
        if (level > 2)
            return false;

        try {
            Storage.Objects.List listObjects = storage.objects().list(bucket.getName()).setDelimiter("/")
                    .setIncludeTrailingDelimiter(true);

            if (prefix != null) {
                listObjects.setPrefix(prefix);
            }
            Objects objects = listObjects.execute();
            List<String> dirs = objects.getPrefixes();
            if (dirs == null)
                return false;
            for (final String dir : dirs) {
                listingResult.add(GS_PREFIX + bucket.getName() + "/" + dir);
                executorService.submit(new SimpleTask() {
                    @Override
                    public Boolean internalCall() {
                        return listDirectories(dir, bucket, level + 1, executorService);
                    }
                });
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private String extractBucketName(Path path) {
        String rawPath = path.toString().substring(5);
        String[] entries = rawPath.split("/");
        return entries[0];
    }

}

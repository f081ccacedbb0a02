package MITI.bridges.norbevia.repository.common.interfaces;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.concurrent.MIRThreadPoolManager;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.norbevia.repository.common.NorbeviaDriver;
import MITI.bridges.norbevia.repository.common.NorbeviaRepositoryUtil;
import MITI.bridges.norbevia.repository.common.Reference;
import MITI.bridges.norbevia.repository.common.Version;
import MITI.bridges.norbevia.repository.common.tasks.NorbeviaFmMIMBTask;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRNorbeviaRepositoryCommon.MBI_COGNR;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Imports a subset of a Content Manager repository (its search paths) through the driver: the
 * latest model of each package found, imported by the Framework Manager import bridge, and the
 * reports and queries, each with its dependency on the model of its package, in a directory
 * structure that follows the repository's folders and packages. Browse lists the folders and
 * packages (and, in mode All, the reports); test logs on.
 */
public class NorbeviaRepositoryImport extends JavaBridge implements MultiModelImport, ModelTest, Browse {
    /** The Framework Manager model import bridge, without its "Import" suffix. */
    static final String FRAMEWORK_MANAGER_BRIDGE = "CognosRnFrameworkManager2";
    /** One step of a search path: the object class and its name. */
    private static final Pattern STEP = Pattern.compile("/(\\w+)(?:\\[@name='((?:[^']|'')*)'\\])?");

    /** The folders of the directory structure by search path. */
    private final Map<String, MIRFolder> folders = new HashMap<String, MIRFolder>();

    /** Logs on to the Content Manager at the dispatcher URL through the driver of the version. */
    NorbeviaDriver connect(BridgeOptions options) throws MIRException {
        String url = options.getValue(MBI_COGNR.BP_DISPATCHER_URL, true);
        String namespace = options.getValue(MBI_COGNR.BP_LOGIN_NAMESPACE);
        String user = options.getValue(MBI_COGNR.BP_LOGIN_USER);
        MBI_COGNR.MSG_CONNECTING.log();
        if (user.isEmpty())
            MBI_COGNR.MSG_CONNECTING_AS_ANONYMOUS.log();
        else
            MBI_COGNR.MSG_LOGGING_IN.log(user);
        NorbeviaDriver driver;
        try {
            driver = (NorbeviaDriver) Class.forName(ClassPathBuilder.DRIVER_CLASS)
                    .getConstructor(String.class, String.class, String.class, String.class)
                    .newInstance(url, namespace, user, options.getValue(MBI_COGNR.BP_LOGIN_PASSWORD));
        } catch (InvocationTargetException e) {
            throw new MIRException(MBI_COGNR.ERR_CONNECT_FAILED.getMessage(e.getCause().getMessage()), e.getCause());
        } catch (ReflectiveOperationException | LinkageError e) {
            throw new MIRException(MBI_COGNR.ERR_LIBRARIES_MISSING.getMessage(options.getValue(MBI_COGNR.BP_SDK_DIRECTORY)), e);
        }
        driver.setVersion(new Version(options.getValue(MBI_COGNR.BP_VERSION)));
        MBI_COGNR.MSG_LOGON_SUCCESSFUL.log();
        return driver;
    }

    @Override
    public boolean test(BridgeOptions options) throws MIRException {
        logoff(connect(options));
        return true;
    }

    static void logoff(NorbeviaDriver driver) {
        try {
            driver.logoff();
        } catch (RemoteException e) {
            MBI_COGNR.ERR_GENERAL_EXCEPTION.log(e, driver.getExceptionMessage(e));
        }
    }

    /** The search paths of the option, separated by ';'. */
    private static List<String> searchPaths(String subset) {
        List<String> paths = new ArrayList<String>();
        for (String path : subset.split(";"))
            if (!path.trim().isEmpty())
                paths.add(path.trim());
        return paths;
    }

    /** @return the search path of the object's owner: the path without its last step */
    static String parentPath(String searchPath) {
        Matcher step = STEP.matcher(searchPath);
        int last = 0;
        while (step.find())
            last = step.start();
        return searchPath.substring(0, last);
    }

    /**
     * @return the folder of the directory structure for the folder or package at the search path,
     *         made with the folders above it when missing; null for the root of the content
     */
    private MIRFolder folder(MIRDirectoryStructureModel directory, String searchPath) {
        MIRFolder folder = folders.get(searchPath);
        Matcher step = STEP.matcher(searchPath);
        String objectClass = null, name = null;
        while (step.find()) {
            objectClass = step.group(1);
            name = step.group(2);
        }
        if (folder != null || name == null)
            return folder;
        folder = new MIRFolder();
        folder.setName(name.replace("''", "'"));
        folder.setNativeType(objectClass);
        folder.setNativeId(searchPath);
        add(directory, parentPath(searchPath), folder);
        folders.put(searchPath, folder);
        return folder;
    }

    /** Adds the content to the folder at the search path, or to the root. */
    private void add(MIRDirectoryStructureModel directory, String folderPath, MIRFolderContent content) {
        MIRFolder parent = folder(directory, folderPath);
        if (parent == null)
            directory.addFolderContentUniqueName(content);
        else
            parent.addFolderContentUniqueName(content);
    }

    private static void describe(NorbeviaDriver driver, Object object, MIRFolderContent content) {
        content.setName(driver.getObjectDefaultName(object));
        content.setNativeId(driver.getObjectSearchPath(object));
        String description = driver.getObjectDescription(object);
        content.setDescription(description == null ? "" : description);
        String owner = driver.getOwner(object);
        content.setAuthor(owner == null ? "" : owner);
        Calendar created = driver.getCreationTime(object);
        Calendar modified = driver.getModificationTime(object);
        if (created != null)
            content.setCreationTime(new MIRDate(created));
        if (modified != null)
            content.setLastModificationTime(new MIRDate(modified));
    }

    /**
     * Sorts a found object: a model goes to the models by the search path of its package (the latest
     * one of a package is kept), a report or query to the reports; others are skipped.
     */
    private static void select(NorbeviaDriver driver, Object object, Map<String, Object> models, Map<String, Object> reports) {
        String searchPath = driver.getObjectSearchPath(object);
        MBI_COGNR.MSG_FOUND_OBJECT.log(driver.getObjectDefaultName(object), searchPath);
        if (driver.isModel(object)) {
            Object other = models.get(parentPath(searchPath));
            Calendar time = driver.getModificationTime(object);
            if (other == null || time == null || driver.getModificationTime(other) == null || !time.before(driver.getModificationTime(other)))
                models.put(parentPath(searchPath), object);
        } else if (driver.isReport(object))
            reports.put(searchPath, object);
        else
            MBI_COGNR.MSG_OBJECT_IGNORED.log(driver.getObjectDefaultName(object), searchPath);
    }

    @Override
    public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException {
        NorbeviaDriver driver = connect(options);
        try {
            MBI_COGNR.MSG_FETCHING_REPOSITORY_STRUCTURE.log();
            Map<String, Object> models = new LinkedHashMap<String, Object>();
            Map<String, Object> reports = new LinkedHashMap<String, Object>();
            for (Object object : NorbeviaRepositoryUtil.fetchNorbeviaObjects(driver, searchPaths(options.getValue(MBI_COGNR.BP_REPOSITORY_SUBSET, true)), false))
                select(driver, object, models, reports);
            if (models.isEmpty() && reports.isEmpty())
                throw new MIRException(MBI_COGNR.ERR_NO_OBJECTS_FOUND.getMessage());
            String dependents = options.getValue(MBI_COGNR.BP_ADD_DEPENDENT_OBJECTS);
            if (!MBI_COGNR.BP_ADD_DEPENDENT_OBJECTS_ENUM_NONE.getId().equals(dependents)) {
                MBI_COGNR.MSG_FETCHING_DEPENDENT_OBJECTS.log();
                for (Object report : new ArrayList<Object>(reports.values())) {
                    Reference reference = driver.getReportPackageReference(report);
                    if (reference != null && !models.containsKey(reference.getSearchPath()))
                        for (Object object : NorbeviaRepositoryUtil.fetchNorbeviaObjects(driver, reference.getSearchPath() + "/model"))
                            select(driver, object, models, reports);
                }
                if (MBI_COGNR.BP_ADD_DEPENDENT_OBJECTS_ENUM_ALL.getId().equals(dependents))
                    for (Object report : NorbeviaRepositoryUtil.fetchNorbeviaObjects(driver, "//*[@objectClass='report' or @objectClass='query']")) {
                        Reference reference = driver.getReportPackageReference(report);
                        if (reference != null && models.containsKey(reference.getSearchPath()))
                            reports.putIfAbsent(driver.getObjectSearchPath(report), report);
                    }
            }
            MBI_COGNR.MSG_IMPORTING_MODELS_AND_REPORTS.log(models.size(), reports.size());
            MIRDirectoryStructureModel directory = new MIRDirectoryStructureModel();
            directory.setName("content");
            MIMBCache cache = new MIMBCache("NorbeviaRepository", options.getValue(MBI_COGNR.BP_DISPATCHER_URL), 1, 1);
            boolean incremental = options.getBooleanValue(BLIB.BP_INCREMENTAL_IMPORT);
            int threads = MIRThreadPoolManager.computeWorkerThreadsCount(options.getValue(BLIB.BP_WORKER_THREADS), false);
            MBI_COGNR.MSG_WORKER_THREADS.log(threads);
            // each model to import: its task, or none when the cache holds it
            Map<String, NorbeviaFmMIMBTask> tasks = new LinkedHashMap<String, NorbeviaFmMIMBTask>();
            Map<String, MIMBCacheResourceFile> modelFiles = new LinkedHashMap<String, MIMBCacheResourceFile>();
            List<File> specifications = new ArrayList<File>();
            int failed = 0;
            try {
                for (Map.Entry<String, Object> model : models.entrySet()) {
                    MIMBCacheResourceFile cacheFile = cacheFile(driver, model.getValue(), cache);
                    if (!incremental || !cacheFile.isWritten()) {
                        File specification = MIRBridgeLib.makeTempFile("norbevia", ".xml");
                        specifications.add(specification);
                        NorbeviaFmMIMBTask task = modelTask(driver, model.getValue(), options, cacheFile, specification);
                        if (task == null) {
                            failed++;
                            continue;
                        }
                        tasks.put(model.getKey(), task);
                    }
                    modelFiles.put(model.getKey(), cacheFile);
                }
                new MIRThreadPoolManager("NorbeviaRepository", threads, MIRLogger.getLogger()).invokeTasks(new ArrayList<NorbeviaFmMIMBTask>(tasks.values()));
            } finally {
                for (File specification : specifications)
                    specification.delete();
            }
            Map<String, MIRStoreContent> packageModels = new HashMap<String, MIRStoreContent>();
            for (Map.Entry<String, MIMBCacheResourceFile> modelFile : modelFiles.entrySet()) {
                if (tasks.containsKey(modelFile.getKey()) && !tasks.get(modelFile.getKey()).isSuccessful()) {
                    failed++;
                    continue;
                }
                MIRStoreContent content = new MIRStoreContent();
                describe(driver, models.get(modelFile.getKey()), content);
                content.setNativeType("model");
                // the content takes the name of its package, as its model does
                MIRFolder packageFolder = folder(directory, modelFile.getKey());
                if (packageFolder != null)
                    content.setName(packageFolder.getName());
                add(directory, modelFile.getKey(), content);
                mixManager.copyModel(content, modelFile.getValue().getFile());
                packageModels.put(modelFile.getKey(), content);
            }
            for (Object report : reports.values()) {
                MIRContent content = new MIRContent();
                describe(driver, report, content);
                content.setNativeType("report");
                MBI_COGNR.MSG_IMPORTING_REPORT.log(content.getNativeId());
                add(directory, parentPath(content.getNativeId()), content);
                Reference reference = driver.getReportPackageReference(report);
                MIRStoreContent packageModel = reference == null ? null : packageModels.get(reference.getSearchPath());
                if (packageModel == null) {
                    MBI_COGNR.WRN_REPORT_DOESNT_HAVE_MODEL_REF.log(content.getName());
                    continue;
                }
                MIRConnection connection = new MIRConnection();
                connection.setName(packageModel.getName());
                connection.addClientContent(content);
                connection.addSupplierStoreContent(packageModel);
            }
            MBI_COGNR.MSG_IMPORT_STATISTICS.log(packageModels.size(), reports.size(), 0, failed);
            directory.addMetadataOrigin(generateMetadataOrigin());
            return directory;
        } finally {
            logoff(driver);
        }
    }

    /** The model file of the cache for the model as it was last modified. */
    static MIMBCacheResourceFile cacheFile(NorbeviaDriver driver, Object model, MIMBCache cache) throws MIRException {
        Calendar modified = driver.getModificationTime(model);
        return modified == null ? cache.getXmiFile(driver.getObjectSearchPath(model)) : cache.getXmiFile(driver.getObjectSearchPath(model), new MIRDate(modified));
    }

    /**
     * Downloads the model's XML specification to the file and makes the task that imports it with
     * the Framework Manager bridge into the cache file.
     *
     * @return the task; null when the specification could not be downloaded
     */
    static NorbeviaFmMIMBTask modelTask(NorbeviaDriver driver, Object model, BridgeOptions options, MIMBCacheResourceFile cacheFile, File specification) throws MIRException {
        String searchPath = driver.getObjectSearchPath(model);
        try {
            MBI_COGNR.MSG_DOWNLOADING_XML_SPECIFICATION.log(searchPath);
            if (driver.queryObjectSpecification(searchPath, specification, false))
                return new NorbeviaFmMIMBTask(searchPath, FRAMEWORK_MANAGER_BRIDGE, options.getValue(MBI_COGNR.BP_FOLDER_REPRESENTATION), options, specification, cacheFile);
            MBI_COGNR.WRN_NO_XML_SPECIFICATION.log(driver.getObjectDefaultName(model), searchPath);
        } catch (Exception e) {
            MBI_COGNR.ERR_CANNOT_GET_SPECIFICATION.log(e, searchPath);
        }
        return null;
    }

    /**
     * Lists the folders and packages under the path (a search path; the whole content otherwise) as
     * folders, with the connections only, or also the reports and queries, as the content browsing
     * mode says.
     */
    @Override
    public MIRDirectoryStructureModel browse(String path, BridgeOptions options) throws MIRException {
        NorbeviaDriver driver = connect(options);
        try {
            String mode = options.getValue(MBI_COGNR.BP_CONTENT_BROWSING_MODE);
            boolean connections = MBI_COGNR.BP_CONTENT_BROWSING_MODE_ENUM_CONNECTIONS.getId().equals(mode);
            boolean reports = MBI_COGNR.BP_CONTENT_BROWSING_MODE_ENUM_ALL.getId().equals(mode);
            MIRDirectoryStructureModel directory = new MIRDirectoryStructureModel();
            directory.setName("content");
            MBI_COGNR.MSG_FETCHING_REPOSITORY_STRUCTURE.log();
            for (Object object : NorbeviaRepositoryUtil.fetchNorbeviaObjects(driver, (path.startsWith("/") ? path : "") + "//*")) {
                String searchPath = driver.getObjectSearchPath(object);
                if (!connections && (driver.isFolder(object) || driver.isPackage(object))) {
                    MBI_COGNR.MSG_FOUND_FOLDER.log(searchPath);
                    describe(driver, object, folder(directory, searchPath));
                } else if (connections ? driver.isConnection(object) : reports && driver.isReport(object)) {
                    MIRContent content = connections ? new MIRStoreContent() : new MIRContent();
                    describe(driver, object, content);
                    add(directory, connections ? "" : parentPath(searchPath), content);
                }
            }
            return directory;
        } finally {
            logoff(driver);
        }
    }
}

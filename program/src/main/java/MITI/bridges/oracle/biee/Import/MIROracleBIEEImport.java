package MITI.bridges.oracle.biee.Import;

import MITI.BiBridgeLib.MIRBiSummarizer;
import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.SimpleTimer;
import MITI.bridges.bridgelib.session.SessionPool;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.concurrent.DownloadTask;
import MITI.bridges.concurrent.MIMBTask;
import MITI.bridges.concurrent.MIRThreadPoolManager;
import MITI.bridges.concurrent.Task;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelChecksum;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIROracleBIEE11.MBI_OBIEE;
import MITI.messages.MIROracleBIServer.MBI_OBI;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.mix.checksum.DirectoryChecksum;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.bi11.soa.proxy.Account;
import oracle.bi11.soa.proxy.ItemInfo;
import oracle.bi11.soa.proxy.ItemInfoType;
import oracle.bi11.soa.proxy.NameValuePair;
import oracle.bi11.soa.proxy.SASubjectArea;
import oracle.bi11.soa.proxy.SATable;

import org.apache.axis2.AxisFault;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.LoggerConfig;

/**
 * The Oracle BI EE bridge imports reports and dashboards from an Oracle BI
 * web catalog, together with the RPD model they refer to.
 */
public class MIROracleBIEEImport extends JavaBridge implements Browse, MultiModelImport, ModelTest, ModelChecksum {

  /**
   * Passed to MIMBCache together with the server connection id.
   */
  private static final int MIR_CACHE_VERSION = 7;
  private static final int NATIVE_CACHE_VERSION = 0;

  // Properties, a.k.a. bridge options.

  /**
   * The URL of the server to connect to.
   */
  private String bo_loginServer = null;
  /**
   * The name of the user used to connect to the server.
   */
  private String bo_loginUser = null;
  /**
   * The password for the login user.
   */
  private String bo_loginPassword = null;
  /**
   * The RPD file to import.
   */
  private String bo_rpdFilePath = null;
  /**
   * The variables value path.
   */
  private String bo_variablesFilePath = null;
  /**
   * Defines how to extract a subset of the catalog. This is a semicolon-separated
   * list of paths or report or folder names that will be added to the imported
   * model.
   */
  private String bo_subset = null;
  /**
   * For large RPD models, limits the memory used while converting the RPD file
   * to XMI format.
   */
  private String bo_optimizeForLargeModels = null;
  /**
   * Miscellaneous flags and options.
   */
  private String bo_misc = null;
    /**
    * MIMB cache support.
    */
  private boolean bo_incrementalImport = true;

  /**
   * The number of worker threads used to concurrently download reports from
   * the server. When 0, the number of threads will be calculated dynamically.
   */
  private int bo_worker_threads = 0;


  /** The name used for the root of the web catalog, the actual folder which contains all the objects. */
  private static final String CATALOG_ROOT = "Reports";
  /** The name used for the imported RPD content. */
  private static final String RPD_CONTENT_NAME = "BI Repository";

  // Web catalog model

  /**
   * The model being imported.
   */
  private MIRDirectoryStructureModel directoryStructure = null;
  /**
   * A reference to the root folder of the web catalog.
   */
  private MIRFolder rootFolder = null;
  /**
   * The list of selected nodes which are to be imported.
   */
  private HashSet<String> selectionList = new HashSet<String>();

  /**
   * MIR objects which have been selected for import.
   */
  private Collection<MIRFolderContent> selectedObjects = new HashSet<MIRFolderContent>();

  /**
   * Maps MIR objects to ItemInfo.
   */
  private HashMap<MIRFolderContent, ItemInfo> itemInfos = new HashMap<MIRFolderContent, ItemInfo>();

  /**
   * Maps web catalog paths to MIR objects.
   */
  private HashMap<String, MIRFolderContent> objectsByNativeId = new HashMap<String, MIRFolderContent>();

  /** 
   * Used to manage the copying of metadata models from MIMB's XMI format to MIR.
   */
  private MIRMixManager xmiManager = null;
  /**
   * A reference to the RPD content element in the MIR model.
   */
  private MIRStoreContent rpdContent = null;
  /**
   * Whether to just extract a list of objects rather than performing a full
   * metadata import.
   */
  private boolean browseOnly = false;

  /**
   * The subject areas found in the RPD.
   */
  private HashSet<String> rpdSubjectAreas = new HashSet<String>();
  /**
   * The web service subject areas
   */
  private HashSet<String> soapSubjectAreas = new HashSet<String>();
  /**
   * Presentation subject areas without tables / columns
   */
  private HashSet<String> emptySubjectAreas = new HashSet<String>();

  // Monitor the state of the dashboard pages we are processing

  /**
   * Reference to all the dashboard pages that have been processed already;
   * we use this to detect cycles in the dashboard references and to avoid
   * processing the same dashboard page twice.
   */
  private Set<MIRFolder> processedPages = new HashSet<MIRFolder>();

  /**
   * A reference to the RPD file for this run
   */
  private File rpdFile = null;

  /**
   * The MIR cache object
   */
  private MIMBCache cache = null;
  /**
   * Internally, the Oracle BI server distinguishes between "shortcuts" and other
   * objects. However, MIR does not have that distinction. So as part of the
   * browse operation we need to keep track of the shortcuts and later process
   * them separately. Associates the folder native ID with the list of shortcuts
   * contained in that folder, as an ordered list of LinkedHashMap. So when we
   * get ready to process the shortcuts, we process the objects in the same order
   * that they were added to the shortcut map.
   */
  private Map<String, List<ItemInfo>> shortcuts = new LinkedHashMap<String, List<ItemInfo>>();

  /**
   * Collection of MIR reports whose models failed to import
   */
  private HashSet<MIRContent> failedModels = new HashSet<MIRContent>();

  private SessionPool<ObieeSession> sessionPool;
  
  private ObieeSession mainSession;

  /** 
   * Combines all the dashboard pages which actually existed in the web catalog.
   * This is not the same as the list of processed pages, because it includes
   * pages that may be in the web catalog but not included in the browse.
   */
  private Set<MIRFolder> allDashboardPages = new HashSet<MIRFolder>();

  /** 
   * Combines all the item ID's found in a dashboard which refer to unknown objects.
   * We do not want to process these a second time.
   */
  private Set<String> unknownDashboardPageItems = new HashSet<String>();

  // Stats

  private long totalImportTime = 0;
  /**
   * Elapsed times in milliseconds, reported against totalImportTime.
   */
  private long browseTime = 0;
  private long downloadTime = 0;
  private long mimbTime = 0;


  /**
   * Whitespace-only strings are not treated as empty.
   */
  private static boolean isEmpty(String value) {
    return value == null || value.length() == 0;
  }

  /**
   * Returns the extension of the given file name, or <code>null</code> if
   * there is none.
   */
  private static String getFileExtension(String fileName) {
    // Only a dot after the first character counts, so ".xml" has no extension. "a.rpd.xml" gives
    // "xml", and "a." gives "".
    String extension = null;
    if (!isEmpty(fileName)) {
      int dot = fileName.lastIndexOf(".");
      if (dot > 0) {
        extension = fileName.substring(dot + 1);
      }
    }
    return extension;
  }

  /** Sparse-load filter used to read the store connections of a model. */
  private static short[] FILTER_STORE_CONNECTION = new short[] {
      2, 216
    };

  //----------------------------------------------------------------------------
  // SSL-Handling
  //----------------------------------------------------------------------------
  private static final String PROP_SSL_TRUST_STORE = "javax.net.ssl.trustStore";
  private static final String OBIEE_SSL_TRUST_STORE = "obiee";
  private static final String PROP_SSL_TRUST_STORE_PASSWORD = "javax.net.ssl.trustStorePassword";
  private static final String OBIEE_TRUST_STORE_PASSWORD = "obieeobiee";

  private String oldSSLStore = null;
  private String oldSSLPassword = null;
  private boolean sslChanged = false;

  /**
   * Only https server URLs change the JVM trust store properties. A malformed URL is logged at
   * debug level and treated as non-SSL. If the store file under the Java home is unreadable, a
   * warning is logged and nothing is changed.
   */
  private void initSsl() throws MIRException {
    boolean sslNeedsInit = false;
    URL url = null;

    try {
      url = new URL(bo_loginServer);
      sslNeedsInit = "https".equalsIgnoreCase(url.getProtocol());
    } catch (MalformedURLException ex) {
      BLIB.DBG_DEBUG.log(ex, ex.getMessage());
    }
    if (sslNeedsInit) {
      File keyStoreFile = new File(MIRSetup.getDefault().getJavaHome(),
        "lib/security/" + OBIEE_SSL_TRUST_STORE);
      if (!keyStoreFile.canRead()) {
        MBI_OBIEE.WRN_NO_SSL_STORE.log(keyStoreFile.getAbsolutePath());
      } else {
        String msg = String.format("Found OBIEE SSL certificate store: '%s'", keyStoreFile.getAbsolutePath());
        BLIB.DBG_DEBUG.log(msg);
        // System.setProperty returns the previous value; it is kept so deinitSsl can put it back.
        // These properties are JVM-wide.
        oldSSLStore = System.setProperty(PROP_SSL_TRUST_STORE, keyStoreFile.getAbsolutePath());
        oldSSLPassword = System.setProperty(PROP_SSL_TRUST_STORE_PASSWORD, OBIEE_TRUST_STORE_PASSWORD);
        sslChanged = true;
      }
    }
  }

  private void deinitSsl() {
    // Values that were non-null before initSsl are written back; the others are cleared.
    if (!sslChanged) {
      return;
    }
    sslChanged = false;
    if (oldSSLStore != null) {
      System.setProperty(PROP_SSL_TRUST_STORE, oldSSLStore);
    } else {
      System.clearProperty(PROP_SSL_TRUST_STORE);
    }
    if (oldSSLPassword != null) {
      System.setProperty(PROP_SSL_TRUST_STORE_PASSWORD, oldSSLPassword);
    } else {
      System.clearProperty(PROP_SSL_TRUST_STORE_PASSWORD);
    }
  }

  //----------------------------------------------------------------------------
  // Populating the directory structure
  //----------------------------------------------------------------------------

  /**
   * Logs into the Oracle BI Server and initializes the required connection.
   */
  private boolean initializeSessions() throws MIRException {
    MBI_OBIEE.STS_LOGIN_IN_PROGRESS.log(this.bo_loginUser, this.bo_loginServer);

    // Route Log4j output to the MIR logger
    LoggerConfig root = LoggerContext.getContext(false).getConfiguration().getRootLogger();
    // All existing root appenders are removed before the MIR appender is added, so Log4j output
    // from the client libraries goes only to the MIR logger. This affects the whole Log4j context
    // of the process.
    for(String appdername: root.getAppenders().keySet()) {
      root.removeAppender(appdername);
    }
    root.setLevel(Level.OFF);
  
    root.addAppender(new Log4jAppender(MIRLogger.getLogger()), null, null);

    sessionPool = new SessionPool<ObieeSession>();

    MIRSetup setup = MIRSetup.getDefault();

    // Establish main connection to WSDL service
    this.mainSession = new ObieeSession(this.bo_loginServer, this.bo_loginUser,
      this.bo_loginPassword, setup);
    if (!this.mainSession.login()) {
      return false;
    }

    // The main session is used for direct calls; the pooled sessions serve the browse and download
    // tasks. This returns false at the first failed login, and sessions already logged in stay in
    // the pool.
    for (int i = 0; i < this.bo_worker_threads; i++) {
      ObieeSession session = new ObieeSession(this.bo_loginServer, this.bo_loginUser,
        this.bo_loginPassword, setup);
      if (!session.login()) {
        return false;
      }
      sessionPool.addSession(session);
    }
    return true;
  }

  /**
   * Returns the Description attribute associated with a given ItemInfo.
   */
  private String getDescription(ItemInfo info) {
    // Defaults to "" rather than null. When several "Desc" properties exist, the last one wins.
    String description = "";

    if (info != null) {
      NameValuePair[] props = info.getItemProperties();
      if (props != null) {
        for (int i = 0; i < props.length; i++) {
          NameValuePair prop = props[i];
          if (prop.getName().equals("Desc")) {
            description = prop.getValue();
          }
        }
      }
    }
    return description;
  }

  /**
   * Creates and populates a new MIRFolder object corresponding to an ItemInfo
   * encountered during the web catalog browse. The new folder will be added as
   * a child to the folder specified.
   *
   * @param info The ItemInfo being processed.
   * @param folder The parent folder of the object.
   * @return The new MIRFolder object, or <code>null</code> if the path was
   * already browsed.
   */
  private MIRFolder createChildFolder(ItemInfo info, MIRFolder folder) {

    // Get all the required values

    String path = info.getPath();
    String caption = info.getCaption();
    String description = getDescription(info);

    Calendar lastModified = info.getLastModified();
    Calendar created = info.getCreated();
    Account creator = info.getCreator();

    // Check for dups

    if (checkDuplicatePath(path)) {
      return null; // Already browsed
    }

    // Populate the folder object

    MIRFolder childFolder = new MIRFolder();
    childFolder.setName(caption);
    childFolder.setNativeType("Folder");
    childFolder.setNativeId(path);
    childFolder.setDescription(description);

    childFolder.setLastModificationTime(new MIRDate(lastModified));
    childFolder.setCreationTime(new MIRDate(created));

    if (creator != null) {
      childFolder.setAuthor(creator.getName());
    }

    // Add it to the list and the hashmaps

    folder.addFolderContentUniqueName(childFolder);
    // itemInfos supplies the path and last-modified time later used as cache keys.
    itemInfos.put(childFolder, info);
    objectsByNativeId.put(path, childFolder);

    return childFolder;
  }

  /**
   * Called to process a KPI object discovered during the web catalog browse.
   *
   * @param item The ItemInfo object to process.
   * @param folder The folder within which it is contained.
   */
  private void browseKPIReport(ItemInfo item, MIRFolder folder) {
    browseReport(item, folder, "KPI");
  }

  /**
   * Called to process a report object discovered during the web catalog browse.
   *
   * @param item The ItemInfo object to process.
   * @param folder The folder within which it is contained.
   */
  private void browseAnswerReport(ItemInfo item, MIRFolder folder) {
    browseReport(item, folder, "Answers Report");
  }

  /**
   * Called to process a report prompt object discovered during the web catalog browse.
   *
   * @param item The ItemInfo object to process.
   * @param folder The folder within which it is contained.
   */
  private void browseDashboardPrompt(ItemInfo item, MIRFolder folder) {
    browseReport(item, folder, "Dashboard Prompt");
  }

  /**
   * Called to process a report like of object discovered during the web catalog browse.
   *
   * @param item The ItemInfo object to process.
   * @param folder The folder within which it is contained.
   */
  private void browseReport(ItemInfo item, MIRFolder folder, String nativeType) {
    // Get all the required values

    String path = item.getPath();
    String caption = item.getCaption();
    String description = getDescription(item);

    Calendar lastModified = item.getLastModified();
    Account creator = item.getCreator();
    Calendar created = item.getCreated();

    // Check for duplicates

    if (checkDuplicatePath(path)) {
      return;
    }

    // Populate the content object

    MIRStoreContent content = new MIRStoreContent();
    content.setName(caption);
    content.setNativeType(nativeType);
    content.setNativeId(path);
    content.setDescription(description);

    if (creator != null) {
      content.setAuthor(creator.getName());
    }

    content.setLastModificationTime(new MIRDate(lastModified));
    content.setCreationTime(new MIRDate(created));

    MIRBridgeLib.setUiId(directoryStructure, content, path);

    // Adds it to the list and the hashmaps

    folder.addFolderContentUniqueName(content);
    objectsByNativeId.put(path, content);
    itemInfos.put(content, item);
  }

  /**
   * Called to process a dashboard page discovered during the web catalog browse.
   *
   * @param item The ItemInfo object to process.
   * @param folder The folder within which it is contained.
   */
  private void browseDashboardPage(ItemInfo item, MIRFolder folder) {

    // Get all the required values

    String path = item.getPath();
    String caption = item.getCaption();
    String description = getDescription(item);

    Calendar lastModified = item.getLastModified();
    Calendar created = item.getCreated();
    Account creator = item.getCreator();

    // Check for duplicates

    if (checkDuplicatePath(path)) {
      return;
    }

    // Populate the folder object

    MIRFolder childFolder = new MIRFolder();
    childFolder.setName(caption);
    childFolder.setNativeType("Dashboard Page");
    childFolder.setNativeId(path);
    childFolder.setDescription(description);

    if (creator != null) {
      childFolder.setAuthor(creator.getName());
    }

    childFolder.setLastModificationTime(new MIRDate(lastModified));
    childFolder.setCreationTime(new MIRDate(created));

    // Add it to the list and the hashmaps

    allDashboardPages.add(childFolder);
    folder.addFolderContentUniqueName(childFolder);
    itemInfos.put(childFolder, item);
    objectsByNativeId.put(path, childFolder);
  }

  /**
   * Given a list of tasks that were run during the API browse, this method processes
   * the results and constructs the corresponding model in memory. This method
   * examines the tasks and creates the MIR objects corresponding to the discovered
   * objects, and it also determines what further API actions need to be performed
   * by creating ObieeBrowseTask objects if any subfolders need to be scanned.
   *
   * @param tasks The list of tasks to process.
   * @return A collection of ObieeBrowseTask objects - or perhaps an empty collection.
   */
  @SuppressWarnings("boxing")
  private Collection<Task> processBrowseResults(Collection<Task> tasks) {
    Collection<Task> newTasks = new ArrayList<Task>();

    for (Task task : tasks) {
      ObieeBrowseTask browseTask = (ObieeBrowseTask) task;
      // A failed browse task contributes nothing and is not retried, so that folder stays empty.
      if (browseTask.isSuccessful()) {
        // Check for any ItemInfo objects ...
        ItemInfo[] items = browseTask.getChildItems();
        if (items != null) {
          for (ItemInfo item : items) {
            // Get some more info
            ItemInfoType type = item.getType();
            String signature = item.getSignature();

            if (type == ItemInfoType.Folder) {
              // Create a child folder
              MIRFolder childFolder = createChildFolder(item, browseTask.getFolder());

              // Create a new sub-browse task
              if (childFolder != null) {
                ObieeBrowseTask subBrowseTask =
                  new ObieeBrowseTask(item.getPath(), childFolder, sessionPool);

                // Add it to the task list
                newTasks.add(subBrowseTask);
              }
            } else if (type == ItemInfoType.Link) {
              // Links are only recorded here, keyed by the containing folder's native id, because
              // their targets may not be browsed yet.
              List<ItemInfo> shortcutList = shortcuts.get(browseTask.getFolder()
                .getNativeId());
              if (shortcutList == null) {
                shortcutList = new ArrayList<ItemInfo>();
                shortcuts.put(browseTask.getFolder().getNativeId(), shortcutList);
              }
              shortcutList.add(item);

            } else if (type == ItemInfoType.Missing || type == ItemInfoType.NoAccess) {
              // Missing and inaccessible items are ignored.

            } else if (type == ItemInfoType.Object) {
              if (signature.equals(SIGNATURE_QUERY_ITEM)) {
                browseAnswerReport(item, browseTask.getFolder());
              } else if (signature.equals(SIGNATURE_KPI_ITEM)) {
                browseKPIReport(item, browseTask.getFolder());
              } else if (signature.equals(SIGNATURE_DASHBOARD)) {
                // Change this folder to a dashboard and get some additional attributes
                MIRFolder folder = browseTask.getFolder();
                // A dashboard item turns its containing folder into a "Dashboard" rather than
                // creating a new object.
                folder.setNativeType("Dashboard");
                Account creator = item.getCreator();
                if (creator != null) {
                  folder.setAuthor(creator.getName());
                }
              } else if (signature.equals(SIGNATURE_DASHBOARD_PAGE)) {
                browseDashboardPage(item, browseTask.getFolder());
              } else if (signature.equals(SIGNATURE_PUBLISHER_REPORT)) {
                // Publisher items never create objects: the listed file captions are skipped, and
                // other captions fall through without any call either.
                String caption = item.getCaption();
                if (caption.equals("_report.xdo") || caption.equals("xdo.cfg") ||
                  caption.endsWith(".xpt") || caption.endsWith(".pdf") ||
                  caption.endsWith(".png") || caption.endsWith(".rtf") ||
                  caption.endsWith(".xlf") || caption.endsWith(".xml")) {
                  continue;
                }
              } else if (signature.equals(SIGNATURE_PUBLISHER_DATAMODEL)) {
                String caption = item.getCaption();
                if (caption.equals("_datamodel.xdm") || caption.endsWith(".xml") ||
                  caption.endsWith(".xlsdata")) {
                  continue;
                }
              } else if (signature.equals(SIGNATURE_GLOBAL_FILTER)) {
                browseDashboardPrompt(item, browseTask.getFolder());
              }
            }
          }
        }
      }
    }

    return newTasks;
  }

  /**
   * Selecting a given MIRFolderContent object for import will cause all its ancestors
   * (and, when descendChildren is set, its children) to be recursively selected.
   */
  private void selectObject(MIRFolderContent object, boolean descendChildren) {
    selectedObjects.add(object);

    if (object instanceof MIRFolder) {
      MIRFolder folder = (MIRFolder) object;

      MIRFolder parent = folder.getFolder();
      if (parent != null) {
        // Ancestors are selected with descendChildren false, so selecting an item does not pull in
        // its siblings.
        selectObject(parent, false);
      }

      if (descendChildren) {
        Iterator<MIRFolderContent> i;

        i = folder.getFolderContentIterator();
        while (i.hasNext()) {
          selectObject(i.next(), true);
        }

        i = folder.getReferencedFolderContentIterator();
        while (i.hasNext()) {
          // Referenced objects are selected by themselves, without their children.
          selectObject(i.next(), false);
        }
      }
    } else if (object instanceof MIRStoreContent) {
      MIRStoreContent content = (MIRStoreContent) object;

      selectObject(content.getFolder(), false);

      // A selected report also selects every folder that references it, together with those
      // folders' ancestors.
      Iterator<MIRFolderContent> i = content.getReferencedByFolderIterator();
      while (i.hasNext()) {
        selectObject(i.next(), false);
      }
    }
  }

  /**
   * This class is used to organize the reports and dashboard pages that have been
   * selected for import. When the Oracle report is imported, both a native XML file
   * (a download task in the directory cache) and a MIMB XMI file (a MIMB task in
   * the directory cache).
   */
  private class ObieeReportUtil {

    /**
     * mimbTask and nativeDownloadTask stay null when the cache already holds the file.
     */
    public MIRFolderContent content;
    public MIMBTask mimbTask;
    public MIMBCacheResourceFile nativeResource;
    public MIMBCacheResourceFile xmiResource;
    public DownloadTask nativeDownloadTask;
  }


  /**
   * Attempts to import the dashboard pages found in the given set. The method
   * executes as follows:
   *
   * <ul>
   * <li>Download the dashboard xml file for each dashboard in the list
   * <li>Use the dashboard processor to search for additional reference objects
   * <li>Return any dashboard pages found that still need to be processed
   * </ul>
   *
   * The caller will handle the selection of any objects returned by this method.
   *
   * @param dashboards Collection s of MIRFolders corresponding to dashboards.
   * @return Set of referenced dashboard pages that have not been processed yet.
   */
  private Set<MIRFolderContent> importDashboards(
      Set<MIRFolderContent> dashboards) throws MIRException {
    Collection<ObieeReportUtil> reportList = new ArrayList<ObieeReportUtil>();
    Collection<Task> downloadTasks = new ArrayList<Task>();

    Set<MIRFolderContent> referencedObjects = new HashSet<MIRFolderContent>();

    // Counters

    Integer totalDashboards = 0;
    Integer imported = 0;
    Integer error = 0;
    Integer skipped = 0;

    /*
     * Step #1: Gather up the dashboard pages to be processed
     */

    for (MIRFolderContent folderContent : dashboards) {

      // Is the document already processed?
      // Then do not download and process it
      if (ObieeUtil.isDashboardPage(folderContent) &&
          !processedPages.contains(folderContent)) {

        totalDashboards++;

        ObieeReportUtil report = new ObieeReportUtil();
        report.content = folderContent;
        reportList.add(report);

        ItemInfo info = itemInfos.get(folderContent);
        String path = info.getPath();
        Calendar lm = info.getLastModified();

        MIMBCacheResourceFile xml = this.cache.getNativeFile(path, new MIRDate(lm), "xml");

        report.nativeResource = xml;

        // Cached XML is reused when its path and last-modified time match; otherwise a download
        // task is queued.
        if (!xml.isWritten()) {
          report.nativeDownloadTask = new ObieeDownloadTask(xml, folderContent, sessionPool);
          downloadTasks.add(report.nativeDownloadTask);
        }
      }         // if ( !processedPages.contains ...
    }         // for

    // An empty result ends the caller's dashboard loop.
    if (totalDashboards == 0) {
      return referencedObjects;
    }

    /*
     * Step #2: Initialize the download tasks
     */

    if (!downloadTasks.isEmpty()) {
      // Execute the download tasks ...
      MBI_OBIEE.STS_DOWNLOADING_DASHBOARDS.log(totalDashboards);

      MIRThreadPoolManager downloadManager =
        new MIRThreadPoolManager("dwnld-dshbrd", this.bo_worker_threads,
          MIRLogger.getLogger());

      long timeStart = System.currentTimeMillis();
      downloadManager.invokeTasks(downloadTasks);
      downloadTime += (System.currentTimeMillis() - timeStart);
    }

    /*
     * Step #3: Process the dashboards ...
     */
    sessionPool.unbindSessions();
    downloadTasks.clear(); // Re-use this from before
    MBI_OBIEE.STS_IMPORTING_DASHBOARDS.log(totalDashboards);

    for (ObieeReportUtil report : reportList) {
      if (!ObieeUtil.isDashboardPage(report.content)) {
        continue;
      }

      if (processedPages.contains(report.content)) {
        skipped++;
        continue;
      }

      // Have we managed to successful download the native model?
      File nativeFile = null;
      if (report.nativeResource != null && report.nativeResource.isWritten()) {
        nativeFile = report.nativeResource.getFile();
      }

      MIRFolder folder = (MIRFolder) report.content;

      // Now do the Oracle-specific processing of the dashboard page ...

      boolean successful = false;
      if (nativeFile != null && nativeFile.canRead()) {
        MBI_OBIEE.STS_IMPORTING_DASHBOARD_PAGE.log(folder.getNativeId());

        try {
          successful = parseDashboardPageXml(folder, nativeFile, referencedObjects);

          if (successful) {
            imported++;
          } else {
            error++;
          }
        } catch (Exception ex) {
          MBI_OBIEE.WARN_PARSING_DASHBOARD_PAGE.log(ex, folder.getNativeId());
          error++;
        }
      } else {
        MBI_OBIEE.MSG_NO_DASHBOARD_PAGE_XML.log(folder.getNativeId());
        error++;
      }
      // A page is marked processed even when its download or parsing failed. This keeps a page
      // from being parsed twice and lets the caller's loop end when pages refer to each other in a
      // cycle.
      processedPages.add(folder);
    }
    reportList.clear();
    MBI_OBIEE.INFO_IMPORTED_DASHBOARDS.log(imported, error, skipped);
    return referencedObjects;
  }

  /**
   * Reads the objects in the selectedObjects list, imports them as MIRContent
   * objects and stitches them to the RPD.
   */
  private void importReports() throws MIRException, IOException {
    Integer totalReports = 0;
    Integer imported = 0;
    Collection<ObieeReportUtil> reportList = new ArrayList<ObieeReportUtil>();
    Collection<Task> downloadTasks = new ArrayList<Task>();

    // Walk through the selected objects and locate the reports

    for (MIRFolderContent folderContent : selectedObjects) {
      if (!ObieeUtil.isReport(folderContent)) {
        continue;
      }

      totalReports++;

      ObieeReportUtil report = new ObieeReportUtil();
      report.content = folderContent;
      reportList.add(report);

      ItemInfo info = itemInfos.get(folderContent);
      String path = info.getPath();
      Calendar lm = info.getLastModified();

      MIMBCacheResourceFile xml = this.cache.getNativeFile(path, new MIRDate(lm), "xml");

      report.nativeResource = xml;

      // if it is not in MIMB cache
      if (!xml.isWritten()) {
        report.nativeDownloadTask = new ObieeDownloadTask(xml, folderContent, sessionPool);
        downloadTasks.add(report.nativeDownloadTask);
      }
    }

    // Dispatch the download tasks ...
    if (!downloadTasks.isEmpty()) {
      MBI_OBIEE.STS_DOWNLOADING_REPORTS.log(totalReports);

      MIRThreadPoolManager downloadManager =
        new MIRThreadPoolManager("dwnld-rpt", this.bo_worker_threads,
          MIRLogger.getLogger());
      long timeStart = System.currentTimeMillis();
      downloadManager.invokeTasks(downloadTasks);
      downloadTime += (System.currentTimeMillis() - timeStart);
    }

    // Convert the native models to XMI
    sessionPool.unbindSessions();
    downloadTasks.clear(); // Re-use this from before

    Integer errors = 0;

    MBI_OBIEE.STS_IMPORTING_REPORTS.log(totalReports);

    Collection<Task> tasks = new ArrayList<Task>();

    for (ObieeReportUtil report : reportList) {
      if (!ObieeUtil.isReport(report.content)) {
        continue;
      }

      // Have we managed to successful download the native model?
      File nativeFile = null;
      if (report.nativeResource != null && report.nativeResource.isWritten()) {
        nativeFile = report.nativeResource.getFile();
      }

      String path = report.content.getNativeId();
      // The XMI key uses the same path and the last-modified time taken from the same ItemInfo as
      // the native file. A report changed on the server therefore misses both caches.
      report.xmiResource =
        this.cache.getXmiFile(path, report.content.getLastModificationTime());

      // Conversion is queued only when there is no cached XMI and the native XML is readable.
      // Otherwise mimbTask stays null.
      if (!report.xmiResource.isWritten() && nativeFile != null &&
          nativeFile.canRead()) {
        ObieeMIMBTask task = new ObieeMIMBTask(report.content,
          nativeFile.getAbsolutePath(), report.xmiResource);
        task.setMiscellaneous(bo_misc);
        report.mimbTask = task;
      }
      if (report.mimbTask != null) {
        tasks.add(report.mimbTask);
      }
    }
    if (!tasks.isEmpty()) {
      long timeStart = System.currentTimeMillis();
      MIRThreadPoolManager mimbManager =
        new MIRThreadPoolManager("mimb", this.bo_worker_threads,
          MIRLogger.getLogger());
      mimbManager.invokeTasks(tasks);
      mimbTime += (System.currentTimeMillis() - timeStart);
    }
    sessionPool.unbindSessions();
    tasks.clear();

    // Now copy the mimb files to the directory structure ...

    for (ObieeReportUtil report : reportList) {
      if (!ObieeUtil.isReport(report.content)) {
        continue;
      }

      MIRContent content = (MIRContent) report.content;

      // This reads as (conversion ran and failed) OR (no XMI in the cache). A report whose native
      // XML never downloaded has no task and no XMI, so it also lands here. The model is removed
      // and the content is recorded in failedModels; doActualImport deletes it later.
      if (report.mimbTask != null && !report.mimbTask.isSuccessful() || !report.xmiResource.isWritten()) {
        content.removeModel();
        failedModels.add(content);
        errors++;
        continue;
      }

      // Copy the model
      File xmiFile = report.xmiResource.getFile();

      this.xmiManager.copyModel(content, xmiFile);
      // Only store connections of type 1 in the report's XMI are stitched to the RPD.
      List<MIRStoreConnection> rpdConnectionList = getOlapStoreConnection(xmiFile);
      stitchReportToRpd(content, rpdConnectionList);

      imported++;
    }

    MBI_OBIEE.INFO_IMPORTED_REPORTS.log(imported, errors);
  }

  /**
   * Parses a dashboard page object, looking for references to other objects.
   *
   * @param pageFolder Folder representing the dashboard page.
   * @param pageXml Downloaded XML file that describes the dashboard page.
   * @param objectList The list to which we will add not yet processed dashboard
   * pages which are referenced from the dashboard page.
   * @return <code>true</code> if the XML was successfully parsed; <code>false</code>
   * if errors were encountered.
   */
  private boolean parseDashboardPageXml(MIRFolder pageFolder, File pageXml,
      Collection<MIRFolderContent> objectList) throws Exception {
    Set<String> idList = ObieeUtil.parseDashboardPageXml(pageXml);

    if (idList.isEmpty()) {
      String msg = String.format("Page '%s' does not refer to any supported objects.",
        pageFolder.getNativeId());
      BLIB.DBG_DEBUG.log(msg);
      return true;
    }

    // Added all the item ID's in the dashboard page to the content where
    // necessary ...
    for (String nativeId : idList) {
      // Server lookups that miss are remembered for the whole run. When an id cannot be resolved,
      // the raw id is tried as a native id.
      ItemInfo info = resolveDashboardPageItem(nativeId);

      if (info != null) {
        nativeId = info.getPath();
      }

      MIRFolderContent content = null;
      if (nativeId != null) {
        content = lookupObjectByNativeId(nativeId, false);
      }

      if (content == null) {
        MBI_OBIEE.MSG_NO_DASHBOARD_PAGE_REF_CONTENT.log(pageFolder.getNativeId(),
          nativeId);
        continue;
      }

      // Skip the content if the folder and the content are the same
      if (pageFolder == content) {
        continue;
      }

      // Skip the content if is already referenced
      if (pageFolder.containsReferencedFolderContent(content)) {
        String msg = String.format("Page '%s' already references '%s'",
          pageFolder.getNativeId(), content.getNativeId());
        BLIB.DBG_DEBUG.log(msg);
        continue;
      }

      // Add the content as a reference of the page

      String message = String.format("Adding referenced %s: '%s'",
        content.getNativeType(), nativeId);
      BLIB.DBG_DEBUG.log(message);

      /*
       * Reports and folders are selected together with their children; other
       * dashboard pages are returned to the caller for import.
       */

      pageFolder.addReferencedFolderContent(content);

      if (ObieeUtil.isReport(content) || ObieeUtil.isFolder(content)) {
        selectObject(content, true);
      } else if (ObieeUtil.isDashboardPage(content) &&
          !processedPages.contains(content)) {
        /*
         * If this is a page that we haven't imported yet, add it to the list of
         * pages to import.
         */

        objectList.add(content);
      }
    }     // for

    // This always returns true once ids are found. Parse errors surface as exceptions, and
    // importDashboards counts those as errors.
    return true;
  }

  /**
   * Resolves a dashboard page item to its ItemInfo. Items that cannot be
   * resolved are remembered so they are not looked up again.
   *
   * @param id The id that we need to resolve.
   * @return The corresponding ItemInfo.
   */
  private ItemInfo resolveDashboardPageItem(String id) {
    ItemInfo info = null;

    // Only misses are cached; ids that resolve are queried again on each occurrence.
    if (!unknownDashboardPageItems.contains(id)) {
      info = this.mainSession.getItemInfo(id, true);
      if (info == null) {
        unknownDashboardPageItems.add(id);
      }
    }

    return info;
  }

  /** Get the OLAP MIRStoreConnection list from a report model file. */
  private static List<MIRStoreConnection> getOlapStoreConnection(File reportFile) throws MIRException {
    List<MIRStoreConnection> ret = new ArrayList<MIRStoreConnection>();
    MIRStoreModel olapReport = (MIRStoreModel) MIRMIXImport.sparseLoad(reportFile, FILTER_STORE_CONNECTION);

    for (Iterator<MIRStoreConnection> it = olapReport.getStoreConnectionIterator(); it.hasNext();) {
      MIRStoreConnection cnx = it.next();
      if (cnx.getStoreType() == 1) {
        ret.add(cnx);
      }
    }
    return ret;
  }

  private boolean importRpdModel() throws IOException, MIRException {
    // Check the cache

    MIMBCacheResourceFile nativeXMIResource = null;
    String cacheKey = null;
    MIRDate lastModificationTime = getRpdDate();

    if (isEmpty(this.bo_variablesFilePath)) {
      cacheKey = this.rpdFile.getAbsolutePath();
    } else {
      // Cache key example: "/m/a.xml;/m/vars.txt". Together with getRpdDate, a change to only the
      // variables file yields a new timestamp, so the RPD is converted again.
      cacheKey =
          String.format("%s;%s", this.rpdFile.getAbsolutePath(),
              this.bo_variablesFilePath);
    }
    try {
      nativeXMIResource = this.cache.getXmiFile(cacheKey, lastModificationTime);
    } catch (MIRException ex) {
      MBI_OBIEE.ERR_RETRIEVING_RPD.log(ex, this.rpdFile.getName());
      return false;
    }

    File xmiFile = null;
    
    if (nativeXMIResource.isWritten()) {
      xmiFile = nativeXMIResource.getFile();
      MBI_OBIEE.MSG_USING_CACHED_RPD.log(this.rpdFile.getName());
    } else {
      // If not in MIMB cache
      ObieeMIMBTask mimbTask =
          new ObieeMIMBTask(this.rpdContent, this.rpdFile.getAbsolutePath(),
              nativeXMIResource);

      mimbTask.setVariablesFile(this.bo_variablesFilePath);
      mimbTask.setOptimizeForLargeModels(this.bo_optimizeForLargeModels);
      mimbTask.setMiscellaneous(this.bo_misc);

      // The RPD conversion runs synchronously on this thread and is not added to mimbTime.
      mimbTask.call();

      if (!mimbTask.isSuccessful()) {
        return false;
      }

      MBI_OBIEE.MSG_NON_CACHED_RPD.log(this.rpdFile.getName());
      xmiFile = nativeXMIResource.getFile();
    }

    // Copy the RPD model into the directory structure
    if (rpdContent != null && xmiManager != null) {
      xmiManager.copyModel(rpdContent, xmiFile);
    }

    /*
     * Look at the data packages in the RPD. We will need a list of the
     * subject areas, so that we can later compare them to the presentation
     * objects found through the web services API.
     */

    MIRStoreModel storeModel = null;

    if (xmiFile != null) {
      try {
        // This is a sparse load: only the parts named by the filter are read, enough to list the
        // data packages.
        storeModel = (MIRStoreModel) MIRMIXImport.sparseLoad(xmiFile, new short[] {2, 140});
      } catch (MIRException ex) {
        MBI_OBIEE.ERR_ERROR_IMPORTING_MODEL.log(rpdFile.getAbsolutePath(), ex.toString());
        return false;
      }
    }

    if (storeModel == null) {
      MBI_OBIEE.ERR_ERROR_IMPORTING_MODEL.log(rpdFile.getAbsolutePath(),
        "Model is null or does not exist");
      return false;
    }

    Iterator<MIRDataPackage> iter = storeModel.getDataPackageIterator();

    while (iter.hasNext()) {
      MIRDataPackage dataPackage = iter.next();

      if (!(dataPackage instanceof MIROlapSchema)) {
        continue; // Not an OLAP data package
      }
      if (dataPackage.getNativeType().equals("Subject Area Alias")) {
        continue;
      }

      // Names are gathered only from OLAP schemas that are not "Subject Area Alias", for
      // comparison with the server's subject areas.
      String name = new String(dataPackage.getName());
      rpdSubjectAreas.add(name);
    }

    return true;
  }

  /**
   * Given a report object (MIRContent) and a list of RPD connection objects,
   * this method will stitch the connections to the report and attach a "Stitching
   * Rule" so that the lineage engine can later transfer lineage from the RPD model
   * to the report. XSA connections are stitched to their own connection content.
   */

  private void stitchReportToRpd(MIRContent reportContent,
      List<MIRStoreConnection> rpdConnections) throws MIRException {
    for (MIRStoreConnection cnx : rpdConnections) {
      MIRStoreContent storeContent = rpdContent;
      // By default a report connection is supplied by the RPD content. XSA connections get their
      // own connection content instead. Variables connections use matching rule 6; all others use
      // 4.
      if (cnx.getNativeType().equals("XSA")) {
        storeContent = generateXSAConnectionStoreContent(cnx);
      }

      int matchingRule = 4; // Matching rule to use
      if (cnx.getNativeType().equals("Variables")) {
        matchingRule = 6;
      }

      generateStitchingRule(storeContent, reportContent, cnx, true, (short) matchingRule);
    }
  }

  /** Uses the default matching rule 4. */
  private static void generateStitchingRule(MIRStoreContent storeContent,
      MIRContent content, MIRStoreConnection storeConnection,
      boolean setMatchingRule) {
    // With setMatchingRule false the rule is created without a matching rule, and the 4 passed
    // here is ignored.
    generateStitchingRule(storeContent, content, storeConnection,
      setMatchingRule, (short) 4);
  }

  private static void generateStitchingRule(MIRStoreContent storeContent,
      MIRContent content, MIRStoreConnection storeConnection,
      boolean setMatchingRule, short matchingRule) {

    String connectionName = MIRBridgeLib.getPhysicalName(storeConnection);

    // The rule is held only by its supplier and client links added below; it is not added to any
    // container here.
    MIRConnection rule = new MIRConnection();
    rule.setName(connectionName);
    rule.setUsage((byte) 0);

    if (setMatchingRule) {
      rule.setMatchingRule(matchingRule);
    }

    rule.addSupplierStoreContent(storeContent);
    rule.addClientContent(content);
  }

  /**
   * Get (or generate) the data package needed to represent a web services
   * connection used by a report object.
   */
  private MIRStoreContent generateXSAConnectionStoreContent(
      MIRStoreConnection cnx) throws MIRException {
    // A Web Services connection
    MIRStoreContent storeContent = generateConnectionStoreContent(cnx);

    // The shared connection content is re-marked as XSA each time an XSA connection is stitched,
    // including when it already existed.
    storeContent.setNativeType("XSA");

    storeContent.getModel().setNativeType("XSA");
    storeContent.getModel().getMetadataOrigin()
      .setProfileId(ProfileIds.ORACLE_BUSINESS_INTELLIGENCE__XSA_CONNECTION);

    // Adjust system type ODBC
    ((MIRStoreModel) storeContent.getModel()).setSystemType("ODBC");

    return storeContent;
  }

  private MIRStoreContent generateConnectionStoreContent(
      MIRStoreConnection cnx) throws MIRException {
    String stName = cnx.getName();

    // There is one connection content per connection name across the RPD and all reports. The
    // first connection with a given name sets the store type and system versions; later ones reuse
    // it.
    MIRStoreContent dp = directoryStructure.getConnectionStoreContent(stName);
    if (dp == null) {
      dp = new MIRStoreContent();
      dp.setName(stName);
      dp.setNativeType("Connection");

      dp.setLastModificationTime(new MIRDate(Calendar.getInstance()));

      directoryStructure.addConnectionStoreContentUniqueName(dp);

      // Create the MIRStoreModel for the DataPackage
      MIRStoreModel model = new MIRStoreModel();
      model.setName(stName);
      model.setNativeType("Connection");

      model.setStoreType(cnx.getStoreType());
      model.setSystemMajorVersion(cnx.getSystemMajorVersion());
      model.setSystemMinorVersion(cnx.getSystemMinorVersion());
      model.setSystemReleaseVersion(cnx.getSystemReleaseVersion());
      model.setSystemType(cnx.getSystemType());
      // Copy metadata origin from parent element
      MIRMetadataOrigin parentMtdOrigin =
        dp.getRootModel().getMetadataOrigin();
      // The origin is copied from the directory structure's root model and added before the
      // profile id is set, because setProfileId is called on the model's metadata origin.
      if (parentMtdOrigin != null) {
        MIRMetadataOrigin mdtOrigin = new MIRMetadataOrigin();
        mdtOrigin.setFrom(parentMtdOrigin);
        // Add origin before setting the profile
        model.addMetadataOrigin(mdtOrigin);
      }
      model.getMetadataOrigin()
        .setProfileId(ProfileIds.ORACLE_BUSINESS_INTELLIGENCE__CONNECTION);

      // Add model before saving
      dp.addModel(model);

      // The connection model is written through xmiManager and then deleted in memory, so only the
      // connection content remains in the directory structure. The model must be added to dp
      // before saving and deleted only afterwards.
      xmiManager.savePartialModel(dp);
      model.recursiveDelete();
    }
    return dp;
  }

  /**
   * Examines the store connections defined within the RPD model. For each
   * connection of store type 0 or 2, the matching connection content is
   * looked up or created and a stitching rule is added between it and the RPD.
   */

  private void resolveRpdStoreConnections() throws MIRException {
    if (rpdContent == null) {
      return;
    }

    // This relies on the RPD XMI that importRpdModel copied through xmiManager. If no file is
    // present, no connection is stitched.
    File xmiFile = xmiManager.getFile(rpdContent);
    if (xmiFile == null || !xmiFile.exists()) {
      return;
    }

    /*
     * For each store connection in the list, create the appropriate data
     * package (if it doesn't already exist) and create the matching stitching
     * rule.
     */

    MIRStoreModel olapReport = (MIRStoreModel) MIRMIXImport.sparseLoad(xmiFile,
      FILTER_STORE_CONNECTION);

    for (Iterator<MIRStoreConnection> it = olapReport.getStoreConnectionIterator(); it.hasNext();) {
      MIRStoreConnection cnx = it.next();

      // Only RPD connections of store type 0 or 2 get a connection content. Their rules carry no
      // matching rule.
      if (cnx.getStoreType() != 0 &&
          cnx.getStoreType() != 2) {
        continue;
      }

      // Get or create the connection store content
      MIRStoreContent storeContent = generateConnectionStoreContent(cnx);

      generateStitchingRule(storeContent, rpdContent, cnx , false);
    }
  }

  //----------------------------------------------------------------------------
  // Importing presentation metadata
  //----------------------------------------------------------------------------

  private void importPresentationMetadata() throws MIRException {
    SASubjectArea[] areas;

    try {
      areas =
          mainSession.metadataService.getSubjectAreas(mainSession.sessionID);
      if (areas != null) {
        for (int i = 0; i < areas.length; ++i) {
          importPresentationSubjectArea(areas[i]);
        }
      }
    } catch (AxisFault ex) {
      // AxisFault is a subclass of RemoteException, so this catch must stay ahead of the
      // RemoteException one. A SOAP fault aborts the import; any other remote error is only logged
      // and the import goes on with an empty soapSubjectAreas set, which makes the cross-check
      // warn for every RPD subject area without failing.
      throw new MIRException(MBI_OBIEE.ERR_GENERIC_ERROR.getMessage(ex
          .toString()), ex);
    } catch (RemoteException ex) {
      MBI_OBIEE.ERR_GENERIC_ERROR.log(ex, ex.toString());
    }
  }

  private void importPresentationSubjectArea(SASubjectArea area) {
    // Quotes are stripped so names compare equal to the RPD names, e.g. "\"Sales\"" becomes
    // "Sales".
    String rpdName = area.getName().replace("\"", "");
    soapSubjectAreas.add(rpdName);

    // Detect SubjectAreas without columns
    SATable[] tables = area.getTables();
    if (tables == null || tables.length == 0) {
      emptySubjectAreas.add(rpdName);
    }
  }

  /**
   * Returns the date associated with the RPD, based on the variables file
   * to handle the case when only the variables file changes. In this case
   * the assumption is that the RPD didn't change.
   */
  private MIRDate getRpdDate() {
    if (rpdFile == null) {
      rpdFile = new File(bo_rpdFilePath);
    }
    // File.lastModified gives 0 for a missing file. When the variables file is newer it wins, e.g.
    // RPD at 1000 ms and variables at 2000 ms gives 2000 ms.
    MIRDate rpdDate = new MIRDate(rpdFile.lastModified());

    if (!isEmpty(bo_variablesFilePath)) {
      // Do the check
      File varFile = new File(bo_variablesFilePath);
      if (varFile.exists()) {
        MIRDate varDate = new MIRDate(varFile.lastModified());
        if (varDate.compareTo(rpdDate) > 0) {
          rpdDate = varDate;
        }
      }
    }

    return rpdDate;
  }

  private void browseRepositoryStructure() throws MIRException {
    // First, create the model based on the server info
    directoryStructure = new MIRDirectoryStructureModel();
    directoryStructure.setName(this.mainSession.serverName);
    directoryStructure.setNativeType("Web Catalog");
    directoryStructure.setImportDate(MIRDate.getCurrentDate());
    directoryStructure.setType((byte) 1);
    directoryStructure.addMetadataOrigin(generateMetadataOrigin());
    directoryStructure.getMetadataOrigin()
      .setProfileId(ProfileIds.ORACLE_BUSINESS_INTELLIGENCE__WEB_CATALOG);

    String path = "/";

    // Create the root folder

    rootFolder = new MIRFolder();
    rootFolder.setName(CATALOG_ROOT);
    rootFolder.setNativeType("Web Catalog");
    rootFolder.setNativeId(path);

    directoryStructure.addFolderContent(rootFolder);
    // The root "/" is registered first so that an item reporting "/" is treated as a duplicate and
    // shortcuts to it resolve.
    objectsByNativeId.put(path, rootFolder);

    // Allocate the RPD content now
    if (!browseOnly) {
      rpdFile = new File(bo_rpdFilePath);
      rpdContent = new MIRStoreContent();
      rpdContent.setName(RPD_CONTENT_NAME);
      rpdContent.setNativeType("RPD");
      rpdContent.setNativeId(rpdFile.getAbsolutePath());

      MIRDate rpdDate = getRpdDate();
      rpdContent.setLastModificationTime(rpdDate);

      directoryStructure.addFolderContent(rpdContent);
    }

    MBI_OBIEE.STS_IMPORTING_FOLDER_STRUCTURE.log();

    // Dispatch the initial task
    Collection<Task> tasks = new ArrayList<Task>();
    tasks.add(new ObieeBrowseTask(path, rootFolder, sessionPool));

    MIRThreadPoolManager threadPool =
      new MIRThreadPoolManager("browse", this.bo_worker_threads,
        MIRLogger.getLogger());
    threadPool.setDisplayProgress(false);

    // Now, just keep cycling until there are no more child folders to browse

    long timeStart = System.currentTimeMillis();

    // Each round runs all pending browse tasks and collects the tasks for newly found subfolders.
    // The loop ends after a round that finds no new folder.
    while (!tasks.isEmpty()) {
      threadPool.invokeTasks(tasks);
      tasks = processBrowseResults(tasks);
    }
    // This is assigned rather than summed; there is one browse phase per run.
    browseTime = (System.currentTimeMillis() - timeStart);
    sessionPool.unbindSessions();

    /*
     * Process the shortcuts now
     */

    for (String id : shortcuts.keySet()) {
      // Shortcuts are resolved only after the whole catalog has been browsed, so a target in any
      // folder is already in objectsByNativeId. The LinkedHashMap keeps the browse order.
      MIRFolderContent folderContent = lookupObjectByNativeId(id, true);
      if (folderContent instanceof MIRFolder) {
        List<ItemInfo> list = shortcuts.get(id);
        for (ItemInfo shortcutInfo : list) {
          browseShortcut(shortcutInfo, (MIRFolder) folderContent);
        }
      }
    }
  }

  /**
   * Processes an Object with a type of Link.
   */
  private void browseShortcut(ItemInfo itemInfo, MIRFolder folder) {
    MIRFolderContent content =
      lookupObjectByNativeId(itemInfo.getTargetPath(), false);

    /*
     * If there is nothing, link or anything that's not a content, then
     * just ignore it.
     */

    if (!(content instanceof MIRContent)) {
      // Only content targets are linked. Folders, dashboard pages and unresolved targets are
      // dropped, and the shortcut itself never gets its own object.
      return;
    }

    /*
     * Now see if the folder already references the specified content ...
     */

    if (folder.containsReferencedFolderContent(content)) {
      return;
    }

    /*
     * Add the object as a referenced object to the folder.
     */

    folder.addReferencedFolderContent(content);
  }

  //----------------------------------------------------------------------------
  // Misc utility methods
  //----------------------------------------------------------------------------

  private void parseSelectionList() {
    String token = "";

    // Paths are split on ';' or NUL, trimmed, and empty tokens are dropped, e.g. "/a; /b;;" gives
    // {"/a", "/b"}. Repeated paths collapse into one.
    for (int i = 0; i < bo_subset.length(); i++) {
      char c = bo_subset.charAt(i);

      if (c == ';' || c == '\0') {
        if (token.trim().length() > 0) {
          selectionList.add(token.trim());
        }
        token = "";
      } else {
        token += c;
      }
    }

    if (token.trim().length() > 0) {
      selectionList.add(token.trim());
    }
  }

  private boolean checkDuplicatePath(String path) {
    // A null path counts as a duplicate, so items without a path never enter the model.
    if (path == null) {
      return true;
    }
    if (objectsByNativeId.keySet().contains(path)) {
      BLIB.DBG_DEBUG.log("Found duplicate object path: " + path);
      return true;
    }

    return false;
  }

  /**
   * Locates the MIRFolderContent object with the specified native ID. The ID
   * is typically a report or folder path. When
   * <code>errorIfNotFound</code> is <code>true</code> it will generate an error
   * message if the object cannot be found. When it is <code>false</code> the
   * caller has determined through other means whether this is an error or not.
   *
   * @param nativeId The MIRFolderCount native ID which we want to locate.
   * @param errorIfNotFound Whether to log an error message if the content
   * is not defined.
   *
   * @return The MIRFolderContent if found; <code>null</code> if not found.
   */
  private MIRFolderContent lookupObjectByNativeId(String nativeId, boolean errorIfNotFound) {
    MIRFolderContent folderContent = null;

    if (nativeId != null) {
      // This is an exact string match on the catalog path; no normalization is applied.
      folderContent = objectsByNativeId.get(nativeId);

      if (folderContent == null && errorIfNotFound) {
        MBI_OBIEE.OBJECT_NOT_FOUND.log(nativeId);
      }
    }

    return folderContent;
  }

  //----------------------------------------------------------------------------
  // Actual import
  //----------------------------------------------------------------------------

  private void doActualImport() throws MIRException, IOException {
    /*
     * Initially import the RPD model.
     */
    MBI_OBIEE.STS_IMPORTING_MODEL.log(rpdFile.getAbsolutePath());
    // The RPD is imported first because the subject-area cross-check needs rpdSubjectAreas and
    // report stitching needs the RPD content.
    if (!importRpdModel()) {
      this.rpdContent.removeModel();
      throw new MIRException(MBI_OBIEE.ERR_NO_OBISERVER_IMPORTED.getMessage());
    }

    // cross-check the sets
    boolean mismatch = false;

    for (String rpd : rpdSubjectAreas) {
      if (!soapSubjectAreas.contains(rpd)) {
        MBI_OBIEE.WRN_SUBJECT_AREA_NOT_FOUND_ON_SERVER.log(rpd);
      }
    }
    for (String soap : soapSubjectAreas) {
      // Server subject areas without tables are exempt. Any other server subject area missing from
      // the RPD fails the whole import, while RPD areas missing on the server only produce a
      // warning.
      if (!emptySubjectAreas.contains(soap) && !rpdSubjectAreas.contains(soap)) {
        MBI_OBIEE.WRN_SUBJECT_AREA_NOT_FOUND_IN_RPD.log(soap);
        mismatch = true;
      }
    }
    if (mismatch) {
      throw new MIRException(MBI_OBIEE.ERR_RPD_MISMATCH.getMessage());
    }

    /*
     * Parse the selections and set the select flags on each of the elements
     * in the branches identified.
     */

    parseSelectionList();

    // Flag each of the objects selected by the user
    if (selectionList.isEmpty()) {
      // select everything
      selectObject(rootFolder, true);
    } else {
      for (String nativeId : selectionList) {
        MIRFolderContent folderContent = lookupObjectByNativeId(nativeId, true);
        if (folderContent != null) {
          selectObject(folderContent, true);
        }
      }
    }

    /*
     * Handle dashboards first, since they generate extra dependencies.
     */
    Set<MIRFolderContent> dashboardPages = new HashSet<MIRFolderContent>();

    // Scan selected objects
    for (MIRFolderContent folderContent : selectedObjects) {
      if (ObieeUtil.isDashboardPage(folderContent)) {
        dashboardPages.add(folderContent);
      }
    }

    Set<MIRFolderContent> lastSet = null;

    while (dashboardPages != null && !dashboardPages.isEmpty()) {
      if (lastSet == dashboardPages) {
        MBI_OBIEE.INFO_DASHBOARD_DEPENDENCIES.log();
      }
      // Each round returns only pages that are referenced but not yet processed. Since
      // processedPages grows every round, the loop ends. Dashboards are handled before
      // importReports because parsing a page selects the reports it refers to, and importReports
      // reads selectedObjects.
      lastSet = importDashboards(dashboardPages);
      dashboardPages.clear();
      dashboardPages = lastSet;
    }
    /*
     * Now handle reports.
     */
    importReports();

    /*
     * Finally, remove any objects that were not selected by the user or
     * whose models failed to import.
     */
    Collection<MIRStoreContent> contents = new HashSet<MIRStoreContent>();

    // Deletion is done in a second pass over a collected set, so the directory is not modified
    // while being iterated. The RPD content and "Extended Subject Areas" are always kept.
    for (MIRStoreContent storeContent : MIRBridgeLib.getDirectoryStoreContents(directoryStructure)) {
      if (storeContent != rpdContent &&
          !storeContent.getName().equals("Extended Subject Areas") &&
          (!selectedObjects.contains(storeContent) ||
          failedModels.contains(storeContent))) {
        contents.add(storeContent);
      }
    }
    for (MIRStoreContent storeContent : contents) {
      storeContent.delete();
    }

    /*
     * Stitch the RPD store connections to their connection contents
     */
    resolveRpdStoreConnections();
  }

  /**
   * Runs the import, process exceptions, and cleans up when finished. The value
   * of <code>browseOnly</code> determines whether we perform an actual
   * import or just walk the directory tree to create a list of resources.
   *
   * @return the DirectoryStructureModel if the import was successful.
   * @throws MIRException
   */
  private MIRDirectoryStructureModel importMetadata() throws MIRException,
      IOException {
    // Login to the Oracle webservices API
    try {
      if (!initializeSessions()) {
        throw new MIRException(MBI_OBIEE.ERR_LOGIN_FAILED.getMessage(
          bo_loginUser, bo_loginServer));
      } else {
        MBI_OBIEE.STS_LOGIN_SUCCESS.log(bo_loginUser, bo_loginServer);
        if (!browseOnly) {
          MBI_OBIEE.MSG_NUM_WORKER_THREADS.log(this.bo_worker_threads);
        }
      }

      browseRepositoryStructure();
      // Presentation metadata is read in browse-only mode as well.
      importPresentationMetadata();

      if (!browseOnly) {
        doActualImport();
      }
    } catch (MIRException ex) {
      throw ex;
    } catch (IOException ex) {
      throw ex;
    } finally {
      // Sessions are closed even when the import fails. The catch blocks rethrow unchanged.
      if (sessionPool != null) {
        sessionPool.CloseAll();
      }
      if (mainSession != null) {
        mainSession.logout();
      }
    }

    /*
     * Remove any folders that don't have any children - keep the hierarchy
     * simple
     */
    if (rootFolder != null) {
      // In browse-only mode every dashboard page seen is kept. In import mode only processed pages
      // are kept.
      if (browseOnly) {
        MIRBridgeLib.stripUnusedFolders(rootFolder, allDashboardPages);
      } else {
        MIRBridgeLib.stripUnusedFolders(rootFolder, processedPages);
      }

      // Generate the summary folder.
      if (!browseOnly) {
        (new MIRBiSummarizer()).run(directoryStructure, xmiManager);
      }
    }

    return directoryStructure;
  }

  /**
   * Reads the bridge options.
   */
  private void decodeOptions(BridgeOptions options, boolean testing) throws MIRException {
    this.bo_loginServer =
      options.getValue(MBI_OBIEE.BP_SERVER_URL, true);
    this.bo_loginUser =
      options.getValue(MBI_OBIEE.BP_LOGIN_USER, true);
    this.bo_loginPassword =
      options.getValue(MBI_OBIEE.BP_LOGIN_PASSWORD, false);
    this.bo_rpdFilePath =
      options.getValue(MBI_OBI.BP_FILE, false);
    this.bo_variablesFilePath =
      options.getValue(MBI_OBI.BP_VARIABLE_VALUES_FILE, false);
    this.bo_subset =
      options.getValue(MBI_OBIEE.BP_REPOSITORY_SUBSET, false);
    this.bo_optimizeForLargeModels =
      options.getValue(MBI_OBI.BP_OPTIMIZE_FOR_LARGE_MODELS, false);
    this.bo_incrementalImport =
      options.getBooleanValue(BLIB.BP_INCREMENTAL_IMPORT);

    if (testing) {
      // Use a single worker thread when testing.

      this.bo_worker_threads = 1;
    } else {
      // A fixed single thread is used when testing; otherwise the count comes from the worker
      // threads option.
      this.bo_worker_threads = MIRThreadPoolManager.computeWorkerThreadsCount(
                  options.getValue(BLIB.BP_WORKER_THREADS, false), false);
    }

    this.bo_misc =
      options.getValue(MBI_OBI.BP_MISCELLANEOUS, false);
  }

  /**
   * Initializes the MIMB native cache.
   */
  private void initializeCache() throws MIRException {
    /*
     * If incremental import is off, reset the XMI cache so that all the
     * models are reprocessed from scratch.
     */

    if (!this.bo_incrementalImport) {
      // This setter is static, so the reset is not tied to this cache instance.
      MIMBCache.setResetXmiCache(true);
    }

    String connectionId =
      MBI_OBIEE.BP_SERVER_URL.getParameterId() + "=" + this.bo_loginServer;

    this.cache =
      new MIMBCache("OracleBIEEImport", connectionId, MIR_CACHE_VERSION,
        NATIVE_CACHE_VERSION);
  }

  private MIRDirectoryStructureModel run(String job, BridgeOptions options,
    MIRMixManager xmiManager) throws MIRException {
    decodeOptions(options, false);
    
    initSsl();

    // A non-XML RPD path, or none at all, only produces a warning here. test() rejects files whose
    // header is neither "DECLARE" nor "<?xml".
    if (!"xml".equalsIgnoreCase(getFileExtension(this.bo_rpdFilePath))) {
      MBI_OBIEE.WARN_NON_XML_RPD.log();
    }
    MIRDirectoryStructureModel model = null;
    try {
      if (job != null &&
          job.equals(MBI_OBIEE.BP_REPOSITORY_SUBSET.getParameterId())) {
        // If this is a browse request.
        this.browseOnly = true;
        // In browse mode no cache is created and xmiManager stays null, so cache garbage
        // collection is skipped.
        this.bo_subset = "/";
      } else {
        this.browseOnly = false;
        initializeCache();
        this.xmiManager = xmiManager;
      }
      model = importMetadata();
      if (cache != null) {
        cache.garbageCollectOldFiles();
      }
    } catch (Throwable t) {
      // Catch any exception that might arise.
      throw new MIRException(MBI_OBIEE.ERR_GENERIC_ERROR
        .getMessage(t.toString()), t);
    } finally {
      deinitSsl();
    }

    if (model == null) {
      throw new MIRException(MBCM.ERR_IMPORT_ERROR.getMessage());
    }

    return model;
  }

  private static int getPercent(long part, long whole) {
    // The integer division happens before rounding, so fractions are truncated, e.g. 1999 and 4000
    // give 199900 / 4000 = 49.
    int percent = (int) Math.round((double) ((part * 100) / whole));
    return percent;
  }

  //----------------------------------------------------------------------------
  // Bridge entry points
  //----------------------------------------------------------------------------

  /**
   * Performs the import and logs the elapsed times.
   */
  @Override
  public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager xmiManager)
      throws MIRException {
    long timeStart = System.currentTimeMillis();
    MIRDirectoryStructureModel model = run("", options, xmiManager);
    totalImportTime = (System.currentTimeMillis() - timeStart);

    MBI_OBIEE.MSG_IMPORT_ELAPSED_TIME.log(SimpleTimer.formatElapsedTime(totalImportTime));

    MBI_OBIEE.MSG_BROWSE_TIME.log(SimpleTimer.formatElapsedTime(browseTime),
      getPercent(browseTime, totalImportTime));
    // downloadTime sums the dashboard and report downloads. mimbTime covers report conversions
    // only.
    MBI_OBIEE.MSG_DOWNLOAD_TIME.log(SimpleTimer.formatElapsedTime(downloadTime),
      getPercent(downloadTime, totalImportTime));
    MBI_OBIEE.MSG_MIMB_TIME.log(SimpleTimer.formatElapsedTime(mimbTime),
      getPercent(mimbTime, totalImportTime));

    return model;
  }

  /**
   * Browses the web catalog for the given job.
   */
  @Override
  public MIRDirectoryStructureModel browse(String job, BridgeOptions options)
      throws MIRException {
    return run(job, options, null);
  }

  //----------------------------------------------------------------------------
  // Debugging utilities
  //----------------------------------------------------------------------------

  /**
   * Called by ModelTest plugin point to check the bridge options and ensure that
   * we will be able to connect to the server and import a subset of objects from
   * the catalog.
   */
  @Override
  public boolean test(BridgeOptions options) throws MIRException {
    decodeOptions(options, true);

    if (this.rpdFile == null) {
      this.rpdFile = new File(isEmpty(this.bo_rpdFilePath) ? "" : this.bo_rpdFilePath);
    }
    // The RPD must be an existing, readable, non-directory file.
    if (!this.rpdFile.exists() || this.rpdFile.isDirectory() ||
        !this.rpdFile.canRead()) {
      throw new MIRException(
        MBI_OBI.UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_rpdFilePath));
    }

    // Check the file header, reject a binary RPD
    if (!MIRBridgeLib.checkFileHeader(rpdFile, "DECLARE") &&
        !MIRBridgeLib.checkFileHeader(rpdFile, "<?xml")) {
      throw new MIRException(MBI_OBI.INVALID_FILE_FORMAT.getMessage(bo_rpdFilePath));
    }
    boolean success = false;

    initSsl();
    try {
      success = initializeSessions();
      if (!success) {
        throw new MIRException(MBI_OBIEE.ERR_LOGIN_FAILED.getMessage(
          bo_loginUser, bo_loginServer));
      }

      MBI_OBIEE.STS_LOGIN_SUCCESS.log(bo_loginUser, bo_loginServer);

      this.browseOnly = true; // so that we don't import anything

      parseSelectionList();

      // Every subset path is checked against the server; each missing one is logged and makes the
      // result false. No browse is done.
      for (String nativeId : selectionList) {
        ItemInfo info = this.mainSession.getItemInfo(nativeId, true);
        if (info == null) {
          MBI_OBIEE.OBJECT_NOT_FOUND.log(nativeId);
          success = false;
        }
      }
    } finally {
      if (sessionPool != null) {
        sessionPool.CloseAll();
      }
      if (mainSession != null) {
        mainSession.logout();
      }
      deinitSsl();
    }

    return success;
  }

  @Override
  public MixChecksum compute(MIRModel model) throws MIRException {
    // Only directory structure models get a checksum.
    if (model instanceof MIRDirectoryStructureModel) {
      return DirectoryChecksum.compute((MIRDirectoryStructureModel) model);
    } else {
      // There is no checksum algorithm for this model
      return null;
    }
  }

  /**
   * Web catalog item signatures.
   */
  private static final String SIGNATURE_QUERY_ITEM = "queryitem1";
  /**
   * Compared by exact String.equals during the browse.
   */
  private static final String SIGNATURE_KPI_ITEM = "kpi1";
  private static final String SIGNATURE_DASHBOARD = "dashboarditem1";
  private static final String SIGNATURE_DASHBOARD_PAGE = "dashboardpageitem1";
  private static final String SIGNATURE_GLOBAL_FILTER = "globalfilteritem1";
  private static final String SIGNATURE_PUBLISHER_REPORT = "bipxdometadata";
  private static final String SIGNATURE_PUBLISHER_DATAMODEL = "bipxdmmetadata";

}

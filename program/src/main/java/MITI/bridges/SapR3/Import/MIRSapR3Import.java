/*
 * Imports SAP R/3 repository metadata into a store model, either live through a JCo client
 * connection or offline from per-table text files under a metadata directory. The run method puts
 * the options into static fields, sets up the iterator factory and the connection, and then reads
 * each object kind in a fixed order: application components, packages, domains, data elements,
 * tables, views, function groups and modules, IDocs, programs, classes and transactions. After
 * that it prunes unused types and empty packages. Most readers step through several row streams in
 * lockstep: a header stream drives the loop, and each detail stream is advanced only while the
 * container accepts its current row, so detail rows must follow in header order. The browse and
 * test entry points reuse only the component and package steps. The same object also supplies the
 * containers with data types, user-defined properties and lineage maps.
 */
package MITI.bridges.SapR3.Import;

import MITI.MIRException;
import MITI.bridges.SapJCo.ConnectionParameters;
import MITI.bridges.SapJCo.JCoClient;
import MITI.bridges.SapJCo.ObjectIterator;
import MITI.bridges.SapJCo.ObjectIteratorFactory;
import MITI.bridges.SapR3.Objects.R3ApplicationComponents;
import MITI.bridges.SapR3.Objects.R3ApplicationComponents_DStructure;
import MITI.bridges.SapR3.Objects.R3ApplicationComponents_Store;
import MITI.bridges.SapR3.Objects.R3BaseIDoctypes;
import MITI.bridges.SapR3.Objects.R3Classes;
import MITI.bridges.SapR3.Objects.R3DataElements;
import MITI.bridges.SapR3.Objects.R3DesignPackage;
import MITI.bridges.SapR3.Objects.R3Domains;
import MITI.bridges.SapR3.Objects.R3FunctionGroups;
import MITI.bridges.SapR3.Objects.R3FunctionModules;
import MITI.bridges.SapR3.Objects.R3IDoctypes;
import MITI.bridges.SapR3.Objects.R3ObjectContainerBase;
import MITI.bridges.SapR3.Objects.R3ObjectManager;
import MITI.bridges.SapR3.Objects.R3Packages;
import MITI.bridges.SapR3.Objects.R3Packages_DStructure;
import MITI.bridges.SapR3.Objects.R3Packages_Store;
import MITI.bridges.SapR3.Objects.R3Programs;
import MITI.bridges.SapR3.Objects.R3RepositoryStructure;
import MITI.bridges.SapR3.Objects.R3TableIndexes;
import MITI.bridges.SapR3.Objects.R3Tables;
import MITI.bridges.SapR3.Objects.R3Transactions;
import MITI.bridges.SapR3.Objects.R3Views;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRModelFix;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRSapR3.MBI_SAPR3;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.MIR_Object;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Main class for the MIR SAP R/3 import bridge.
 */
public class MIRSapR3Import extends JavaBridge implements Browse, ModelImport, ModelTest, MirUtil {
	/**
	 * Depth-traversal operation that finds the first design package whose native id equals the
	 * given id. It descends only through objects of type code 218 and through design packages, and
	 * it prunes every branch once a match is recorded.
	 */
	public class PackageSearcher implements MIR_Object.MIRTraversalOperation {
		/**
		 * Native id to match, fixed at construction.
		 */
		private String _id;
		/**
		 * First matching package; stays null until a match is found.
		 */
		private MIRDesignPackage _result;
		public PackageSearcher(String id) {
			_id = id;
		}
		
		/**
		 * Returning false stops descent below the current object. The first check makes every call
		 * after a match return false. Type-218 objects are always entered, packages that do not
		 * match are entered so nested packages are searched, and any other object is neither
		 * descended nor matched.
		 */
		public boolean traverse(MIRObject mirObject) throws MIRException {
			if (_result != null) return false;
			if (mirObject.isInstanceOf((short) 218)) return true;
			if (mirObject.isInstanceOf((short) 9)) {
				MIRDesignPackage p = (MIRDesignPackage)mirObject;
				if (p.getNativeId().equals(_id)) {
					_result = p;
					return false;
				}
				return true;
			}
				
			return false;
		}
		
		/**
		 * Traversal hook that is required by the interface; it does nothing because all the work
		 * happens in traverse.
		 */
		public void pre_process(MIRObject obj, boolean hasChilds) throws MIRException {
		}

		public void post_process(MIRObject obj) throws MIRException {
		}
		
		/**
		 * Returns null when no package with the id was reached during the traversal.
		 */
		public MIRDesignPackage getResult() {
			return _result;
		}
	}

	/**
	 * Holds the connection and import settings as static fields, so every instance and every entry
	 * point sees the values from the most recent processOptions call. The defaults here apply only
	 * until processOptions has run once.
	 */
	public static class R3BridgeHelper{
		public static String parameterServer = "";
		public static String parameterRouter = "";
		public static String parameterSystemNumber = "";
		/**
		 * Name of the remote function the iterator factory calls; processOptions resets it to this
		 * same default unless -function is given.
		 */
		public static String parameterFunctionName = "Z_MITI_DOWNLOAD";
		public static String parameterClient = "";
		public static String parameterUsername = "";
		public static String parameterPassword = "";
		public static String parameterLanguage = "";
		/**
		 * A non-empty value switches the bridge to offline mode.
		 */
		public static String parameterMetadataPath;
		/**
		 * Set of package identifiers from the repository-subset option, or null when no subset was
		 * requested.
		 */
		public static Collection<String> parameterMetadataFilter;
	
		/**
		 * Taken from the -backup customization entry and handed to the iterator factory as its
		 * dump path; empty when not given.
		 */
		public static String dumpPath = "";
	}
	
	/**
	 * One container per object kind, filled during run. Most of them are cleared and set to null
	 * at the end of run, so run can be called only once per instance. The component and package
	 * containers used here are the store variants; browse and test build their own
	 * directory-structure variants.
	 */
	R3ApplicationComponents<R3DesignPackage> applicationComponents = new R3ApplicationComponents_Store();
	R3Packages<R3DesignPackage> packages = new R3Packages_Store();
	R3Domains domains = new R3Domains();
	R3DataElements dataElements = new R3DataElements();
	R3Tables tables = new R3Tables();
	R3TableIndexes tableIndexes = new R3TableIndexes();
	R3Views views = new R3Views();
	R3FunctionGroups functionGroups = new R3FunctionGroups();
	R3Programs programs = new R3Programs();
	R3Classes classes = new R3Classes();
	R3Transactions transactions = new R3Transactions();
	R3FunctionModules functions = new R3FunctionModules();
	R3BaseIDoctypes baseIDoctypes = new R3BaseIDoctypes();
	R3IDoctypes IDoctypes = new R3IDoctypes();
	
	/**
	 * Sent with the connection parameters and, in offline mode, checked against the offline data
	 * by checkMITIFunctionModuleVersion.
	 */
	private static final String FUNCTION_MODULE_VERSION = "4";
	/**
	 * Row limit given to every JCo client that this class creates.
	 */
	private static final int MAX_ROW_COUNT = 2000000;
	
	private String connectionFilePath = "";
	public MIRLogger log;
	private MIRDataTypeConverter mirTypeConverter;
	/**
	 * Static and shared by every instance, and passed to each getIterator call. The offline paths
	 * never assign it, so in offline mode the iterators receive whatever client an earlier online
	 * call left, or null.
	 */
	public static JCoClient client = null;
	/**
	 * Derived in processOptions: true exactly when the metadata path option is non-empty.
	 */
	private boolean offlineMode = false;
	private final String modelName = "SAP ERP Instance";
	/**
	 * These three flags start true and are only ever set to false by processOptions, so a skip
	 * option stays in effect for the rest of this instance's life.
	 */
	private boolean importIDocs = true;
	private boolean importPrograms = true;
	private boolean importFunctionGroups = true;
	
	/**
	 * Returns the filled store model. Every iterator is created through the static factory, so the
	 * factory fields must be set before the first getIterator call. The finally block calls
	 * cleanup on the factory even when an import step throws.
	 */
	public MIRStoreModel run(BridgeOptions options) throws MIRException {
		processOptions(options);
		
		// Copied from the values that processOptions has just set; the iterators created in the
		// import steps below read these static fields.
		ObjectIteratorFactory.offlineMode = offlineMode;
		ObjectIteratorFactory.dumpPath = R3BridgeHelper.dumpPath;
		ObjectIteratorFactory.metadataPath = R3BridgeHelper.parameterMetadataPath;
		ObjectIteratorFactory.functionName = R3BridgeHelper.parameterFunctionName;

		if (!offlineMode) {
			client = new JCoClient();
			client.rowCount = MAX_ROW_COUNT;
			ConnectionParameters parameters = new ConnectionParameters(
					R3BridgeHelper.parameterServer,
					R3BridgeHelper.parameterRouter,
					R3BridgeHelper.parameterSystemNumber,
					R3BridgeHelper.parameterClient,
					R3BridgeHelper.parameterUsername, 
					R3BridgeHelper.parameterPassword,
					R3BridgeHelper.parameterLanguage, 
					FUNCTION_MODULE_VERSION,
					connectionFilePath);
			client.connect(parameters);
		} else {
			// Offline, no connection exists, so the version check runs without a client.
			JCoClient.checkMITIFunctionModuleVersion(null, FUNCTION_MODULE_VERSION);
		}
		
		log = MIRLogger.getLogger();
		// Must run before the containers call importDatatype, which uses the converter created
		// here.
		initTypeConverter();
		
		MIRStoreModel model = new MIRStoreModel();
		MIRMetadataOrigin origin = generateMetadataOrigin();
		// The profile id set here differs from the one that browse sets.
		origin.setProfileId(ProfileIds.SAP_ERP_CENTRAL_COMPONENT__SAP_ERP_CENTRAL_COMPONENT);
		origin.setEncoding("UTF-8");
		model.addMetadataOrigin(origin);
		model.setStoreType((byte) 0);
		model.setSystemType(modelName);

		try {
			// The system-information step names the model and sets the tool version. The
			// software-components step then runs and overwrites that tool version and also sets
			// the tool name.
			readSystemInformation(model);
			readSoftwareComponents(model);
			
			// Create default Data Source
			MIRDatabaseSchema ns = new MIRDatabaseSchema();
			ns.setName("");
			model.addDataPackage(ns);
			
			MBI_SAPR3.STS_IMPORT_APPCOMPONENTS.log();
			importApplicationComponents(applicationComponents, model, this);
			
			MBI_SAPR3.STS_IMPORT_PACKAGES.log();
			importPackages(packages, model, this);
			
			MBI_SAPR3.STS_IMPORT_DOMAINS.log();
			importDomains(model, this);
			
			MBI_SAPR3.STS_IMPORT_DATAELEMENTS.log();
			importDataElements(model, this);
			
			MBI_SAPR3.STS_IMPORT_TABLES.log();
			importTables(model, this);
			
			MBI_SAPR3.STS_IMPORT_VIEWS.log();
			importViews(model, this);
			
			// One flag governs both function groups and function modules, so -functiongroups.skip
			// skips both steps.
			if (importFunctionGroups) {
				MBI_SAPR3.STS_IMPORT_FUNCTIONGROUPS.log();
				importFunctionGroups(model, this);
			
				MBI_SAPR3.STS_IMPORT_FUNCTIONS.log();
				importFunctionModules(model, this);
			}
			
			if (importIDocs) {
				MBI_SAPR3.STS_IMPORT_IDOCTYPES.log();
				importIDocs(model, this);
			}
			
			if (importPrograms) {
				MBI_SAPR3.STS_IMPORT_PROGRAMS.log();
				importPrograms(model, this);
			}

			MBI_SAPR3.STS_IMPORT_CLASSES.log();
			importClasses(model, this);
			
			MBI_SAPR3.STS_IMPORT_TRANSACTIONS.log();
			importTransactions(model, this);
			
			// Each cleared container is dropped so its index can be reclaimed before the pruning
			// passes. The function-module and IDoc containers are not cleared here.
			MBI_SAPR3.STS_CLEANUP_MODELS.log();
			applicationComponents.clearIndex();
			applicationComponents = null;
			packages.clearIndex();
			packages = null;
			domains.clearIndex();
			domains = null;
			dataElements.clearIndex();
			dataElements = null;
			tables.clearIndex();
			tables = null;
			tableIndexes.clearIndex();
			tableIndexes = null;
			views.clearIndex();
			views = null;
			functionGroups.clearIndex();
			functionGroups = null;
			programs.clearIndex();
			programs = null;
			transactions.clearIndex();
			transactions = null;
			classes.clearIndex();
			classes = null;
			
			// Unused types are pruned first, then empty packages; the model fix deletes invalid
			// objects only after both passes.
			cleanupDataTypes(model);
			cleanupModel(model);
			
			MIRModelFix fix = new MIRModelFix(log);
			fix.deleteInvalidObjects(model);
	
			MBI_SAPR3.STS_COMPLETED.log();
		} finally {
			ObjectIteratorFactory.cleanup();
		}
		return model;
	}
	
	/**
	 * IDoc types are read before base IDoc types. The "IDoctypes" schema is added only when at
	 * least one IDoc type or base IDoc type row exists; the check is made right after open().
	 */
	private void importIDocs(MIRStoreModel model, MIRSapR3Import _mirsri) throws MIRException {
		// Both iterators are opened before the emptiness check, because hasNext is asked of each
		// one right after open.
		ObjectIterator iteratorIDoc = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.IDoctypes.TableName(), client);
		ObjectIterator iteratorBaseIDoc = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.BaseIDoctypes.TableName(), client);
		
		iteratorIDoc.open(false);
		iteratorBaseIDoc.open(false);
		if (iteratorIDoc.hasNext() || iteratorBaseIDoc.hasNext()){ // Add NS if an iterator is not empty.
			MIRDatabaseSchema ns = new MIRDatabaseSchema();
			ns.setName("IDoctypes");
			model.addDataPackage(ns);
		}
		while(iteratorIDoc.hasNext()) {
			String[] obj = (String[])iteratorIDoc.next();
			// Each IDoc row is handed over whole; the container decides where to place it in the
			// model.
			IDoctypes.initIDoc(obj, model, this);
		}
		iteratorIDoc.close();
		
		while(iteratorBaseIDoc.hasNext()) {
			String[] obj = (String[])iteratorBaseIDoc.next();
			baseIDoctypes.initBaseIDoc(obj, model, this);
		}
		iteratorBaseIDoc.close();
	}

	/**
	 * Reads a single stream and gives each function-module row to the function container; no
	 * detail streams are merged here.
	 */
	private void importFunctionModules(MIRStoreModel model, MIRSapR3Import _mirsri) throws MIRException {
		ObjectIterator iteratorFunction = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.Function.TableName(), client);
		
		iteratorFunction.open(false);
		while(iteratorFunction.hasNext()) {
			String[] obj = (String[])iteratorFunction.next();
			functions.initFunction(obj, model, this);
		}
		iteratorFunction.close();
	}
	
	/**
	 * Returns false after logging the cause when an offline check fails, and returns true
	 * otherwise. Online, a failed connection or an empty system-information row ends the test with
	 * an exception instead. The finally block cleans up the iterator factory on every path.
	 */
	public boolean test(BridgeOptions options) throws MIRException {
		processOptions(options);
		ObjectIteratorFactory.functionName = R3BridgeHelper.parameterFunctionName;
		ObjectIteratorFactory.offlineMode = offlineMode;
		try {
			if (offlineMode) {
				// Check metadata directory
				if (!new File(R3BridgeHelper.parameterMetadataPath).exists()) {
					BLIB.ERR_MISSING_REQUIRED_FILE.log(R3BridgeHelper.parameterMetadataPath);
					return false;
				}
				
				// Check meta data files, whether they exist or not.
				ObjectIteratorFactory.metadataPath = R3BridgeHelper.parameterMetadataPath;
				// Each repository structure must have its source file. The first one that fails
				// its check stops the test, and the next line builds the expected path for the log
				// message.
				for(R3RepositoryStructure structure : R3RepositoryStructure.values()) {
					ObjectIterator iterator = ObjectIteratorFactory.getIterator(structure.TableName(), client);
					boolean objectExists = iterator.check();
					iterator.close();
					
					if (!objectExists) {
						// For a metadata path /meta and a table name T on a system whose separator
						// is '/', the logged file name is /meta/T.txt.
						String fileName = String.format("%s%s%s.txt", R3BridgeHelper.parameterMetadataPath, File.separator, structure.TableName());
						MBI_SAPR3.ERR_SOURCEFILE_ISUNAVAILABLE.log(fileName);
						return false;
					}
				}
				
				// Components and packages are imported into a throwaway directory model, and each
				// subset entry is then looked up in the R3ObjectManager singleton. An entry that
				// no object matches is logged as corrupted content.
				MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
				importApplicationComponents(new R3ApplicationComponents_DStructure(), model, this);
				importPackages(new R3Packages_DStructure(), model, this);
				
				if(R3BridgeHelper.parameterMetadataFilter != null){
					for(String packageStd : R3BridgeHelper.parameterMetadataFilter) {
						if(R3ObjectManager.getInstance().getObject(
								new R3ObjectManager.R3ObjectId(packageStd)) == null) {
							MBI_SAPR3.ERR_CONTENT_ISCORRUPTED.log(packageStd);
							return false;
						}
					}
				}				
			} else {
				// Sets up the client the same way run does, so that a passed test means run can
				// connect with the same options.
				client = new JCoClient();
				client.rowCount = MAX_ROW_COUNT;
			
				ConnectionParameters parameters = new ConnectionParameters(
						R3BridgeHelper.parameterServer,R3BridgeHelper.parameterRouter,
						R3BridgeHelper.parameterSystemNumber, R3BridgeHelper.parameterClient,
						R3BridgeHelper.parameterUsername,R3BridgeHelper.parameterPassword,
						R3BridgeHelper.parameterLanguage,FUNCTION_MODULE_VERSION,
						connectionFilePath);
				client.connect(parameters);
				
				ObjectIterator iterator = ObjectIteratorFactory.getIterator(
						R3RepositoryStructure.SystemInfo.TableName(), client);
				iterator.open(true);
				while(iterator.hasNext()) {
					String[] obj = (String[])iterator.next();
					// A null or empty row throws. A stream with no rows at all throws nothing, and
					// the test then returns true.
					if (obj == null || obj.length == 0)
						throw new MIRException("Cannot get SystemInfo from SAP server.");
				}
				iterator.close();
			}
		} finally {
			ObjectIteratorFactory.cleanup();
		}
		
		return true;
	}

	/**
	 * Builds a light directory model that holds only application components and packages, using
	 * the directory-structure containers. Online, it connects first, exactly as run does. The
	 * browse profile id is set on the model's origin after the origin has been added.
	 */
	public MIRDirectoryStructureModel browse(String location, BridgeOptions options) throws MIRException {
		processOptions(options);
		MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();

		try {
			ObjectIteratorFactory.offlineMode = offlineMode;
			ObjectIteratorFactory.dumpPath = R3BridgeHelper.dumpPath;
			ObjectIteratorFactory.metadataPath = R3BridgeHelper.parameterMetadataPath;
			ObjectIteratorFactory.functionName = R3BridgeHelper.parameterFunctionName;
			
			if (!offlineMode) {
				client = new JCoClient();
				client.rowCount = MAX_ROW_COUNT;
				ConnectionParameters parameters = new ConnectionParameters(
						R3BridgeHelper.parameterServer,
						R3BridgeHelper.parameterRouter,
						R3BridgeHelper.parameterSystemNumber,
						R3BridgeHelper.parameterClient,
						R3BridgeHelper.parameterUsername,
						R3BridgeHelper.parameterPassword,
						R3BridgeHelper.parameterLanguage,
						FUNCTION_MODULE_VERSION,
						connectionFilePath);
				client.connect(parameters);
			}
			
			model.setName(modelName);
			model.setImportDate(MIRDate.getCurrentDate());
			model.addMetadataOrigin(generateMetadataOrigin());
			model.getMetadataOrigin().setProfileId(ProfileIds.SAP_ERP_CENTRAL_COMPONENT__SAP_ECC_BROWSE);
			importApplicationComponents(new R3ApplicationComponents_DStructure(), model, this);
			importPackages(new R3Packages_DStructure(), model, this);
		} finally {
			ObjectIteratorFactory.cleanup();
		}
		
		return model;
	}
	
	/**
	 * Creates the converter lazily and only once per instance; later calls return the same
	 * converter. run ignores the return value and relies on the field being set.
	 */
	private MIRDataTypeConverter initTypeConverter() throws MIRException {
		if (mirTypeConverter == null) {
			mirTypeConverter = new MIRDataTypeConverter(new MIRDataStoreVersion("SAP_R3", 1, 0, 0), "SAP_R3");
		}
		
		return mirTypeConverter;
	}

	/**
	 * Must run before any iterator work, because it fills the static settings that run, test and
	 * browse then copy into the factory. The subset option is split on semicolons into a set, so
	 * "A;B;A" gives {A, B}, and an empty or missing option gives null.
	 */
	private void processOptions(BridgeOptions options) throws MIRException {
		R3BridgeHelper.parameterMetadataPath = options.getValue(MBI_SAPR3.BP_DATA_PATH, false);
		
		String metadataFilter = options.getValue(MBI_SAPR3.BP_REPOSITORY_SUBSET, false);
		if (metadataFilter != null && metadataFilter.length() > 0) {
			R3BridgeHelper.parameterMetadataFilter = new HashSet<String>(Arrays.asList(metadataFilter.split(";")));
		} else {
			R3BridgeHelper.parameterMetadataFilter = null;
		}

		R3BridgeHelper.parameterServer = options.getValue(MBI_SAPR3.BP_ASHOST, true);
		R3BridgeHelper.parameterRouter = options.getValue(MBI_SAPR3.BP_ROUTER, false);
		R3BridgeHelper.parameterSystemNumber = options.getValue(MBI_SAPR3.BP_SYSTEM_NUMBER, true);
		R3BridgeHelper.parameterClient = options.getValue(MBI_SAPR3.BP_CLIENT, true);
		R3BridgeHelper.parameterUsername = options.getValue(MBI_SAPR3.BP_USERNAME, true);
		R3BridgeHelper.parameterPassword = options.getValue(MBI_SAPR3.BP_PASSWORD, true);
		R3BridgeHelper.parameterLanguage = options.getValue(MBI_SAPR3.BP_LANGUAGE, true);

		// Example: a path of "/meta" turns offline mode on, while null or "" keeps the bridge
		// online.
		offlineMode = R3BridgeHelper.parameterMetadataPath != null && R3BridgeHelper.parameterMetadataPath.length() > 0;

		// Customization entries: -backup sets the dump path, -jco.file sets the connection file,
		// -function sets the remote function name, and the three -*.skip flags turn off optional
		// import steps.
		MiscParams misc = MiscParams.parse(options.getValue(MBI_SAPR3.BP_CUSTOMIZATION, false));
		R3BridgeHelper.dumpPath = getMiscellaneous(misc, "-backup", "");
		connectionFilePath = getMiscellaneous(misc, "-jco.file", "");
		R3BridgeHelper.parameterFunctionName = getMiscellaneous(misc, "-function", "Z_MITI_DOWNLOAD");
		
		if(misc.contains("-idocs.skip"))
			importIDocs = false;
		if(misc.contains("-programs.skip"))
			importPrograms = false;
		if(misc.contains("-functiongroups.skip"))
			importFunctionGroups = false;
	}
	
	/**
	 * The default is used only when no value is present for the prefix; a value that is present
	 * but empty is returned unchanged.
	 */
	private String getMiscellaneous(MiscParams misc, String prefix, String defaultValue) {
		String retVal = misc.getValue(prefix);
		if(retVal != null)
			return retVal;
		return defaultValue;
	}

	/**
	 * Removes concrete types, those with type codes 50 and 5, that no feature uses and no derived
	 * type builds on. The method repeats until a pass removes nothing, because deleting one type
	 * can leave the type it was derived from unused. Example: if base B is used only by derived D
	 * and D is unused, the first pass removes D, the next removes B if B's code qualifies, and a
	 * final pass finds nothing.
	 */
	private void cleanupDataTypes(MIRStoreModel model) {
		Set<MIRType> toRemoveL = new HashSet<MIRType>();
		for(MIRType mirType : model.getTypes()) {
			if (mirType.getElementType() == 50 || 
					mirType.getElementType() == 5) {
				MIRConcreteType mirCType = (MIRConcreteType)mirType;
				if (mirCType.getTypedFeatureCount() == 0 &&
						mirCType.getDerivedTypeCount() == 0) 
					toRemoveL.add(mirType);
			}
		}
		// The types are collected first and removed afterwards, so the model's type collection is
		// not changed while it is being iterated.
		for(MIRType mirType : toRemoveL) {
			model.removeType(mirType);
			mirType.delete();
		}
		if (toRemoveL.size() > 0) {
			cleanupDataTypes(model);
		}
	}
	
	/**
	 * Examines only the model's top-level design packages. Nested packages are handled by the
	 * recursion in cleanupDesignPackage, and the deletions wait until the loop is done.
	 */
	private void cleanupModel(MIRStoreModel model) {
		List<MIRNamespaceElement> toRemoveL = new ArrayList<MIRNamespaceElement>();
		for(MIRDesignPackage mirdPackage : model.getDesignPackages()) {
			if (cleanupDesignPackage(mirdPackage)) {
				toRemoveL.add(mirdPackage);
			}
		}
		
		for(MIRNamespaceElement elem : toRemoveL) {
			elem.delete();
		}
	}
	
	/**
	 * Returns true when the caller should delete this package; the package never deletes itself.
	 * Nested packages are cleaned first and deleted after the loop, so the rules below see the
	 * element count left after their removal.
	 */
	private boolean cleanupDesignPackage(MIRDesignPackage mirDPackage) {
		List<MIRNamespaceElement> toRemoveL = new ArrayList<MIRNamespaceElement>();
		for (MIRNamespaceElement elem : mirDPackage.getNamespaceElements()) {
			if (elem instanceof MIRDesignPackage) {
				MIRDesignPackage pack = (MIRDesignPackage)elem;
				if (cleanupDesignPackage(pack)) {
					toRemoveL.add(elem);
				}
			}
		}
		
		for(MIRNamespaceElement elem : toRemoveL) {
			elem.delete();
		}
		
		String ntype = mirDPackage.getNativeType();
		// Packages standing for function groups, programs, transactions and classes are always
		// kept, even when they are empty. The comparison is made on the native-type string values
		// returned by the R3ObjectManager types.
		if (ntype == R3ObjectManager.R3ObjectType.FunctionGroup.getNativeType() ||
				ntype == R3ObjectManager.R3ObjectType.Program.getNativeType() ||
				ntype == R3ObjectManager.R3ObjectType.Transaction.getNativeType() ||
				ntype == R3ObjectManager.R3ObjectType.Class.getNativeType()) {
			return false;
		}
		// An unselected R3 package is removed unless a package it holds is kept: then it stays as
		// that package's container, without its own objects, which were not imported.
		// Any other package is removed only when it is empty after its children were cleaned and
		// it imports nothing.
		if (mirDPackage instanceof R3DesignPackage) {
			R3DesignPackage r3pack = (R3DesignPackage)mirDPackage;
			return !r3pack.getIsSelected() && mirDPackage.getNamespaceElementCount() == 0;
		} else {
			if (mirDPackage.getNamespaceElementCount() == 0 &&
					mirDPackage.getImportedNamespaceElementCount() == 0)
				return true;
		}
		return false;
	}

	/**
	 * Generic over the container, so run passes the store variant while browse and test pass the
	 * directory-structure variant. Three streams are read one after another: hierarchies, which
	 * must be processed before the components; component rows; and component-tree rows. The
	 * container then builds the model objects, and finish is called last.
	 */
	private void importApplicationComponents(R3ApplicationComponents<?> appComponents, MIRModel model, MirUtil mirsri) throws MIRException {
		ObjectIterator iteratorHierarchies = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.Hierarchies.TableName(), client);
		iteratorHierarchies.open(true);
		while(iteratorHierarchies.hasNext()) {
			String[] parameters = (String[])iteratorHierarchies.next();
			appComponents.initHierarchy(parameters);
		}
		iteratorHierarchies.close();
		appComponents.processHieararchies();
		
		ObjectIterator iteratorComponents = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.ApplicationComponent.TableName(), client);
		iteratorComponents.open(true);
		while(iteratorComponents.hasNext()) {
			String[] parameters = (String[])iteratorComponents.next();
			appComponents.initComponents(parameters);
		}
		iteratorComponents.close();
		
		ObjectIterator iteratorComponentTrees = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.ApplicationComponentHierarchy.TableName(), client);
		iteratorComponentTrees.open(true);
		while(iteratorComponentTrees.hasNext()) {
			String[] parameters = (String[])iteratorComponentTrees.next();
			appComponents.initComponentTrees(parameters);
		}
		iteratorComponentTrees.close();
		
		appComponents.importComponents(model);
		
		// The selection spreads only in a store model and only when a subset filter was given.
		if (model instanceof MIRStoreModel && R3BridgeHelper.parameterMetadataFilter != null) {
			postProcessApplicationComponent(((MIRStoreModel)model).getDesignPackages());
		}
		
		appComponents.finish();
	}
	
	/**
	 * Spreads the selection through the application-component tree. When a selected component has
	 * child components, every ancestor and every descendant component is selected. When an
	 * unselected component has child components, the search goes on into those children. Example:
	 * in A > B > C with only B selected, A is unselected, so the search moves to B, which selects
	 * A and then C.
	 */
	private void postProcessApplicationComponent(SortedSet<MIRDesignPackage> packages) {
		for(MIRDesignPackage pack : packages) {
			if (pack instanceof R3DesignPackage) {
				if (pack.getNativeType().equals("ApplicationComponent")) {
					SortedSet<MIRDesignPackage> childSet = new TreeSet<MIRDesignPackage>(); 
					
					for(MIRNamespaceElement elem : pack.getNamespaceElements()){
						if(elem.getElementType() == 9 &&
							elem.getNativeType().equals("ApplicationComponent")) {
							childSet.add((MIRDesignPackage)elem);
						}
					}
					// A component with no child components is skipped, so its ancestors are not
					// marked through this path.
					if (childSet.size() > 0) {
						if (((R3DesignPackage)pack).getIsSelected()) {
							MIRObject parent = pack.getParent();
							if (parent.getElementType() == 9) {
								selectParents((MIRDesignPackage)parent);
							}
							selectAllChild(childSet);
						} else {
							postProcessApplicationComponent(childSet);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Walks up the parent chain while the parent has type code 9. Parents that are not R3 packages
	 * are passed through without being marked.
	 */
	private void selectParents(MIRDesignPackage pack) {
		if (pack instanceof R3DesignPackage) {
			R3DesignPackage rdpack = (R3DesignPackage)pack;
			rdpack.setIsSelected(true);
		}
		if (pack.getParent().getElementType() == 9) {
			selectParents((MIRDesignPackage)pack.getParent());
		}
	}
	
	/**
	 * Marks each given package and then recurses into its application-component children, depth
	 * first. An empty set ends the recursion.
	 */
	private void selectAllChild(SortedSet<MIRDesignPackage> packages) {
		for (MIRDesignPackage pack : packages) {
			if (pack instanceof R3DesignPackage) {
				R3DesignPackage rdpack = (R3DesignPackage)pack;
				rdpack.setIsSelected(true);
			}
			SortedSet<MIRDesignPackage> childSet = new TreeSet<MIRDesignPackage>(); 
			for(MIRNamespaceElement elem : pack.getNamespaceElements()){
				if(elem.getElementType() == 9 &&
					elem.getNativeType().equals("ApplicationComponent")) {
					childSet.add((MIRDesignPackage)elem);
				}
			}
			
			selectAllChild(childSet);
		}
	}

	/**
	 * All package rows are read first, so processSubPackages can link every sub-package to a
	 * parent that already exists; finish is called last.
	 */
	private void importPackages(R3Packages<?> rpackages, MIRModel model, MirUtil mirsri) throws MIRException {
		ObjectIterator iteratorPackages = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.Package.TableName(), client);
		iteratorPackages.open(true);
		while(iteratorPackages.hasNext()) {
			String[] parameters = (String[])iteratorPackages.next();
			rpackages.initPackage(parameters, model);
		}
		iteratorPackages.close();
		
		rpackages.processSubPackages(model);
		rpackages.finish();
	}

	/**
	 * Each container builds its order index before its iterators are created. Tables drive two
	 * detail streams, package entries and fields. After a table's fields are read its candidate
	 * key is created, so the key sees every field of that table.
	 */
	private void importTables(MIRStoreModel model, MirUtil mirsri) throws MIRException {
		tables.initOrderIndex(client, false);
		
		ObjectIterator iteratorTables = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.Table.TableName(), client);
		ObjectIterator iteratorTablePackages = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.TablePackageIndex.TableName(), client);
		ObjectIterator iteratorTableFields = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.TableField.TableName(), client);
		
		iteratorTableFields.open(false);
		iteratorTablePackages.open(false);
		iteratorTables.open(false);
		while(iteratorTables.hasNext()) {
			String[] parameters = (String[])iteratorTables.next();
			tables.initTable(parameters, this, model);
			// Lockstep merge: the current detail row is offered to the container. While the row is
			// accepted and more rows remain, the stream advances. A refused row stays current for
			// the next header. When the stream runs out after an accepted row, the loop exits with
			// that row still current, so it is offered again to every later header.
			while (tables.initTableDirectories(iteratorTablePackages.current(), model, this)) {
				if (!iteratorTablePackages.hasNext())
					break;
				iteratorTablePackages.next();
			}
			
			while (tables.initTableField(iteratorTableFields.current(), model, mirsri)) {
				if (!iteratorTableFields.hasNext())
					break;
				iteratorTableFields.next();
			}
			tables.createCandidateKey();
		}
		iteratorTableFields.close();
		iteratorTablePackages.close();
		iteratorTables.close();
		
		
		tableIndexes.initOrderIndex(client, false);
		ObjectIterator iteratorSecondaryIndexHeader = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.SecondaryIndexHeader.TableName(), client);
		ObjectIterator iteratorSecondaryIndexField = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.SecondaryIndexesField.TableName(), client);
		iteratorSecondaryIndexHeader.open(false);
		iteratorSecondaryIndexField.open(false);
		while(iteratorSecondaryIndexHeader.hasNext()) {
			String[] parameters = (String[])iteratorSecondaryIndexHeader.next();
			tableIndexes.initTableIndexes(parameters);
			while (tableIndexes.initTableIndexField(iteratorSecondaryIndexField.current())) {
				if (!iteratorSecondaryIndexField.hasNext())
					break;
				iteratorSecondaryIndexField.next();
			}
		}
		iteratorSecondaryIndexField.close();
		iteratorSecondaryIndexHeader.close();
		
		ObjectIterator iteratorForeignKeyField = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.ForeignKeyField.TableName(), client);
		iteratorForeignKeyField.open(false);
		// Key id carried from one foreign-key row to the next. It starts as null and takes
		// whatever initForeignKeys returns, so consecutive rows of one key can be grouped
		// together.
		String prevKeyId = null;
		while(iteratorForeignKeyField.hasNext()) {
			String[] parameters = (String[])iteratorForeignKeyField.next();
			prevKeyId = tables.initForeignKeys(prevKeyId, parameters, model, mirsri);
		}
		iteratorForeignKeyField.close();
		
		// Runs after every foreign-key row has been read, so the keys are built from complete
		// groups of rows.
		tables.makeFK(null, this);
		tables.finish();
	}
	
	/**
	 * The aggregate-header stream drives the loop. The package, table, field and condition streams
	 * are merged into each view in that order, and the tables are processed before the fields are
	 * read.
	 */
	private void importViews(MIRStoreModel model, MIRSapR3Import mirsri) throws MIRException {
		views.initOrderIndex(client, false);
		
		ObjectIterator iteratorViewsDirectory = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.ViewsDirectory.TableName(), client);
		ObjectIterator iteratorViewsTables = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.ViewsTables.TableName(), client);
		ObjectIterator iteratorAggregateField = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.AggregateField.TableName(), client);
		ObjectIterator iteratorViewsCondition = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.ViewsCondition.TableName(), client);
		ObjectIterator iteratorAggregateHeader = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.AggregateHeader.TableName(), client);
		
		iteratorViewsDirectory.open(false);
		iteratorViewsTables.open(false);
		iteratorAggregateField.open(false);
		iteratorViewsCondition.open(false);
		iteratorAggregateHeader.open(false);
			
		while(iteratorAggregateHeader.hasNext()) {
			String[] parameters = (String[])iteratorAggregateHeader.next();
			MIRSQLViewEntity entity = views.initView(parameters);
			
			while (views.initViewPackage(iteratorViewsDirectory.current(), this, model)) {
				if (!iteratorViewsDirectory.hasNext())
					break;
				iteratorViewsDirectory.next();
			}
			
			// A view that could not be placed in a package is deleted. The continue skips the
			// table, field and condition merges for that view, so those rows stay current and are
			// offered to the next view.
			if (entity.getParent() == null ) {
				MBI_SAPR3.WRN_VIEW_CANNOT_FIND_PARENT.log(entity.getName());
				entity.delete();
				continue;
			}
			
			while (views.initViewTables(iteratorViewsTables.current())) {
				if (!iteratorViewsTables.hasNext())
					break;
				iteratorViewsTables.next();
			}
			views.processViewTables();
			
			while (views.initViewFields(iteratorAggregateField.current(), this)) {
				if (!iteratorAggregateField.hasNext())
					break;
				iteratorAggregateField.next();
			}
			
			while (views.initViewConditions(iteratorViewsCondition.current(), this)) {
				if (!iteratorViewsCondition.hasNext())
					break;
				iteratorViewsCondition.next();
			}

			// Called once per view, after its tables, fields and conditions are all in place.
			views.processSelectOperation(this);
		}

		iteratorAggregateHeader.close();
		iteratorViewsDirectory.close();
		iteratorAggregateField.close();
		iteratorViewsCondition.close();
		iteratorViewsTables.close();
		views.finish();
	}
	
	/**
	 * Function-group rows drive three detail streams: referenced tables, referenced views and
	 * documentation lines. The entity-table and entity-view streams are opened from the start
	 * here, and again in importPrograms and importClasses.
	 */
	private void importFunctionGroups(MIRStoreModel model, MIRSapR3Import mirsri) throws MIRException {
		functionGroups.initOrderIndex(client, false);
		ObjectIterator iteratorEntityTables = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.EntityTables.TableName(), client);
		ObjectIterator iteratorEntityViews = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.EntityViews.TableName(), client);
		ObjectIterator iteratorFunctionDoc = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.FunctionGroupDocumentation.TableName(), client);
		ObjectIterator iteratorFunctionGroup = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.FunctionGroup.TableName(), client);

		iteratorEntityTables.open(false);
		iteratorEntityViews.open(false);
		iteratorFunctionDoc.open(false);
		iteratorFunctionGroup.open(false);
		while(iteratorFunctionGroup.hasNext()) {
			String[] parameters = (String[])iteratorFunctionGroup.next();
			functionGroups.initFunctionGroups(parameters);
			
			while (functionGroups.initFunctionGroupTables(iteratorEntityTables.current(), this, model)) {
				if (!iteratorEntityTables.hasNext())
					break;
				iteratorEntityTables.next();
			}
				
			while (functionGroups.initFunctionGroupViews(iteratorEntityViews.current(), this, model)) {
				if (!iteratorEntityViews.hasNext())
					break;
				iteratorEntityViews.next();
			}
			
			while (functionGroups.initDocumentLine(iteratorFunctionDoc.current())) {
				if (!iteratorFunctionDoc.hasNext())
					break;
				iteratorFunctionDoc.next();
			}
		}
		iteratorFunctionGroup.close();
		iteratorEntityTables.close();
		iteratorEntityViews.close();
		iteratorFunctionDoc.close();

		functionGroups.finish();
	}
	
	/**
	 * Program rows drive merges of the tables and views each program references, using the same
	 * lockstep pattern as the other readers.
	 */
	private void importPrograms(MIRStoreModel model, MIRSapR3Import mirsri) throws MIRException {
		programs.initOrderIndex(client, false);
		ObjectIterator iteratorEntityTables = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.EntityTables.TableName(), client);
		ObjectIterator iteratorEntityViews = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.EntityViews.TableName(), client);
		ObjectIterator iteratorProgram = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.Program.TableName(), client);
		
		iteratorEntityTables.open(false);
		iteratorEntityViews.open(false);
		iteratorProgram.open(false);
		while(iteratorProgram.hasNext()) {
			String[] parameters = (String[])iteratorProgram.next();
			programs.initPrograms(parameters);
			
			while (programs.initProgramTables(iteratorEntityTables.current(), this, model)) {
				if (!iteratorEntityTables.hasNext())
					break;
				iteratorEntityTables.next();
			}
			
			while (programs.initProgramViews(iteratorEntityViews.current(), this, model)) {
				if (!iteratorEntityViews.hasNext())
					break;
				iteratorEntityViews.next();
			}
		}
		iteratorProgram.close();
		iteratorEntityTables.close();
		iteratorEntityViews.close();
		programs.finish();	
	}

	/**
	 * Class rows drive merges of the tables and views each class references.
	 */
	private void importClasses(MIRStoreModel model, MIRSapR3Import mirsri) throws MIRException {
		classes.initOrderIndex(client, false);
		ObjectIterator iteratorEntityTables = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.EntityTables.TableName(), client);
		ObjectIterator iteratorEntityViews = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.EntityViews.TableName(), client);
		ObjectIterator iteratorClass= ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.Class.TableName(), client);

		iteratorEntityTables.open(false);
		iteratorEntityViews.open(false);
		iteratorClass.open(false);
		while(iteratorClass.hasNext()) {
			String[] parameters = (String[])iteratorClass.next();
			classes.initClasses(parameters);
			
			while (classes.initClassTables(iteratorEntityTables.current(), this, model)) {
				if (!iteratorEntityTables.hasNext())
					break;
				iteratorEntityTables.next();
			}
			
			while (classes.initClassViews(iteratorEntityViews.current(), this, model)) {
				if (!iteratorEntityViews.hasNext())
					break;
				iteratorEntityViews.next();
			}
		}
		iteratorClass.close();
		iteratorEntityTables.close();
		iteratorEntityViews.close();
		classes.finish();
	}

	/**
	 * Transaction rows drive merges of the linked programs and then the transaction parameters.
	 */
	private void importTransactions(MIRStoreModel model, MIRSapR3Import mirsri) throws MIRException {
		transactions.initOrderIndex(client, false);
		ObjectIterator iteratorTrasactionPrograms = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.TransactionPrograms.TableName(), client);
		ObjectIterator iteratorTrasactionParameters = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.TransactionParameters.TableName(), client);
		ObjectIterator iteratorTranscation = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.Transaction.TableName(), client);

		iteratorTrasactionPrograms.open(false);
		iteratorTrasactionParameters.open(false);
		iteratorTranscation.open(false);
		while(iteratorTranscation.hasNext()) {
			String[] parameters = (String[])iteratorTranscation.next();
			transactions.initTransactions(parameters);
			
			while (transactions.initTransactionPrograms(iteratorTrasactionPrograms.current(), this, model)) {
				if (!iteratorTrasactionPrograms.hasNext())
					break;
				iteratorTrasactionPrograms.next();
			}
			
			while (transactions.initTransactionParameters(iteratorTrasactionParameters.current(), this, model)) {
				if (!iteratorTrasactionParameters.hasNext())
					break;
				iteratorTrasactionParameters.next();
			}
		}
		iteratorTranscation.close();
		iteratorTrasactionPrograms.close();
		iteratorTrasactionParameters.close();
		transactions.finish();
	}
	
	/**
	 * Builds the model name from the system name and release followed by the configured system
	 * number and client. Example: ABC, 750, 00 and 100 give "ABC_750_00_100". With several rows
	 * the last one wins, and with no rows the name is left as it was.
	 */
	private void readSystemInformation(MIRStoreModel model) throws MIRException {
		ObjectIterator iteratorSyetemInfo = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.SystemInfo.TableName(), client);
		iteratorSyetemInfo.open(true);
		while(iteratorSyetemInfo.hasNext()) {
			String[] obj = (String[])iteratorSyetemInfo.next();
			String RSYSTNAME = R3ObjectContainerBase.tryGetValue(obj, 0);
			String RSYSTRELEASE = R3ObjectContainerBase.tryGetValue(obj, 1);
			String RTOOLVERSIO= R3ObjectContainerBase.tryGetValue(obj, 2);
			
			String systemName = RSYSTNAME + "_" + RSYSTRELEASE;
			systemName += "_" + R3BridgeHelper.parameterSystemNumber;
			systemName += "_" + R3BridgeHelper.parameterClient;
			model.setName(systemName);
			
			MIRMetadataOrigin origin = model.getMetadataOrigin();
			origin.setSource(RSYSTNAME);
			origin.setToolVersion(RTOOLVERSIO);
		}
		iteratorSyetemInfo.close();
	}

	/**
	 * Maps each software component's name to its release, and a later duplicate overwrites an
	 * earlier one. A non-empty S4CORE release labels the tool S4HANA with that release. Otherwise
	 * the tool is labelled ECC with the SAP_BASIS release, which is null if that component was not
	 * listed.
	 */
	private void readSoftwareComponents(MIRStoreModel model) throws MIRException {
		Map<String, String> versions = new HashMap<String, String>();
		ObjectIterator iteratorSoftwareComponents = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.SoftwareComponents.TableName(), client);
		iteratorSoftwareComponents.open(true);
		while(iteratorSoftwareComponents.hasNext()) {
			String[] obj = (String[])iteratorSoftwareComponents.next();
			String commonName = R3ObjectContainerBase.tryGetValue(obj, 0);
			String releaseNumber = R3ObjectContainerBase.tryGetValue(obj, 1);
			versions.put(commonName, releaseNumber);
		}
		iteratorSoftwareComponents.close();
		
		String base = versions.get("SAP_BASIS");
		String version = versions.get("S4CORE");
		
		MIRMetadataOrigin origin = model.getMetadataOrigin();
		if (version == null || version.isEmpty()) {
			origin.setToolName("ECC");
			origin.setToolVersion(base);
		} else {
			origin.setToolName("S4HANA");
			origin.setToolVersion(version);
		}
	}

	/**
	 * Domain rows drive the merge of their value rows.
	 */
	private void importDomains(MIRStoreModel model, MirUtil mirsri) throws MIRException {
		domains.initOrderIndex(client, false);
		
		ObjectIterator iteratorDomainValues = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.DomainValues.TableName(), client);
		ObjectIterator iteratorDomains = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.Domain.TableName(), client);
		
		iteratorDomainValues.open(false);
		iteratorDomains.open(false);
		while(iteratorDomains.hasNext()) {
			String[] parameters = (String[])iteratorDomains.next();
			domains.initDomains(parameters, model, mirsri);
			while (domains.initDomainValues(iteratorDomainValues.current(), model, mirsri)) {
				if (!iteratorDomainValues.hasNext())
					break;
				iteratorDomainValues.next();
			}
		}
		iteratorDomains.close();
		iteratorDomainValues.close();
		domains.finish();
	}

	/**
	 * Data-element rows drive the merge of their documentation lines.
	 */
	private void importDataElements(MIRStoreModel model, MirUtil mirsri) throws MIRException {
		dataElements.initOrderIndex(client, false);
		
		ObjectIterator iteratorDocumentation = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.Documentation.TableName(), client);
		ObjectIterator iteratorDataElements = ObjectIteratorFactory.getIterator(
				R3RepositoryStructure.DataElement.TableName(), client);
		
		iteratorDocumentation.open(false);
		iteratorDataElements.open(false);
		while(iteratorDataElements.hasNext()) {
			String[] parameters = (String[])iteratorDataElements.next();
			dataElements.initDataElements(parameters, model, mirsri);
			
			while (dataElements.initDocumentLine(iteratorDocumentation.current(), model, mirsri)) {
				if (!iteratorDocumentation.hasNext())
					break;
				iteratorDocumentation.next();
			}
		}
		iteratorDataElements.close();
		iteratorDocumentation.close();
		dataElements.finish();
	}

	@SuppressWarnings("unused")
	private void processSubjectArea(MIRStoreModel model, String packageNativeId) throws MIRException {
		model.getMetadataOrigin().setProfileId(ProfileIds.META_INTEGRATION);
		PackageSearcher searcher = new PackageSearcher(packageNativeId);
		model.depthTraversal(searcher);
		MIRDesignPackage subjectArea = searcher.getResult();
		if (subjectArea == null) return;
		
		// Remove package from its namespace
		subjectArea.removeNamespace();
		model.addDesignPackage(subjectArea);
		
		// The imported elements are first detached from their old namespaces and collected. They
		// are re-parented in a second loop, so the imported-element collection is not changed
		// while it is being iterated.
		Set<MIRNamespaceElement> objects = new HashSet<MIRNamespaceElement>();
		for (MIRNamespaceElement n : subjectArea.getImportedNamespaceElements()) {
			n.removeNamespace(); // Remove from the old namespace
			objects.add(n);
		}
		
		for (MIRNamespaceElement n : objects) {
			n.removeImportedByPackages();
			subjectArea.addNamespaceElementUniqueName(n);
		}
		
		// Runs only after every collected object has been moved, because the checks compare
		// namespaces with the subject area.
		for (MIRNamespaceElement n : objects) {
			if (n.getElementType() == 13) {
				processSubjectAreaClass(model, (MIRClass)n, subjectArea);
				continue;
			}
			if (n.getElementType() == 25) {
				processSubjectAreaView(model, (MIRSQLViewEntity)n, subjectArea);
				continue;
			}
		}
		
		// Keep only the subject area package
		Set<MIRDesignPackage> toRemove = new HashSet<MIRDesignPackage>();
		for (MIRDesignPackage p : model.getDesignPackages()) {
			if (p == subjectArea) continue;
			toRemove.add(p);
		}
		
		for(MIRDesignPackage pack : toRemove) {
			pack.delete();
		}
	}
	
	/**
	 * Moves an association into the subject area only when its source classifier already lives
	 * there. It then relocates the derived types of the view's features.
	 */
	private void processSubjectAreaView(MIRStoreModel model, MIRSQLViewEntity view, MIRDesignPackage subjectArea) {
		for(MIRSQLViewAssociation ass : view.getDestinationOfSQLViewAssociations()) {
			if (ass.getSourceClassifier().getNamespace() == subjectArea) {
				ass.removeNamespace();
				subjectArea.addNamespaceElement(ass);
			}
		}
		
		for(MIRFeature f : view.getFeatures()) {
			processSubjectAreaDerivedType(model, subjectArea, f.getType());
		}
	}
	
	/**
	 * Assumes the classes of the subject area have already been moved into it, since membership is
	 * judged by namespace identity with subjectArea.
	 */
	private void processSubjectAreaClass(MIRStoreModel model, MIRClass clazz, MIRDesignPackage subjectArea) {
		// Move associations whose classes all lie in the subject area, otherwise drop the foreign key
		for(MIRAssociationRole role : clazz.getAssociationRoles()) {
			MIRAssociation ass = role.getAssociation();
			boolean allInSubjectArea = true;
			for(MIRAssociationRole role2 : ass.getAssociationRoles()) {
				if (role2.getAssociatedClass().getNamespace() != subjectArea) {
					allInSubjectArea = false;
					break;
				}
			}
			
			if (allInSubjectArea) {
				ass.removeNamespace();
				subjectArea.addNamespaceElement(ass);
			} else {
				MIRForeignKey fk = role.getForeignKey();
				if (fk != null) {
					fk.removeAssociatedClass();
					fk.delete();
				}
			}
		}
		
		// Move joins whose classifiers all lie in the subject area
		for(MIRJoinRole role : clazz.getAssociatedJoinRoles()) {
			MIRJoin ass = role.getJoin();
			boolean allInSubjectArea = true;
			for(MIRJoinRole role2 : ass.getJoinRoles()) {
				if (role2.getClassifier().getNamespace() != subjectArea) {
					allInSubjectArea = false;
					break;
				}
			}
			
			if (allInSubjectArea) {
				ass.removeNamespace();
				subjectArea.addNamespaceElement(ass);
			}
		}
		
		// Move referenced derived types
		for(MIRFeature f : clazz.getFeatures()) {
			processSubjectAreaDerivedType(model, subjectArea, f.getType());
		}
	}
	
	/**
	 * Only derived types, code 5, are handled; null and any other type end the call. A derived
	 * type owned by another namespace is moved to the model's top-level types, and its concrete
	 * parent is then followed the same way. A type that has no namespace or is already in the area
	 * stops the chain.
	 */
	private void processSubjectAreaDerivedType(MIRStoreModel model, MIRDesignPackage subjectArea, MIRType type) {
		if (type == null || type.getElementType() != 5) {
			return;
		}
		
		MIRDerivedType dt = (MIRDerivedType)type;
		MIRNamespace ns = dt.getNamespace();
		if (ns != null && ns != subjectArea) {
			dt.removeNamespace();
			model.addType(dt);
			processSubjectAreaDerivedType(model, subjectArea, dt.getDerivedFromConcreteType());
		}
	}
	
	/**
	 * Identifier whose id names the package created by imitateSubjectArea and whose string form
	 * becomes its native id.
	 */
	private R3ObjectManager.R3ObjectId subjectAreaId = new R3ObjectManager.R3ObjectId(R3ObjectManager.R3ObjectType.Package, "myTestSubjectArea");
	@SuppressWarnings("unused")
	private void imitateSubjectArea(MIRStoreModel model) {
		MIRDesignPackage orig = (MIRDesignPackage)R3ObjectManager.getInstance().getObject(
				new R3ObjectManager.R3ObjectId(R3ObjectManager.R3ObjectType.Package, "AC_INT_ECS_PER_ACP"));
		
		MIRDesignPackage newPackage = new MIRDesignPackage();
		newPackage.setName(subjectAreaId.id);
		newPackage.setNativeId(subjectAreaId.toString());
		
		orig.getNamespace().addNamespaceElement(newPackage);
		for (MIRNamespaceElement n : orig.getNamespaceElements()) {
			if (n.getElementType() == 13 ||
					n.getElementType() == 25) { 
				newPackage.addImportedNamespaceElement(n);
			}
		}
		
		Set<MIRDiagram> diagrams = new HashSet<MIRDiagram>();
		for (MIRDiagram diagram : orig.getDiagrams()) {
			diagrams.add(diagram);
		}
		
		for (MIRDiagram diagram : diagrams) {
			diagram.removeDesignPackage();
			newPackage.addDiagram(diagram);
		}
	}
	
	/**
	 * Runs a full import with empty options and prints any MIRException.
	 */
	public static void main(String[] args) {
		MIRSapR3Import test = new MIRSapR3Import();
		BridgeOptions options = new BridgeOptions();
		
		try {
			test.run(options);
		} catch (MIRException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null until run has called initTypeConverter.
	 */
	public MIRDataTypeConverter getMirTypeConverter() {
		return mirTypeConverter;
	}

	/**
	 * Scans every model type and returns the last base type whose name matches. When none matches,
	 * it creates one, names it after the type and takes its data and physical names from
	 * MIRBaseTypeList, then adds it to the model.
	 */
	public MIRBaseType getBaseType(MIRModel model, String type) {
		MIRBaseType retVal = null;
		
		Iterator<MIRType> itType = model.getTypeIterator();
		while(itType.hasNext()) {
			MIRType mirType = itType.next();
			if (mirType instanceof MIRBaseType && mirType.getName().equals(type)) {
				retVal = (MIRBaseType)mirType;
			}
		}
		
		if (retVal == null) {
			retVal = new MIRBaseType();
			retVal.setName(type);
			retVal.setDataType(MIRBaseTypeList.getDataTypeName(type));
			retVal.setPhysicalName(MIRBaseTypeList.getDataTypeName(type));
			model.addType(retVal);
		}
		
		return retVal;
	}
	
	/**
	 * Cache keyed by "datatype_length_decimals", for example CHAR, 10, 0 giving "CHAR_10_0". It
	 * lives as long as this instance, so a repeated triple returns the first type created for it
	 * whatever model is passed.
	 */
	Map<String, MIRDerivedType> dTypes = new HashMap<String, MIRDerivedType>();
	public MIRDerivedType importDatatype(MIRModel model, String datatype,
			int length, int decimals, MIRDesignPackage mirdPackage) {
		String nId = String.format("%s_%d_%d", datatype, length, decimals);
		MIRDerivedType type = dTypes.get(nId);
		
		if (type != null) 
			return type;
		
		// A new type is built by the converter, marked as not user-defined and added to the model.
		// It is then derived from the base type named by the logical name of its data type.
		type = mirTypeConverter.getImportType(datatype, length, decimals, datatype);
		type.setUserDefined(false);
		model.addType(type);
		
		String parent = MIRBaseTypeList.getLogicalName(type.getDataType());
		MIRBaseType bType = getBaseType(model, parent);
		type.addDerivedFromConcreteType(bType);
		
		dTypes.put(nId, type);
		return type;
	}

	/**
	 * Returns null for a null feature; otherwise the map comes from MIRBridgeLib.
	 */
	public MIRFeatureMap getFeatureMap(MIRFeature feature) {
		MIRFeatureMap map = null;
		if (feature != null) {
			map = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
		}
		return map;
	}

	/**
	 * Returns null for a null classifier; otherwise the map comes from MIRBridgeLib.
	 */
	public MIRClassifierMap getClassifierMap(MIRClassifier classifier) {
		MIRClassifierMap map = null;
		if (classifier != null) {
			map = MIRBridgeLib.getDestinationOfClassifierMap(classifier, true);
		}
		return map;
	}

	/**
	 * Looks up the property type under the "SAP R3" source with the final flag false, while
	 * _setUdp passes true. A missing value returns "", so an absent value and an empty one look
	 * the same.
	 */
	public String getStrUdp(MIRModel model, MIRElement object, String pname) {
		MIRPropertyValue udp = MIRUdpLib.getPropertyValue(MIRUdpLib.fetchPropertyType(model,
				object.getElementType(), pname, (byte) 0,
				"SAP R3", "", "SQL_VARCHAR", false), object);
		
		if (udp != null) {
			return udp.getValue();
		}
		
		return "";
	}
	
	/**
	 * Stores the boolean as the string "Yes" or "No" with SQL_BOOLEAN; a null newValue throws
	 * NullPointerException when it is unboxed.
	 */
	public void setUdp(MIRModel model, MIRElement object, String pname,	Boolean newValue) {
		_setUdp(model, object, pname, (newValue ? "Yes" : "No"), "SQL_BOOLEAN");
	}

	public void setUdp(MIRModel model, MIRElement object, String pname,	String newValue) {
		_setUdp(model, object, pname, newValue, "SQL_VARCHAR");
	}
	
	/**
	 * Both setUdp overloads end here; only the SQL type string passed on differs.
	 */
	private void _setUdp(MIRModel model, MIRElement object, String pname,	String newValue, String dType /* eg. SQL_BOOLEAN */) {
		MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(
				model,
				object.getElementType(), pname, (byte) 0,
				"SAP R3", "", dType, true), newValue, object);
	}

	/**
	 * Delegates to MIRBridgeLib, which records feat as a source in the given feature map.
	 */
	public void addSourceFeature(MIRFeatureMap featuremap, MIRFeature feat) {
		MIRBridgeLib.addSourceFeature(featuremap, feat);
	}

	/**
	 * Delegates to MIRBridgeLib, which records classifier as a source in the given classifier map.
	 */
	public void addSourceClassifier(MIRClassifierMap map, MIRClassifier classifier) {
		MIRBridgeLib.addSourceClassifier(map, classifier);
	}

	/**
	 * Returns the first feature whose physical name equals pname, or null for a null class or when
	 * nothing matches. Each feature is cast to MIRAttribute, so every feature checked before a
	 * match must be an attribute.
	 */
	public MIRAttribute getFeature(MIRClass tclass, String pname) {
		if (tclass == null) return null;
		for(MIRFeature feat : tclass.getFeatures()) {
			MIRAttribute attr = (MIRAttribute)feat;
			if (attr.getPhysicalName().equals(pname)) {
				return attr;
			}
		}
		return null;
	}
}

package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIMB.MBMIMB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.Exec;
import MITI.util.log.MIRLogger;
import MITI.util.log.TextLogEventHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * The base of a bridge's implementation class, and the runner of its operations: the import
 * (ModelImport or MultiModelImport) writing the model file, the export (ModelExport or
 * MultiModelExport) reading it, the test and the browse. JavaBridgeExec runs them in the program's
 * process; {@link #main} runs them in a bridge process, from a request file.
 */
public abstract class JavaBridge {

	/** Request file keys (a properties file written by JavaBridgeExec). */
	public static final String REQUEST_OPERATION = "operation";
	public static final String REQUEST_CLASS = "class";
	public static final String REQUEST_FILE = "file";
	public static final String REQUEST_PATH = "path";
	public static final String REQUEST_BRIDGE_ID = "bridge.id";
	public static final String REQUEST_OPTION_PREFIX = "option.";

	/** Operations. */
	public static final String IMPORT = "import";
	public static final String EXPORT = "export";
	public static final String TEST = "test";
	public static final String BROWSE = "browse";

	/** The system property naming the stream a bridge process logs to: "stdout" or "stderr". */
	public static final String LOG_STREAM_PROPERTY = "mimb.log.stream";

	/** The id of the bridge this object runs for, when it is run through its interface. */
	private String bridgeId;

	/** Sets the id of the bridge this object runs for (the specification's id). */
	private void setBridgeId(String bridgeId) {
		this.bridgeId = bridgeId;
	}

	/** @return a metadata origin naming this bridge, for the models it imports */
	public MIRMetadataOrigin generateMetadataOrigin() {
		MIRMetadataOrigin origin = generateMetadataOrigin(getClass());
		if (bridgeId != null && !bridgeId.isEmpty()) {
			origin.setBridgeName(bridgeId);
		}
		return origin;
	}

	/**
	 * @return the value of an argument of the Miscellaneous option: for a name starting with a dash
	 *         the value after it ("" when it has none), else the value of NAME=VALUE in an
	 *         environment variable argument (-v NAME=VALUE); null when it is not given
	 */
	public String getMiscellaneousOption(BridgeOptions options, String name) {
		String miscellaneous = options.getValue("Miscellaneous");
		Map<String, String> arguments = Exec.getMiscellaneousArguments(miscellaneous == null ? "" : miscellaneous);
		if (name.startsWith("-")) {
			return arguments.get(name);
		}
		for (String variable : arguments.getOrDefault("-v", "").split("\\s+")) {
			if (variable.startsWith(name + "=")) {
				return variable.substring(name.length() + 1);
			}
		}
		return null;
	}

	/** @return a metadata origin naming the bridge class */
	public static MIRMetadataOrigin generateMetadataOrigin(Class<?> bridgeClass) {
		MIRMetadataOrigin origin = new MIRMetadataOrigin();
		origin.setName(bridgeClass.getSimpleName());
		origin.setBridgeName(bridgeClass.getSimpleName());
		return origin;
	}

	/**
	 * Runs the import of the bridge object and writes what it returns: the directory structure of
	 * a multi-model import to the multi-model file, else the model to the model file.
	 */
	private static void runImport(Object bridge, BridgeOptions options, File file) throws MIRException {
		if (bridge instanceof MultiModelImport) {
			MIRMixManager mixManager = new MIRMixManager(file);
			MIRDirectoryStructureModel model = ((MultiModelImport) bridge).run(options, mixManager);
			if (model == null) {
				throw new MIRException(MBMIMB.ERR_NO_MODEL.getMessage(bridge.getClass().getName()));
			}
			mixManager.saveDirectoryStructure(model);
		} else if (bridge instanceof ModelImport) {
			MIRStoreModel model = ((ModelImport) bridge).run(options);
			if (model == null) {
				throw new MIRException(MBMIMB.ERR_NO_MODEL.getMessage(bridge.getClass().getName()));
			}
			new MIRMIXExport().run(file.getPath(), model);
		} else {
			throw new MIRException(MBMIMB.ERR_OPERATION_NOT_IMPLEMENTED.getMessage(bridge.getClass().getName(), IMPORT));
		}
		MBMIMB.STS_MODEL_WRITTEN.log(file.getPath());
	}

	/**
	 * Reads the model file and runs the export of the bridge object on it: a multi-model file with
	 * MultiModelExport, a model file with ModelExport.
	 */
	private static void runExport(Object bridge, BridgeOptions options, File file) throws MIRException {
		if (!file.isFile()) {
			throw new MIRException(MBMIMB.ERR_MODEL_FILE_NOT_FOUND.getMessage(file.getPath()));
		}
		MIRModel model = MIRMIXImport.load(file);
		MIRMixManager mixManager = new MIRMixManager(file);
		if (model instanceof MIRDirectoryStructureModel && bridge instanceof MultiModelExport) {
			((MultiModelExport) bridge).run((MIRDirectoryStructureModel) model, options, mixManager);
		} else if (model instanceof MIRStoreModel && bridge instanceof ModelExport) {
			((ModelExport) bridge).run((MIRStoreModel) model, options, mixManager);
		} else {
			throw new MIRException(MBMIMB.ERR_OPERATION_NOT_IMPLEMENTED.getMessage(bridge.getClass().getName(),
					EXPORT + " of " + MITI.sdk.MIRElementType.getName(model.getElementType())));
		}
	}

	/** Runs the test of the bridge object; a test that answers false is an error. */
	private static void runTest(Object bridge, BridgeOptions options) throws MIRException {
		if (!(bridge instanceof ModelTest)) {
			throw new MIRException(MBMIMB.ERR_OPERATION_NOT_IMPLEMENTED.getMessage(bridge.getClass().getName(), TEST));
		}
		if (!((ModelTest) bridge).test(options)) {
			throw new MIRException(MBMIMB.ERR_TEST_FAILED.getMessage(bridge.getClass().getName()));
		}
	}

	/** Runs the browse of the bridge object and writes the browsed directory structure to the file. */
	private static void runBrowse(Object bridge, BridgeOptions options, String path, File file) throws MIRException {
		if (!(bridge instanceof Browse)) {
			throw new MIRException(MBMIMB.ERR_OPERATION_NOT_IMPLEMENTED.getMessage(bridge.getClass().getName(), BROWSE));
		}
		MIRDirectoryStructureModel model = ((Browse) bridge).browse(path, options);
		if (model == null) {
			throw new MIRException(MBMIMB.ERR_NO_MODEL.getMessage(bridge.getClass().getName()));
		}
		new MIRMixManager(file).saveDirectoryStructure(model);
		MBMIMB.STS_MODEL_WRITTEN.log(file.getPath());
	}

	/**
	 * Runs one operation of a bridge object as a request says.
	 *
	 * @param bridge the bridge object
	 * @param request operation, file, path and options (see the REQUEST_ keys)
	 */
	public static void run(Object bridge, Properties request) throws MIRException {
		BridgeOptions options = new BridgeOptions();
		for (String key : request.stringPropertyNames()) {
			if (key.startsWith(REQUEST_OPTION_PREFIX)) {
				options.addOption(key.substring(REQUEST_OPTION_PREFIX.length()), request.getProperty(key));
			}
		}
		if (bridge instanceof JavaBridge) {
			((JavaBridge) bridge).setBridgeId(request.getProperty(REQUEST_BRIDGE_ID));
		}
		String operation = request.getProperty(REQUEST_OPERATION, "");
		String file = request.getProperty(REQUEST_FILE, "");
		if (IMPORT.equals(operation)) {
			runImport(bridge, options, new File(file));
		} else if (EXPORT.equals(operation)) {
			runExport(bridge, options, new File(file));
		} else if (TEST.equals(operation)) {
			runTest(bridge, options);
		} else if (BROWSE.equals(operation)) {
			runBrowse(bridge, options, request.getProperty(REQUEST_PATH, ""), new File(file));
		} else {
			throw new MIRException(MBMIMB.ERR_OPERATION_NOT_IMPLEMENTED.getMessage(bridge.getClass().getName(), operation));
		}
	}

	/**
	 * The bridge process: {@code -r <request file>} runs the request's operation with the class it
	 * names, loaded from this process's class path. Ends with 0, or 1 after logging the error.
	 */
	public static void main(String[] args) {
		boolean stdout = "stdout".equals(System.getProperty(LOG_STREAM_PROPERTY));
		MIRLogger.init(new TextLogEventHandler(stdout ? System.out : System.err));
		if (args.length < 2 || !"-r".equals(args[0])) {
			System.err.println("usage: java " + JavaBridge.class.getName() + " -r <request file>");
			System.exit(MIRModelBridges.EXIT_USAGE);
		}
		String className = args[1];
		try {
			Properties request = new Properties();
			try (InputStream in = new FileInputStream(args[1])) {
				request.load(in);
			} catch (IOException e) {
				throw new MIRException(MBMIMB.ERR_REQUEST_FILE.getMessage(args[1], e.toString()), e);
			}
			className = request.getProperty(REQUEST_CLASS, "");
			Object bridge;
			try {
				bridge = Class.forName(className).getDeclaredConstructor().newInstance();
			} catch (ClassNotFoundException e) {
				throw new MIRException(MBMIMB.ERR_CLASS_NOT_FOUND.getMessage(className, System.getProperty("java.class.path")), e);
			} catch (ReflectiveOperationException | LinkageError e) {
				throw new MIRException(MBMIMB.ERR_CLASS_NOT_LOADED.getMessage(className, e.toString()), e);
			}
			run(bridge, request);
		} catch (MIRException | RuntimeException e) {
			MBMIMB.ERR_BRIDGE_FAILED.log(className, e.getMessage());
			System.exit(MIRModelBridges.EXIT_FAILED);
		}
		System.exit(0);
	}
}

package MITI.bridges.javabridgeinterface;

import MITI.MIRException;
import MITI.bridges.javabridge.JavaBridge;
import MITI.messages.MIMB.MBMIMB;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeOptionLiteral;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Runs a bridge's implementation class: loads it through a class loader over the files of the
 * class path the bridge interface built (with the program's loader as parent), creates it, and
 * runs the import, export, test or browse with the options through {@link JavaBridge}.
 * <p>
 * It runs in the program's process, unless the bridge needs a Java process of its own (a Java
 * executable, Java options or environment variables were set, e.g. from the miscellaneous
 * option): then it writes a request file and runs {@code JavaBridge -r <request file>} in a
 * process built by {@link #buildCommandLine}.
 */
public class JavaBridgeExec {

	private final MIRLogger logger;
	private final String className;
	private final ClassPath classPath;
	private final BridgeEnvironment environment;
	private final String minimumJavaVersion;

	private String javaExe;
	private String javaUserOptions;
	private final Map<String, String> javaProperties = new LinkedHashMap<String, String>();
	private final Map<String, String> environmentProperties = new LinkedHashMap<String, String>();

	/**
	 * @param logger where messages go
	 * @param className the implementation class
	 * @param classPath the files it is loaded from
	 * @param environment the program's environment
	 */
	public JavaBridgeExec(MIRLogger logger, String className, ClassPath classPath, BridgeEnvironment environment) throws MIRException {
		this(logger, className, classPath, environment, null);
	}

	/**
	 * @param minimumJavaVersion the lowest Java version the bridge runs on (e.g. "1.6"), or null
	 */
	public JavaBridgeExec(MIRLogger logger, String className, ClassPath classPath, BridgeEnvironment environment, String minimumJavaVersion) throws MIRException {
		this.logger = logger != null ? logger : MIRLogger.getLogger();
		this.className = className;
		this.classPath = classPath != null ? classPath : new ClassPath();
		this.environment = environment;
		this.minimumJavaVersion = minimumJavaVersion;
	}

	/** Runs the bridge in a process of this Java executable. */
	public void setJavaExe(String javaExe) {
		this.javaExe = javaExe;
	}

	/** Runs the bridge in a Java process with these options (e.g. "--add-opens ..."). */
	public void setJavaUserOptions(String javaUserOptions) {
		this.javaUserOptions = javaUserOptions;
	}

	/** Sets a Java system property while the bridge runs. */
	public void addJavaProperty(String name, String value) {
		javaProperties.put(name, value);
	}

	/** Runs the bridge in a process with this environment variable. */
	public void setEnvironmentProperty(String name, String value) {
		environmentProperties.put(name, value);
	}

	/**
	 * Applies the Java settings of the miscellaneous option: -java.executable (-jre),
	 * -java.parameters (-j), -java.memory (-m) and -environment.variable NAME=VALUE (-v).
	 */
	public void configureMiscellaneousOptions(MimbOptions options, BridgeOptionLiteral miscellaneous) throws MIRException {
		MiscParams params = MiscParams.parse(options.getOptionValue(miscellaneous.getParameterId(), false));
		String exe = params.getValue(MiscParams.JAVA_EXE);
		if (exe != null && !exe.isEmpty()) {
			setJavaExe(exe);
		}
		StringBuilder javaOptions = new StringBuilder(javaUserOptions == null ? "" : javaUserOptions);
		String memory = params.getValue(MiscParams.JAVA_MEMORY);
		if (memory != null && !memory.isEmpty()) {
			javaOptions.append(javaOptions.length() > 0 ? " " : "").append("-Xmx").append(memory.matches("\\d+") ? memory + "m" : memory);
		}
		String parameters = params.getValue(MiscParams.JAVA_PARAMS);
		if (parameters != null && !parameters.isEmpty()) {
			javaOptions.append(javaOptions.length() > 0 ? " " : "").append(parameters);
		}
		if (javaOptions.length() > 0) {
			setJavaUserOptions(javaOptions.toString());
		}
		Map<String, String> variables = params.getMappedValues(MiscParams.ENV_VARIABLE);
		if (variables != null) {
			for (Map.Entry<String, String> variable : variables.entrySet()) {
				setEnvironmentProperty(variable.getKey(), variable.getValue());
			}
		}
	}

	/**
	 * Runs the import; the model (or directory structure) is written to the file.
	 *
	 * @param file the model file or multi-model file to write
	 */
	public void javaImport(File file, MimbOptions options, BridgeSpecification specification) throws MIRException {
		execute(request(JavaBridge.IMPORT, file, null, options, specification));
	}

	/**
	 * Runs the export of the model file.
	 *
	 * @param file the model file or multi-model file to read
	 */
	public void javaExport(File file, MimbOptions options) throws MIRException {
		execute(request(JavaBridge.EXPORT, file, null, options, null));
	}

	/** Runs the test; a failed test ends with a MIRException. */
	public void javaTest(MimbOptions options) throws MIRException {
		execute(request(JavaBridge.TEST, null, null, options, null));
	}

	/**
	 * Runs the browse; the browsed directory structure is written to the file.
	 *
	 * @param path what to browse
	 */
	public void javaBrowse(File file, MimbOptions options, BridgeSpecification specification, String path) throws MIRException {
		execute(request(JavaBridge.BROWSE, file, path, options, specification));
	}

	private Properties request(String operation, File file, String path, MimbOptions options, BridgeSpecification specification) {
		Properties request = new Properties();
		request.setProperty(JavaBridge.REQUEST_OPERATION, operation);
		request.setProperty(JavaBridge.REQUEST_CLASS, className);
		if (file != null) {
			request.setProperty(JavaBridge.REQUEST_FILE, file.getAbsolutePath());
		}
		if (path != null) {
			request.setProperty(JavaBridge.REQUEST_PATH, path);
		}
		if (specification != null) {
			request.setProperty(JavaBridge.REQUEST_BRIDGE_ID, specification.getName());
		}
		for (MimbOption option : options.getOptions()) {
			request.setProperty(JavaBridge.REQUEST_OPTION_PREFIX + option.getId(), option.getValue());
		}
		return request;
	}

	private void execute(Properties request) throws MIRException {
		checkJavaVersion();
		MBMIMB.STS_RUNNING_BRIDGE.log(logger, request.getProperty(JavaBridge.REQUEST_OPERATION), className);
		MBMIMB.DBG_CLASS_PATH.log(logger, className, classPath.toString());
		if (javaExe != null || javaUserOptions != null || !environmentProperties.isEmpty()) {
			executeInOwnProcess(request);
		} else {
			executeHere(request);
		}
	}

	/** Runs the bridge in this process, with its class loaded over the class path. */
	private void executeHere(Properties request) throws MIRException {
		Thread thread = Thread.currentThread();
		ClassLoader previousLoader = thread.getContextClassLoader();
		MIRLogger previousLogger = MIRLogger.getThreadLogger();
		Map<String, String> previousProperties = new LinkedHashMap<String, String>();
		try (URLClassLoader loader = new URLClassLoader(classPath.toURLs(), JavaBridgeExec.class.getClassLoader())) {
			Object bridge;
			try {
				bridge = Class.forName(className, true, loader).getDeclaredConstructor().newInstance();
			} catch (ClassNotFoundException e) {
				throw new MIRException(MBMIMB.ERR_CLASS_NOT_FOUND.getMessage(className, classPath.toString()), e);
			} catch (ReflectiveOperationException | LinkageError e) {
				throw new MIRException(MBMIMB.ERR_CLASS_NOT_LOADED.getMessage(className, e.toString()), e);
			}
			for (Map.Entry<String, String> property : javaProperties.entrySet()) {
				previousProperties.put(property.getKey(), System.getProperty(property.getKey()));
				System.setProperty(property.getKey(), property.getValue());
			}
			thread.setContextClassLoader(loader);
			MIRLogger.setLogger(logger);
			JavaBridge.run(bridge, request);
		} catch (IOException e) {
			// Only closing the class loader throws it; the bridge has run.
			MBMIMB.DBG_CLASS_PATH.log(logger, className, e.toString());
		} catch (RuntimeException e) {
			throw new MIRException(MBMIMB.ERR_BRIDGE_FAILED.getMessage(className, e.toString()), e);
		} finally {
			thread.setContextClassLoader(previousLoader);
			MIRLogger.setLogger(previousLogger);
			for (Map.Entry<String, String> property : previousProperties.entrySet()) {
				if (property.getValue() == null) {
					System.clearProperty(property.getKey());
				} else {
					System.setProperty(property.getKey(), property.getValue());
				}
			}
		}
	}

	/** Runs the bridge in a Java process of its own, from a request file. */
	private void executeInOwnProcess(Properties request) throws MIRException {
		File requestFile;
		try {
			requestFile = File.createTempFile("bridge", ".properties", environment != null ? environment.getSetup().getTempDirectory() : null);
			try (OutputStream out = new FileOutputStream(requestFile)) {
				request.store(out, className);
			}
		} catch (IOException e) {
			throw new MIRException(MBMIMB.ERR_REQUEST_FILE.getMessage("", e.toString()), e);
		}
		MimbOptions options = new MimbOptions();
		for (String key : request.stringPropertyNames()) {
			if (key.startsWith(JavaBridge.REQUEST_OPTION_PREFIX)) {
				options.addOption(key.substring(JavaBridge.REQUEST_OPTION_PREFIX.length()), request.getProperty(key));
			}
		}
		Map<String, String> environmentAdditions = new LinkedHashMap<String, String>(environmentProperties);
		List<String> command = buildCommandLine(requestFile, options, environmentAdditions, true);
		command.add(0, javaExe != null ? javaExe : new File(new File(System.getProperty("java.home"), "bin"), "java").getPath());
		Process process = null;
		try {
			ProcessBuilder builder = new ProcessBuilder(command);
			builder.environment().putAll(environmentAdditions);
			builder.inheritIO();
			process = builder.start();
			int code = process.waitFor();
			if (code != 0) {
				throw new MIRException(MBMIMB.ERR_PROCESS_FAILED.getMessage(String.join(" ", command), code));
			}
		} catch (IOException e) {
			throw new MIRException(MBMIMB.ERR_PROCESS_FAILED.getMessage(String.join(" ", command), e.toString()), e);
		} catch (InterruptedException e) {
			if (process != null) {
				process.destroy();
			}
			Thread.currentThread().interrupt();
			throw new MIRException(MBMIMB.ERR_PROCESS_FAILED.getMessage(String.join(" ", command), e.toString()), e);
		} finally {
			requestFile.delete();
		}
	}

	/**
	 * Builds the arguments of the bridge process, which runs them with the Java executable: the
	 * Java options and properties, the class path (the bridge's files, then the program's) and
	 * {@code JavaBridge -r <request file>}.
	 *
	 * @param requestFile the request the process runs
	 * @param options the options of the run
	 * @param environmentAdditions the environment variables the process gets; a subclass may add some
	 * @param stderrOutput true to have the process log to its standard error, false to its standard output
	 * @return the arguments, without the executable
	 */
	protected List<String> buildCommandLine(File requestFile, MimbOptions options, Map<String, String> environmentAdditions, boolean stderrOutput) throws MIRException {
		List<String> command = new ArrayList<String>();
		if (javaUserOptions != null && !javaUserOptions.trim().isEmpty()) {
			for (String option : javaUserOptions.trim().split("\\s+")) {
				command.add(option);
			}
		}
		for (Map.Entry<String, String> property : javaProperties.entrySet()) {
			command.add("-D" + property.getKey() + "=" + property.getValue());
		}
		command.add("-D" + JavaBridge.LOG_STREAM_PROPERTY + "=" + (stderrOutput ? "stderr" : "stdout"));
		String programClassPath = System.getProperty("java.class.path");
		String bridgeClassPath = classPath.toString();
		command.add("-cp");
		command.add(bridgeClassPath.isEmpty() ? programClassPath : bridgeClassPath + File.pathSeparator + programClassPath);
		command.add(JavaBridge.class.getName());
		command.add("-r");
		command.add(requestFile.getPath());
		return command;
	}

	/** Refuses to run on a Java older than the bridge's minimum version. */
	private void checkJavaVersion() throws MIRException {
		if (minimumJavaVersion == null || javaExe != null) {
			return;
		}
		if (feature(System.getProperty("java.specification.version")) < feature(minimumJavaVersion)) {
			throw new MIRException(MBMIMB.ERR_JAVA_VERSION.getMessage(className, minimumJavaVersion, System.getProperty("java.specification.version")));
		}
	}

	/** @return the feature number of a Java version: 6 for "1.6", 17 for "17" */
	private static int feature(String version) {
		String[] parts = version.split("\\.");
		try {
			return parts[0].equals("1") && parts.length > 1 ? Integer.parseInt(parts[1]) : Integer.parseInt(parts[0]);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}

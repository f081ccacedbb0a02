package MITI.bridges.mimb;

import MITI.MIRException;
import MITI.bridges.bridgelib.parsers.OperationParser;
import MITI.bridges.bridgelib.parsers.SQLViewParser;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.profilingxml.common.ProfilerSDKDemo;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIMB.MBMIMB;
import MITI.providers.log.LogLineParser;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMIXImport;
import MITI.server.services.common.LogEvent;
import MITI.util.DateUtil;
import MITI.util.log.MIRLogger;
import MITI.util.log.TextLogEventHandler;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeSpecificationLiteral;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The bridges of the program and its command line.
 * <p>
 * It knows every bridge interface (a class implementing {@link BridgeInterface}) on the class path
 * by its id: the prefix the interface passes to {@link #buildSpecification}, e.g. OpenApiImport.
 * <pre>
 * list [BridgeId]                                    the bridges: id, import or export, parameters
 * import BridgeId model-file [Name=Value ...]        runs an import bridge, writes the model file
 * export BridgeId model-file [Name=Value ...]        runs an export bridge on the model file
 * test   BridgeId [Name=Value ...]                   tests the parameter values
 * browse BridgeId output-file path [Name=Value ...]  browses, writes the result as a model file
 * print  model-file                                  prints a model file as a tree
 * profile ProfileName|ProfileId                      prints a profile's metamodel as XML
 * links  model-file output                           writes a model's profiled links as XML (a file, or a folder: a file a model)
 * log    log-file                                    prints the events of an XML log (one event a line)
 * sql    model-file                                  reads the SQL of a model's views and operations into lineage (written back to the file)
 * </pre>
 * Name is a parameter id as "list" shows it ("File", "Miscellaneous"...); a parameter not given
 * takes its default value. Option -v before the command shows debug messages. Bad input or a
 * failed bridge ends with the message and exit code 1; a wrong command line with code 2.
 */
public class MIRModelBridges {

	/** Exit code of a failed bridge or bad input. */
	public static final int EXIT_FAILED = 1;
	/** Exit code of a wrong command line. */
	public static final int EXIT_USAGE = 2;

	private static Map<String, BridgeInterface> bridges;

	private MIRModelBridges() {
	}

	/**
	 * Builds the specification of a bridge, as its interface's getSpecification calls it.
	 *
	 * @param name the name the bridge is run under; its id when null or empty
	 * @param export true for an export bridge
	 * @param literal the bridge's listing literal (MBLST), or null
	 * @param prefix the prefix of the bridge's messages: the bridge id
	 * @param interfaceClass the bridge interface
	 */
	public static BridgeSpecification buildSpecification(String name, boolean export, BridgeSpecificationLiteral literal, String prefix, Class<?> interfaceClass) {
		return new BridgeSpecification(name == null || name.isEmpty() ? prefix : name, prefix, export, literal, interfaceClass);
	}

	/**
	 * @return the bridge interfaces on the class path, by id. When several interfaces give the
	 *         same prefix, each takes the id of its listing literal, else its class name.
	 */
	public static synchronized Map<String, BridgeInterface> getBridges() {
		if (bridges == null) {
			Map<String, List<BridgeInterface>> byPrefix = new TreeMap<String, List<BridgeInterface>>(String.CASE_INSENSITIVE_ORDER);
			for (String className : findInterfaceClassNames()) {
				BridgeInterface bridge = createInterface(className);
				BridgeSpecification specification = bridge == null ? null : specificationOf(bridge);
				if (specification != null && specification.getId() != null) {
					byPrefix.computeIfAbsent(specification.getId(), k -> new ArrayList<BridgeInterface>()).add(bridge);
				}
			}
			Map<String, BridgeInterface> found = new TreeMap<String, BridgeInterface>(String.CASE_INSENSITIVE_ORDER);
			for (Map.Entry<String, List<BridgeInterface>> entry : byPrefix.entrySet()) {
				if (entry.getValue().size() == 1) {
					found.put(entry.getKey(), entry.getValue().get(0));
					continue;
				}
				for (BridgeInterface bridge : entry.getValue()) {
					BridgeSpecificationLiteral literal = specificationOf(bridge).getLiteral();
					String id = literal != null && !found.containsKey(literal.getId()) && !literal.getId().equals(entry.getKey())
							&& (literal.getId().equalsIgnoreCase(entry.getKey()) || !byPrefix.containsKey(literal.getId()))
							? literal.getId() : bridge.getClass().getSimpleName();
					found.put(id, bridge);
				}
			}
			bridges = found;
		}
		return bridges;
	}

	/**
	 * @param id a bridge id (any case)
	 * @return the bridge interface
	 * @throws MIRException when no bridge has the id
	 */
	public static BridgeInterface getBridge(String id) throws MIRException {
		BridgeInterface bridge = getBridges().get(id);
		if (bridge == null) {
			throw new MIRException(MBMIMB.ERR_UNKNOWN_BRIDGE.getMessage(id));
		}
		return bridge;
	}

	/** @return the id the bridge is known by */
	public static String getBridgeId(BridgeInterface bridge) {
		for (Map.Entry<String, BridgeInterface> entry : getBridges().entrySet()) {
			if (entry.getValue() == bridge) {
				return entry.getKey();
			}
		}
		return specificationOf(bridge).getId();
	}

	private static BridgeSpecification specificationOf(BridgeInterface bridge) {
		try {
			return bridge.getSpecification("");
		} catch (MIRException | RuntimeException | LinkageError e) {
			MBMIMB.DBG_BRIDGE_SKIPPED.log(bridge.getClass().getName(), e.toString());
			return null;
		}
	}

	private static BridgeInterface createInterface(String className) {
		try {
			Class<?> c = Class.forName(className, false, MIRModelBridges.class.getClassLoader());
			if (!BridgeInterface.class.isAssignableFrom(c) || c.isInterface() || Modifier.isAbstract(c.getModifiers())
					|| !Modifier.isPublic(c.getModifiers())) {
				return null;
			}
			return (BridgeInterface) c.getConstructor().newInstance();
		} catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
			MBMIMB.DBG_BRIDGE_SKIPPED.log(className, e.toString());
			return null;
		}
	}

	/** @return the names of the classes under MITI/bridges whose simple name ends with "Interface" (or "InterfaceGen2" and the like), in order */
	private static Set<String> findInterfaceClassNames() {
		Set<String> roots = new LinkedHashSet<String>();
		for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
			if (!entry.isEmpty()) {
				roots.add(new File(entry).getAbsolutePath());
			}
		}
		try {
			roots.add(new File(MIRModelBridges.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getAbsolutePath());
		} catch (URISyntaxException | RuntimeException e) {
			MBMIMB.DBG_BRIDGE_SKIPPED.log(MIRModelBridges.class.getName(), e.toString());
		}
		Set<String> names = new TreeSet<String>();
		for (String root : roots) {
			File file = new File(root);
			if (file.isDirectory()) {
				Path base = file.toPath();
				File bridgesDirectory = new File(file, "MITI" + File.separator + "bridges");
				if (!bridgesDirectory.isDirectory()) {
					continue;
				}
				try (Stream<Path> paths = Files.walk(bridgesDirectory.toPath())) {
					paths.forEach(p -> addInterfaceClassName(base.relativize(p).toString().replace(File.separatorChar, '/'), names));
				} catch (IOException e) {
					MBMIMB.DBG_BRIDGE_SKIPPED.log(root, e.toString());
				}
			} else if (file.isFile() && root.endsWith(".jar")) {
				try (JarFile jar = new JarFile(file)) {
					for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
						addInterfaceClassName(entries.nextElement().getName(), names);
					}
				} catch (IOException e) {
					MBMIMB.DBG_BRIDGE_SKIPPED.log(root, e.toString());
				}
			}
		}
		return names;
	}

	private static void addInterfaceClassName(String path, Set<String> names) {
		if (path.startsWith("MITI/bridges/") && path.matches(".*Interface(Gen\\d+)?\\.class") && path.indexOf('$') < 0) {
			names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
		}
	}

	/**
	 * Makes the options of a bridge run: the given Name=Value pairs, and the default value of each
	 * parameter not given.
	 *
	 * @throws MIRException for a parameter the bridge doesn't have, a value that is not one of an
	 *         enumerated parameter's, or a required parameter left empty
	 */
	public static MimbOptions buildOptions(String bridgeId, Parameters parameters, Map<String, String> given) throws MIRException {
		Map<Parameter, String> values = new LinkedHashMap<Parameter, String>();
		for (Map.Entry<String, String> entry : given.entrySet()) {
			Parameter parameter = parameters.getParameter(entry.getKey());
			if (parameter == null) {
				List<String> ids = new ArrayList<String>();
				for (Parameter p : parameters) {
					ids.add(p.getId());
				}
				throw new MIRException(MBMIMB.ERR_UNKNOWN_PARAMETER.getMessage(bridgeId, entry.getKey(), String.join(", ", ids)));
			}
			values.put(parameter, entry.getValue());
		}
		MimbOptions options = new MimbOptions();
		for (Parameter parameter : parameters) {
			BridgeOptionLiteral literal = parameter.getLiteral();
			String value = values.containsKey(parameter) ? values.get(parameter) : literal.getDefaultValue();
			value = value == null ? "" : value;
			if (literal.getEnumeration() != null && !value.isEmpty()) {
				value = enumerationId(literal, value);
			}
			if (parameter.isRequired() && value.trim().isEmpty()) {
				throw new MIRException(MBMIMB.ERR_MISSING_REQUIRED_PARAMETER.getMessage(parameter.getId()));
			}
			options.addOption(parameter.getId(), value);
		}
		return options;
	}

	/** @return the id of the enumerated value given (any case) */
	private static String enumerationId(BridgeOptionLiteral literal, String value) throws MIRException {
		List<String> ids = new ArrayList<String>();
		for (BridgeEnumerationLiteral item : literal.getEnumeration().getValues()) {
			if (item.getId().equalsIgnoreCase(value.trim())) {
				return item.getId();
			}
			ids.add(item.getId());
		}
		throw new MIRException(MBMIMB.ERR_INVALID_ENUM_VALUE.getMessage(value, literal.getParameterId(), String.join(", ", ids)));
	}

	/** The command line; see the class comment. */
	public static void main(String[] args) {
		System.exit(run(args, System.out));
	}

	/**
	 * Runs a command line.
	 *
	 * @param args the command and its arguments
	 * @param out where listings and trees are printed (messages go to the logger)
	 * @return the exit code: 0, {@link #EXIT_FAILED} or {@link #EXIT_USAGE}
	 */
	public static int run(String[] args, PrintStream out) {
		List<String> arguments = new ArrayList<String>(List.of(args));
		int level = MIRLogger.DEFAULT_LEVEL;
		while (!arguments.isEmpty() && arguments.get(0).startsWith("-")) {
			String option = arguments.remove(0);
			if (option.equals("-v")) {
				level = MessageLiteral.MessageLevel.DEBUG.getLevel();
			} else {
				return usage(out);
			}
		}
		MIRLogger.init(new TextLogEventHandler(System.err), level);
		if (arguments.isEmpty()) {
			return usage(out);
		}
		String command = arguments.remove(0);
		try {
			switch (command) {
			case "list":
				if (arguments.size() > 1) {
					return usage(out);
				}
				list(arguments.isEmpty() ? null : arguments.get(0), out);
				return 0;
			case "import":
			case "export":
				if (arguments.size() < 2) {
					return usage(out);
				}
				return runBridge(command.equals("export"), arguments.get(0), new File(arguments.get(1)), parsePairs(arguments.subList(2, arguments.size())));
			case "test":
				if (arguments.isEmpty()) {
					return usage(out);
				}
				return test(arguments.get(0), parsePairs(arguments.subList(1, arguments.size())));
			case "browse":
				if (arguments.size() < 3) {
					return usage(out);
				}
				return browse(arguments.get(0), new File(arguments.get(1)), arguments.get(2), parsePairs(arguments.subList(3, arguments.size())));
			case "print":
				if (arguments.size() != 1) {
					return usage(out);
				}
				new MIRModelPrinter(out).print(new File(arguments.get(0)));
				return 0;
			case "profile":
				if (arguments.size() != 1) {
					return usage(out);
				}
				if (arguments.get(0).matches("\\d+")) {
					new ProfilerSDKDemo().processProfile(Integer.parseInt(arguments.get(0)), out);
				} else {
					new ProfilerSDKDemo().processProfile(arguments.get(0), out);
				}
				return 0;
			case "links":
				if (arguments.size() != 2) {
					return usage(out);
				}
				new ProfilerSDKDemo().processModel(new File(arguments.get(0)), new File(arguments.get(1)));
				return 0;
			case "log":
				if (arguments.size() != 1) {
					return usage(out);
				}
				printLog(new File(arguments.get(0)), out);
				return 0;
			case "sql":
				if (arguments.size() != 1) {
					return usage(out);
				}
				analyzeSql(new File(arguments.get(0)));
				return 0;
			default:
				return usage(out);
			}
		} catch (IllegalArgumentException e) {
			System.err.println(e.getMessage());
			return usage(out);
		} catch (MIRException | IOException e) {
			// The message is the code's own (the bridge's or the runtime's): it is logged as it is.
			MIRLogger.getLogger().log(new LogEvent(e.getMessage(), MessageLiteral.MessageLevel.ERROR.getLevel(), ""));
			return EXIT_FAILED;
		}
	}

	/** Prints each line of an XML log, as {@link MITI.util.log.XmlLogEventHandler} writes it, read by {@link LogLineParser}. */
	private static void printLog(File file, PrintStream out) throws IOException, MIRException {
		try {
			SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
			for (String line : Files.readAllLines(file.toPath())) {
				if (line.isBlank()) {
					continue;
				}
				LogEvent event = new LogEvent();
				parser.parse(new InputSource(new StringReader(line)), new LogLineParser(event));
				out.println(DateUtil.formatUtcDate(new Date(event.getTime())) + " " + MessageLiteral.levelName(event.getLevel())
						+ (event.getCode() == null || event.getCode().isEmpty() ? "" : " [" + event.getCode() + "]") + " " + event.getText()
						+ (event.getStackTrace() == null || event.getStackTrace().isEmpty() ? "" : "\n" + event.getStackTrace()));
			}
		} catch (ParserConfigurationException | SAXException e) {
			throw new MIRException(e.getMessage(), e);
		}
	}

	/**
	 * Reads the SQL of the views and operations of a model file, in the dialect of the model's system
	 * type, into lineage, as an import does once it has the model, and writes the model back.
	 */
	private static void analyzeSql(File file) throws MIRException {
		if (!file.isFile()) {
			throw new MIRException(MBMIMB.ERR_MODEL_FILE_NOT_FOUND.getMessage(file.getPath()));
		}
		MIRModel model = MIRMIXImport.load(file);
		int databaseType = MIRExpressionAnalyzer.getExpressionDatabaseType(model.getSystemType());
		SQLViewParser.processSqlViewAssociations(MIRLogger.getLogger(), model, 0, databaseType, new SQLViewParser.SQLViewParserParams() {
		});
		OperationParser.processOperations(MIRLogger.getLogger(), model, 0, databaseType, new OperationParser.OperationParserParams() {
		});
		new MIRMIXExport().run(file.getPath(), model);
	}

	private static int usage(PrintStream out) {
		out.println("usage: MIRModelBridges [-v] <command>");
		out.println("  list [BridgeId]                                    the bridges: id, import or export, parameters");
		out.println("  import BridgeId model-file [Name=Value ...]        runs an import bridge, writes the model file");
		out.println("  export BridgeId model-file [Name=Value ...]        runs an export bridge on the model file");
		out.println("  test   BridgeId [Name=Value ...]                   tests the parameter values");
		out.println("  browse BridgeId output-file path [Name=Value ...]  browses, writes the result as a model file");
		out.println("  print  model-file                                  prints a model file as a tree");
		out.println("  profile ProfileName|ProfileId                      prints a profile's metamodel as XML");
		out.println("  links  model-file output                           writes a model's profiled links as XML (file or folder)");
		out.println("  log    log-file                                    prints the events of an XML log");
		out.println("  sql    model-file                                  reads the SQL of a model's views and operations into lineage");
		out.println("  -v: debug messages. Name is a parameter id as 'list' shows it; quote pairs with blanks.");
		return EXIT_USAGE;
	}

	/** @return the Name=Value pairs, in order */
	private static Map<String, String> parsePairs(List<String> pairs) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (String pair : pairs) {
			int equal = pair.indexOf('=');
			if (equal <= 0) {
				throw new IllegalArgumentException("Not a Name=Value pair: " + pair);
			}
			values.put(pair.substring(0, equal).trim(), pair.substring(equal + 1));
		}
		return values;
	}

	private static BridgeEnvironment environment() {
		return new BridgeEnvironment(MIRSetup.getDefault());
	}

	private static int runBridge(boolean export, String id, File file, Map<String, String> given) throws MIRException {
		BridgeInterface bridge = getBridge(id);
		String bridgeId = getBridgeId(bridge);
		BridgeSpecification specification = bridge.getSpecification(bridgeId);
		if (specification.isExport() != export) {
			throw new MIRException(MBMIMB.ERR_WRONG_BRIDGE_DIRECTION.getMessage(bridgeId, export ? "export" : "import"));
		}
		MimbOptions options = buildOptions(bridgeId, bridge.getParameters(), given);
		return bridge.run(bridgeId, file, options, environment(), MIRLogger.getLogger()) ? 0 : EXIT_FAILED;
	}

	private static int test(String id, Map<String, String> given) throws MIRException {
		BridgeInterface bridge = getBridge(id);
		String bridgeId = getBridgeId(bridge);
		MimbOptions options = buildOptions(bridgeId, bridge.getParameters(), given);
		if (!bridge.test(bridgeId, options, environment(), MIRLogger.getLogger())) {
			throw new MIRException(MBMIMB.ERR_TEST_FAILED.getMessage(bridgeId));
		}
		MBMIMB.STS_TEST_SUCCEEDED.log(bridgeId);
		return 0;
	}

	private static int browse(String id, File file, String path, Map<String, String> given) throws MIRException {
		BridgeInterface bridge = getBridge(id);
		String bridgeId = getBridgeId(bridge);
		MimbOptions options = buildOptions(bridgeId, bridge.getParameters(), given);
		return bridge.browse(bridgeId, file, path, options, environment(), MIRLogger.getLogger()) ? 0 : EXIT_FAILED;
	}

	/** Prints the bridges, or one bridge with its description and its parameters' descriptions. */
	private static void list(String id, PrintStream out) throws MIRException {
		Map<String, BridgeInterface> selected = new TreeMap<String, BridgeInterface>(String.CASE_INSENSITIVE_ORDER);
		if (id == null) {
			selected.putAll(getBridges());
		} else {
			BridgeInterface bridge = getBridge(id);
			selected.put(getBridgeId(bridge), bridge);
		}
		for (Map.Entry<String, BridgeInterface> entry : selected.entrySet()) {
			BridgeSpecification specification = entry.getValue().getSpecification(entry.getKey());
			out.println(entry.getKey() + "  " + (specification.isExport() ? "export" : "import") + "  " + specification.getDisplayName()
					+ "  (" + specification.getInterfaceClass().getName() + " runs " + entry.getValue().getClassName() + ")");
			if (id != null && !specification.getDescription().isEmpty()) {
				out.println("  " + specification.getDescription().replace("\n", "\n  "));
			}
			for (Parameter parameter : entry.getValue().getParameters()) {
				BridgeOptionLiteral literal = parameter.getLiteral();
				StringBuilder line = new StringBuilder("    ").append(parameter.getId()).append("  ").append(literal.getType());
				if (parameter.isRequired()) {
					line.append(", required");
				}
				if (!parameter.isBasic()) {
					line.append(", advanced");
				}
				if (parameter.getOpenMode() != Parameter.OpenMode.DEFAULT) {
					line.append(", ").append(parameter.getOpenMode().name().toLowerCase());
				}
				if (parameter.getExtensions() != null) {
					line.append(", *.").append(String.join(" *.", parameter.getExtensions()));
				}
				if (literal.getEnumeration() != null) {
					List<String> ids = new ArrayList<String>();
					for (BridgeEnumerationLiteral item : literal.getEnumeration().getValues()) {
						ids.add(item.getId());
					}
					line.append(", one of: ").append(String.join(" | ", ids));
				}
				if (literal.getDefaultValue() != null && !literal.getDefaultValue().isEmpty()) {
					line.append(", default: ").append(literal.getDefaultValue());
				}
				out.println(line);
				if (id != null && !literal.getDescription().isEmpty()) {
					out.println("        " + literal.getDescription().replace("\n", "\n        "));
				}
			}
		}
	}
}

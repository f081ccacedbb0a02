package MITI.bridges.bridgelib;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import MITI.util.MiscParams;

/**
 * How an import names its connections, from the connection options of the Miscellaneous bridge
 * parameter that the bridges' help texts describe:
 * <ul>
 * <li>{@code -cs <comma separated list of connections>}: creates schemas per connection:
 * {@code -cs *} a separate connection for each schema in each connection, {@code -cs c1,c2} for each
 * schema in connections c1 and c2, {@code -cs app1=c.s1} a connection named app1 for the schema s1
 * in the connection c;</li>
 * <li>{@code -cd <string>}: splits or merges file system connections by a directory path:
 * {@code -cd a_con=orig_con:/a} moves the folder a of orig_con to the connection a_con,
 * {@code -cd C:\=B:\} merges the connection B: into C:.</li>
 * </ul>
 */
public class MIRConnectionManager {
	private static MIRConnectionManager instance = new MIRConnectionManager("");

	/** -cs: every connection splits its schemas. */
	private boolean allSchemasPerConnection;
	/** -cs: the connections that split their schemas. */
	private final Set<String> schemasPerConnection = new LinkedHashSet<>();
	/** -cs: "connection.schema" (lower case) to the connection name given to it. */
	private final Map<String, String> schemaConnections = new LinkedHashMap<>();
	/** -cd: the connection and path ("orig_con:/a", "B:\") to the connection it goes to. */
	private final Map<String, String> directories = new LinkedHashMap<>();

	private MIRConnectionManager(String miscellaneous) {
		MiscParams params = MiscParams.parse(miscellaneous == null ? "" : miscellaneous);
		Map<String, String> cs = params.getMappedValues("-cs");
		if (cs != null) {
			for (Map.Entry<String, String> e : cs.entrySet()) {
				if (e.getKey() == null)
					continue;
				if (e.getValue() != null) {
					schemaConnections.put(e.getValue().trim().toLowerCase(), e.getKey().trim());
					continue;
				}
				for (String name : e.getKey().split(",")) {
					if (name.trim().equals("*"))
						allSchemasPerConnection = true;
					else if (!name.trim().isEmpty())
						schemasPerConnection.add(name.trim().toLowerCase());
				}
			}
		}
		Map<String, String> cd = params.getMappedValues("-cd");
		if (cd != null) {
			for (Map.Entry<String, String> e : cd.entrySet()) {
				if (e.getKey() != null && e.getValue() != null)
					directories.put(e.getValue().trim(), e.getKey().trim());
			}
		}
	}

	/** Reads the connection options of a Miscellaneous parameter; later getInstance calls answer from them. */
	public static synchronized void init(String miscellaneous) {
		instance = new MIRConnectionManager(miscellaneous);
	}

	public static synchronized MIRConnectionManager getInstance() {
		return instance;
	}

	/** The connections whose names compare case sensitively: none, as no option of the bridges' help texts names one. */
	public Set<String> getCaseSensitiveConnections() {
		return Collections.emptySet();
	}

	/** The type of a connection: the tool's own (defaultType), as no option of the texts retypes a connection. */
	public String getType(String connectionName, String defaultType) {
		return defaultType;
	}

	/** The connection a model (a connection of the tool) goes to: a -cd merge ("-cd C:\=B:\") renames it, else the model name. */
	public String getMergeName(String modelName) {
		if (modelName == null)
			return null;
		for (Map.Entry<String, String> e : directories.entrySet()) {
			String from = e.getKey();
			int colon = from.indexOf(':');
			String path = colon < 0 ? "" : from.substring(colon + 1).replace('\\', '/');
			if (path.replace("/", "").isEmpty() && connectionOf(from).equalsIgnoreCase(connectionOf(modelName)))
				return e.getValue().replaceAll("[\\\\/]+$", "");
		}
		return modelName;
	}

	/** The connection name of a schema: as -cs names or splits it ("connection.schema"), else the connection name. */
	public String getConnectionName(String mergeName, String schemaName) {
		if (mergeName == null || schemaName == null || schemaName.isEmpty())
			return mergeName;
		String named = schemaConnections.get((mergeName + "." + schemaName).toLowerCase());
		if (named != null)
			return named;
		if (allSchemasPerConnection || schemasPerConnection.contains(mergeName.toLowerCase()))
			return mergeName + "." + schemaName;
		return mergeName;
	}

	/**
	 * A path moved by the -cd option with the longest matching "connection:path" prefix: its connection part
	 * becomes the -cd connection ("C:\a\x.csv" with "-cd a_con=C:/a" gives "a_con:\a\x.csv"). File paths
	 * (isFile) compare with '/' and '\' alike and ignoring case.
	 */
	public String mapPath(String path, boolean isFile) {
		if (path == null)
			return null;
		String best = null;
		for (String from : directories.keySet()) {
			if (startsWith(path, from, isFile) && (best == null || from.length() > best.length()))
				best = from;
		}
		if (best == null)
			return path;
		String from = connectionOf(best);
		return connectionOf(directories.get(best)) + path.substring(from.length());
	}

	/** The connection part of "connection:path" (or of a connection name ending with ":" and slashes). */
	private static String connectionOf(String name) {
		int colon = name.indexOf(':');
		return colon < 0 ? name.replaceAll("[\\\\/]+$", "") : name.substring(0, colon);
	}

	private static boolean startsWith(String path, String prefix, boolean isFile) {
		if (!isFile)
			return path.startsWith(prefix);
		if (path.length() < prefix.length() || !path.substring(0, prefix.length()).replace('\\', '/').equalsIgnoreCase(prefix.replace('\\', '/')))
			return false;
		return path.length() == prefix.length() || prefix.isEmpty() || "\\/:".indexOf(prefix.charAt(prefix.length() - 1)) >= 0
				|| "\\/".indexOf(path.charAt(prefix.length())) >= 0;
	}
}

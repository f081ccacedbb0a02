package MITI.bridges.bridgelib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * How an import names and types the connections of its models, from the connection options of the
 * Miscellaneous bridge parameter (each option may be given several times; "-connection." may stand
 * for "-c."):
 * <ul>
 * <li>{@code -c.cs Name[,Name]}: connections whose names are case sensitive;</li>
 * <li>{@code -c.type Name=TYPE[,Name=TYPE]}: the data store type of a connection (e.g. ORACLE);</li>
 * <li>{@code -c.merge Model=Name[,...]}: models that are one connection under another name;</li>
 * <li>{@code -c.map From=To[,...]}: a connection (or "connection.schema") renamed, or a file path
 * prefix replaced by another.</li>
 * </ul>
 */
public class MIRConnectionManager {
	private static MIRConnectionManager instance = new MIRConnectionManager("");

	private final Set<String> caseSensitiveConnections = new LinkedHashSet<>();
	private final Map<String, String> types = new LinkedHashMap<>();
	private final Map<String, String> merges = new LinkedHashMap<>();
	private final Map<String, String> maps = new LinkedHashMap<>();

	private MIRConnectionManager(String miscellaneous) {
		List<String> tokens = tokenize(miscellaneous == null ? "" : miscellaneous);
		for (int i = 0; i < tokens.size(); i++) {
			String option = tokens.get(i).toLowerCase().replace("-connection.", "-c.");
			if (!option.startsWith("-c.") || i + 1 >= tokens.size() || tokens.get(i + 1).startsWith("-"))
				continue;
			String value = tokens.get(++i);
			for (String item : value.split(",")) {
				String entry = item.trim();
				if (entry.isEmpty())
					continue;
				int equal = entry.indexOf('=');
				String key = equal < 0 ? entry : entry.substring(0, equal).trim();
				String target = equal < 0 ? "" : entry.substring(equal + 1).trim();
				switch (option) {
				case "-c.cs":
					caseSensitiveConnections.add(entry);
					break;
				case "-c.type":
					if (equal > 0)
						types.put(key.toLowerCase(), target);
					break;
				case "-c.merge":
					if (equal > 0)
						merges.put(key.toLowerCase(), target);
					break;
				case "-c.map":
					if (equal > 0)
						maps.put(key, target);
					break;
				default:
					break;
				}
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

	/** The words of the text; quoted parts ("..") are one word without their quotes. */
	private static List<String> tokenize(String text) {
		List<String> tokens = new ArrayList<>();
		StringBuilder token = new StringBuilder();
		boolean quoted = false;
		for (char c : text.toCharArray()) {
			if (c == '"')
				quoted = !quoted;
			else if (Character.isWhitespace(c) && !quoted) {
				if (token.length() > 0)
					tokens.add(token.toString());
				token.setLength(0);
			} else
				token.append(c);
		}
		if (token.length() > 0)
			tokens.add(token.toString());
		return tokens;
	}

	public Set<String> getCaseSensitiveConnections() {
		return Collections.unmodifiableSet(caseSensitiveConnections);
	}

	/** The type given to a connection by -c.type, else the default type. */
	public String getType(String connectionName, String defaultType) {
		String type = connectionName == null ? null : types.get(connectionName.toLowerCase());
		return type != null ? type : defaultType;
	}

	/** The connection name a model merges into (-c.merge), else the model name. */
	public String getMergeName(String modelName) {
		String merged = modelName == null ? null : merges.get(modelName.toLowerCase());
		return merged != null ? merged : modelName;
	}

	/** The connection name of a model's schema: as -c.map renames "name.schema" or "name", else the name. */
	public String getConnectionName(String mergeName, String schemaName) {
		if (schemaName != null && !schemaName.isEmpty()) {
			String mapped = maps.get(mergeName + "." + schemaName);
			if (mapped != null)
				return mapped;
		}
		String mapped = maps.get(mergeName);
		return mapped != null ? mapped : mergeName;
	}

	/**
	 * A path with the longest -c.map prefix replaced; file paths (isFile) compare with '/' and '\' alike and
	 * ignoring case.
	 */
	public String mapPath(String path, boolean isFile) {
		if (path == null)
			return null;
		String best = null;
		for (String from : maps.keySet()) {
			if (startsWith(path, from, isFile) && (best == null || from.length() > best.length()))
				best = from;
		}
		return best == null ? path : maps.get(best) + path.substring(best.length());
	}

	private static boolean startsWith(String path, String prefix, boolean isFile) {
		if (!isFile)
			return path.startsWith(prefix);
		return path.length() >= prefix.length() && path.substring(0, prefix.length()).replace('\\', '/').equalsIgnoreCase(prefix.replace('\\', '/'));
	}
}

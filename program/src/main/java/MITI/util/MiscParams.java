package MITI.util;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class to parse and generate miscellaneous parameters.
 * Each entry has a key and possibly a value: the key starts with an hyphen (-) followed by at least one non blank character.
 * Unquoted values cannot start with an hyphen and cannot contain equal sign (=), double quote (") or blank characters.
 * In quoted values, double quote (") characters are escaped with a backslash.
 * A value may be followed by an equal sign and a mapped value.
 * Note that java.parameters is a special value: everything after it is its value.
 */
public class MiscParams {
	/**
	 * These long names are the stored keys; parse stores the short aliases -j, -jre, -m and -v
	 * under them, so lookups must use these names.
	 */
	public static final String ENV_VARIABLE = "-environment.variable";
	public static final String JAVA_MEMORY = "-java.memory";
	public static final String JAVA_PARAMS = "-java.parameters";
	public static final String JAVA_EXE = "-java.executable";

	/**
	 * One occurrence of a key. A key may repeat, so each key holds a list of these in input order.
	 */
	private static class MiscParam {
		private MiscParam(final String originalValue, final String value, final String mappedValue) {
			this.originalValue = originalValue;
			this.value = value;
			this.mappedValue = mappedValue;
		}
		public String originalValue;
		public String value;
		public String mappedValue;
	}
	/** 
	 * Collection of miscellaneous parameters 
	 * Each key is associated to a list of parameters
	 * Values of selected parameters are stored in three fields:
	 * 1. originalValue: the value as it appeared in the field (before conversion)
	 * 2. value: the real value
	 * 3. mappedValue: the value after the equal sign, or null if there is none
	 */
	private Map<String, LinkedList<MiscParam>> params = new LinkedHashMap<String, LinkedList<MiscParam>>();

	/** Pattern of a key */
	private final static String KEY = "-[^\\s]+";
	/**
	 * The first character cannot be a hyphen, so a following "-x" is read as the next key rather
	 * than as a value.
	 */
	private final static String SIMPLE_VALUE = "([^-=\\s\"][^=\\s\"]*)";
	/**
	 * Captures the text between the quotes. An escaped quote \" is matched as a pair so it does
	 * not end the value; unescaping is done in parse.
	 */
	private final static String QUOTED_VALUE = "\"((?:\\\\\"|[^\"])*)\"";
	private final static String VALUE = "(?:"+SIMPLE_VALUE+"|"+QUOTED_VALUE+")";

	/**
	 * Instances come only from parse.
	 */
	private MiscParams() {
	}
	/**
	 * @return the keys of the misc params
	 */
	public Collection<String> getKeys() {
	    // A live view of the map's keys, in first-insertion order.
	    return params.keySet();
	}
	/**
	 * @param key the analyzed misc params
	 * @return true if the misc param contains this key
	 */
	public boolean contains(final String key) {
	    return params.containsKey(key);
	}
	public void addValue(final String key, final String value) {
        add(key, value, value, null);
	}
	public String getValue(final String key) {
		LinkedList<MiscParam> list = params.get(key);
		// When a key repeats, the last occurrence wins. A stored list always has at least one
		// entry, so getLast cannot fail.
		return list != null ? list.getLast().value : null;
	}
	public void removeValue(final String key) {
	    params.remove(key);
	}
	protected String getRawValue(final String key) {
        LinkedList<MiscParam> list = params.get(key);
        return list != null ? list.getLast().originalValue : null;
	}
	/**
	 * Returns null, not an empty map, when the key is absent. If the same value repeats, the later
	 * mapped value replaces the earlier one.
	 */
	public Map<String, String> getMappedValues(final String key) {
		Map<String, String> map = null;
		List<MiscParam> list = params.get(key);
		if (list != null) {
		    map = new LinkedHashMap<String, String>();
		    for (MiscParam miscParam : list) {
                map.put(miscParam.value, miscParam.mappedValue);
            }
		}
		return map;
	}
	private void add(final String key, final String originalValue) {
		add(key, originalValue, originalValue, null);
	}
	private void add(final String key, final String originalValue, final String value, final String mappedValue) {
		LinkedList<MiscParam> list = params.get(key);
		if (list == null) {
			list = new LinkedList<MiscParam>();
			params.put(key, list);
		}
		list.add(new MiscParam(originalValue, value, mappedValue));
	}

	/**
	 * Groups: 1 key, 2 whole value text with any "=mapped" part, 3 value, 4 unquoted value, 5
	 * quoted value, 6 mapped part, 7 unquoted mapped value, 8 quoted mapped value.
	 */
	private final static Pattern ARGUMENTS = Pattern.compile("("+KEY+")\\s*(("+VALUE+")(?:\\s*=\\s*("+VALUE+"))?)?");

	public static MiscParams parse(final String text) {
		MiscParams p = new MiscParams();
		Matcher matcher = ARGUMENTS.matcher(text);
		while (matcher.find()) {
			String key = matcher.group(1);
			// Aliases are resolved before storing, so "-m" and "-java.memory" share one list.
			if ("-j".equals(key)) {
				key = JAVA_PARAMS;
			} else if ("-jre".equals(key)) {
				key = JAVA_EXE;
			} else if ("-m".equals(key)) {
				key = JAVA_MEMORY;
			} else if ("-v".equals(key)) {
				key = ENV_VARIABLE;
			}
			// no parsing for the java parameters:
			if (JAVA_PARAMS.equals(key)) {
				// Skips the key as written plus one separator character. Example: for "-j -Xmx1g
				// -Da=b" the key starts at 0 with length 2, so the value is "-Xmx1g -Da=b".
				// Math.min covers a key at the very end of the text.
				p.add(key, text.substring(Math.min(matcher.start() + matcher.group(1).length() + 1, text.length())));
				// Everything after the Java parameters belongs to them, so no later key is read.
				break;
			}
			// Raw text including quotes and any "=mapped" part; it stays null for a bare key.
			String originalValue = matcher.group(2);
			String value = null;
			String mappedValue = null;
			if (originalValue != null && matcher.group(3) != null) {
				value = matcher.group(4);
				if (value == null) {
					value = matcher.group(5).replace("\\\"", "\"");
				}
				if (matcher.group(6) != null) {
					mappedValue = matcher.group(7);
					if (mappedValue == null) {
						mappedValue = matcher.group(8).replace("\\\"", "\"");
					}
				}
			}
			p.add(key, originalValue, value, mappedValue);
		}
		return p;
	}
	/**
	 * Generate a string representing all miscellaneous parameters
	 * The value is inserted in double quotes; double quote characters are escaped with a backslash.
	 * If the value of a key is null, only the key will be generated
	 * Blank character are inserted after any key and value (except for JAVA_PARAMS which is the last parameter)
	 * @return the string
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		MiscParam javaParamValue = null;
		for (Map.Entry<String, LinkedList<MiscParam>> e : this.params.entrySet()) {
			// no parsing for the java parameters
			if (JAVA_PARAMS.equals(e.getKey())) {
				// Held back so it can be written last. Only the last entry is used, as in getValue.
				javaParamValue = e.getValue().getLast();
				continue;
			}
			for (MiscParam p : e.getValue()) {
				sb.append(e.getKey());
				if (p.value != null) {
					// Every value is quoted, even one that could stay unquoted, so a value
					// containing blanks or '=' parses back as one value.
					sb.append(" \"").append(p.value.replace("\"", "\\\"")).append("\"");
					if (p.mappedValue != null) {
						sb.append("=\"").append(p.mappedValue.replace("\"", "\\\"")).append("\"");
					}
				}
				sb.append(" ");
			}
		}
		if (javaParamValue != null) {
			// Written last and unquoted, because parse takes the rest of the text after this key
			// and one separator as its value.
			sb.append(JAVA_PARAMS).append(" ").append(javaParamValue.value);
		}
		return sb.toString();
	}
}

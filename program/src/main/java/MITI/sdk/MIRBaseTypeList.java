package MITI.sdk;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The base data types of the model: data type names ("SQL_VARCHAR"), their logical names
 * ("VARCHAR") and display names ("Varchar"). "undefined" stands for an unknown type.
 */
public final class MIRBaseTypeList {
	public static final String UNDEFINED = "undefined";
	private static final Map<String, Boolean> TYPES = new LinkedHashMap<>();

	static {
		for (String t : new String[] { "BIGINT", "DECIMAL", "DOUBLE", "FLOAT", "INTEGER", "NUMERIC", "REAL",
				"SMALLINT", "TINYINT", "LONG", "BIT" })
			TYPES.put(t, true);
		for (String t : new String[] { "CHAR", "VARCHAR", "LONGVARCHAR", "WCHAR", "WVARCHAR", "WLONGVARCHAR",
				"BINARY", "VARBINARY", "LONGVARBINARY", "BOOLEAN", "DATE", "TIME", "TIMESTAMP", "INTERVAL", "GUID",
				"CLOB", "BLOB", "ARRAY", "STRUCT", "XML", "MAP", "NULL" })
			TYPES.put(t, false);
	}

	private MIRBaseTypeList() {
	}

	private static String key(String name) {
		if (name == null)
			return null;
		String n = name.trim().toUpperCase(Locale.ROOT);
		if (n.startsWith("SQL_"))
			n = n.substring(4);
		return TYPES.containsKey(n) ? n : null;
	}

	/** The logical name of a data type or logical name ("SQL_VARCHAR" or "varchar" gives "VARCHAR"). */
	public static String getLogicalName(String dataType) {
		String k = key(dataType);
		return k == null ? UNDEFINED : k;
	}

	/** The data type name of a logical name or data type ("VARCHAR" gives "SQL_VARCHAR"). */
	public static String getDataTypeName(String logicalName) {
		String k = key(logicalName);
		return k == null ? UNDEFINED : "SQL_" + k;
	}

	/** The display name of a data type ("SQL_LONGVARCHAR" gives "Longvarchar"), "" when undefined. */
	public static String getDataTypeDisplayName(String dataType) {
		String k = key(dataType);
		return k == null ? "" : k.charAt(0) + k.substring(1).toLowerCase(Locale.ROOT);
	}

	/** True for the numeric data types. */
	public static boolean isMIRNumeric(String dataType) {
		String k = key(dataType);
		return k != null && TYPES.get(k);
	}
}

package MITI.bridges.datatypelib;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRStoreConnection;

/**
 * Data store helpers: the data store (type and version) a model or a connection is about, and the
 * parsing of SQL type texts such as "DECIMAL(10,2)".
 */
public class MIRDataTypeLib {

	/** Common spellings of data store names and the names the type converter and the models use. */
	private static final Map<String, String> DATA_STORE_NAMES = new HashMap<>();

	static {
		String[][] names = {
				{ "SQL SERVER", "MICROSOFT SQL SERVER" }, { "MSSQL", "MICROSOFT SQL SERVER" }, { "SQLSERVER", "MICROSOFT SQL SERVER" },
				{ "MS SQL SERVER", "MICROSOFT SQL SERVER" }, { "AZURE SQL", "MICROSOFT SQL AZURE" }, { "SQL AZURE", "MICROSOFT SQL AZURE" },
				{ "POSTGRES", "POSTGRESQL" }, { "DB2", "DB2/UDB" }, { "IBM DB2", "DB2/UDB" }, { "UDB", "DB2/UDB" },
				{ "ORACLE DATABASE", "ORACLE" }, { "MARIADB", "MYSQL" }, { "BIGQUERY", "GOOGLE BIGQUERY" }, { "VERTICA", "HP VERTICA" },
				{ "HANA", "SAP HANA" }, { "APACHE HIVE", "HIVE" }, { "CASSANDRA", "APACHE CASSANDRA" }, { "CSV", "FILE" },
				{ "FLAT FILE", "FILE" }, { "XSD", "W3C XML XSD" }, { "DTD", "W3C XML DTD" }, { "XML", "W3C XML XSD" } };
		for (String[] name : names)
			DATA_STORE_NAMES.put(name[0], name[1]);
	}

	/**
	 * Records the data store of a model (its system type, and the type with its version) or of a store
	 * connection (its system type).
	 */
	public static void setDataStore(MIRModelObject object, MIRDataStoreVersion dataStore) {
		if (object == null || dataStore == null)
			return;
		if (object instanceof MIRModel) {
			((MIRModel) object).setSystemType(dataStore.getDataStoreType());
			((MIRModel) object).setSystemTypeOld(dataStore.toString());
		} else if (object instanceof MIRStoreConnection) {
			((MIRStoreConnection) object).setSystemType(dataStore.getDataStoreType());
		}
	}

	/**
	 * The data store recorded by setDataStore; not valid (empty type) when none was set. A model's
	 * version is read back from its old system type when it names the same data store.
	 */
	public static MIRDataStoreVersion getDataStore(MIRModelObject object) {
		String systemType = "";
		String withVersion = "";
		if (object instanceof MIRModel) {
			systemType = ((MIRModel) object).getSystemType();
			withVersion = ((MIRModel) object).getSystemTypeOld();
		} else if (object instanceof MIRStoreConnection) {
			systemType = ((MIRStoreConnection) object).getSystemType();
		}
		if (systemType == null || systemType.trim().isEmpty())
			return new MIRDataStoreVersion();
		MIRDataStoreVersion parsed = MIRDataStoreVersion.parse(withVersion);
		if (parsed.getDataStoreType().equalsIgnoreCase(systemType.trim()))
			return parsed;
		return new MIRDataStoreVersion(systemType.trim(), 0, 0, 0);
	}

	/**
	 * The data store named by a user text such as "Oracle 11" or "SQL Server": its usual MIR name in
	 * upper case and the version it gives; not valid for an empty text or a name the table does not know.
	 */
	public static MIRDataStoreVersion getMappedDataStoreVersion(String dataStoreName) {
		MIRDataStoreVersion parsed = MIRDataStoreVersion.parse(dataStoreName);
		if (!parsed.isValid())
			return parsed;
		String name = parsed.getDataStoreType().toUpperCase(Locale.ROOT);
		String mapped = DATA_STORE_NAMES.containsValue(name) ? name : DATA_STORE_NAMES.get(name);
		if (mapped == null)
			return new MIRDataStoreVersion();
		return new MIRDataStoreVersion(mapped, parsed.getMajorVersion(), parsed.getMinorVersion(), parsed.getReleaseVersion());
	}

	/**
	 * A SQL data type text split into the type name, its length (or precision) and its scale:
	 * "DECIMAL(10,2)" gives "DECIMAL", "10", "2"; "VARCHAR(MAX)" gives length "MAX" (int -1).
	 */
	public static class MIRParsedType {
		private final String typeName;
		private final String length;
		private final String scale;

		public MIRParsedType(String typeName, String length, String scale) {
			this.typeName = typeName;
			this.length = length;
			this.scale = scale;
		}

		public static MIRParsedType parseSqlType(String text) {
			if (text == null)
				return new MIRParsedType("", "", "");
			text = text.trim();
			int open = text.indexOf('(');
			int close = text.lastIndexOf(')');
			if (open < 0 || close < open)
				return new MIRParsedType(text, "", "");
			String name = (text.substring(0, open).trim() + " " + text.substring(close + 1).trim()).trim();
			String[] arguments = text.substring(open + 1, close).split(",");
			String length = arguments.length > 0 ? arguments[0].trim() : "";
			String scale = arguments.length > 1 ? arguments[1].trim() : "";
			return new MIRParsedType(name, length, scale);
		}

		public String getTypeName() {
			return typeName;
		}

		public String getLength() {
			return length;
		}

		public String getScale() {
			return scale;
		}

		/** The length as a number: 0 when none or not a number, -1 for MAX. */
		public int getIntLength() {
			return toInt(length);
		}

		/** The scale as a number: 0 when none or not a number. */
		public int getIntScale() {
			return toInt(scale);
		}

		private static int toInt(String value) {
			if (value.equalsIgnoreCase("MAX"))
				return -1;
			// "10 CHAR" or "10 BYTE" (Oracle length semantics) keeps its number
			String digits = value.split("\\s+")[0];
			try {
				return Integer.parseInt(digits);
			} catch (NumberFormatException e) {
				return 0;
			}
		}
	}
}

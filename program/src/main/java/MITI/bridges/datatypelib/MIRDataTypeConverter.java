package MITI.bridges.datatypelib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import MITI.MIRException;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRType;

/**
 * Converts the data type names of a data store to MIR data types (import) and back (export).
 * The names come from one table of type families: SQL (databases and ODBC), the MIR data type
 * names themselves (SQL_VARCHAR, ...), JSON (JSON, OpenAPI, MongoDB, ...), Java, XML Schema,
 * Cassandra CQL, the SAP ABAP dictionary, Looker, .NET, and the value types of Crystal Reports fields,
 * of Tabular (Analysis Services, Power BI) columns and of SSIS data flow columns.
 * A data store looks up its own family first, then all the others but the last three, whose names
 * (codes such as "1", short names such as "i4") mean nothing to another data store.
 */
public class MIRDataTypeConverter {
	/** The MIR data type of a name no table knows. */
	public static final String UNDEFINED = "undefined";

	private static final String SQL = "SQL", MIR = "MIR", JSON = "JSON", JAVA = "JAVA", XSD = "XSD", CQL = "CQL", SAP = "SAP", LOOKER = "LOOKER", DOTNET = "DOTNET", CRYSTAL = "CRYSTAL",
			TABULAR = "TABULAR", SSIS = "SSIS";
	private static final String[] FAMILIES = { SQL, MIR, JSON, JAVA, XSD, CQL, SAP, LOOKER, DOTNET };

	/** One native type name of a family and the MIR data type it means. */
	private static class TypeEntry {
		final String nativeName;
		final String dataType;
		final boolean hasLength;
		final boolean hasScale;

		TypeEntry(String nativeName, String dataType, boolean hasLength, boolean hasScale) {
			this.nativeName = nativeName;
			this.dataType = dataType;
			this.hasLength = hasLength;
			this.hasScale = hasScale;
		}
	}

	/** family -> lower-case native name -> entry, in table order (the first entry of a data type is its export name). */
	private static final Map<String, Map<String, TypeEntry>> TABLE = new HashMap<>();
	private static final Map<String, List<TypeEntry>> ORDERED = new HashMap<>();

	private static void add(String family, String dataType, boolean hasLength, boolean hasScale, String... names) {
		Map<String, TypeEntry> byName = TABLE.computeIfAbsent(family, f -> new HashMap<>());
		List<TypeEntry> ordered = ORDERED.computeIfAbsent(family, f -> new ArrayList<>());
		for (String name : names) {
			TypeEntry entry = new TypeEntry(name, dataType, hasLength, hasScale);
			byName.putIfAbsent(name.toLowerCase(Locale.ROOT), entry);
			ordered.add(entry);
		}
	}

	static {
		add(SQL, "SQL_VARCHAR", true, false, "VARCHAR", "VARCHAR2", "CHARACTER VARYING", "STRING", "VARCHAR_IGNORECASE", "SYSNAME");
		add(SQL, "SQL_CHAR", true, false, "CHAR", "CHARACTER", "BPCHAR");
		add(SQL, "SQL_WVARCHAR", true, false, "NVARCHAR", "NVARCHAR2", "NATIONAL CHARACTER VARYING");
		add(SQL, "SQL_WCHAR", true, false, "NCHAR", "NATIONAL CHARACTER");
		add(SQL, "SQL_LONGVARCHAR", false, false, "TEXT", "LONG", "LONG VARCHAR", "MEDIUMTEXT", "LONGTEXT", "TINYTEXT", "NTEXT", "JSON", "JSONB", "XML", "VARIANT");
		add(SQL, "SQL_CLOB", false, false, "CLOB", "NCLOB", "CHARACTER LARGE OBJECT");
		add(SQL, "SQL_NUMERIC", true, true, "NUMERIC", "NUMBER");
		add(SQL, "SQL_DECIMAL", true, true, "DECIMAL", "DEC", "MONEY", "SMALLMONEY");
		add(SQL, "SQL_TINYINT", false, false, "TINYINT", "BYTEINT");
		add(SQL, "SQL_SMALLINT", false, false, "SMALLINT", "INT2", "SHORT");
		add(SQL, "SQL_INTEGER", false, false, "INTEGER", "INT", "INT4", "MEDIUMINT", "SERIAL");
		add(SQL, "SQL_BIGINT", false, false, "BIGINT", "INT8", "BIGSERIAL", "LONG INTEGER", "COUNTER");
		add(SQL, "SQL_REAL", false, false, "REAL", "FLOAT4", "SMALLFLOAT");
		add(SQL, "SQL_FLOAT", true, false, "FLOAT", "BINARY_FLOAT");
		add(SQL, "SQL_DOUBLE", false, false, "DOUBLE", "DOUBLE PRECISION", "FLOAT8", "BINARY_DOUBLE");
		add(SQL, "SQL_BIT", false, false, "BIT");
		add(SQL, "SQL_BOOLEAN", false, false, "BOOLEAN", "BOOL", "LOGICAL");
		add(SQL, "SQL_DATE", false, false, "DATE");
		add(SQL, "SQL_TIME", false, false, "TIME", "TIME WITH TIME ZONE", "TIMETZ");
		add(SQL, "SQL_TIMESTAMP", false, false, "TIMESTAMP", "DATETIME", "DATETIME2", "SMALLDATETIME", "TIMESTAMP WITH TIME ZONE", "TIMESTAMPTZ", "TIMESTAMP_NTZ", "TIMESTAMP_LTZ", "TIMESTAMP_TZ", "DATETIMEOFFSET");
		add(SQL, "SQL_INTERVAL", false, false, "INTERVAL");
		add(SQL, "SQL_BINARY", true, false, "BINARY", "RAW", "BYTEA");
		add(SQL, "SQL_VARBINARY", true, false, "VARBINARY", "BINARY VARYING");
		add(SQL, "SQL_LONGVARBINARY", false, false, "LONG RAW", "IMAGE", "LONGBLOB", "MEDIUMBLOB", "TINYBLOB");
		add(SQL, "SQL_BLOB", false, false, "BLOB", "BINARY LARGE OBJECT");
		add(SQL, "SQL_GUID", false, false, "UNIQUEIDENTIFIER", "UUID", "GUID");
		add(SQL, "SQL_ARRAY", false, false, "ARRAY", "LIST", "SET");
		add(SQL, "SQL_STRUCT", false, false, "STRUCT", "ROW", "RECORD", "MAP", "OBJECT");

		for (String dataType : new String[] { "SQL_CHAR", "SQL_VARCHAR", "SQL_LONGVARCHAR", "SQL_WCHAR", "SQL_WVARCHAR", "SQL_WLONGVARCHAR",
				"SQL_CLOB", "SQL_DECIMAL", "SQL_NUMERIC", "SQL_TINYINT", "SQL_SMALLINT", "SQL_INTEGER", "SQL_BIGINT", "SQL_REAL", "SQL_FLOAT",
				"SQL_DOUBLE", "SQL_BIT", "SQL_BOOLEAN", "SQL_DATE", "SQL_TIME", "SQL_TIMESTAMP", "SQL_INTERVAL", "SQL_BINARY", "SQL_VARBINARY",
				"SQL_LONGVARBINARY", "SQL_BLOB", "SQL_GUID", "SQL_ARRAY", "SQL_STRUCT" }) {
			boolean hasLength = dataType.endsWith("CHAR") || dataType.endsWith("BINARY") || dataType.equals("SQL_DECIMAL")
					|| dataType.equals("SQL_NUMERIC") || dataType.equals("SQL_FLOAT");
			hasLength &= !dataType.startsWith("SQL_LONG") && !dataType.equals("SQL_WLONGVARCHAR");
			boolean hasScale = dataType.equals("SQL_DECIMAL") || dataType.equals("SQL_NUMERIC");
			add(MIR, dataType, hasLength, hasScale, dataType);
		}

		// JSON, OpenAPI (type and format names), MongoDB BSON
		add(JSON, "SQL_VARCHAR", true, false, "string", "password", "email", "uri", "url", "hostname", "ipv4", "ipv6", "objectId", "regex", "symbol", "javascript");
		add(JSON, "SQL_INTEGER", false, false, "integer", "int32", "int");
		add(JSON, "SQL_BIGINT", false, false, "int64", "long");
		add(JSON, "SQL_NUMERIC", true, true, "number", "decimal", "decimal128");
		add(JSON, "SQL_REAL", false, false, "float");
		add(JSON, "SQL_DOUBLE", false, false, "double");
		add(JSON, "SQL_BOOLEAN", false, false, "boolean", "bool");
		add(JSON, "SQL_DATE", false, false, "date");
		add(JSON, "SQL_TIMESTAMP", false, false, "date-time", "timestamp", "datetime");
		add(JSON, "SQL_TIME", false, false, "time");
		add(JSON, "SQL_BINARY", false, false, "byte", "binary", "binData", "base64");
		add(JSON, "SQL_GUID", false, false, "uuid");
		add(JSON, "SQL_ARRAY", false, false, "array");
		add(JSON, "SQL_STRUCT", false, false, "object");

		// Java
		add(JAVA, "SQL_VARCHAR", true, false, "String", "java.lang.String", "char[]");
		add(JAVA, "SQL_CHAR", true, false, "char", "Character", "java.lang.Character");
		add(JAVA, "SQL_INTEGER", false, false, "int", "Integer", "java.lang.Integer");
		add(JAVA, "SQL_BIGINT", false, false, "long", "Long", "java.lang.Long", "java.math.BigInteger", "BigInteger");
		add(JAVA, "SQL_SMALLINT", false, false, "short", "Short", "java.lang.Short");
		add(JAVA, "SQL_TINYINT", false, false, "byte", "Byte", "java.lang.Byte");
		add(JAVA, "SQL_REAL", false, false, "float", "Float", "java.lang.Float");
		add(JAVA, "SQL_DOUBLE", false, false, "double", "Double", "java.lang.Double");
		add(JAVA, "SQL_DECIMAL", true, true, "java.math.BigDecimal", "BigDecimal");
		add(JAVA, "SQL_BOOLEAN", false, false, "boolean", "Boolean", "java.lang.Boolean");
		add(JAVA, "SQL_DATE", false, false, "java.sql.Date", "java.util.Date", "java.time.LocalDate", "Date");
		add(JAVA, "SQL_TIME", false, false, "java.sql.Time", "java.time.LocalTime");
		add(JAVA, "SQL_TIMESTAMP", false, false, "java.sql.Timestamp", "java.time.LocalDateTime", "Timestamp");
		add(JAVA, "SQL_BINARY", false, false, "byte[]", "Byte[]");
		add(JAVA, "SQL_ARRAY", false, false, "java.util.List", "List", "Object[]");
		add(JAVA, "SQL_STRUCT", false, false, "Object", "java.lang.Object", "java.util.Map", "Map");

		// XML Schema
		add(XSD, "SQL_VARCHAR", true, false, "string", "normalizedString", "token", "anyURI", "QName", "NCName", "Name", "ID", "IDREF", "language", "NMTOKEN");
		add(XSD, "SQL_DECIMAL", true, true, "decimal");
		add(XSD, "SQL_INTEGER", false, false, "int", "integer", "positiveInteger", "negativeInteger", "nonNegativeInteger", "nonPositiveInteger", "unsignedInt");
		add(XSD, "SQL_BIGINT", false, false, "long", "unsignedLong");
		add(XSD, "SQL_SMALLINT", false, false, "short", "unsignedShort");
		add(XSD, "SQL_TINYINT", false, false, "byte", "unsignedByte");
		add(XSD, "SQL_REAL", false, false, "float");
		add(XSD, "SQL_DOUBLE", false, false, "double");
		add(XSD, "SQL_BOOLEAN", false, false, "boolean");
		add(XSD, "SQL_DATE", false, false, "date", "gYear", "gYearMonth", "gMonthDay", "gDay", "gMonth");
		add(XSD, "SQL_TIME", false, false, "time");
		add(XSD, "SQL_TIMESTAMP", false, false, "dateTime");
		add(XSD, "SQL_INTERVAL", false, false, "duration");
		add(XSD, "SQL_BINARY", false, false, "base64Binary", "hexBinary");

		// Cassandra CQL
		add(CQL, "SQL_VARCHAR", false, false, "text", "varchar", "ascii", "inet");
		add(CQL, "SQL_INTEGER", false, false, "int");
		add(CQL, "SQL_BIGINT", false, false, "bigint", "counter", "varint");
		add(CQL, "SQL_SMALLINT", false, false, "smallint");
		add(CQL, "SQL_TINYINT", false, false, "tinyint");
		add(CQL, "SQL_DECIMAL", false, false, "decimal");
		add(CQL, "SQL_REAL", false, false, "float");
		add(CQL, "SQL_DOUBLE", false, false, "double");
		add(CQL, "SQL_BOOLEAN", false, false, "boolean");
		add(CQL, "SQL_GUID", false, false, "uuid", "timeuuid");
		add(CQL, "SQL_DATE", false, false, "date");
		add(CQL, "SQL_TIME", false, false, "time");
		add(CQL, "SQL_TIMESTAMP", false, false, "timestamp");
		add(CQL, "SQL_INTERVAL", false, false, "duration");
		add(CQL, "SQL_BLOB", false, false, "blob");
		add(CQL, "SQL_ARRAY", false, false, "list", "set");
		add(CQL, "SQL_STRUCT", false, false, "map", "tuple", "frozen");

		// .NET types (MS DOT NET), as report fields name them
		add(DOTNET, "SQL_VARCHAR", true, false, "System.String");
		add(DOTNET, "SQL_CHAR", true, false, "System.Char");
		add(DOTNET, "SQL_INTEGER", false, false, "System.Int32");
		add(DOTNET, "SQL_BIGINT", false, false, "System.Int64");
		add(DOTNET, "SQL_SMALLINT", false, false, "System.Int16");
		add(DOTNET, "SQL_TINYINT", false, false, "System.Byte");
		add(DOTNET, "SQL_REAL", false, false, "System.Single");
		add(DOTNET, "SQL_DOUBLE", false, false, "System.Double");
		add(DOTNET, "SQL_DECIMAL", true, true, "System.Decimal");
		add(DOTNET, "SQL_BOOLEAN", false, false, "System.Boolean");
		add(DOTNET, "SQL_TIMESTAMP", false, false, "System.DateTime", "System.DateTimeOffset");
		add(DOTNET, "SQL_INTERVAL", false, false, "System.TimeSpan");
		add(DOTNET, "SQL_GUID", false, false, "System.Guid");
		add(DOTNET, "SQL_VARBINARY", true, false, "System.Byte[]");

		// SAP ABAP dictionary
		add(SAP, "SQL_CHAR", true, false, "CHAR", "LANG", "CLNT", "UNIT", "CUKY", "NUMC", "ACCP");
		add(SAP, "SQL_VARCHAR", true, false, "SSTR", "LCHR");
		add(SAP, "SQL_LONGVARCHAR", false, false, "STRING");
		add(SAP, "SQL_DECIMAL", true, true, "DEC", "CURR", "QUAN", "D16D", "D34D", "D16N", "D34N");
		add(SAP, "SQL_TINYINT", false, false, "INT1");
		add(SAP, "SQL_SMALLINT", false, false, "INT2", "PREC");
		add(SAP, "SQL_INTEGER", false, false, "INT4");
		add(SAP, "SQL_BIGINT", false, false, "INT8");
		add(SAP, "SQL_DOUBLE", false, false, "FLTP");
		add(SAP, "SQL_DATE", false, false, "DATS");
		add(SAP, "SQL_TIME", false, false, "TIMS");
		add(SAP, "SQL_TIMESTAMP", false, false, "UTCL");
		add(SAP, "SQL_VARBINARY", true, false, "RAW", "LRAW");
		add(SAP, "SQL_BLOB", false, false, "RAWSTRING", "RSTR");

		// Looker (LookML dimension and measure types)
		add(LOOKER, "SQL_VARCHAR", false, false, "string", "zipcode", "location", "tier", "list");
		add(LOOKER, "SQL_NUMERIC", false, false, "number", "sum", "average", "median", "percentile", "distance", "sum_distinct", "average_distinct");
		add(LOOKER, "SQL_BIGINT", false, false, "count", "count_distinct", "running_total");
		add(LOOKER, "SQL_BOOLEAN", false, false, "yesno");
		add(LOOKER, "SQL_DATE", false, false, "date", "date_date", "max_date", "min_date");
		add(LOOKER, "SQL_TIMESTAMP", false, false, "date_time", "time", "date_raw");
		add(LOOKER, "SQL_INTERVAL", false, false, "duration");

		// Crystal Reports: the code of a field's value type (FieldValueType); a string field's length is its size
		add(CRYSTAL, "SQL_NUMERIC", false, false, "1");
		add(CRYSTAL, "SQL_DECIMAL", false, false, "2");
		add(CRYSTAL, "SQL_BOOLEAN", false, false, "3");
		add(CRYSTAL, "SQL_DATE", false, false, "4");
		add(CRYSTAL, "SQL_TIME", false, false, "5");
		add(CRYSTAL, "SQL_VARCHAR", true, false, "6");
		add(CRYSTAL, "SQL_TIMESTAMP", false, false, "7");

		// Tabular models (Analysis Services, Power BI): the data types of columns
		add(TABULAR, "SQL_WVARCHAR", false, false, "string");
		add(TABULAR, "SQL_BIGINT", false, false, "int64");
		add(TABULAR, "SQL_DOUBLE", false, false, "double");
		add(TABULAR, "SQL_DECIMAL", false, false, "decimal");
		add(TABULAR, "SQL_BOOLEAN", false, false, "boolean");
		add(TABULAR, "SQL_TIMESTAMP", false, false, "dateTime");
		add(TABULAR, "SQL_VARBINARY", false, false, "binary");

		// SSIS (Integration Services): the data types of data flow columns, with their length, precision and scale
		add(SSIS, "SQL_WVARCHAR", true, false, "wstr");
		add(SSIS, "SQL_VARCHAR", true, false, "str");
		add(SSIS, "SQL_WLONGVARCHAR", false, false, "ntext");
		add(SSIS, "SQL_LONGVARCHAR", false, false, "text");
		add(SSIS, "SQL_TINYINT", false, false, "i1", "ui1");
		add(SSIS, "SQL_SMALLINT", false, false, "i2", "ui2");
		add(SSIS, "SQL_INTEGER", false, false, "i4", "ui4");
		add(SSIS, "SQL_BIGINT", false, false, "i8", "ui8");
		add(SSIS, "SQL_REAL", false, false, "r4");
		add(SSIS, "SQL_DOUBLE", false, false, "r8");
		add(SSIS, "SQL_NUMERIC", true, true, "numeric");
		add(SSIS, "SQL_DECIMAL", true, true, "decimal", "cy");
		add(SSIS, "SQL_BOOLEAN", false, false, "bool");
		add(SSIS, "SQL_DATE", false, false, "dbDate");
		add(SSIS, "SQL_TIME", false, false, "dbTime", "dbTime2");
		add(SSIS, "SQL_TIMESTAMP", false, false, "dbTimeStamp", "dbTimeStamp2", "dbTimeStampoffset", "date", "filetime");
		add(SSIS, "SQL_GUID", false, false, "guid");
		add(SSIS, "SQL_VARBINARY", true, false, "bytes");
		add(SSIS, "SQL_LONGVARBINARY", false, false, "image");
	}

	private final MIRDataStoreVersion targetDataStore;
	private final String family;
	private final String sourceFamily;

	/** A converter for the data types of one data store. */
	public MIRDataTypeConverter(MIRDataStoreVersion dataStore) throws MIRException {
		this(dataStore, dataStore, "");
	}

	/** A converter for the data types of one data store; the bridge's converter name (e.g. "LOOKER", "SAP_R3") picks its type family when it names one. */
	public MIRDataTypeConverter(MIRDataStoreVersion dataStore, String converterName) throws MIRException {
		this(dataStore, dataStore, converterName);
	}

	/** A converter from one data store to another; export type names are those of the target. */
	public MIRDataTypeConverter(MIRDataStoreVersion sourceDataStore, MIRDataStoreVersion targetDataStore) throws MIRException {
		this(sourceDataStore, targetDataStore, "");
	}

	private MIRDataTypeConverter(MIRDataStoreVersion sourceDataStore, MIRDataStoreVersion targetDataStore, String converterName) throws MIRException {
		if (targetDataStore == null || !targetDataStore.isValid())
			throw new MIRException("No data type conversion for an unnamed data store");
		this.targetDataStore = targetDataStore;
		String named = converterName == null || converterName.isEmpty() ? SQL : getFamily(converterName);
		this.family = !named.equals(SQL) ? named : getFamily(targetDataStore.getDataStoreType());
		this.sourceFamily = !named.equals(SQL) || sourceDataStore == null || !sourceDataStore.isValid() ? this.family
				: getFamily(sourceDataStore.getDataStoreType());
	}

	/** The type family a data store (or converter) uses, from its name. */
	private static String getFamily(String dataStoreName) {
		String name = dataStoreName.toUpperCase(Locale.ROOT);
		if (name.equals("MIR") || name.startsWith("MIR."))
			return MIR;
		if (name.contains("JSON") || name.contains("OPEN API") || name.contains("OPENAPI") || name.contains("MONGO")
				|| name.contains("COUCH") || name.contains("AVRO"))
			return JSON;
		if (name.contains("JAVA"))
			return JAVA;
		if (name.contains("CASSANDRA") || name.contains("CQL"))
			return CQL;
		if (name.startsWith("SAP") && !name.contains("HANA"))
			return SAP;
		if (name.contains("LOOKER"))
			return LOOKER;
		if (name.contains("DOT NET"))
			return DOTNET;
		if (name.contains("CRYSTAL"))
			return CRYSTAL;
		if (name.contains("TABULAR"))
			return TABULAR;
		if (name.contains("INTEGRATION SERVICES"))
			return SSIS;
		if (name.contains("XML") || name.contains("XSD"))
			return XSD;
		return SQL;
	}

	public MIRDataStoreVersion getTargetDataStore() {
		return targetDataStore;
	}

	/** The entry of a native name: the data store's own family first, then the others. */
	private TypeEntry findEntry(String nativeName) {
		if (nativeName == null)
			return null;
		String key = nativeName.trim();
		int paren = key.indexOf('(');
		if (paren > 0)
			key = key.substring(0, paren).trim();
		key = key.toLowerCase(Locale.ROOT);
		if (key.isEmpty())
			return null;
		TypeEntry entry = TABLE.get(sourceFamily).get(key);
		for (int i = 0; entry == null && i < FAMILIES.length; i++)
			entry = TABLE.get(FAMILIES[i]).get(key);
		return entry;
	}

	/** The MIR data type of a native type name, or "undefined". */
	public String getImportTypeName(String nativeName) {
		TypeEntry entry = findEntry(nativeName);
		return entry == null ? UNDEFINED : entry.dataType;
	}

	/**
	 * A new derived type (not yet in any model) for a native type: named after the native type with
	 * its length and scale (e.g. "VARCHAR(20)"), the MIR data type, the length and scale the type takes,
	 * the native data type typeName (or the native name when empty) and the native logical data type
	 * the full native text.
	 */
	public MIRDerivedType getImportType(String nativeName, int length, int scale, String typeName) {
		if (nativeName == null)
			nativeName = "";
		TypeEntry entry = findEntry(nativeName);
		String baseName = nativeName.trim();
		boolean hasLength = entry != null && entry.hasLength && length > 0;
		boolean hasScale = entry != null && entry.hasScale && scale > 0;
		if (baseName.indexOf('(') < 0 && hasLength)
			baseName = baseName + "(" + length + (hasScale ? "," + scale : "") + ")";
		MIRDerivedType type = new MIRDerivedType();
		type.setName(baseName);
		type.setPhysicalName(baseName);
		type.setDataType(entry == null ? UNDEFINED : entry.dataType);
		type.setLength(entry == null || hasLength ? length : 0);
		type.setScale(entry == null || hasScale ? scale : 0);
		type.setNativeDataType(typeName == null || typeName.isEmpty() ? nativeName.trim() : typeName);
		type.setNativeLogicalDataType(baseName);
		return type;
	}

	/** The native type of the target data store for a MIR type, by its data type; the data type itself when it has none. */
	public ExportDataTypeInfo getExportType(MIRType type) throws MIRException {
		if (type == null)
			throw new MIRException("No type to convert for " + targetDataStore);
		String dataType = type.getDataType();
		for (String f : new String[] { family, SQL }) {
			for (TypeEntry entry : ORDERED.get(f)) {
				if (entry.dataType.equalsIgnoreCase(dataType))
					return new ExportDataTypeInfo(entry.nativeName, entry.hasLength, entry.hasScale);
			}
		}
		// No native equivalent (an undefined or unknown data type): the MIR data type itself.
		return new ExportDataTypeInfo(dataType, false, false);
	}

	public static boolean isUndefined(String dataType) {
		return dataType == null || dataType.trim().isEmpty() || dataType.equalsIgnoreCase(UNDEFINED);
	}

	public static boolean isUndefined(MIRType type) {
		return type == null || isUndefined(type.getDataType());
	}

	/**
	 * The data store version to import with for a requested one. The table serves every named data store
	 * at every version, so it is the requested version; null when it has no name.
	 */
	public static MIRDataStoreVersion findClosestImportVersion(MIRDataStoreVersion dataStore, String converterName) {
		return dataStore != null && dataStore.isValid() ? dataStore : null;
	}

	/** As findClosestImportVersion, for an export. */
	public static MIRDataStoreVersion findClosestExportVersion(MIRDataStoreVersion dataStore, String converterName) {
		return findClosestImportVersion(dataStore, converterName);
	}
}

package MITI.bridges.MicrosoftSqlServerRs.Common;

import MITI.bridges.datatypelib.MIRDataStoreVersion;

import java.util.Locale;

/**
 * The data store of a report data source, from its data extension (SQL, OLEDB-MD, ORACLE...) and,
 * for the OLE DB and ODBC extensions, from the provider or driver its connection string names; with
 * the store type of its connection (0 relational, 1 OLAP).
 */
public class DataSourceType extends MIRDataStoreVersion {
	private static final long serialVersionUID = 1L;

	/** Parts of extension or provider names, the data store each means and its store type; most specific first. */
	private static final String[][] TYPES = {
			{ "OLEDB-MD", "MICROSOFT SQL SERVER ANALYSIS SERVICES", "1" }, { "MSOLAP", "MICROSOFT SQL SERVER ANALYSIS SERVICES", "1" },
			{ "SQLAZURE", "MICROSOFT SQL AZURE", "0" }, { "ORACLE", "ORACLE", "0" }, { "TERADATA", "TERADATA", "0" },
			{ "DB2", "DB2/UDB", "0" }, { "SQL", "MICROSOFT SQL SERVER", "0" } };

	private final byte storeType;

	private DataSourceType(String dataStoreType, byte storeType) {
		super(dataStoreType, 1, 0, 0);
		this.storeType = storeType;
	}

	/** The data store of a data source that names no extension: SQL Server. */
	public static DataSourceType getDefault() {
		return new DataSourceType("MICROSOFT SQL SERVER", (byte) 0);
	}

	/** The data store of a data extension; SQL Server when none is known. */
	public static DataSourceType get(String extension, String connectString) {
		String name = extension.toUpperCase(Locale.ROOT);
		if ((name.equals("OLEDB") || name.equals("ODBC")) && connectString != null)
			name = connectString.toUpperCase(Locale.ROOT);
		for (String[] type : TYPES) {
			if (name.contains(type[0]))
				return new DataSourceType(type[1], Byte.parseByte(type[2]));
		}
		return getDefault();
	}

	public byte getStoreType() {
		return storeType;
	}
}

package MITI.bridges.norbevia.common;

import MITI.bridges.datatypelib.MIRDataStoreVersion;

/**
 * The database of a Framework Manager data source, from the interface code of its connection
 * (the data source's "interface" element): the data store its SQL and types are read as.
 */
public class ConnectionTechnology extends MIRDataStoreVersion {
	private static final long serialVersionUID = 1L;

	/** The interface code, e.g. "OR". */
	public final String interfaceCode;
	/** The name of the database, as the data store is named. */
	public final String dbmsName;

	private ConnectionTechnology(String interfaceCode, String dbmsName) {
		super(dbmsName, 0, 0, 0);
		this.interfaceCode = interfaceCode;
		this.dbmsName = dbmsName;
	}

	private static final ConnectionTechnology[] TECHNOLOGIES = {
			new ConnectionTechnology("OR", "ORACLE"),
			new ConnectionTechnology("SS", "MICROSOFT SQL SERVER"),
			new ConnectionTechnology("D2", "DB2/UDB"),
			new ConnectionTechnology("TD", "TERADATA"),
			new ConnectionTechnology("SY", "SYBASE"),
			new ConnectionTechnology("IF", "INFORMIX"),
			new ConnectionTechnology("NZ", "NETEZZA"),
			new ConnectionTechnology("PG", "POSTGRESQL"),
			new ConnectionTechnology("MY", "MYSQL"),
	};

	/** Any other code: a generic ODBC connection. */
	private static final ConnectionTechnology ODBC = new ConnectionTechnology("OD", "ODBC");

	/** @return the technology of the interface code (upper case), ODBC for a code it does not know */
	public static ConnectionTechnology findConnectionTechnology(String interfaceCode) {
		for (ConnectionTechnology technology : TECHNOLOGIES) {
			if (technology.interfaceCode.equals(interfaceCode))
				return technology;
		}
		return ODBC;
	}
}

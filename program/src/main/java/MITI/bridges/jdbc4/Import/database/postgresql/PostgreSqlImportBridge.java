package MITI.bridges.jdbc4.Import.database.postgresql;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcImportBridge;

/**
 * The import bridge of PostgreSQL, the base of those of the databases built on it (Redshift,
 * Netezza): the generic JDBC bridge with the PostgreSQL importer.
 */
public class PostgreSqlImportBridge extends JdbcImportBridge {

	@Override
	public DatabaseImporter getDatabaseImporter(String catalogName) throws MIRException {
		if (dbImporter == null)
			dbImporter = new PostgreSqlDatabaseImporter(options);
		return dbImporter;
	}
}

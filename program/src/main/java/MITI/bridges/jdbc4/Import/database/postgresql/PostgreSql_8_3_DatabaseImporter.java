package MITI.bridges.jdbc4.Import.database.postgresql;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.options.ImportOptions;

/**
 * The importer of PostgreSQL 8.3 and of the databases built on it (Greenplum): pg_get_functiondef
 * came with 8.4, so a routine's code is its source (prosrc).
 */
public class PostgreSql_8_3_DatabaseImporter extends PostgreSqlDatabaseImporter {

	protected PostgreSql_8_3_DatabaseImporter(ImportOptions options) throws MIRException {
		super(options);
	}

	@Override
	protected String buildRoutinesTextQuery() {
		return "SELECT n.nspname, p.proname, p.prosrc FROM pg_proc p JOIN pg_namespace n ON n.oid = p.pronamespace WHERE NOT p.proisagg";
	}
}

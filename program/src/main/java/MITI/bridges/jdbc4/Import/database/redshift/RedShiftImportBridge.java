/*
 * Turns the user's bridge parameters into JDBC options for the Redshift driver and hands out one
 * cached RedShiftDatabaseImporter. The PostgreSQL parent runs the import, and the two nested
 * classes only choose its single-model or multi-model entry point. getDatabaseImporter builds from
 * this.options, which must already be set when it is first called.
 */
package MITI.bridges.jdbc4.Import.database.redshift;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.postgresql.PostgreSqlImportBridge;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.bridges.jdbc4.Import.options.JdbcImportOptions;
import MITI.bridges.sqlfilter.SqlFilterParser;
import MITI.bridges.sqlfilter.SqlFilterPrinter;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcRedShift.MBI_JDBCREDS;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

public class RedShiftImportBridge extends PostgreSqlImportBridge {

	protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException {
         
		// Host and port are read as required. Database, user, password, schema, tables and
		// miscellaneous are optional here.
		String host = bridgeOptions.getValue(MBI_JDBCREDS.BP_HOST, true /*required*/);
		String port = bridgeOptions.getValue(MBI_JDBCREDS.BP_PORT, true /*required*/);
		String database = bridgeOptions.getValue(MBI_JDBCREDS.BP_DATABASE, false);
		String dbUserName = bridgeOptions.getValue(MBI_JDBCREDS.BP_USER, false);
		String dbPassword = bridgeOptions.getValue(MBI_JDBC4.BP_PASSWORD, false);
		String schemas = bridgeOptions.getValue(MBI_JDBCREDS.BP_SCHEMA, false);
		String tables = bridgeOptions.getValue(MBI_JDBC4.BP_TABLES, false);
		String miscellaneous = bridgeOptions.getValue(MBI_JDBCREDS.BP_MISCELLANEOUS, false);

		// The URL is built from the prefix, host, port and database in that order, joined by ":"
		// and "/".
		String jdbcURL = buildJdbcUrl("jdbc:redshift://", host, ":", port, "/", database);

		printJdbcUrlConstructedLogMessage(jdbcURL);
             
        JdbcImportOptions jdbcOptions = new JdbcImportOptions("com.amazon.redshift.jdbc42.Driver", jdbcURL);

        // Common options go first, then the Redshift ones. Sequences and triggers are never
        // loaded, and stored procedures are imported at signature level.
        initCommonOptions(jdbcOptions, bridgeOptions);
        jdbcOptions.setSchemas(schemas);
        jdbcOptions.setUser(dbUserName);
        jdbcOptions.setPassword(dbPassword);
        jdbcOptions.setIsLoadSequences(false);
        jdbcOptions.setIsLoadTriggers(false);
        jdbcOptions.setImportStoredProcedures(MBI_JDBC4.BP_IMPORT_ENUM_ITEM_SIGNATURE.getId());
        // The raw schema string is stored as is and also parsed into a schema filter. The table
        // string only becomes a table filter.
        jdbcOptions.setSchemasFilter(new SqlFilterPrinter(new SqlFilterParser(schemas), SqlFilterPrinter.TargetType.Schema));
        jdbcOptions.setTableFilter(new SqlFilterPrinter(new SqlFilterParser(tables), SqlFilterPrinter.TargetType.Table));
        jdbcOptions.setMiscellaneous(miscellaneous);
        return jdbcOptions;
    }
  
    @Override
    public DatabaseImporter getDatabaseImporter(final String realDbType) throws MIRException {
        // realDbType is ignored. The first call builds the importer, and later calls return that
        // same instance.
        if (this.dbImporter == null) {
            this.dbImporter = new RedShiftDatabaseImporter(this.options);
        }
        return this.dbImporter;
    }

    /**
     * Single-model entry point that returns one stored model from the shared import run.
     */
    static public class RedShiftImportBridgeSingleModel extends RedShiftImportBridge implements ModelImport  {

		@Override
		public MIRStoreModel run(BridgeOptions bridgeOptions) throws MIRException {
			return this.runSingleModelImport(bridgeOptions);
		}
	}

	/**
	 * Multi-model entry point that returns a directory structure of models, built with the given
	 * mix manager.
	 */
	static public class RedShiftImportBridgeMultiModel extends RedShiftImportBridge implements MultiModelImport  {

		@Override
		public MIRDirectoryStructureModel run(BridgeOptions bridgeOptions, MIRMixManager mixManager) throws MIRException {
			return this.runMultiModelImport(bridgeOptions, mixManager);
		}
	}	

}

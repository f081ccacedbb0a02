/*
 * Builds the connection options for a Greenplum import and supplies the Greenplum importer,
 * reusing the PostgreSQL bridge's import flow. createOptions reads the user's values and packs a
 * jdbc:postgresql URL, the PostgreSQL driver class and the schema and table filters into a
 * JdbcImportOptions. getDatabaseImporter then builds one GreenplumDatabaseImporter from the
 * inherited options field and caches it. The two nested classes differ only in which inherited run
 * method they call, single model or multi model.
 */
package MITI.bridges.jdbc4.Import.database.greenplum;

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
import MITI.messages.MIRJdbcGreenplum.MBI_JDBCGPLM;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

/** The Greenplum import bridge: the PostgreSQL one, with the Greenplum importer, over the PostgreSQL protocol. */
public class GreenplumImportBridge extends PostgreSqlImportBridge {

	@Override
	protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException {
		String host = bridgeOptions.getValue(MBI_JDBCGPLM.BP_HOST, true);
		String port = bridgeOptions.getValue(MBI_JDBCGPLM.BP_PORT, true);
		String database = bridgeOptions.getValue(MBI_JDBCGPLM.BP_DATABASE, false);
		String schemas = bridgeOptions.getValue(MBI_JDBCGPLM.BP_SCHEMA, false);
		String tables = bridgeOptions.getValue(MBI_JDBC4.BP_TABLES, false);

		// The URL is assembled from the PostgreSQL scheme, host, ':', port, '/' and database, in
		// that order, and the connection goes through the PostgreSQL driver named below.
		String jdbcURL = buildJdbcUrl("jdbc:postgresql://", host, ":", port, "/", database);
		printJdbcUrlConstructedLogMessage(jdbcURL);

		JdbcImportOptions jdbcOptions = new JdbcImportOptions("org.postgresql.Driver", jdbcURL);
		// Common options are filled before the setters below, so any field the common step also
		// sets is replaced by the value set here.
		initCommonOptions(jdbcOptions, bridgeOptions);
		jdbcOptions.setSchemas(schemas);
		jdbcOptions.setUser(bridgeOptions.getValue(MBI_JDBCGPLM.BP_USER, false));
		jdbcOptions.setPassword(bridgeOptions.getValue(MBI_JDBC4.BP_PASSWORD, false));
		// The raw schema string is kept twice: as given through setSchemas, and parsed into a
		// filter printer aimed at schema names. The table string is kept only as a filter.
		jdbcOptions.setSchemasFilter(new SqlFilterPrinter(new SqlFilterParser(schemas), SqlFilterPrinter.TargetType.Schema));
		jdbcOptions.setTableFilter(new SqlFilterPrinter(new SqlFilterParser(tables), SqlFilterPrinter.TargetType.Table));
		jdbcOptions.setMiscellaneous(bridgeOptions.getValue(MBI_JDBCGPLM.BP_MISCELLANEOUS, false));
		return jdbcOptions;
	}

	@Override
	public DatabaseImporter getDatabaseImporter(String catalogName) throws MIRException {
		// The importer is created lazily on the first call and reused after that. catalogName is
		// not consulted, so every catalog gets the same importer, built from options as they stand
		// at that first call.
		if (dbImporter == null)
			dbImporter = new GreenplumDatabaseImporter(options);
		return dbImporter;
	}

	public static class GreenplumImportBridgeSingleModel extends GreenplumImportBridge implements ModelImport {
		@Override
		public MIRStoreModel run(BridgeOptions bridgeOptions) throws MIRException {
			return runSingleModelImport(bridgeOptions);
		}
	}

	public static class GreenplumImportBridgeMultiModel extends GreenplumImportBridge implements MultiModelImport {
		@Override
		public MIRDirectoryStructureModel run(BridgeOptions bridgeOptions, MIRMixManager mixManager) throws MIRException {
			return runMultiModelImport(bridgeOptions, mixManager);
		}
	}
}

/*
 * Connects the shared JDBC import flow to Netezza by reusing the PostgreSQL bridge. It turns
 * bridge parameters into JDBC options for the Netezza driver and chooses the metadata importer
 * that matches the server. Two nested subclasses expose single-model and multi-model entry points,
 * and both run on the same options and importer.
 */
package MITI.bridges.jdbc4.Import.database.netezza;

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
import MITI.messages.MIRJdbcNetezza.MBI_JDBCNTZA;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

public class NetezzaImportBridge extends PostgreSqlImportBridge {
	/**
	 * Single-model entry point; it hands off to the inherited single-model import.
	 */
	public static class NetezzaImportBridgeSingleModel extends NetezzaImportBridge implements ModelImport
	{
		@Override
		public MIRStoreModel run(BridgeOptions options) throws MIRException
		{
			return runSingleModelImport(options);
		}
	}

	/**
	 * Multi-model entry point; it hands off to the inherited multi-model import together with the
	 * given mix manager.
	 */
	public static class NetezzaImportBridgeMultiModel extends NetezzaImportBridge implements MultiModelImport
	{
		@Override
		public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mmr) throws MIRException
		{
			return runMultiModelImport(options, mmr);
		}
	}
	
  protected ImportOptions createOptions(BridgeOptions params) throws MIRException
  {  
	String host = params.getValue(MBI_JDBCNTZA.BP_HOST, true);
    String port = params.getValue(MBI_JDBCNTZA.BP_PORT, true);
    String database = params.getValue(MBI_JDBCNTZA.BP_DATABASE, false);
    String user = params.getValue(MBI_JDBCNTZA.BP_USER, false);
    String password = params.getValue(MBI_JDBC4.BP_PASSWORD, false);
    String schemas = params.getValue(MBI_JDBCNTZA.BP_SCHEMA, false);
    String tables = params.getValue(MBI_JDBC4.BP_TABLES, false);
    String miscellaneous = params.getValue(MBI_JDBCNTZA.BP_MISCELLANEOUS, false);
    // The URL is assembled from the Netezza prefix, host, port and database with the listed
    // separators.
    String jdbcUrl = buildJdbcUrl("jdbc:netezza://", host, ":", port, "/", database);

    printJdbcUrlConstructedLogMessage(jdbcUrl);
    JdbcImportOptions jdbcOptions =
        new JdbcImportOptions("org.netezza.Driver", jdbcUrl);
    initCommonOptions(jdbcOptions, params);
    jdbcOptions.setSchemas(schemas);
    jdbcOptions.setUser(user);
    jdbcOptions.setPassword(password);
    // The database name doubles as the catalog to import.
    jdbcOptions.setCatalogs(database);
    // The raw schema and table strings are each parsed once into a printer that renders them as
    // schema or table filter conditions.
    jdbcOptions.setSchemasFilter(new SqlFilterPrinter(new SqlFilterParser(schemas),
            SqlFilterPrinter.TargetType.Schema));
    jdbcOptions.setTableFilter(new SqlFilterPrinter(new SqlFilterParser(tables),
            SqlFilterPrinter.TargetType.Table));
    jdbcOptions.setMiscellaneous(miscellaneous);


	  return jdbcOptions;  
  }

  // Falls back to the 7.0.2 importer when the server does not support schemas.
   public DatabaseImporter getDatabaseImporter(String database) throws MIRException {
    // The importer is created on the first call and then cached, so later calls return the same
    // instance whatever database is passed.
    if(dbImporter == null) {
      dbImporter = new NetezzaDatabaseImporter(options);
      
      // The schema-support probe runs on the standard importer, which is then replaced when the
      // server reports no schemas.
      if(!((NetezzaDatabaseImporter)dbImporter).areSchemasSupported()){
      	dbImporter = new NetezzaDatabaseImporter702(options);
      }
    }
    return dbImporter;
  }

}

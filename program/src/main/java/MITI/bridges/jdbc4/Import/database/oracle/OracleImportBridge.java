/*
 * Turns the generic bridge parameters into Oracle import options and supplies the Oracle database
 * importer. The nested single- and multi-model classes are the entry points, and each of their run
 * methods hands the options straight to an inherited run routine. createOptions reads the
 * connection, filter and miscellaneous values. It builds a thin-driver URL unless the host already
 * holds a JDBC URL, then attaches schema and table filters. getDatabaseImporter builds its
 * importer from the inherited options field, so that field must be set before the first call.
 */
package MITI.bridges.jdbc4.Import.database.oracle;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.bridges.sqlfilter.SqlFilterParser;
import MITI.bridges.sqlfilter.SqlFilterPrinter;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcOracle.MBI_JDBCORCL;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

public class OracleImportBridge extends ImportBridge
{
	/**
	 * The following classes provide the entry points for
	 * both single and multi-model import processing.
	 */
	public static class OracleImportBridgeMultiModel extends OracleImportBridge implements MultiModelImport
	{
		public MIRDirectoryStructureModel run(BridgeOptions srcOpts, MIRMixManager mixMgr) throws MIRException
		{
			return runMultiModelImport(srcOpts, mixMgr);
		}
	}

	public static class OracleImportBridgeSingleModel extends OracleImportBridge implements ModelImport
	{
		public MIRStoreModel run(BridgeOptions srcOpts) throws MIRException
		{
			return runSingleModelImport(srcOpts);
		}
	}

	/**
	 * Database Importer.
	 */
	private OracleDatabaseImporter dbImporter = null;
	
	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.ImportBridge#createOptions(MITI.bridges.javabridge.BridgeOptions)
	 */
	@Override
	protected ImportOptions createOptions(BridgeOptions srcOpts) throws MIRException
	{
		// Extract parameters
		String host = srcOpts.getValue(MBI_JDBCORCL.BP_ORACLE_HOST, false);
		String port = srcOpts.getValue(MBI_JDBCORCL.BP_ORACLE_PORT, false);
		String service = srcOpts.getValue(MBI_JDBCORCL.BP_ORACLE_SERVICE, false);
		String user = srcOpts.getValue(MBI_JDBCORCL.BP_ORACLE_USER, false);
		String password = srcOpts.getValue(MBI_JDBC4.BP_PASSWORD, false);
		String schemas = srcOpts.getValue(MBI_JDBCORCL.BP_ORACLE_SCHEMA, false);
		String tables = srcOpts.getValue(MBI_JDBCORCL.BP_ORACLE_TABLES, false);
		String miscellaneous = srcOpts.getValue(MBI_JDBCORCL.BP_MISCELLANEOUS, false);
		// A host that starts with jdbc: is used as the whole URL, and port and service are then
		// ignored. Otherwise the thin-driver prefix, host, port and service are passed with their
		// separators to buildJdbcUrl.
		String jdbcUrl = null;

		// Construct options
		if(host.startsWith("jdbc:"))
			jdbcUrl = host;
		else
			jdbcUrl = buildJdbcUrl("jdbc:oracle:thin:@//", host, ":", port, "/", service);

		// Report connection
		printJdbcUrlConstructedLogMessage(jdbcUrl);

		// A schema filter that matches every name, compared case-insensitively, is cleared. The
		// cleared value then reaches both setSchemas and the schema filter parser.
		if(schemas.equalsIgnoreCase("REGEXP_LIKE '.*'"))
		{
			schemas = "";
		}

		ImportOptions options = new OracleImportOptions("oracle.jdbc.driver.OracleDriver", jdbcUrl);
		initCommonOptions(options, srcOpts);
		// Set options
		options.setUser(user);
		options.setPassword(password);
		options.setSchemas(schemas);
		createFilters(options, schemas, tables);
		// Set last, after the filters. OracleImportOptions parses this text and may throw
		// MIRException.
		options.setMiscellaneous(miscellaneous);
		return options;
	}

	/**
	 * Creates table and schema filter objects.
	 */
	public void createFilters(ImportOptions options, String schemas, String tables)
	{
		// Both filters are parsed with the generic SqlFilterParser, not OracleSqlFilterParser, and
		// printed for their own target type.
		options.setSchemasFilter(new OracleSqlFilterPrinter(new SqlFilterParser(schemas), SqlFilterPrinter.TargetType.Schema));
		options.setTableFilter(new OracleSqlFilterPrinter(new SqlFilterParser(tables), SqlFilterPrinter.TargetType.Table));
	}
	
	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.ImportBridge#isSchemaParameter(java.lang.String)
	 */
	@Override
	protected boolean isSchemaParameter(String formalName)
	{
		// Only the Oracle schema parameter id is recognised, and the match is exact and
		// case-sensitive.
		return formalName.equals(MBI_JDBCORCL.BP_ORACLE_SCHEMA.getParameterId());
	}

	@Override
	public DatabaseImporter getDatabaseImporter(String name) throws MIRException
	{
		// The first call builds the importer from this.options. Every later call returns that same
		// instance whatever name is passed.
		if (this.dbImporter == null)
		{
			this.dbImporter = new OracleDatabaseImporter(this.options);
		}
		return this.dbImporter;
	}
}

package MITI.bridges.jdbc4.Import.options;

import MITI.MIRException;
import MITI.bridges.dataquality.DataQualityBridgeOptions;
import MITI.bridges.sqlfilter.JdbcSqlFilterPrinter;
import MITI.bridges.sqlfilter.SqlFilterPrinter;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.util.MiscParams;

import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The options of a JDBC database import: the connection, the catalogs and the schema and table
 * filters, what is imported (keys, indexes, stored procedures), and the Miscellaneous options.
 */
public class ImportOptions implements IJDBConnectionOptions {

	/** Miscellaneous options: the folder where an import saves the metadata it loaded, and the one a restore reads. */
	public static final String MISC_BACKUP = "-backup";
	public static final String MISC_RESTORE = "-restore";

	private final String driverClassName;
	protected final String connectString;
	private String user = "";
	private String password = "";
	/** The host and port of the server, as the connection string names them ("" where it names none). */
	protected String hostName = "";
	protected String port = "";
	private Properties driverProperties = null;

	private final LinkedHashSet<String> catalogs = new LinkedHashSet<String>();
	private String schemasText = "";
	private SqlFilterPrinter schemasFilter = null;
	private SqlFilterPrinter tableFilter = null;
	private JdbcSqlFilterPrinter packagesPrinter = null;

	private boolean importKeys = true;
	private boolean importIndexes = true;
	private String importStoredProcedures = MBI_JDBC4.BP_IMPORT_ENUM_ITEM_SIGNATURE.getId();
	private boolean loadSequences = true;
	private boolean loadTriggers = true;
	private boolean systemObjectsImport = false;
	private boolean sslInitializeRequired = false;
	private int fetchSize = 1000;

	private String miscellaneous = "";
	protected MiscParams params = MiscParams.parse("");
	private final DataQualityBridgeOptions profileOptions = new DataQualityBridgeOptions();

	public ImportOptions(String driverClassName, String connectString) {
		this.driverClassName = driverClassName;
		this.connectString = connectString == null ? "" : connectString;
		parseConnectionString();
	}

	private static final Pattern HOST_PORT = Pattern.compile("(?:@?//|@)(?<host>[^/:;?()\\[\\]]*)(?::(?<port>\\d+))?");

	/** Reads the host and port from the connection string: jdbc:postgresql://host:port/db, jdbc:oracle:thin:@host:port:sid. */
	protected void parseConnectionString() {
		Matcher matcher = HOST_PORT.matcher(connectString);
		if (matcher.find()) {
			hostName = matcher.group("host");
			port = matcher.group("port") == null ? "" : matcher.group("port");
		}
	}

	@Override
	public String getConnectionString() {
		return connectString;
	}

	@Override
	public String getDriverClassName() {
		return driverClassName;
	}

	@Override
	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user == null ? "" : user;
	}

	@Override
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password == null ? "" : password;
	}

	@Override
	public String getHost() {
		return hostName;
	}

	@Override
	public String getPort() {
		return port;
	}


	@Override
	public Properties getDriverProperties() {
		return driverProperties;
	}

	/** Adds a driver property; once one is added the connection is opened with the properties. */
	public void addDriverOption(String name, String value) {
		if (driverProperties == null)
			driverProperties = new Properties();
		driverProperties.setProperty(name, value);
	}

	/** @return the catalogs to import (the set itself: a caller may add the connection's catalog) */
	public LinkedHashSet<String> getCatalogs() {
		return catalogs;
	}

	/** Sets the catalogs from a comma separated list; null or empty leaves none. */
	public void setCatalogs(String catalogList) {
		catalogs.clear();
		if (catalogList != null) {
			for (String catalog : catalogList.split(",")) {
				if (!catalog.trim().isEmpty())
					catalogs.add(catalog.trim());
			}
		}
	}

	public void setCatalogs(Set<String> catalogSet) {
		if (catalogSet != catalogs) {
			catalogs.clear();
			catalogs.addAll(catalogSet);
		}
	}

	/** @return the first catalog, or null when none is set */
	public String getCatalog() {
		return catalogs.isEmpty() ? null : catalogs.iterator().next();
	}

	/** @return the schema filter as the user wrote it */
	public String getSchemasText() {
		return schemasText;
	}

	public void setSchemas(String schemas) {
		this.schemasText = schemas == null ? "" : schemas;
	}

	public SqlFilterPrinter getSchemasFilter() {
		return schemasFilter;
	}

	/** @return the schema filter as a condition on the column: " AND (...)", or "" without a filter */
	public String getSchemasFilter(String column) {
		return schemasFilter == null ? "" : schemasFilter.getSQLFilter(column);
	}

	public SqlFilterPrinter getSchemaPrinter() {
		return schemasFilter;
	}

	public void setSchemasFilter(SqlFilterPrinter schemasFilter) {
		this.schemasFilter = schemasFilter;
	}

	public SqlFilterPrinter getTableFilter() {
		return tableFilter;
	}

	/** @return the table filter as a condition on the column: " AND (...)", or "" without a filter */
	public String getTableFilter(String column) {
		return tableFilter == null ? "" : tableFilter.getSQLFilter(column);
	}

	public SqlFilterPrinter getTablesPrinter() {
		return tableFilter;
	}

	public void setTableFilter(SqlFilterPrinter tableFilter) {
		this.tableFilter = tableFilter;
	}

	public JdbcSqlFilterPrinter getPackagesPrinter() {
		return packagesPrinter;
	}

	public void setPackagesPrinter(JdbcSqlFilterPrinter packagesPrinter) {
		this.packagesPrinter = packagesPrinter;
	}

	public boolean isImportKeys() {
		return importKeys;
	}

	public void setImportKeys(boolean importKeys) {
		this.importKeys = importKeys;
	}

	public boolean isImportIndexes() {
		return importIndexes;
	}

	public void setImportIndexes(boolean importIndexes) {
		this.importIndexes = importIndexes;
	}

	/** @param detail the id of a stored procedure details item (MBI_JDBC4.BP_IMPORT_ENUM_ITEM_...) */
	public void setImportStoredProcedures(String detail) {
		this.importStoredProcedures = detail == null ? "" : detail;
	}

	/** @return true unless the stored procedure details are None */
	public boolean isImportStoredProcedures() {
		return !importStoredProcedures.isEmpty() && !MBI_JDBC4.BP_IMPORT_ENUM_ITEM_NONE.getId().equalsIgnoreCase(importStoredProcedures);
	}

	/** @return true when the procedures' code is imported (code, or lineage) */
	public boolean isImportStoredProceduresCode() {
		return MBI_JDBC4.BP_IMPORT_ENUM_ITEM_SIGNATURE_CODE.getId().equalsIgnoreCase(importStoredProcedures)
				|| isImportStoredProceduresLineage();
	}

	/** @return true when the procedures' code is read into lineage */
	public boolean isImportStoredProceduresLineage() {
		return MBI_JDBC4.BP_IMPORT_ENUM_ITEM_SIGNATURE_CODE_LINEAGE.getId().equalsIgnoreCase(importStoredProcedures);
	}

	public boolean isLoadSequences() {
		return loadSequences;
	}

	public void setIsLoadSequences(boolean loadSequences) {
		this.loadSequences = loadSequences;
	}

	public boolean isLoadTriggers() {
		return loadTriggers;
	}

	public void setIsLoadTriggers(boolean loadTriggers) {
		this.loadTriggers = loadTriggers;
	}

	public boolean isSystemObjectsImport() {
		return systemObjectsImport;
	}

	public void setSystemObjectsImport(boolean systemObjectsImport) {
		this.systemObjectsImport = systemObjectsImport;
	}

	public boolean isSSLInitializeRequired() {
		return sslInitializeRequired;
	}

	public void setSSLInitializeRequired(boolean sslInitializeRequired) {
		this.sslInitializeRequired = sslInitializeRequired;
	}

	public int getFetchSize() {
		return fetchSize;
	}

	public String getMiscellaneous() {
		return miscellaneous;
	}

	/** Reads the Miscellaneous options, the data profiling ones included. */
	public void setMiscellaneous(String miscellaneous) throws MIRException {
		this.miscellaneous = miscellaneous == null ? "" : miscellaneous;
		this.params = MiscParams.parse(this.miscellaneous);
		profileOptions.setMiscellaneous(this.miscellaneous);
	}

	/** @return the folder of the Miscellaneous option -backup, or null */
	public String getBackupDirectory() {
		return params.getValue(MISC_BACKUP);
	}

	/** @return the folder of the Miscellaneous option -restore, or null */
	public String getRestoreDirectory() {
		return params.getValue(MISC_RESTORE);
	}

	public DataQualityBridgeOptions getProfileOptions() {
		return profileOptions;
	}
}

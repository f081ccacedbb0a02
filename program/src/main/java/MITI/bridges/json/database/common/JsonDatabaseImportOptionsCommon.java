/*
 * Holds the settings of a JSON database import: connection data, database and collection filters,
 * and switches read from the miscellaneous argument string. setConnectionString derives host and
 * port from an http or https URL, while setPort parses plain text. setMiscellaneous removes -dpo
 * arguments when the profile supplies a schemas filter, then reads -zip, -ssl, -jv and -mask. The
 * -zip path is where JsonDatabaseImportBridgeCommon copies exported sample files.
 */
package MITI.bridges.json.database.common;

import MITI.MIRException;
import MITI.bridges.filesystem.ImportOptions;
import MITI.bridges.sqlfilter.JdbcSqlFilterPrinter;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.Exec;

import java.io.File;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonDatabaseImportOptionsCommon extends ImportOptions {

	// Database connection setup
	private String host = null;
	/**
	 * Stays 0 until setPort or a matching connection string sets it; setPort also falls back to 0.
	 */
	private int port = 0;
	private String user = null;
	private String password = null;
	/**
	 * Starts empty rather than null, so getConnectionString returns an empty string before any
	 * set.
	 */
	private String connectString = "";

	// import setup
	private String dbNamesList = null;
	private String collections = null;

	private String mongoJsonPath = null;
	/**
	 * Read by validateSchemaOption, which calls isPrinted on it whenever the collections option is
	 * non-empty.
	 */
	private JdbcSqlFilterPrinter collectionsFilterPrn;
	/**
	 * Null unless -zip is given, and reassigned on every setMiscellaneous call.
	 */
	private String databaseJsonSamplesPath;

	private boolean isJsonDocValidate = false;
	private boolean isMaskJsonValues = false;

	/**
	 * createJsonOutputTempDirectory uses this to point the root folder at a fresh temporary
	 * directory.
	 */
	public void setFolderRootPath(String folderPath) {
		rootFolderPath = folderPath;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getHost() {
		return host;
	}

	/**
	 * Any text that is not an integer, including null, is logged and yields 0 instead of throwing.
	 */
	public void setPort(String port) {
		try {
			this.port = Integer.parseInt(port);
		} catch (NumberFormatException nfe) {
			BLIB.DBG_DEBUG.log("Error port value parsing. Reset it to 0");
			this.port = 0;
		}
	}

	public int getPort() {
		return port;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getUser() {
		return user;
	}

	public void setPassword(String pass) {
		this.password = pass;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * @param dbNamesList
	 *            list of selected databases.
	 */
	public void setDatabasesFilter(String dbNamesList) {
		this.dbNamesList = dbNamesList;
	}

	public String getDatabasesFilter() {
		return dbNamesList;
	}

	public void setCollections(String collections) {
		this.collections = collections;
	}

	public String getCollections() {
		return collections;
	}

	/**
	 * Filled only by setMiscellaneous from the profile options, separately from the collections
	 * option.
	 */
	private String schemasFilter = null;

	// for deleting parameter from miscellaneous
	final static Pattern pattern = Pattern.compile("(-dpo.+?)(?=\\s-\\w+(\\s|$)|$)", Pattern.MULTILINE);

	public String getCollectionsFilter() {
		return schemasFilter;
	}

	@Override
	public void setMiscellaneous(String misc) throws MIRException {
		super.setMiscellaneous(misc);
		// When a profile filter exists, super is applied a second time below, with the -dpo
		// arguments removed.
		schemasFilter = profileOptions.getProfiledSchemasFilter(); // Database:Collection
		if (schemasFilter != null) {
			// The pattern takes each -dpo and its value, lazily, up to the next space-dash-word
			// flag or the end. For example, "-dpo x:y -ssl" becomes " -ssl".
			Matcher matcher = pattern.matcher(misc);
			misc = matcher.replaceAll("");
			super.setMiscellaneous(misc);
		}

		// Parsed from the stripped string when a profile filter exists, otherwise from the
		// original string.
		final Map<String, String> optionsMap = Exec.getMiscellaneousArguments(misc);
		databaseJsonSamplesPath = optionsMap.get("-zip");
		// A -zip folder that already holds files clears mongoJsonPath. An empty, missing or
		// non-directory path leaves it as it was.
		if (mongoJsonPath != null && databaseJsonSamplesPath != null) {
			File[] files = (new File(databaseJsonSamplesPath)).listFiles();
			if (files != null && files.length > 0) {
				BLIB.DBG_DEBUG.log(databaseJsonSamplesPath);
				mongoJsonPath = null;
			}
		}
		// These flags depend only on whether the key is present; any value is ignored, and each
		// call resets absent flags to false.
		isSslEnabled = (optionsMap.get("-ssl") != null);
		isJsonDocValidate = (optionsMap.get("-jv") != null);
		isMaskJsonValues = (optionsMap.get("-mask") != null);

		BLIB.DBG_DEBUG.log(String.format("JSON validate option is %s", isJsonDocValidate ? "ON" : "OFF"));

	}

	/**
	 * @return the mongoJsonPath
	 */
	public String getMongoJsonPath() {
		return mongoJsonPath;
	}

	/**
	 * @param mongoJsonPath
	 *            the mongoJsonPath to set
	 */
	public void setMongoJsonPath(String mongoJsonPath) {
		this.mongoJsonPath = mongoJsonPath;
	}

	public void setCollectionsPrinter(JdbcSqlFilterPrinter schemasFilterPrn) {
		this.collectionsFilterPrn = schemasFilterPrn;
	}

	public JdbcSqlFilterPrinter getCollectionsPrinter() {
		return collectionsFilterPrn;
	}

	final String urlTemplate = "htt(p|ps):\\/\\/([^:\\/]*)(:(\\d+)|\\/).*";
	/**
	 * Group 1 is p or ps, group 2 the host, group 3 either a colon with digits (group 4) or a
	 * slash right after the host.
	 */
	Pattern urlPattern = Pattern.compile(urlTemplate);

	private boolean isSslEnabled;

	public void setConnectionString(String connectionString) {

		this.connectString = connectionString;

		Matcher matcher = urlPattern.matcher(connectString);
		// A string that does not match leaves host and port unchanged.
		if (matcher.matches()) {
			host = matcher.group(2);
			if (matcher.groupCount() == 4) {
				// An https string with a slash right after host h gives port 443. ":9200" after
				// the host gives port 9200.
				if (matcher.group(3).equals("/"))
					port = "ps".equals(matcher.group(1)) ? 443 : 80;
				else
					port = Integer.valueOf(matcher.group(4));
			}

		}
	}

	public String getConnectionString() {
		return connectString;
	}

	/**
	 * 
	 * @return the value of the -zip argument
	 */
	public String getDatabaseJsonSamplesPath() {
		return databaseJsonSamplesPath;
	}

	/**
	 * check if ssl connection enabled
	 * 
	 */
	public boolean isSslEnabled() {
		return isSslEnabled;
	}

	/**
	 * check if json validation is enabled
	 */
	public boolean isJsonDocValidate() {
		return isJsonDocValidate;
	}

	public boolean isMaskJsonValues() {
		return isMaskJsonValues;
	}

	/**
	 * A database's export folder holds one file per collection, whose layouts need not match: its
	 * folders are never partitions.
	 */
	@Override
	public boolean isDisablePartiionsAutodetect() {
		return true;
	}

}

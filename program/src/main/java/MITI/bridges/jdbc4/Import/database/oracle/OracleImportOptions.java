package MITI.bridges.jdbc4.Import.database.oracle;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.messages.MIRModelBridge.BLIB;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implementation of options/parameters passed to the Database Bridge
 * retrieved from the command line and/or Import Specification.
 */
public class OracleImportOptions extends ImportOptions
{
	/** The serialize version id. */
	private static final long serialVersionUID = -510921677216041261L;

	/**
	 * OracleImportOptions constructor.
	 * 
	 * @param driverClassName the Driver Class Name.
	 * @param connectString the JDBC source connect string.
	 */
	public OracleImportOptions(String driverClassName, String connectString)
	{
		// Call super
		super(driverClassName, connectString);
	}

	private boolean isImportDbLinkSynonymFeatures;
	private boolean isDatabaseNameInClusterMode;
	private String systemViewPrefix;

	/**
	 * Sets parameters from the <code>-misc</code> parameter of loader command line.
	 * @param miscOptions parameter string
	 * @throws MIRException if parameters can't be parsed
	 */
	@Override
	public void setMiscellaneous(String miscOptions) throws MIRException
	{
		// params is read below, so the base class must parse the string first.
		super.setMiscellaneous(miscOptions);

		isImportDbLinkSynonymFeatures = params.contains("-sl");
		// Cluster mode is the default; passing -v$instance.instance_name switches it off.
		isDatabaseNameInClusterMode = !params.contains("-v$instance.instance_name");

		// The prefix for all system table names is specified by the -sys.prefix parameter;
		// "sys." when absent, empty when given without a value.
		systemViewPrefix = !params.contains("-sys.prefix")
			? "sys."
			: params.getValue("-sys.prefix") == null
				? ""
				: params.getValue("-sys.prefix")
		;

		BLIB.DBG_DEBUG.log("System View schema prefix: [" + systemViewPrefix + "]");
	}

	public boolean isImportDbLinkSynonymFeatures()
	{
		return isImportDbLinkSynonymFeatures;
	}

	public boolean isDatabaseNameInClusterMode()
	{
		return isDatabaseNameInClusterMode;
	}

	/**
	 * Returns the prefix for Oracle SYS schema tables.
	 */
	public String getSystemViewPrefix()
	{
		return systemViewPrefix;
	}

	/**
	 * Host comes from the first (host=...) and, because .*? is reluctant, port from the first
	 * (port=...) after it. Without DOTALL both must sit on one line. Example:
	 * "(address=(protocol=tcp)(host=db1)(port=1521))" gives host "db1" and port "1521".
	 */
	final private static Pattern oracleHostPortPattern =
			Pattern.compile("\\(host=(?<host>[^\\)]+)\\).*?\\(port=(?<port>[^\\)]+)\\)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);

	@Override
	protected void parseConnectionString()
	{
		super.parseConnectionString();
		String oldHostName = getHost();
		String oldPort = getPort();

		// URL is non-standard in Oracle
		if(oldHostName.isEmpty() || oldHostName.startsWith("("))
		{
			// Expected that the connectString has a short form URL with more
			//   detailed information about host/port after the tns name.
			// jdbc:oracle:thin:@tnsname
			//   (description=
			//     (address_list=
			//       (address=(protocol=tcp)(host=host.example)(port=port)))
			//     (connect_data = (service_name=service)))

			// This pattern will extract the first occurrence/tns entry
			Matcher hostPortInfo = oracleHostPortPattern.matcher(connectString);

			// With no match, host and port keep the base values.
			if(hostPortInfo.find())
			{
				hostName = hostPortInfo.group("host");

				if(hostName == null || hostName.isEmpty())
				{
					hostName = oldHostName;
					BLIB.DBG_DEBUG.log("Can't extract Oracle host name from '" + connectString + "'");
				}

				port = hostPortInfo.group("port");

				if(port == null || port.isEmpty())
				{
					port = oldPort;
					BLIB.DBG_DEBUG.log("Can't extract Oracle port from '" + connectString + "'");
				}
			}
		}
	}
}

package MITI.bridges.SapJCo;

/**
 * The values of a connection to an SAP application server, and the version the bridge expects of
 * its download function module.
 */
public class ConnectionParameters {
	public String server;
	public String router;
	public String systemNumber;
	public String client;
	public String username;
	public String password;
	public String language;
	public String functionModuleVersion;
	/** A JCo properties file whose entries (e.g. SNC settings) the connection also takes; may be empty. */
	public String connectionFilePath;

	public ConnectionParameters(String server, String router, String systemNumber, String client, String username,
			String password, String language, String functionModuleVersion, String connectionFilePath) {
		this.server = server;
		this.router = router;
		this.systemNumber = systemNumber;
		this.client = client;
		this.username = username;
		this.password = password;
		this.language = language;
		this.functionModuleVersion = functionModuleVersion;
		this.connectionFilePath = connectionFilePath;
	}
}

package MITI.bridges.filesystem.hdfs;

/**
 * The options of the HDFS import: the NameNode URI and the Kerberos settings beside the file
 * system import's root, filters and Miscellaneous options.
 */
public class ImportOptions extends MITI.bridges.filesystem.ImportOptions {
	private final String hadoopServer;
	private String keyTabFile;
	private String user;
	private String userProxy;
	private String configDirectory;

	public ImportOptions(String hadoopServer) {
		this.hadoopServer = hadoopServer;
	}

	public String getHadoopServer() {
		return hadoopServer;
	}

	public String getKeyTabFile() {
		return keyTabFile;
	}

	public void setKeyTabFile(String keyTabFile) {
		this.keyTabFile = keyTabFile;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getUserProxy() {
		return userProxy;
	}

	public void setUserProxy(String userProxy) {
		this.userProxy = userProxy;
	}

	public String getConfigDirectory() {
		return configDirectory;
	}

	public void setConfigDirectory(String configDirectory) {
		this.configDirectory = configDirectory;
	}
}

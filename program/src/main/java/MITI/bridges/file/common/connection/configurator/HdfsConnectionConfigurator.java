package MITI.bridges.file.common.connection.configurator;

import java.io.File;
import java.io.IOException;
import java.security.PrivilegedExceptionAction;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.security.UserGroupInformation;

/**
 * Builds the Hadoop file system of an HDFS cluster: its NameNode URI (else the default file
 * system of the configuration files on the class path), a Kerberos login with a keytab when one
 * is given with its principal, and the user the files are read as.
 */
public class HdfsConnectionConfigurator {
	private String serverUrl;
	private File keyTabFile;
	private String principalName;
	private String userProxy;

	public HdfsConnectionConfigurator setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
		return this;
	}

	public HdfsConnectionConfigurator setKeyTabFile(File keyTabFile) {
		this.keyTabFile = keyTabFile;
		return this;
	}

	public HdfsConnectionConfigurator setPrincipalName(String principalName) {
		this.principalName = principalName;
		return this;
	}

	public HdfsConnectionConfigurator setUserProxy(String userProxy) {
		this.userProxy = userProxy;
		return this;
	}

	private static boolean isSet(String value) {
		return value != null && !value.trim().isEmpty();
	}

	public FileSystem build() throws ConnectionConfigurationException {
		Configuration conf = new Configuration();
		if (isSet(serverUrl)) {
			conf.set("fs.defaultFS", serverUrl);
		}
		try {
			boolean kerberos = keyTabFile != null && keyTabFile.isFile() && isSet(principalName);
			if (kerberos) {
				conf.set("hadoop.security.authentication", "kerberos");
				UserGroupInformation.setConfiguration(conf);
				UserGroupInformation.loginUserFromKeytab(principalName, keyTabFile.getPath());
			}
			if (!isSet(userProxy)) {
				return FileSystem.get(conf);
			}
			UserGroupInformation user = kerberos
					? UserGroupInformation.createProxyUser(userProxy, UserGroupInformation.getLoginUser())
					: UserGroupInformation.createRemoteUser(userProxy);
			return user.doAs((PrivilegedExceptionAction<FileSystem>) () -> FileSystem.get(conf));
		} catch (IOException | InterruptedException | RuntimeException e) {
			throw new ConnectionConfigurationException(e);
		}
	}
}

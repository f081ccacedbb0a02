/*
 * Hadoop ABFS SAS provider that returns one fixed token read from the configuration.
 */
package MITI.bridges.Microsoft.Azure.BlobStorage.Import;

import java.io.IOException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.azurebfs.extensions.SASTokenProvider;
import org.apache.hadoop.security.AccessControlException;

/**
 * Provides SAS Token to make actual http call to azure data lake
 *
 */
public class ImportBridgeSASTokenProvider implements SASTokenProvider {

	/**
	 * Configuration key the token is read from; it must be set before the file system calls
	 * initialize.
	 */
	public static final String CONG_KEY_AUTH_SAS_TOKEN = "miti.import.bridge.auth.sas.token";

	
	private String imvSasToken = "";
	
	public void initialize(Configuration pConfiguration, String pAccountName) throws IOException {
		// Configuration.get returns null when the key is unset, which replaces the empty default.
		imvSasToken = pConfiguration.get(CONG_KEY_AUTH_SAS_TOKEN);
	}

	/**
	 * The same token is returned for every account, file system, path and operation.
	 */
	public String getSASToken(String pAccountName, String pFileSystem, String pPath, String pOperation) throws IOException, AccessControlException {
		return imvSasToken;
	}
}

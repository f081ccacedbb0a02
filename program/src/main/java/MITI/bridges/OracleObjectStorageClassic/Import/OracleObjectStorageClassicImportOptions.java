/*
 * Holds the settings the import needs beyond the file-system options: the container, the
 * credentials, an HTTP temp directory and two endpoint URLs. Most members are plain accessors;
 * only the two endpoint getters derive a value.
 */
package MITI.bridges.OracleObjectStorageClassic.Import;

import MITI.bridges.filesystem.ImportOptions;

import java.io.File;

public class OracleObjectStorageClassicImportOptions extends ImportOptions {
    private String containerName;
    private String userName;
    private String userPassword;
    /**
     * This has no default, so the getter returns null until it is set.
     */
    private File httpTempDirectory;
    private String restEndpoint;
    private String authEndpoint;

    public void setContainer(String containerName) {
        this.containerName = containerName;
    }
    public String getContainer() {
        return containerName;
    }
    public void setUser(String userName) {
        this.userName = userName;
    }
    public void setPassword(String userPassword) {
        this.userPassword = userPassword;
    }
    public String getUser() {
        return userName;
    }
    public String getPassword() {
        return userPassword;
    }
    public void setHttpTempDirectory(File httpTempDir) {
        this.httpTempDirectory = httpTempDir;
    }
    public File getHttpTempDirectory() {
        return httpTempDirectory;
    }
    public void setRestEndpoint(String restEndpoint) {
        this.restEndpoint = restEndpoint;
    }
    /** The storage URL of the account; the service's own when none is given. */
    public String getRestEndpoint() {
        // The null test must run before isEmpty() to avoid a NullPointerException. A value of ""
        // falls back to the default, but " " is returned as is, because isEmpty() does not trim.
        return restEndpoint == null || restEndpoint.isEmpty() ? "https://tenant.storage.example/v1/Storage-tenant" : restEndpoint;
    }
    public void setAuthEndpoint(String authEndpoint) {
        this.authEndpoint = authEndpoint;
    }
    /** The auth v1 URL; the service's own when none is given. */
    public String getAuthEndpoint() {
        // This follows the same rule as the REST endpoint: null or "" gives the default URL, and
        // any other string, even blank, is kept.
        return authEndpoint == null || authEndpoint.isEmpty() ? "https://tenant.storage.example/auth/v1.0" : authEndpoint;
    }
}

package MITI.bridges.OracleObjectStorageClassic.Import;

import MITI.bridges.filesystem.ImportOptions;

import java.io.File;

public class OracleObjectStorageClassicImportOptions extends ImportOptions {
    private String containerName;
    private String userName;
    private String userPassword;
    private File httpTempDirectory;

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
}

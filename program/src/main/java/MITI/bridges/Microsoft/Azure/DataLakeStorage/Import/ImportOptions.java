package MITI.bridges.Microsoft.Azure.DataLakeStorage.Import;

/**
 * The options of the Azure Data Lake Storage import: the file system import's, with the storage
 * account and its access key.
 */
public class ImportOptions extends MITI.bridges.filesystem.ImportOptions {
    private String account;
    private String accessKey;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }
}

/*
 * Blob-storage options layered on the shared file-system options: holders for account and key, a
 * region with a default, and a root setter that also fixes the root element name.
 */
package MITI.bridges.Microsoft.Azure.BlobStorage.Import;

public class ImportOptions extends MITI.bridges.filesystem.ImportOptions {

    private String AccessKey = null;
    private String SecretKey = null;
    private String bucket = null;
    private String region;

    public String getAccessKey() {
        return AccessKey;
    }

    public void setAccessKey(String pAccessKey) {
        this.AccessKey = pAccessKey;
    }

    public String getSecretKey() {
        return SecretKey;
    }

    public void setSecretKey(String pSecretKey) {
        this.SecretKey = pSecretKey;
    }

    public String getBucket() {
        return bucket;
    }

    /**
     * A null or empty region falls back to us-east-1.
     */
    public void setRegion(String pRegion) {
    		if ((pRegion == null) || pRegion.equals("")) {
    			this.region = "us-east-1";
    		} else {
    			this.region = pRegion;
    		}
    }

    public String getRegion() {
        return this.region;
    }


    /**
     * The root element name is set to wasbs:/ on every call, whatever the path.
     */
    public void setFolderRootPath(String pRootFolderPath) {
        rootFolderPath = pRootFolderPath;
        setRootElementName("wasbs:/");
    }
}

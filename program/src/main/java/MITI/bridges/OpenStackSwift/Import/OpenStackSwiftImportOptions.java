package MITI.bridges.OpenStackSwift.Import;

import MITI.bridges.OracleObjectStorageClassic.Import.OracleObjectStorageClassicImportOptions;

import java.io.File;

/**
 * The options of the Swift import: those of the Oracle Object Storage Classic import, a Swift
 * store too (endpoints, user, password, container). The download folder is where the objects are
 * read from: the root of the walk.
 */
public class OpenStackSwiftImportOptions extends OracleObjectStorageClassicImportOptions {

    public void setDownloadFolder(File downloadFolder) {
        setHttpTempDirectory(downloadFolder);
        setFolderRootPath(downloadFolder.getAbsolutePath());
    }
}

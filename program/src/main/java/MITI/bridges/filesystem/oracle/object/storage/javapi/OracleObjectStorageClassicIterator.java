/*
 * Lists the containers of an Oracle cloud storage account through a CloudStorage made from the
 * given config. Each object of each chosen container is downloaded into the HTTP temp directory,
 * and the local copy is handed to processFile. When folderPath is set, only the container of that
 * exact name is read. A failed download skips just that object, while any other exception ends the
 * walk and is only logged.
 */
package MITI.bridges.filesystem.oracle.object.storage.javapi;

import MITI.bridges.OracleObjectStorageClassic.Import.OracleObjectStorageClassicImportOptions;
import MITI.bridges.file.common.metadata.FileSystemProcessorAbstract;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.walker.FilesIterator;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import oracle.cloud.storage.CloudStorage;
import oracle.cloud.storage.CloudStorageConfig;
import oracle.cloud.storage.CloudStorageFactory;
import oracle.cloud.storage.model.Container;
import oracle.cloud.storage.model.Key;
import oracle.cloud.storage.model.StorageInputStream;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;

public class OracleObjectStorageClassicIterator extends FilesIterator {

    /**
     * Kept from construction; each call to iterate opens a new CloudStorage from it.
     */
    private CloudStorageConfig cloudStorageConfig = null;

    public OracleObjectStorageClassicIterator (FileSystemProcessorAbstract processor, DirectoryStructureBuilder directoryStructureBuilder, OracleObjectStorageClassicImportOptions options, Configuration config, CloudStorageConfig cloudStorageConfig) {
        super(processor, directoryStructureBuilder, options, config);
        this.cloudStorageConfig = cloudStorageConfig;
    }

    public void iterate(String folderPath) {
        BLIB.DBG_DEBUG.log("Listing containers: " + folderPath);
        try {
            init();

            CloudStorage myStorage = CloudStorageFactory.getStorage(cloudStorageConfig);
            // List containers: the one given, or every container when none is
            List<Container> containers = myStorage.listContainers();
            // List files
            for (Container container : containers) {
                String containerName = container.getName();
                // A null or empty folderPath selects every container; otherwise containers whose
                // name differs are passed over, so a misspelt name imports nothing.
                if (folderPath != null && !folderPath.isEmpty() && !folderPath.equals(containerName)) {
                    continue;
                }
                List<Key> files = myStorage.listObjects(containerName, null);
                for (Key file : files) {
                    String fileName = file.getKey();
                    StorageInputStream inputStream = myStorage.retrieveObject(containerName, fileName);
                    File downloadedFile;
                    try {
                        // An IOException here, including an object name rejected by the
                        // temp-directory check, skips only this object; the finally still closes
                        // the remote stream.
                        downloadedFile = downloadToLocalFile(containerName, fileName, inputStream);
                    } catch (IOException e) {
                        MBI_FILEMCOM.ERR_EXCEPTION.log(e.getMessage());
                        BLIB.DBG_DEBUG.log(e,"Exception");
                        continue;
                    } finally {
                        inputStream.close();
                    }

                    Path filePath = getPath(downloadedFile.getAbsolutePath());

                    processFile(filePath);
                }
            }
        } catch(Exception e) {
            // Reached by listing or processing failures, which end the remaining walk; the error
            // is logged, not rethrown.
            MBI_FILEMCOM.ERR_EXCEPTION.log(e.getMessage());
            BLIB.DBG_DEBUG.log(e,"Exception");
        }
    }

    private File downloadToLocalFile(String containerName, String fileName, StorageInputStream inputStream) throws IOException {
        OracleObjectStorageClassicImportOptions hifiOptions = (OracleObjectStorageClassicImportOptions)options;

        // Example: container "data" with object "a.csv" gives the file "###data###a.csv" in the
        // temp directory.
        String remoteFilePath = String.format("###%s###%s", containerName, fileName);
        File localFile = new File(hifiOptions.getHttpTempDirectory(), remoteFilePath);
        File tempDirectory = new File(hifiOptions.getHttpTempDirectory(), ".").getCanonicalFile();
        // Object names may hold separators or "..", so both sides are canonical paths; appending
        // the separator stops a sibling such as "tmp2" from passing as inside "tmp".
        if (!localFile.getCanonicalPath().startsWith(tempDirectory.getPath() + File.separator)) {
            throw new IOException("Object name resolves outside the temporary directory: " + fileName);
        }
        // An object name with "/" needs its folders made under the temp directory before writing.
        File parentDirectory = localFile.getParentFile();
        if (parentDirectory != null) {
            parentDirectory.mkdirs();
        }
        OutputStream outputStream = new FileOutputStream(localFile);

        try {
            int read = 0;
            byte[] bytes = new byte[16384];

            // Copies in 16 KB chunks until read returns -1 at the end of the stream.
            while ((read = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, read);
            }
        } finally {
            // Closing in finally releases the local file even when reading or writing fails.
            outputStream.close();
        }

        BLIB.DBG_DEBUG.log(String.format("Downloaded object '%s.%s' as file '%s'", containerName, fileName, localFile.getAbsolutePath()));

        return localFile;
    }
}

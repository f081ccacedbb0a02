/*
 * Walks a storage account over its REST API, downloading each object into a temp directory and
 * passing the local copy to the inherited processFile. The walk authenticates once, builds one
 * operation object that sends the resulting token, then lists either all containers or only the
 * one given. For each container it lists the object names, downloads each object, and processes
 * the file before moving to the next. Any exception stops the whole walk and is logged as an
 * error.
 */
package MITI.bridges.filesystem.oracle.object.storage.rest;

import MITI.bridges.OracleObjectStorageClassic.Import.OracleObjectStorageClassicImportOptions;
import MITI.bridges.file.common.metadata.FileSystemProcessorAbstract;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.oracle.object.storage.rest.http.OracleObjectStorageClassicRestAuth;
import MITI.bridges.filesystem.oracle.object.storage.rest.http.OracleObjectStorageClassicRestOperation;
import MITI.bridges.filesystem.walker.FilesIterator;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.File;
import java.util.List;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;

public class OracleObjectStorageClassicIterator extends FilesIterator {
  public OracleObjectStorageClassicIterator(FileSystemProcessorAbstract fileSysProc, DirectoryStructureBuilder structBldr, OracleObjectStorageClassicImportOptions options, Configuration conf)
  {
    super(fileSysProc, structBldr, options, conf);
  }
  @Override
  public void iterate(String rootDir)
  {
    OracleObjectStorageClassicImportOptions options = (OracleObjectStorageClassicImportOptions) this.options;
    BLIB.DBG_DEBUG.log(new Object[]{"Listing Containers: " + rootDir});
    try {
      // init runs once, before authentication and before any processFile call.
      init();
      OracleObjectStorageClassicRestAuth auth = new OracleObjectStorageClassicRestAuth(options.getAuthEndpoint(), options.getUser(), options.getPassword());
      String authToken = auth.getAuthenticationToken();
      OracleObjectStorageClassicRestOperation op = new OracleObjectStorageClassicRestOperation(options.getRestEndpoint(), authToken);
      // A null target lists the account root, one container name per line: every container when
      // none is given. A failed or non-OK request yields an empty list, so nothing is processed.
      List<String> containerNames = rootDir == null || rootDir.isEmpty() ? op.loadResponse(null) : List.of(rootDir);
      for (String containerName : containerNames) {
        BLIB.DBG_DEBUG.log(new Object[]{String.format("Processing Container '%s'", containerName)});

        List<String> objectNames = op.loadResponse(containerName);
        for (String objectName : objectNames) {
          BLIB.DBG_DEBUG.log(new Object[]{String.format("\tdownloading Object '%s'", objectName)});
          // download objects from rest
          String tmpFileName = String.format("###%s###%s", containerName, objectName); // trick to separate container from actual object

          // Both names go into one file name under the temp directory, e.g. container "sales" and
          // object "docs/a.csv" give the folder "###sales###docs" holding "a.csv".
          File tmpFile = new File(options.getHttpTempDirectory(), tmpFileName);
          // An object name containing ".." segments can resolve above the temp directory; such
          // objects are skipped rather than written there.
          if (!isInsideDirectory(new File(options.getHttpTempDirectory(), "."), tmpFile)) {
            BLIB.DBG_DEBUG.log(new Object[]{String.format("\tskipping Object '%s' of Container '%s'", objectName, containerName)});
            continue;
          }

          // An object name with "/" (a pseudo folder) needs its folders in the temp directory.
          tmpFile.getParentFile().mkdirs();
          // saveResponseToFile returns null after an IOException, so getAbsolutePath below throws
          // and the catch ends the remaining walk.
          File responseFile = op.saveResponseToFile(containerName + "/" + objectName, tmpFile.getAbsolutePath());

          Path objectFile = new Path(responseFile.getAbsolutePath());

          // process object/file
          processFile(objectFile);
        }
      }
    } catch (Exception e) {
      // One broad catch covers the whole walk, so the first failure abandons all later containers
      // and objects; the message goes to the error log and the stack trace to debug.
      MBI_FILEMCOM.ERR_EXCEPTION.log(new Object[]{e.getMessage()});
      BLIB.DBG_DEBUG.log(e, new Object[]{"Exception"});
    }
  }

  /**
   * Both sides are made canonical, which removes "." and ".." and resolves links. Path.startsWith
   * compares whole name elements, so "/tmp/ab" is not inside "/tmp/a".
   */
  private static boolean isInsideDirectory(File baseDir, File file) throws java.io.IOException
  {
    return file.getCanonicalFile().toPath().startsWith(baseDir.getCanonicalFile().toPath());
  }
}

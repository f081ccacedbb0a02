/*
 * Imports one JSON file into a store model for the import bridge framework. The caller builds
 * options through createOptions, which turns flattening off and sets a processing limit, and may
 * set a Hadoop configuration before calling run. run finds the file on the platform file system,
 * opens a stream and hands it to the loader from getMetadataLoader, which builds the model. A
 * missing file or an IO failure while reading yields no model, except that a caller whose source
 * file name starts with JavaBridge gets an empty model instead. A directory path or any other
 * unexpected failure becomes a MIRException.
 */
package MITI.bridges.json.Import;

import MITI.MIRException;
import MITI.bridges.dataquality.MiscOptionHelper;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.FileSystemProcessorAbstract;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;
import MITI.bridges.file.common.utils.NativePlatform;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.json.Import.mimb.JsonImportOptions;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;

import java.io.IOException;
import java.io.InputStream;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

public class JsonImport extends ImportBridgeCommon {

    public int getModelProfileId() {
        return this.profileId;
    }

    public String getSystemType() {
        return "FILE";
    }

    public byte getStoreType() {
        return 2;
    }

    public MIRStoreModel run() throws MIRException {
        JsonImportOptions options = (JsonImportOptions)this.options;

        MIRStoreModel model = null;
        String filePath = options.getFilePath();

        // The configuration given through setHadoopConfiguration is used when present; otherwise a
        // new one is built with true, so Hadoop's default resources are loaded.
        Configuration hc;
        if (hadoopConfiguration != null) {
            hc = hadoopConfiguration;
        } else {
            hc = new Configuration(true);
        }

        try {
            FileSystem fs = NativePlatform.getFileSystem(hc);
            Path filePath1 = NativePlatform.getPath(filePath);
            // A missing file is only logged, which leaves model null so that the check after the
            // try block decides what to return.
            if (!fs.exists(filePath1)) {
                BLIB.DBG_DEBUG.log(new Object[]{"Target file '" + filePath1 + "' doesn't exist"});
            } else if (fs.getFileStatus(filePath1).isDirectory()) {
                throw new IllegalStateException("Json bridge: import from a directory is not supported.");
            } else {
                try {
                    InputStream in = MetadataReader.getStream(fs, filePath1);
                    // The stream is closed in finally, whether loading succeeds or throws.
                    try {
                        JsonMetadataLoader jsonMetadataLoader = getMetadataLoader(this, filePath1.toString(), options);
                        model = jsonMetadataLoader.load(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException ioException) {
                    BLIB.DBG_DEBUG.log(ioException, new Object[]{"IO Exception"});
                    if (hadoopConfiguration == null) {
                        MBI_FILEMCOM.WRONG_FILE_FORMAT.log(new Object[]{filePath1.toString(), "Json"});
                    }
                }
            }
        } catch (Throwable throwable) {
            // Every other failure, a directory among them, reaches the caller as an error.
            BLIB.DBG_DEBUG.log(throwable, new Object[]{"Exception"});
            throw new MIRException(throwable);
        }

        if (model == null) {
            // an empty model is returned only when invoked from JavaBridge
            StackTraceElement[] stackTraceElements = (new Throwable()).fillInStackTrace().getStackTrace();
            if (stackTraceElements[1].getFileName().startsWith(JavaBridge.class.getSimpleName())) {
                model = FileSystemProcessorAbstract.createEmptyModel(filePath);
            }
        }

        return model;
    }

    /**
     * A subclass can override this protected method to supply its own loader; the new loader is
     * bound to this bridge instance.
     */
    protected JsonMetadataLoader getMetadataLoader(JsonImport jsonImport, String filePath, JsonImportOptions options) {
        return new JsonMetadataLoader(this, filePath, options);
    }




    public MIRDirectoryStructureModel browse(String directory, BridgeOptions bridgeOptions) throws MIRException {
        return null;
    }

    public boolean test(BridgeOptions bridgeOptions) throws MIRException {
        return true;
    }

    protected ImportOptions createImportOptionsInstance() {
        return new JsonImportOptions();
    }

    @Override
    public ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException {
        // Flattening is always disabled for JSON before the limit is applied.
        JsonImportOptions options = (JsonImportOptions)super.createOptions(bridgeOptions);
        options.setDisableFlattening(true);
        applyOptions(options);
        return options;
    }

    /**
     * Reads the processing limit from the misc options map; for example, a value of 500 sets the
     * limit to 500, while a null result falls back to 128.
     */
    static void applyOptions(JsonImportOptions options) {
        Integer limit = MiscOptionHelper.getIntegerOptionValue(options.getMiscOptionsMap(), JsonImportOptions.PROCESSING_LIMIT);
        if (limit != null) {
            options.setLimit(limit);
        } else {
            options.setLimit(128);
        }
    }

    /**
     * This must be called before run to take effect; it also decides whether the wrong-format
     * message is logged when reading fails.
     */
    public void setHadoopConfiguration(Configuration hadoopConfiguration) {
        this.hadoopConfiguration = hadoopConfiguration;
    }

    public void setDefaultProfileId(int profileId) {
        this.profileId = profileId;
    }

    public ModelNativeType getModelNativeType() {
        return ModelNativeType.JSON;
    }

    protected MIRDataStoreVersion getMIRDataStoreVersion() {
        return new MIRDataStoreVersion("JSON", 1, 0, 0);
    }

    protected FileProcessorAbstract getFileProcessor() throws MIRException {
        return null;
    }
}

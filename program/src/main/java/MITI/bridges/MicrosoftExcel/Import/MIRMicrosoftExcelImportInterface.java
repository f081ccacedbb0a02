package MITI.bridges.MicrosoftExcel.Import;

import MITI.MIRException;
import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.MavenLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRMicrosoftExcel.MBI_EXCL;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.Set;

public class MIRMicrosoftExcelImportInterface implements BridgeInterface {

    /**
     * Provide the parameters for the "MicrosoftExcel Import" bridge.
     */
    @Override
    public Parameters getParameters() {
        Parameters result = new Parameters();
        String[] extensions = {"xlsx"};
        // The file parameter is required and restricted to xlsx, while the miscellaneous parameter
        // is optional.
        result.addParameter(MBI_EXCL.BP_FILE, true, extensions,
                Parameter.OpenMode.DEFAULT, true);

        result.addParameter(MBI_EXCL.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
        return result;
    }

    /**
     * Run the "MicrosoftExcel Import" bridge.
     */
    @Override
    public boolean run(String projectPrefix, File miFile, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
        //Configure Class Path ...
        ClassPath cp = configureClassPath(options, environment, logger);

        //Create JavaBridgeExec
        JavaBridgeExec jb = new JavaBridgeExec(logger,
                "MITI.bridges.MicrosoftExcel.Import.MIRMicrosoftExcelImport",
                cp, environment);
        // Miscellaneous options are applied to the executor before the import so they take effect
        // in this run.
        jb.configureMiscellaneousOptions(options, MBI_EXCL.BP_MISCELLANEOUS);
        //Import mix
        File multiModelFile = MIRMixManager.getMultiModelFile(miFile);
        // The import writes into the multi-model file derived from miFile, not into miFile itself.
        // miFile is filled only by the single-model branch below.
        jb.javaImport(multiModelFile, options, getSpecification(projectPrefix));
        // Mix is imported now
        // if output mix contains one model, save it to a regular mi file
        MIRMixManager mixManager = new MIRMixManager(multiModelFile);
        MIRDirectoryStructureModel dirModel = mixManager.loadDirectoryStructure();
        //do a depth traverse to collect all content items (element type 159) imported into the InterChange
        ObjectCollector cc = new ObjectCollector(new short[]{159});
        dirModel.depthTraversal(cc);
        Set models = cc.getObjects();
        //if only one model imported into the InterChange
        if (models.size() == 1) {
            MIRContent contentItem = (MIRContent) models.iterator().next();
            MIRModel model = mixManager.loadModel(contentItem);
            // A null model extracts nothing and leaves the multi-model file in place.
            if (model != null) {
                // store model (type 2) that is not a file model, or a file model whose parent has element type 286
                if (model.isInstanceOf((short) 2)
                        && (!Common.isFileModel((MIRStoreModel) model)
                        || (Common.isFileModel((MIRStoreModel) model) && (contentItem.getParent().getElementType() == 286)))) {
                    File source = mixManager.getFile(contentItem);
                    // Copy must precede both deletes, otherwise the model would be lost. Once
                    // copied, the multi-model file is removed so only the regular model file
                    // remains.
                    FileUtil.copy(source, MIRMixManager.getModelFile(miFile));
                    // remove the extracted file model from multi model
                    source.delete();
                    //remove the multi model file, unless the model file is that same file
                    if (!multiModelFile.equals(MIRMixManager.getModelFile(miFile))) {
                        multiModelFile.delete();
                    }
                }
                // Runs for every loaded model, whether or not it was copied out.
                model.delete();
            }
        }
        // Always reports success; failures surface only as exceptions.
        return true;
    }

    /**
     * Builds the class path shared by run and test. A missing jar or dependency is reported by one
     * log message instead of an exception.
     */
    public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
        ClassPath cp = new ClassPath();
        File javaDir = environment.getJavaDirectory();
        boolean success = true;
        // Non-short-circuit & keeps appending the remaining jars after one is missing, so the
        // classpath carries everything found. A missing jar is only logged and never aborts the
        // bridge.
        success = success & cp.appendRelativeFilePath(javaDir, "MIRSummaryUtil.jar", logger, true);
        success = success & cp.appendRelativeFilePath(javaDir, "MIRStitchingUtil.jar", logger, true);
        success = success & cp.appendRelativeFilePath(javaDir, "MIRStatisticsUtil.jar", logger, true);
        success = success & cp.appendRelativeFilePath(javaDir, "MIREtlBridgeLib.jar", logger, true);
        success = success & cp.appendRelativeFilePath(javaDir, "MicrosoftExcel.jar", logger, true);
        success = success & cp.appendFiles(MavenLibrary.get(environment.getSetup())
                .download(false, Common.apachePoiDependencies), logger);
        if (!success) {
            BLIB.SOME_JARS_NOT_FOUND.log(logger);
        }
        return cp;
    }

    /**
     * Test the "MicrosoftExcel Import" bridge.
     */
    @Override
    public boolean test(String projectPrefix, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
        ClassPath cp = configureClassPath(options, environment, logger);
        JavaBridgeExec jb = new JavaBridgeExec(
                logger, "MITI.bridges.MicrosoftExcel.Import.MIRMicrosoftExcelImport",
                cp, environment);
        jb.javaTest(options);
        return true;
    }

    /**
     * Browsing is not supported by the "MicrosoftExcel Import" bridge.
     */
    @Override
    public boolean browse(String projectPrefix, File miFile, String bridgeContentId, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
        // Browsing is not supported, so this always throws.
        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("MicrosoftExcelImport", "browse"));
    }

    @Override
    public BridgeSpecification getSpecification(String projectPrefix) throws MIRException {
        return MIRModelBridges.buildSpecification(projectPrefix, false,
                MBLST.BRIDGE_SPEC_MICROSOFTEXCEL_IMPORT,
                MBI_EXCL.prefix(), getClass());
    }
}

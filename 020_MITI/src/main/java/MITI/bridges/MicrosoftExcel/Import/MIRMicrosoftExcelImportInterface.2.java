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
import java.util.Iterator;
import java.util.Set;

public class MIRMicrosoftExcelImportInterface implements BridgeInterface
{
    /**
     * Provide the parameters for the "MicrosoftExcel Import" bridge.
     */
    public Parameters getParameters()
    {
        Parameters params = new Parameters();
        // Only files with the xlsx extension are offered for the file parameter.
        String[] xlsxFilter  = new String[]{"xlsx"};
        params.addParameter(MBI_EXCL.BP_FILE, true,xlsxFilter,Parameter.OpenMode.DEFAULT, true);
        params.addParameter(MBI_EXCL.BP_MISCELLANEOUS, false,null,Parameter.OpenMode.DEFAULT,true);
        return params;
    }

    /**
     * Run the "MicrosoftExcel Import" bridge.
     */
    public boolean run(String bridgeName,File workdir,MimbOptions options,BridgeEnvironment environment,MIRLogger log) throws MIRException
    {
        // Set the class path to the necessary libraries.
        ClassPath classpath = configureClassPath(options, environment,log);

        // Construct a java bridge executer.
        JavaBridgeExec exec = new JavaBridgeExec(log, "MITI.bridges.MicrosoftExcel.Import.MIRMicrosoftExcelImport", classpath, environment);

        // Configure miscellaneous options
        exec.configureMiscellaneousOptions(options, MBI_EXCL.BP_MISCELLANEOUS);

        // Define Excel file as working directory
        File executionDirectory = MIRMixManager.getMultiModelFile(workdir);

        // Run the java importer.
        //
        exec.javaImport(executionDirectory,options,getSpecification(bridgeName));

        // When multi model is imported, copy work file into File Import model file.
        //
        MIRMixManager multimodelManager = new MIRMixManager(executionDirectory);
        // After the import the working directory is read as a multi-model. Contents of element
        // type 159 are collected from its directory structure.
        MIRDirectoryStructureModel dirModel = multimodelManager.loadDirectoryStructure();
        ObjectCollector providerCollector = new ObjectCollector(new short[]{159});
        dirModel.depthTraversal(providerCollector);
        Set providerContents  = providerCollector.getObjects();

        // If one xlsx file has been imported
        if (providerContents.size() == 1)
        {
            // Check if File Import model exists
            Iterator providerIter = providerContents.iterator();
            MIRContent providerContent = (MIRContent)providerIter.next();
            MIRModel providerModel = multimodelManager.loadModel(providerContent);
            if (providerModel != null)
            {
                // If original xlsx file is replaced by Excel Import working file,
                // copy working file to original xlsx file
                if (providerModel.isInstanceOf((short) 2))
                {
                    // The working file replaces the model file when the store model is not a file
                    // model. It also does so when the model is a file model whose content parent
                    // has element type 286.
                    boolean isFileModel = Common.isFileModel((MIRStoreModel)providerModel);

                    if ((isFileModel == false)
                    || (isFileModel && (providerContent.getParent().getElementType() == 286)))
                    {
                        File xlsxFile = multimodelManager.getFile(providerContent);
                        // The copy must finish before the working file and execution directory are
                        // deleted, or the imported result would be lost.
                        FileUtil.copy(xlsxFile,MIRMixManager.getModelFile(workdir));
                        xlsxFile.delete();
                        executionDirectory.delete();
                    }
                }
                // The loaded provider model is deleted whenever it loaded, whether or not the file
                // was copied.
                providerModel.delete();
            }
        }
        return true;
    }

    /**
     * Builds the class path shared by run and test. A missing jar or dependency only sets
     * setupError. The class path is still returned, and missing items are reported by one log
     * message instead of an exception.
     */
    public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger log) throws MIRException
    {
        Boolean setupError = false;
        ClassPath classpath = new ClassPath();

        // Append miUtil jars.
        File javaDirectory = environment.getJavaDirectory();
        setupError |= !classpath.appendRelativeFilePath(javaDirectory, "MIRSummaryUtil.jar", log,true);
        setupError |= !classpath.appendRelativeFilePath(javaDirectory, "MIRStitchingUtil.jar", log,true);
        setupError |= !classpath.appendRelativeFilePath(javaDirectory, "MIRStatisticsUtil.jar", log,true);

        // Append common bridge classpath items.
        setupError |= !classpath.appendRelativeFilePath(javaDirectory, "MIREtlBridgeLib.jar", log,true);
        setupError |= !classpath.appendRelativeFilePath(javaDirectory, "MicrosoftExcel.jar", log,true);

        // append Maven dependencies to classpath
        MavenLibrary mavenLib = MavenLibrary.get(environment.getSetup());
        // The Apache POI dependencies come through the Maven library. A failure here joins the
        // same missing-jar report.
        setupError |= !classpath.appendFiles(mavenLib.download(false, Common.apachePoiDependencies), log);

        if (setupError)
        {
            BLIB.SOME_JARS_NOT_FOUND.log(log, new Object[0]);
        }
        return classpath;
    }

    /**
     * Test the "MicrosoftExcel Import" bridge.
     */
    public boolean test(String bridgeName,MimbOptions options,BridgeEnvironment environment,MIRLogger log) throws MIRException
    {
        // Set the class path to the necessary libraries.
        ClassPath classpath = configureClassPath(options, environment,log);

        // Construct a java bridge executer.
        JavaBridgeExec javaBridgeExec = new JavaBridgeExec(log, "MITI.bridges.MicrosoftExcel.Import.MIRMicrosoftExcelImport", classpath, environment);

        // Test the java importer.
        javaBridgeExec.javaTest(options);
        return true;
    }

    /**
     * Browsing is not supported by the "MicrosoftExcel Import" bridge.
     */
    public boolean browse(String bridgeName,
                          File localDir,
                          String path,
                          MimbOptions options,
                          BridgeEnvironment environment,
                          MIRLogger logger) throws MIRException
    {
        // Browse always throws. No other outcome exists for this bridge.
        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(new Object[]{"MicrosoftExcelImport","browse"}));
    }

    public BridgeSpecification getSpecification(String bridgeName) throws MIRException
    {
        return MIRModelBridges.buildSpecification(bridgeName, false,
                                                  MBLST.BRIDGE_SPEC_MICROSOFTEXCEL_IMPORT,
                                                  MBI_EXCL.prefix(),
                                                  this.getClass());
    }
}

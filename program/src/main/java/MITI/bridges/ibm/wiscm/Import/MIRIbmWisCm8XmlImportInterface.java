package MITI.bridges.ibm.wiscm.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.ibm.wiscm.common.MIRIbmWisCm8ClassPath;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRIbmWisCm8Xml.MBC_IBMCM;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.Set;

/**
 *  Implements the BridgeInterface for the import bridge.
 *
 */
public class MIRIbmWisCm8XmlImportInterface implements BridgeInterface
{

   /**
    * Get the parameters needed for this bridge.
    *
    * @return the parameters.
    */
   public Parameters getParameters()
   {
      // The first parameter takes the input file, limited to the xml extension. The second takes
      // the install directory, which configureClassPath reads to build the class path.
      Parameters params = new Parameters();
      String[] fileExt = {"xml"};
      params.addParameter(
         MBC_IBMCM.BP_FILE_I, true, fileExt, Parameter.OpenMode.DEFAULT, true);
      params.addParameter(
         MBC_IBMCM.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY,
         true, null, Parameter.OpenMode.READ, false);
      return params;
   }

   /**
    * Test the bridge connection using the supplied MIMB options.
    *
    * @param specName The bridge specification name.
    * @param options The bridge options.
    * @param bridgeEnv The bridge environment.
    * @param log An MIMBLogger.
    * @return <code>true</code> if the test is successful, <code>false</code>
    * otherwise.
    * @throws MIRException If there is an error, e.g. unable to connect,
    * authentication error, etc.
    */
   public boolean test(
      String specName,
      MimbOptions options,
      BridgeEnvironment bridgeEnv,
      MIRLogger log)
      throws MIRException
   {
      // The class path is built from the install directory option before the bridge class is
      // launched through JavaBridgeExec.
      ClassPath classPath = configureClassPath(options, bridgeEnv, log);

      // Launch the java code that runs the test.
      JavaBridgeExec specialJavaBridgeExec =
         new JavaBridgeExec(
            log,
            "MITI.bridges.ibm.wiscm.Import.MIRIbmWisCm8XmlImport",
            classPath,
            bridgeEnv);
      specialJavaBridgeExec.javaTest(options);

      // This method never returns false; an error can only come back as an exception.
      return true;
   }

   /**
    * Run this bridge.
    *
    * @param specName The bridge specification name.
    * @param outputFile The MIMB MIX output file.
    * @param options MIMB options.
    * @param bridgeEnv The bridge environment.
    * @param log An MIMBLogger.
    * @return true if the run is successful, <code>false</code> otherwise.
    * @throws MIRException If there is an error, e.g. unable to connect,
    * authentication error, etc.
    */
   public boolean run(
      String specName,
      File outputFile,
      MimbOptions options,
      BridgeEnvironment bridgeEnv,
      MIRLogger log)
      throws MIRException
   {
      // Run uses the same class path set-up as test, so both launch the bridge class in the same
      // way.
      ClassPath classPath = configureClassPath(options, bridgeEnv, log);

      // Launch the java code that runs the import.
      JavaBridgeExec specialJavaBridgeExec =
         new JavaBridgeExec(
            log,
            "MITI.bridges.ibm.wiscm.Import.MIRIbmWisCm8XmlImport",
            classPath,
            bridgeEnv);

      // Determine the mixml file name.
      File theOutputFile =
         MIRMixManager.getMultiModelFile(
            outputFile);

      // Run the import.
      specialJavaBridgeExec.javaImport(
         theOutputFile, options, getSpecification(specName));

      // Set the data store version of the models in the mix file where
      // it is not valid, and factorize their types.

      // Instantiate a model manager (we'll use it to load/save models).
      MIRMixManager mixManager = new MIRMixManager(outputFile);

      // Load the directory structure.
      MIRDirectoryStructureModel theDirectoryStructure =
         mixManager.loadDirectoryStructure();

      // Use the object collector to get all models (element type 295).
      ObjectCollector theCollector =
         new ObjectCollector(new short[]{295});
      // The set holds every model in the directory structure. Its size decides below whether the
      // output stays a multi-model file or becomes a single-model file.
      Set<?> theModels =
         (Set<?>) theCollector.collect(theDirectoryStructure);

      // Each model is loaded, fixed up, then saved or exported, and then deleted from memory, so
      // only one model is held at a time.
      for (Object curS : theModels)
      {
         MIRStoreContent curSC = (MIRStoreContent) curS;

         // Load this model.
         MIRStoreModel curModel = (MIRStoreModel)mixManager.loadModel(curSC);

         // Check the version.
         if (!MIRDataTypeLib.getDataStore(curModel).isValid())
         {
         	// Only models whose data store is not valid get this fixed data store version; valid
         	// ones keep their own.
         	MIRDataStoreVersion theVersion = 
               new MIRDataStoreVersion
         	      ("IBM COMMON MODEL", 8, 5, 0);
         	MIRDataTypeLib.setDataStore(curModel, theVersion);
         }

         // Factorize types for this model.
         MIRTypeLib.factorizeTypes(curModel);

         // See if we just imported a single extension model.  If so, we
         // should export mix to mimx here.
         if (theModels.size() == 1)
         {
            // File name may have different extension.
            File newFileName = 
               MIRMixManager.getModelFile(
                  outputFile);
            // Remove old mix and mimx file.
            mixManager.getFile(curSC).delete();
            // The model's stored file and the multi-model file written by javaImport are both
            // removed before the single-model file is written, as the two files can have the
            // same name. In this branch the model is not saved.
            theOutputFile.delete();

            // With exactly one model, the result is written as a single-model file at
            // getModelFile(outputFile) instead of being saved back into the multi-model file.
            MIRMIXExport theExport = new MIRMIXExport();
            theExport.run(newFileName.getPath(), curModel);
         }
         else
         {
            // Save the model.
            mixManager.saveModel(curSC);
         }

         // Remove the model from memory.
         curModel.delete();
      }

      // Always returns true; any failure comes back as an exception.
      return true;
   }

   /**
    * Browsing is not supported by this bridge.
    *
    * @param specName The bridge specification name.
    * @param outputFile The MIMB MIX output file.
    * @param readBackPath The path to read back.
    * @param options MIMB options.
    * @param bridgeEnv The bridge environment.
    * @param log An MIMBLogger.
    * @return never returns normally.
    * @throws MIRException Always, as the operation is unsupported.
    */
   public boolean browse(
      String specName,
      File outputFile,
      String readBackPath,
      MimbOptions options,
      BridgeEnvironment bridgeEnv,
      MIRLogger log)
      throws MIRException
   {
      // Always throws, because browsing is never supported by this bridge.
      throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.
         getMessage(new Object []{"MIRIbmWisCm8XmlImport", "browse"}));
   }

   /**
    * Configure the classpath.
    *
    * @param options MimbOptions options.
    * @param bridgeEnv The bridge environment.
    * @param log An MIMBLogger.
    * @return The configured class path.
    * @throws MIRException If there is an error, e.g. unable to connect,
    * authentication error, etc.
    */
   public ClassPath configureClassPath(
      MimbOptions options,
      BridgeEnvironment bridgeEnv,
      MIRLogger log)
      throws MIRException
   {
      // The install directory is looked up by its parameter id. Test and run both depend on this
      // value for the class path.
      String dsInstallDir = options.getOptionValue(
         MBC_IBMCM.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY.
            getParameterId(), true);
      ClassPath classPath =
         MIRIbmWisCm8ClassPath.configureClassPath(
            dsInstallDir, log, bridgeEnv);

      return classPath;
   }

   /**
    * Get the specification for this bridge.
    *
    * @param specName The bridge specification name.
    * @return BridgeSpecification which specifies the function of this bridge.
    * @throws MIRException If there is an problem adding the parameter.
    */
   public BridgeSpecification getSpecification(String specName)
      throws MIRException
   {
      // The specification built here is the one passed to javaImport in run.
      return MIRModelBridges.
         buildSpecification(
            specName,
            false,
            MBLST.BRIDGE_SPEC_IBMWISCM8XML_IMPORT,
            MBC_IBMCM.prefix(),
            getClass());
   }

}

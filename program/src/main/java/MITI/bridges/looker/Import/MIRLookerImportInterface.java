/*
 * Describes the Looker import bridge to the bridge framework. It declares the parameters the
 * bridge accepts and builds its specification. For run, test and browse it builds a class path of
 * required jars and launches the class named by BRIDGE_CLASS through JavaBridgeExec. Those three
 * entry points repeat the same setup: class path, then executor, then miscellaneous options from
 * BP_MISCELLANEOUS. They differ only in the final javaImport, javaTest or javaBrowse call.
 */
package MITI.bridges.looker.Import;

import MITI.MIRException;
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
import MITI.messages.MIRLooker.MBI_LOOK;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRLookerImportInterface implements BridgeInterface {

 // Java

 private static final String    BRIDGE_CLASS  = "MITI.bridges.looker.Import.MIRLookerImport";


 // Configuration

 @Override
 public Parameters getParameters() throws MIRException {
  // Offline metadata is the only parameter opened with OpenMode.READ. The incremental import,
  // worker threads and offline metadata entries are the ones given false as the last argument.
  Parameters parameters = new Parameters();
  parameters.addParameter(MBI_LOOK.BP_SERVER_URL,          true, null, Parameter.OpenMode.DEFAULT, true);
  parameters.addParameter(MBI_LOOK.BP_LOGIN_USER,          true, null, Parameter.OpenMode.DEFAULT, true);
  parameters.addParameter(MBI_LOOK.BP_LOGIN_PASSWORD,      true, null, Parameter.OpenMode.DEFAULT, true);
  parameters.addParameter(MBI_LOOK.BP_PROJECT_SUBSET,     false, null, Parameter.OpenMode.DEFAULT, true);
  parameters.addParameter(BLIB.BP_INCREMENTAL_IMPORT,     false, null, Parameter.OpenMode.DEFAULT, false);
  parameters.addParameter(BLIB.BP_WORKER_THREADS,         false, null, Parameter.OpenMode.DEFAULT, false);
  parameters.addParameter(MBI_LOOK.BP_OFFLINE_METADATA,   false, null, Parameter.OpenMode.READ, false);
  parameters.addParameter(MBI_LOOK.BP_MISCELLANEOUS,      false, null, Parameter.OpenMode.DEFAULT, true);
  return parameters;
 }


 // Run

 @Override
 public boolean run(String specName, File directory, MimbOptions options,
   BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
    // This always returns true once javaImport returns, and problems surface as MIRException
    // rather than as a false result.
    ClassPath classPath = configureClassPath(options, bridgeEnv, logger);
    JavaBridgeExec bridge = new JavaBridgeExec(logger, BRIDGE_CLASS, classPath, bridgeEnv);
    bridge.configureMiscellaneousOptions(options, MBI_LOOK.BP_MISCELLANEOUS);
    // The import writes to the multi-model file location that MIRMixManager derives from the given
    // directory.
    File xmiFile = MIRMixManager.getMultiModelFile(directory);
    bridge.javaImport(xmiFile, options, getSpecification(specName));
    return true;
 }

 private static final String[]   JSON  = new String[] {
   "Json/json-simple-1.1.1.jar"
 };
 public ClassPath configureClassPath(MimbOptions options,
   BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
    ClassPath classPath = new ClassPath();
    File javaDirectory = bridgeEnv.getJavaDirectory();
    // The non-short-circuit & keeps appending every jar even after an earlier one is missing. okay
    // ends false if any single append reported failure, which leads to one summary log entry, and
    // the class path is returned anyway.
    boolean okay =
          classPath.appendRelativeFilePath(javaDirectory, "MIRBiBridgeLib.jar", logger, true)
        & classPath.appendRelativeFilePath(javaDirectory, "MIRSummaryUtil.jar", logger, true)
        & classPath.appendRelativeFilePath(javaDirectory, "MIRStitchingUtil.jar", logger, true)
        & classPath.appendRelativeFilePath(javaDirectory, "Looker.jar", logger, true)
        & classPath.appendRelativeFilePaths(javaDirectory, JSON, logger)
        ;
    if (!okay) BLIB.SOME_JARS_NOT_FOUND.log(logger);
    return classPath;
 }


 // Test, Browse

 @Override
 public boolean test(String specName, MimbOptions options,
   BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
    ClassPath classPath = configureClassPath(options, bridgeEnv, logger);
    JavaBridgeExec bridge = new JavaBridgeExec(logger, BRIDGE_CLASS, classPath, bridgeEnv);
    bridge.configureMiscellaneousOptions(options, MBI_LOOK.BP_MISCELLANEOUS);
    // Unlike run and browse, no directory or specification is passed here.
    bridge.javaTest(options); // just test the options
    return true;
 }

 @Override
 public boolean browse(String specName, File directory, String browseType, MimbOptions options,
   BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
    ClassPath classPath = configureClassPath(options, bridgeEnv, logger);
    JavaBridgeExec bridge = new JavaBridgeExec(logger, BRIDGE_CLASS, classPath, bridgeEnv);
    bridge.configureMiscellaneousOptions(options, MBI_LOOK.BP_MISCELLANEOUS);
    // browseType is forwarded unchanged, and the specification is built anew from specName on each
    // call.
    bridge.javaBrowse(directory, options, getSpecification(specName), browseType);
    return true;
 }

 @Override
 public BridgeSpecification getSpecification(String specName)
        throws MIRException {
    BridgeSpecification bridgeSpec = MIRModelBridges.buildSpecification(specName, false,
      MBLST.BRIDGE_SPEC_LOOKER_IMPORT, MBI_LOOK.prefix(), getClass());
    return bridgeSpec;
 }

}

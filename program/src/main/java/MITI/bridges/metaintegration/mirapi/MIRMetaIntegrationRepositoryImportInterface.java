/*
 * Declares the parameters of a repository import bridge and runs its import, test and browse
 * operations. Each operation builds a fresh class path with configureClassPath, wraps it with
 * MAIN_CLASS in a new JavaBridgeExec, and hands the matching call to that executor. The class
 * keeps no state between calls beyond its two constants, so the operations can be called in any
 * order.
 */
package MITI.bridges.metaintegration.mirapi;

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
import MITI.messages.MIRMetaIntegrationRepository.MBC_MIRAPI;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRMetaIntegrationRepositoryImportInterface implements BridgeInterface {

  /**
   * Fully qualified name of the class that JavaBridgeExec launches for every operation.
   */
  private static final String MAIN_CLASS = "MITI.bridges.metaintegration.mirapi.MIRMetaIntegrationRepositoryImport";
  /**
   * Paths resolved against the bridge Java directory and appended after
   * MetaIntegrationRepository.jar.
   */
  private static final String[] JSON = new String[] { "Json/json-simple-1.1.1.jar" };
  @Override
  public Parameters getParameters() throws MIRException {
    Parameters bp = new Parameters();
    // The URL, user, password and content path entries are added with true as the second argument,
    // while the original-file entry uses false with WRITE mode and true as the last flag.
    bp.addParameter(MBC_MIRAPI.BP_MIR_URL, true, null, Parameter.OpenMode.DEFAULT, false);
    bp.addParameter(MBC_MIRAPI.BP_MIR_USER, true, null, Parameter.OpenMode.DEFAULT, false);
    bp.addParameter(MBC_MIRAPI.BP_MIR_PASSWORD, true, null, Parameter.OpenMode.DEFAULT, false);
    bp.addParameter(MBC_MIRAPI.BP_REPOSITORY_CONTENT_PATH, true, null, Parameter.OpenMode.DEFAULT, false);
    bp.addParameter(MBC_MIRAPI.BP_ORIGINAL_FILE, false, null, Parameter.OpenMode.WRITE, true);
    return bp;
  }

  @Override
  public boolean run(String bridgeClass, File mdlTmp, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
    final ClassPath classPath = configureClassPath(options, bridgeEnvironment, logger);
    JavaBridgeExec exec = new JavaBridgeExec(logger, MAIN_CLASS, classPath, bridgeEnvironment);
    // The import result goes to the model file derived from mdlTmp, and the specification built
    // for this bridge class is passed along; any failure arrives as MIRException rather than a
    // false return.
    exec.javaImport(MIRMixManager.getModelFile(mdlTmp), options, getSpecification(bridgeClass));
    return true;
  }

  public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
    final ClassPath classPath = new ClassPath();
    final File jrmClientDir = bridgeEnvironment.getJavaDirectory();
    // The non-short-circuit & makes both appends run even when the first one fails. A missing jar
    // is only logged, and the possibly partial class path is still returned.
    if(!(classPath.appendRelativeFilePath(jrmClientDir, "MetaIntegrationRepository.jar", logger, true) & classPath.appendRelativeFilePaths(jrmClientDir, JSON, logger))) {
      BLIB.SOME_JARS_NOT_FOUND.log(logger);
    }
    return classPath;
  }

  @Override
  public boolean test(String bridgeClass, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
    final ClassPath classPath = configureClassPath(options, bridgeEnvironment, logger);
    JavaBridgeExec exec = new JavaBridgeExec(logger, MAIN_CLASS, classPath, bridgeEnvironment);
    // Testing needs only the options, so no specification is built here.
    exec.javaTest(options);
    return true;
  }

  @Override
  public boolean browse(String bridgeClass, File bspTmp, String parentNodePath, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
    final ClassPath classPath = configureClassPath(options, bridgeEnvironment, logger);
    JavaBridgeExec exec = new JavaBridgeExec(logger, MAIN_CLASS, classPath, bridgeEnvironment);
    // parentNodePath selects the node whose contents are browsed, and the result is written to
    // bspTmp.
    exec.javaBrowse(bspTmp, options, getSpecification(bridgeClass), parentNodePath);
    return true;
  }

  @Override
  public BridgeSpecification getSpecification(String bridgeClass) throws MIRException {
    return MIRModelBridges.buildSpecification(bridgeClass, false, MBLST.BRIDGE_SPEC_METAINTEGRATIONREPOSITORY_IMPORT, MBC_MIRAPI.prefix(), getClass());
  }
}

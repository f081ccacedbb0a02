/*
 * Drives the ODI import bridge for the bridge framework. Each entry point (run, test and browse)
 * first calls configureClassPath, which locates the ODI SDK jars with ODIClassPathBuilder, detects
 * the ODI version and stores the matching import bridge class in bridgeClass. It then builds a
 * JavaBridgeExec with that class and class path, applies the miscellaneous options, and runs the
 * import, connection test or browse. The export subclass reuses this flow by overriding
 * configureClassPath, run, getParameters and getSpecification.
 */
package MITI.bridges.oracle.odi.Import;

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
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIROracleDataIntegratorImportInterface implements BridgeInterface
{
   /**
    * Holds the fully qualified name of the bridge class to launch. It is null until
    * configureClassPath runs, is overwritten on every call, and holds an export class name when
    * the subclass configures it.
    */
   protected String bridgeClass = null;

     @Override
   public Parameters getParameters() throws MIRException
   {
      // Thirteen parameters are added; the master password, JavaScript file and miscellaneous
      // options are the only ones added with false as the second argument.
      final Parameters params = new Parameters();
      params.addParameter(MBI_ODI.BP_DRIVER_CLASS, true, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_ODISDK_PATH, true, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_URL_JDBC, true, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_USER_MASTER, true, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_PASSWORD_MASTER, false, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_SUPERVISOR_NAME, true, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_SUPERVISOR_PASSWORD, true, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_WORK_REPOSITORY, true, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_BROWSE_MODE, true, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_LOAD_PLANS, true, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_DEFAULT_CONTEXT, true, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_JAVASCRIPT_FILE, false, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);

      return params;
   }

   @Override
   public boolean run(
           final String filePreffix,
           final File project,
           final MimbOptions params,
           final BridgeEnvironment environment,
           final MIRLogger logger) throws MIRException {
      // The class path is rebuilt on every call, so bridgeClass follows the SDK directory given in
      // these options; the specification is built here and passed with the project's multi-model
      // file.
      final ClassPath cp = configureClassPath(params, environment, logger);
      final JavaBridgeExec bridgeExec = new JavaBridgeExec(logger, bridgeClass, cp, environment);
      bridgeExec.configureMiscellaneousOptions(params, MBI_ODI.BP_MISCELLANEOUS);
      bridgeExec.javaImport(MIRMixManager.getMultiModelFile(project), params, getSpecification(filePreffix));
      return true;
   }

   /**
    * Combines the ODI SDK directory option with four MIR utility jars from the Java directory,
    * then chooses the import bridge class from the detected version; it throws MIRException if the
    * builder or any of the appends fails.
    */
   public ClassPath configureClassPath(final MimbOptions params, final BridgeEnvironment bridgeEnv,
         final MIRLogger logger) throws MIRException {
      final ClassPath cp = new ClassPath();
      final String odiSdkPath = params.getOptionValue(MBI_ODI.BP_ODISDK_PATH.getParameterId(), true);
      final ODIClassPathBuilder cpBuilder = new ODIClassPathBuilder();
      final File javaDir = bridgeEnv.getJavaDirectory();
      // Using & instead of && keeps every append running after a failure, so one missing jar does
      // not stop the others from being added before the exception is thrown.
      if (!(   cpBuilder.build(cp, bridgeEnv.getJavaDirectory().getAbsolutePath(), odiSdkPath, logger)
            & cp.appendRelativeFilePath(javaDir, "MIRStatisticsUtil.jar", logger, true)
            & cp.appendRelativeFilePath(javaDir, "MIREtlBridgeLib.jar", logger, true)
            & cp.appendRelativeFilePath(javaDir, "MIRSummaryUtil.jar", logger, true)
            & cp.appendRelativeFilePath(javaDir, "MIRStitchingUtil.jar", logger, true)))
      {
         BLIB.SOME_JARS_NOT_FOUND.log(logger);
         throw new MIRException("ODI class builder can't build class path");
      }
      // A successful build has always set a known version, so this guards the branch below against
      // UNKNOWN.
      if (cpBuilder.getOdiVersion() == ODIClassPathBuilder.ODIVersion.UNKNOWN)
      {
         throw new IllegalStateException();
      }
      // For example, an SDK jar whose name has no version part is detected as 12.2.1 and lands in
      // the else branch, which selects the odi12 import class.
      if (cpBuilder.getOdiVersion() == ODIClassPathBuilder.ODIVersion.ODI_11_1_1)
      {
         bridgeClass = "MITI.bridges.oracle.odi11.Import.MIROracleDataIntegratorImport";
      }
      else
      {
         bridgeClass = "MITI.bridges.oracle.odi12.Import.MIROracleDataIntegratorImport";
      }
      return cp;
   }

   @Override
   public boolean test(final String configName, final MimbOptions params, final BridgeEnvironment environment,
         final MIRLogger logger) throws MIRException
   {
      // This uses the same setup as run, but javaTest receives only the options, with no project
      // file or specification.
      final ClassPath cp = configureClassPath(params, environment, logger);
      final JavaBridgeExec bridgeExec = new JavaBridgeExec(logger, bridgeClass, cp, environment);
      bridgeExec.configureMiscellaneousOptions(params, MBI_ODI.BP_MISCELLANEOUS);
      bridgeExec.javaTest(params);

      return true;
   }

   @Override
   public boolean browse(final String filePreffix, 
                         final File dir, 
                         final String browseMode, 
                         final MimbOptions params,
                         final BridgeEnvironment environment, 
                         final MIRLogger logger) throws MIRException
   {
      final ClassPath cp = configureClassPath(params, environment, logger);
      final JavaBridgeExec bridgeExec = new JavaBridgeExec(logger, bridgeClass, cp, environment);
      bridgeExec.configureMiscellaneousOptions(params, MBI_ODI.BP_MISCELLANEOUS);
      // browseMode and the output directory go straight to javaBrowse, together with the
      // specification built from filePreffix.
      bridgeExec.javaBrowse(dir, params, getSpecification(filePreffix), browseMode);

      return true;
   }

   @Override
   public BridgeSpecification getSpecification(final String filePreffix) throws MIRException
   {
      // false is the import-side flag, paired with the import message prefix; this.getClass()
      // reports the runtime class, so a subclass that keeps this method passes itself.
      return MIRModelBridges.buildSpecification(filePreffix, false, MBLST.BRIDGE_SPEC_ORACLEDATAINTEGRATOR_IMPORT,
               MBI_ODI.prefix(), this.getClass());
   }
}

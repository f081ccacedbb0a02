/*
 * Runs the ODI export bridge through the same setup as the import side it extends.
 * configureClassPath finds the ODI SDK jars, detects the installed ODI version and stores the
 * matching export bridge class name in the inherited bridgeClass field. run then hands the
 * project's multi-model file to JavaBridgeExec for export. Because the parent's test and browse
 * call configureClassPath through dynamic dispatch, they also launch the export class chosen here.
 * The class path must be configured before any JavaBridgeExec is built, because its constructor
 * receives bridgeClass.
 */
package MITI.bridges.oracle.odi.Export;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.oracle.odi.Import.MIROracleDataIntegratorImportInterface;
import MITI.bridges.oracle.odi.Import.ODIClassPathBuilder;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator.MBE_ODI;
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * This is the export counterpart of the ODI import bridge; it inherits test and browse.
 */
public class MIROracleDataIntegratorExportInterface extends MIROracleDataIntegratorImportInterface
{
   @Override
   public Parameters getParameters() throws MIRException
   {
      // Keeps the import bridge's connection and repository parameters but drops the browse mode,
      // load plans, default context and JavaScript file entries; the master password and
      // miscellaneous options are the two added with false as the second argument.
      final Parameters params = new Parameters();
      params.addParameter(MBI_ODI.BP_DRIVER_CLASS, true, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_ODISDK_PATH, true, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_URL_JDBC, true, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_USER_MASTER, true, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_PASSWORD_MASTER, false, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_SUPERVISOR_NAME, true, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_SUPERVISOR_PASSWORD, true, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_WORK_REPOSITORY, true, null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_ODI.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);

      return params;
   }

   @Override
   public boolean run(final String filePreffix, final File project, final MimbOptions params, 
         final BridgeEnvironment environment, final MIRLogger logger) throws MIRException
   {
      // This call must come first because it sets bridgeClass, which the JavaBridgeExec
      // constructor below reads; unlike the import run, javaExport receives no bridge
      // specification.
      final ClassPath cp = configureClassPath(params, environment, logger);
      final JavaBridgeExec bridgeExec = new JavaBridgeExec(logger, bridgeClass, cp, environment);
      bridgeExec.configureMiscellaneousOptions(params, MBI_ODI.BP_MISCELLANEOUS);
      bridgeExec.javaExport(MIRMixManager.getMultiModelFile(project), params);

      return true;
   }

   @Override
   public ClassPath configureClassPath(final MimbOptions params, final BridgeEnvironment bridgeEnv, 
         final MIRLogger logger) throws MIRException
   {
      final ClassPath cp = new ClassPath();
      final String odiSdkPath = params.getOptionValue(MBI_ODI.BP_ODISDK_PATH.getParameterId(), true);
      final ODIClassPathBuilder cpBuilder = new ODIClassPathBuilder();
      final File javaDir = bridgeEnv.getJavaDirectory();
      // The non-short-circuit & runs every append even after an earlier one fails, so every jar
      // that exists is added before a single failure aborts with SOME_JARS_NOT_FOUND.
      if (!(   cpBuilder.build(cp, bridgeEnv.getJavaDirectory().getAbsolutePath(), odiSdkPath, logger)
            & cp.appendRelativeFilePath(javaDir, "MIRStatisticsUtil.jar", logger, true)
            & cp.appendRelativeFilePath(javaDir, "MIREtlBridgeLib.jar", logger, true)
            & cp.appendRelativeFilePath(javaDir, "MIRSummaryUtil.jar", logger, true)
            & cp.appendRelativeFilePath(javaDir, "MIRStitchingUtil.jar", logger, true)))
      {
         BLIB.SOME_JARS_NOT_FOUND.log(logger);
         throw new MIRException("ODI class builder can't build class path");
      }
      // build returns true only after it has set a known version, so this check guards the version
      // test below.
      if (cpBuilder.getOdiVersion() == ODIClassPathBuilder.ODIVersion.UNKNOWN)
      {
         throw new IllegalStateException();
      }
      // Only ODI 11.1.1 uses the odi11 export class; 12.1.2, 12.1.3 and 12.2.1 all fall through to
      // the odi12 one.
      if (cpBuilder.getOdiVersion() == ODIClassPathBuilder.ODIVersion.ODI_11_1_1)
      {
         bridgeClass = "MITI.bridges.oracle.odi11.Export.MIROracleDataIntegratorExport";
      }
      else
      {
         bridgeClass = "MITI.bridges.oracle.odi12.Export.MIROracleDataIntegratorExport";
      }
      return cp;
   }

   @Override
   public BridgeSpecification getSpecification(final String filePreffix) throws MIRException
   {
      // Passes true where the import side passes false, uses the export message prefix, and passes
      // this.getClass() so the specification is built for the runtime class.
      return MIRModelBridges.buildSpecification(filePreffix, true, MBLST.BRIDGE_SPEC_ORACLEDATAINTEGRATOR_EXPORT,
               MBE_ODI.prefix(), this.getClass());
   }
}

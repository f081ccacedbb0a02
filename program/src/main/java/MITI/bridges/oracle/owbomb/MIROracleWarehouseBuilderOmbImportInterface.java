/*
 * Declares the parameters of the OWB OMB*Plus import bridge and runs its import, test and browse
 * actions. Each action first builds an OwbJavaBridgeExec through createBridgeExec. That method
 * resolves the OWB version, detecting it from the home folder when the mode is Auto, then logs it
 * and configures the class path. The action then passes the options to that executer, and for
 * import and browse also the bridge specification. Each action returns true whenever the executer
 * throws no exception.
 */
package MITI.bridges.oracle.owbomb;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Oracle Warehouse Builder import through OMB*Plus: its parameters, and the runs of
 * MIROracleWarehouseBuilderOmbImport (import, test, browse) through the OWB bridge executer.
 */
public class MIROracleWarehouseBuilderOmbImportInterface extends MIROracleWarehouseBuilderOmbInterface {

   /**
    * Passed to the executer as a class name string; the executer starts this class rather than
    * this interface.
    */
   private static final String BRIDGE_CLASS = "MITI.bridges.oracle.owbomb.MIROracleWarehouseBuilderOmbImport";

   public Parameters getParameters() throws MIRException {
      Parameters parameters = new Parameters();
      // The second argument is true for home path, host, port, service and user, the same options
      // that Options reads with getValue(..., true).
      parameters.addParameter(MBC_OWB.BP_OWB_HOME_PATH,    true, null, Parameter.OpenMode.DEFAULT, true);
      parameters.addParameter(MBC_OWB.BP_OWB_VERSION_MODE, false, null, Parameter.OpenMode.DEFAULT, true);
      parameters.addParameter(MBC_OWB.BP_HOST,             true, null, Parameter.OpenMode.DEFAULT, true);
      parameters.addParameter(MBC_OWB.BP_PORT,             true, null, Parameter.OpenMode.DEFAULT, true);
      parameters.addParameter(MBC_OWB.BP_SERVICE,          true, null, Parameter.OpenMode.DEFAULT, true);
      parameters.addParameter(MBC_OWB.BP_REPOSITORY,       false, null, Parameter.OpenMode.DEFAULT, true);
      parameters.addParameter(MBC_OWB.BP_USER,             true, null, Parameter.OpenMode.DEFAULT, true);
      parameters.addParameter(MBC_OWB.BP_PASSWORD,         false, null, Parameter.OpenMode.DEFAULT, true);
      parameters.addParameter(MBC_OWB.BP_PROJECT_I,        false, null, Parameter.OpenMode.DEFAULT, true);
      return parameters;
   }

   //--------------------------------------------------------------------------------
   // OWB 11gR2 runs the bridge through its own mimbexec.bat; Auto detect takes 11gR2 where the OWB
   // home holds it
   //--------------------------------------------------------------------------------
   protected OwbJavaBridgeExec createBridgeExec(MimbOptions aOptions, BridgeEnvironment aEnvironment, MIRLogger aLogger) throws MIRException {
      String home = aOptions.getOptionValue(MBC_OWB.BP_OWB_HOME_PATH.getParameterId(), true);
      String version = aOptions.getOptionValue(MBC_OWB.BP_OWB_VERSION_MODE.getParameterId(), false);
      if (version == null || version.length() == 0 || version.equals(MBC_OWB.BP_OWB_VERSION_ENUM_AUTO.getId())){
         // Detection needs an existing home folder; a missing or wrong path stops the run with an
         // error instead of falling back to a version.
         if (!new File(home).isDirectory()){
            throw new MIRException(MBC_OWB.MSG_CAN_NOT_DETECT_OWB_VERSION.getMessage(new Object[0]));
         }
         // Example: a home C:\OWB that holds C:\OWB\owb\lib\ext\mimbexec.bat gives the 11gR2 id;
         // any other existing folder gives the 11gR1 id.
         version = new File(home, "owb/lib/ext/mimbexec.bat").isFile() ? MBC_OWB.BP_OWB_VERSION_ENUM_11_2.getId() : MBC_OWB.BP_OWB_VERSION_ENUM_11_1.getId();
      }
      // The version is logged after detection, so the log shows the value actually used and not
      // just Auto.
      MBC_OWB.MSG_OWB_VERSION.log(aLogger, new Object[] {version});
      ClassPath classPath = configureClassPath(aOptions, aEnvironment, aLogger);
      // The flag is true only for the 11gR2 id, so an explicitly chosen version other than 11gR2
      // is passed as false.
      return new OwbJavaBridgeExec(aLogger, BRIDGE_CLASS, classPath, aEnvironment, version.equals(MBC_OWB.BP_OWB_VERSION_ENUM_11_2.getId()));
   }

   public boolean run(String aName, File aFile, MimbOptions aOptions, BridgeEnvironment aEnvironment, MIRLogger aLogger) throws MIRException {
      // The chosen file is turned into its multi-model file before the executer imports it.
      createBridgeExec(aOptions, aEnvironment, aLogger).javaImport(MIRMixManager.getMultiModelFile(aFile), aOptions, getSpecification(aName));
      return true;
   }

   public boolean test(String aName, MimbOptions aOptions, BridgeEnvironment aEnvironment, MIRLogger aLogger) throws MIRException {
      // A test needs neither a file nor a specification, only the connection options.
      createBridgeExec(aOptions, aEnvironment, aLogger).javaTest(aOptions);
      return true;
   }

   public boolean browse(String aName, File aFile, String aPath, MimbOptions aOptions, BridgeEnvironment aEnvironment, MIRLogger aLogger) throws MIRException {
      // Unlike import, browse passes the file unchanged, together with the path to browse.
      createBridgeExec(aOptions, aEnvironment, aLogger).javaBrowse(aFile, aOptions, getSpecification(aName), aPath);
      return true;
   }

   public BridgeSpecification getSpecification(String aName) throws MIRException {
      // Run and browse both use this specification, built from the bridge name, the OWB import
      // bridge spec and the OWB message prefix.
      return MIRModelBridges.buildSpecification(aName, false, MBLST.BRIDGE_SPEC_ORACLEWAREHOUSEBUILDEROMB_IMPORT, MBC_OWB.prefix(), getClass());
   }
}

package MITI.bridges.bo.InformationDesignTool.Import;

import MITI.MIRException;
import MITI.bridges.bo.InformationDesignTool.common.BoIDTCommon;
import MITI.bridges.bo.InformationDesignTool.common.BoIDTConfiguration;
import MITI.bridges.bo.common.BoConfiguration;
import MITI.bridges.bo.common.Version;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBoCommon.MBI_BOCOM;
import MITI.messages.MIRBoInformationDesignToolCommon.MBI_BOIDT;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Definition of the BO Information Design Tool BUNX/CNX to xmir Bridge interface.<br>
 * This class defines the bridge interface and logic
 * 
 *
 */
public class MIRBoInformationDesignToolUnxImportInterface implements BridgeInterface
{
   // Members
   /** BO configuration */
   private BoIDTConfiguration configuration;
   /** The class to be instantiated in Java */
   private static final String BRIDGE_CLASS = "MITI.bridges.bo.InformationDesignTool.Import.MIRBoInformationDesignToolImport";

   /**
    * {@inheritDoc}
    */
   @Override
   public Parameters getParameters()
   {
      // Universe files are accepted with either the unx or the blx extension. The repository
      // parameters that follow pass false, while the repository import bridge passes true for name
      // and user.
      Parameters params = new Parameters();

      // File types accepted for the universe file
      final String[] unbExtensions= {
         "unx",
         "blx"
      };
    
      
      // universe file
      params.addParameter(MBI_BOIDT.BP_FILE, true, unbExtensions, Parameter.OpenMode.DEFAULT, true); // unx and blx file
      
      // The repository parameters are listed as in the repository import bridge, minus the UNX id.
      params.addParameter(MBI_BOIDT.BP_REPOSITORY_NAME, false, null, Parameter.OpenMode.DEFAULT, true);
      params.addParameter(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE, false, null, Parameter.OpenMode.DEFAULT, true);
      params.addParameter(MBI_BOIDT.BP_REPOSITORY_USER_NAME, false, null, Parameter.OpenMode.DEFAULT, true);
      params.addParameter(MBI_BOIDT.BP_REPOSITORY_USER_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);

      params.addParameter(MBI_BOIDT.BP_IMPORT_JOINS, false, null, Parameter.OpenMode.DEFAULT, true);  
      params.addParameter(MBI_BOIDT.BP_IMPORT_HIERARCHIES, false, null, Parameter.OpenMode.DEFAULT, true);
      
       
      params.addParameter(MBI_BOCOM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);

      return params;
   }

   /**
    * Runs the UNX to UnivMIR bridge.
    *
    * @param name the repository name
    * @param inputModel the model associated with the underlying repository
    * @param options the repository options
    * @param environment the System environment to run the bridge.
    * @param log the output logging facility
    * @return true when no error has occured else false
    * @throws MIRException if something wrong occurs.
    */
   @Override
   public boolean run(String name, File inputModel, MimbOptions options, BridgeEnvironment environment, MIRLogger log)
      throws MIRException
   {
      // configureClassPath must run before configureJavaBridge, because it creates the
      // configuration field that configureJavaBridge dereferences.
      ClassPath classPath = this.configureClassPath(options, environment, log);
      // Same bridge class as the repository import bridge. The two interfaces differ in
      // parameters, specification and browse support.
      JavaBridgeExec exec = new JavaBridgeExec(log, BRIDGE_CLASS, classPath, environment, "1.6");

      this.configureJavaBridge(exec, options);

      exec.configureMiscellaneousOptions(options, MBI_BOCOM.BP_MISCELLANEOUS);

      // The input model is resolved through MIRMixManager.getModelFile before the import runs.
      exec.javaImport(MIRMixManager.getModelFile(inputModel), options, this.getSpecification(name));

      // Always true. Any failure comes back as MIRException instead.
      return true;
   }

   /**
    * Configure Java / System environnement for this bridge.
    * @param exec Java bridge execution object.
    * @param options bridge repository options.
    * @throws MIRException if an error occurs.
    */
   private void configureJavaBridge(JavaBridgeExec exec, MimbOptions options) throws MIRException
   {
      // add java property: businessobjects.connectivity.directory
      exec.addJavaProperty("businessobjects.connectivity.directory", this.configuration.getConnectionServer());
   
      // Java executable if exists
      File javaExe = BoConfiguration.getJavaExecutable(options);
      // A configured but missing executable is ignored without error. An existing one must pass
      // checkJavaVersion before it is set.
      if (javaExe != null && javaExe.exists()) {
         BoConfiguration.checkJavaVersion(javaExe);
         exec.setJavaExe(javaExe.getPath());
      }

     // Put the connection server binaries on the PATH
     String services = this.configuration.getPathConnectionServerBin();
     
     // A null services path would make isEmpty throw. An empty one leaves PATH unset by this
     // bridge.
     if (services.isEmpty() == false)
     {
        exec.setEnvironmentProperty("PATH", services);
     }
   }

   /**
    * Returns the setup for UNX to UNIV_MIR bridge.
    *
    * @param options the repository options
    * @param environment the System environment to run the import.
    * @param log the output logging facility
    * @return The UNX to UNIV_MIR bridge class path 
    * @throws MIRException if something wrong occurs.
    */
   @Override
   public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger log) throws MIRException
   {
      // A fresh configuration per call keeps run and test from reusing installation settings from
      // an earlier call on this instance.
      this.configuration = new BoIDTConfiguration(log);
      // configureInstallation must be called before BoIDTCommon.configureIDTClassPath(...)
      this.configuration.configureInstallation(options, environment.getSetup());
      Version version = this.configuration.getVersion();
      File idtDir = this.configuration.getInstallationDirectory();
      return BoIDTCommon.configureIDTClassPath(version, idtDir, environment, log);
   }

   /**
    * BO Information Design Tool UNX import Bridge test method.
    *
    * @param name the repository name
    * @param options the repository options
    * @param environment the System environment to run the import.
    * @param log the output logging facility
    * @return true when no error has occurred else false
    * @throws MIRException if something wrong occurs.
    */
   @Override
   public boolean test(String name, MimbOptions options, BridgeEnvironment environment, MIRLogger log) throws MIRException
   {
      // Test needs the same classpath and environment setup as run, so the same order applies.
      ClassPath classPath = this.configureClassPath(options, environment, log);
      JavaBridgeExec exec = new JavaBridgeExec(log, BRIDGE_CLASS, classPath, environment, "1.6");

      this.configureJavaBridge(exec, options);

      exec.configureMiscellaneousOptions(options, MBI_BOCOM.BP_MISCELLANEOUS);

      exec.javaTest(options);

      return true;
   }

   /**
    * Browsing is not supported by this bridge.
    *
    * @param name the repository name
    * @param model the UNX Information Design Tool input model
    * @param options the repository options
    * @param environment the System environment to run the bridge.
    * @param log the output logging facility
    * @return never returns normally
    * @throws MIRException always, the operation is unsupported.
    */
   @Override
   public boolean browse(String name, File model, String text, MimbOptions options, BridgeEnvironment environment, MIRLogger log) throws MIRException
   {     
      // Always throws, even though the repository import bridge with the same bridge class
      // supports browse.
      throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("BoInformationDesignToolUnxImport", "browse"));
   }

   /**
    * BO Information Design Tool UNX Import Bridge specification class.
    *
    * @param name the model name associated with the bridge specification
    * @return The Repository spec 
    * @throws MIRException if something wrong occurs.
    */
   @Override
   public BridgeSpecification getSpecification(String name) throws MIRException
   {
      // The second argument is false, matching the repository import bridge and differing from the
      // export bridge.
      return MIRModelBridges.buildSpecification(name, false, MBLST.BRIDGE_SPEC_BOINFORMATIONDESIGNTOOLUNX_IMPORT, MBI_BOIDT.prefix(), this.getClass());
   }
}

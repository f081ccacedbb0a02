package MITI.bridges.bo.InformationDesignTool.Export;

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
import MITI.messages.MIRBoInformationDesignToolCommon.MBE_BOIDT;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Definition of the BO Information Design Tool BUNX/CNX to Export Bridge interface.<br>
 * This class defines the bridge interface and logic
 * 
 *
 */
public class MIRBoInformationDesignToolUnxExportInterface implements BridgeInterface
{
   // Members  
   /** Export configuration */
   private BoIDTConfiguration configuration;
   /** The class to be instantiated in Java */
   private static final String BRIDGE_CLASS = "MITI.bridges.bo.InformationDesignTool.Export.MIRBoInformationDesignToolExport";
    
   /**
    * Returns the definition of parameters required by the bridge feature.
    *
    * @return an instance of Parameters that describe the parameters expected by the bridge feature.
    */
   @Override
   public Parameters getParameters()
   {
      // The four repository parameters pass false as the second argument. Only the target
      // directory and the connection file pass true.
      Parameters params = new Parameters();
      
      // File types accepted for the connection file
     
      final String[] cnxExtensions= {
         "cnx"};
           
      params.addParameter(MBE_BOIDT.BP_REPOSITORY_NAME, false, null, Parameter.OpenMode.DEFAULT, true);
      params.addParameter(MBE_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE, false, null, Parameter.OpenMode.DEFAULT, true);
      params.addParameter(MBE_BOIDT.BP_REPOSITORY_USER_NAME, false, null, Parameter.OpenMode.DEFAULT, true);
      params.addParameter(MBE_BOIDT.BP_REPOSITORY_USER_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);

      // export Files type
      params.addParameter(MBE_BOIDT.BP_DIRECTORY, true, null, Parameter.OpenMode.DEFAULT, true);  // directory
      
      // Only files with the cnx extension are offered for the connection file. The extension is
      // listed without a leading dot.
      params.addParameter(MBE_BOIDT.BP_CONNECTION_FILE, true, cnxExtensions, Parameter.OpenMode.DEFAULT, true);  // cnx file
      
      params.addParameter(MBE_BOIDT.BP_DATABASE_CATALOG_QUALIFIER, false, null, Parameter.OpenMode.DEFAULT, true);
      params.addParameter(MBE_BOIDT.BP_DATA_MODEL_OUTER_JOINS, false, null, Parameter.OpenMode.DEFAULT, true);  
      params.addParameter(MBE_BOIDT.BP_DIMENSIONAL_MODELING_DETECTION, false, null, Parameter.OpenMode.DEFAULT, true);
      params.addParameter(MBE_BOIDT.BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES, false, null, Parameter.OpenMode.DEFAULT, true);
      params.addParameter(MBE_BOIDT.BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES, false, null, Parameter.OpenMode.DEFAULT, true);

      params.addParameter(MBI_BOCOM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);

      return params;
   }

   /**
    * Runs the CNX to UnivMIR bridge.
    *
    * @param name the repository repositoryName.
    * @param inputModel the model associated with the underlying repository.
    * @param options the repository options.
    * @param environment the System environment to run the bridge.
    * @param log the output logging facility.
    * @return true when no error has occured else false.
    * @throws MIRException if something goes wrong during the operation.
    */
   @Override
   public boolean run(String name, File inputModel, MimbOptions options, BridgeEnvironment environment, MIRLogger log)
      throws MIRException
   {
      // configureClassPath must run before configureJavaBridge. It creates the configuration that
      // configureJavaBridge reads, and on a fresh instance that field is still null.
      ClassPath classPath = this.configureClassPath(options, environment, log);
      JavaBridgeExec exec = new JavaBridgeExec(log, BRIDGE_CLASS, classPath, environment, "1.6");

      this.configureJavaBridge(exec, options);

      // Miscellaneous options go onto the same exec, after the bridge's own Java property,
      // executable and PATH settings.
      exec.configureMiscellaneousOptions(options, MBI_BOCOM.BP_MISCELLANEOUS);

      // The input model is resolved through MIRMixManager.getModelFile rather than passed as
      // given.
      exec.javaExport(MIRMixManager.getModelFile(inputModel), options);

      // Always true. Failures reach the caller only as MIRException from the calls above, never as
      // a false result.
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
      // A configured executable that does not exist is ignored and setJavaExe is not called. An
      // existing one is version-checked before it is handed to the exec.
      if (javaExe != null && javaExe.exists()) 
      {
         BoConfiguration.checkJavaVersion(javaExe);
         exec.setJavaExe(javaExe.getPath());
      }
     // Put the connection server binaries on the PATH
     String services = this.configuration.getPathConnectionServerBin();
     
     // getPathConnectionServerBin must not return null, or isEmpty throws. An empty string means
     // PATH is not set here at all.
     if (services.isEmpty() == false)
     {
        exec.setEnvironmentProperty("PATH", services);
     }
    }

   /**
    * Returns the setup for CNX to UNIV_MIR bridge.
    *
    * @return The CNX to UNIV_MIR bridge class path.
    * @param options the repository options.
    * @param environment the System environment to run the export.
    * @param log the output logging facility.
    * @throws MIRException if something wrong occurs.
    */
   @Override
   public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger log)
      throws MIRException
   {
      // A new configuration is built on every call, so run and test read the current options
      // rather than values left from an earlier call on this instance.
      this.configuration = new BoIDTConfiguration(log);
      // configureInstallation must be called before BoIDTCommon.configureIDTClassPath(...)
      this.configuration.configureInstallation(options, environment.getSetup());
      Version version = this.configuration.getVersion();
      File idtDir = this.configuration.getInstallationDirectory();
      return BoIDTCommon.configureIDTClassPath(version, idtDir, environment, log);  
   }

   /**
    * BO Information Design Tool CNX export Bridge test method.
    *
    * @param name the repository name.
    * @param options the repository options.
    * @param environment the System environment to run the export.
    * @param log the output logging facility.
    * @return true when no error has occurred else false.
    * @throws MIRException if something wrong occurs.
    */
   @Override
   public boolean test(String name, MimbOptions options, BridgeEnvironment environment, MIRLogger log)
      throws MIRException
   {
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
    * @param repositoryName the repository repositoryName.
    * @param model the CNX Information Design Tool input model.
    * @param options the repository options.
    * @param environment the System environment to run the bridge.
    * @param log the output logging facility.
    * @return never returns normally.
    * @throws MIRException always, the operation is unsupported.
    */
   @Override
   public boolean browse(String repositoryName, File model, String text, MimbOptions options, BridgeEnvironment environment, MIRLogger log)
      throws MIRException
   {
      // Always throws. The bridge name and operation go into the message so the user can tell
      // which bridge refused.
      throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("BoInformationDesignToolExport", "browse"));
   }

   /**
    * BO Information Design Tool CNX Export Bridge specification class.
    *
    * @param repositoryName the model repositoryName associated with the bridge specification.
    * @return The Repository spec .
    */
   @Override
   public BridgeSpecification getSpecification(String repositoryName)
      throws MIRException
   {
      // Passes true as the second argument, where both import bridges pass false.
      return MIRModelBridges.buildSpecification(repositoryName, true, MBLST.BRIDGE_SPEC_BOINFORMATIONDESIGNTOOLUNX_EXPORT, MBE_BOIDT.prefix(), this.getClass());
   }
}

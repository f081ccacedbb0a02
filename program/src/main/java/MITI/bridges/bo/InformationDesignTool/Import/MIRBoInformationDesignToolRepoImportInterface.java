/*
 * Describes the parameters of a repository-based Information Design Tool import and runs it by
 * launching a separate Java process on the named bridge class. The run, test and browse methods
 * share one order of steps. First, configureClassPath builds a fresh configuration from the
 * options and environment setup and derives the class path from its version and installation
 * directory. Next, configureJavaBridge reads that same configuration field to set the connectivity
 * property, an optional Java executable and PATH. Then the miscellaneous options are applied, and
 * the executor performs the import, test or browse. Each of these methods returns true whenever no
 * MIRException is thrown.
 */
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
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Definition of a BO Information Design Tool Repo Import Bridge interface.<br>
 * This class defines the bridge interface and logic
 * 
 */
public class MIRBoInformationDesignToolRepoImportInterface implements BridgeInterface
{
   // Members
   /** BO configuration */
   BoIDTConfiguration configuration;
   /** The class to be instantiated in Java */
   private static final String BRIDGE_CLASS = "MITI.bridges.bo.InformationDesignTool.Import.MIRBoInformationDesignToolImport";

   /**
    * {@inheritDoc}
   */
   @Override
   public Parameters getParameters()
   {
      Parameters params = new Parameters();

      // The second argument is true for the repository name, user name and UNX id, and false for
      // the authentication mode and password. Unlike the file-based import, no file parameter with
      // accepted extensions is declared here.
      params.addParameter(MBI_BOIDT.BP_REPOSITORY_NAME, true, null, Parameter.OpenMode.DEFAULT, true);
      params.addParameter(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE, false, null, Parameter.OpenMode.DEFAULT, true);
      params.addParameter(MBI_BOIDT.BP_REPOSITORY_USER_NAME, true, null, Parameter.OpenMode.DEFAULT, true);
      params.addParameter(MBI_BOIDT.BP_REPOSITORY_USER_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
      params.addParameter(MBI_BOIDT.BP_UNX_ID, true, null, Parameter.OpenMode.DEFAULT, true);

      params.addParameter(MBI_BOIDT.BP_IMPORT_JOINS, false, null, Parameter.OpenMode.DEFAULT, true);  
      params.addParameter(MBI_BOIDT.BP_IMPORT_HIERARCHIES, false, null, Parameter.OpenMode.DEFAULT, true);

      params.addParameter(MBI_BOCOM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);

      return params;
   }

   /**
    * {@inheritDoc}
   */
   @Override
   public boolean run(String name, File inputModel, MimbOptions options, BridgeEnvironment environment, MIRLogger log)
      throws MIRException
   {
      // The class path must be built first, because it also sets the configuration field that
      // configureJavaBridge reads; on a new instance that field is still null.
      ClassPath classPath = this.configureClassPath(options, environment, log);
      JavaBridgeExec exec= new JavaBridgeExec(log, BRIDGE_CLASS, classPath, environment, "1.6");

      this.configureJavaBridge(exec, options);

      exec.configureMiscellaneousOptions(options, MBI_BOCOM.BP_MISCELLANEOUS);

      // The model file is resolved through MIRMixManager, and the specification is built by
      // getSpecification from the same repository name passed to run.
      exec.javaImport(MIRMixManager.getModelFile(inputModel), options, this.getSpecification(name));

      return true;
   }

   
   
   /**
    * Configure Java / System environnement for this bridge.
    *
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
      // A custom Java executable is used only when the options name one that exists on disk. Its
      // version is checked before it is set; otherwise the executor keeps its own default.
      if (javaExe != null && javaExe.exists()) {
         BoConfiguration.checkJavaVersion(javaExe);
         exec.setJavaExe(javaExe.getPath());
      }

      // Put the connection server binaries on the PATH
      String services = this.configuration.getPathConnectionServerBin();
     
      // An empty connection server bin path leaves PATH unchanged for the launched process.
      if (services.isEmpty() == false)
      {
         exec.setEnvironmentProperty("PATH", services);
      }
   }

  
   /**
    * {@inheritDoc}
   */
   @Override
   public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger log) throws MIRException
   {      
      // A new configuration is created on every call, so each run, test or browse recomputes
      // installation data from its own options instead of reusing an earlier result.
      this.configuration = new BoIDTConfiguration(log);
      // configureInstallation must be called before BoIDTCommon.configureIDTClassPath(...)
      this.configuration.configureInstallation(options, environment.getSetup());
      Version version = this.configuration.getVersion();
      File idtDir = this.configuration.getInstallationDirectory();
      // The version and directory passed here are only available after configureInstallation has
      // run on the configuration.
      return BoIDTCommon.configureIDTClassPath(version, idtDir, environment, log);      
   }

   
   /**
    * {@inheritDoc}
   */
   @Override
   public boolean test(String name, MimbOptions options, BridgeEnvironment environment, MIRLogger log)throws MIRException
   {
      ClassPath classPath = this.configureClassPath(options, environment, log);
      JavaBridgeExec exec = new JavaBridgeExec(log, BRIDGE_CLASS, classPath, environment, "1.6");

      this.configureJavaBridge(exec, options);

      exec.configureMiscellaneousOptions(options, MBI_BOCOM.BP_MISCELLANEOUS);

      // Test needs no model file or specification; only the options reach the executor.
      exec.javaTest(options);

      return true;
   }

   
   /**
    * {@inheritDoc}
   */
   @Override
   public boolean browse(String name, File model, String text, MimbOptions options, BridgeEnvironment environment, MIRLogger log)throws MIRException
   {
      ClassPath classPath = this.configureClassPath(options, environment, log);
      JavaBridgeExec exec = new JavaBridgeExec(log, BRIDGE_CLASS, classPath, environment, "1.6");

      this.configureJavaBridge(exec, options);

      exec.configureMiscellaneousOptions(options, MBI_BOCOM.BP_MISCELLANEOUS);

      // Unlike run, the model file is passed as given, without MIRMixManager resolution, along
      // with the caller's browse text.
      exec.javaBrowse(model, options, this.getSpecification(name), text);

      return true;
   }

   
   /**
    * {@inheritDoc}
   */
   @Override
   public BridgeSpecification getSpecification(String name) throws MIRException
   {
      // The specification is keyed by the repository-import constant and the MBI_BOIDT prefix, so
      // its options match the parameters declared in getParameters.
      return MIRModelBridges.buildSpecification(name, false, MBLST.BRIDGE_SPEC_BOINFORMATIONDESIGNTOOLREPO_IMPORT, MBI_BOIDT.prefix(), this.getClass());
   }
}

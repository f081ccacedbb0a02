package MITI.bridges.oracle.owbomb;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.util.MachineInfo;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Supplies the classpath and the launcher that run the OWB OMB Plus bridge in its own process.
 */
public abstract class MIROracleWarehouseBuilderOmbInterface implements BridgeInterface {

/**
 *  <pre>Java Bridge Executer for Oracle Warehouse Builder.</pre>
 *
 *  @see         MITI.bridges.javabridge.JavaBridge
 *  @see         MITI.bridges.javabridgeinterface.JavaBridgeExec
 */
protected static class OwbJavaBridgeExec extends JavaBridgeExec {
/**
 *  Home directory where MIMB is installed. In string format.
 */
private String imvMimbHomeDir;

/**
 *  States if the OMB Plus is being executed for OWB 11X or not.
 */
private boolean imvIsOwb11 = false;

/**
 *  Creates an object that will load a class and can execute methods within that class.
 *
 *  @param aMirLogger          Messaes are logged relative to this instance.
 *  @param aClassName          Class to execute.
 *  @param aClassPath          List of paths, in order, to search for the required class.
 *  @param aBridgeEnvironment   Bridge environment properties as set in the configuration files.
 *  @param aIsOwb11            States the OMB Plus is being executed for OWB 11X.
 */
public OwbJavaBridgeExec(MIRLogger aMirLogger, String aClassName, ClassPath aClassPath, BridgeEnvironment aBridgeEnvironment, boolean aIsOwb11)
   throws MIRException {

   super(aMirLogger, aClassName, aClassPath, aBridgeEnvironment);
   this.imvMimbHomeDir = aBridgeEnvironment.getHomeDirectory().getPath();
   this.imvIsOwb11 = aIsOwb11;

   // For OWB 11 the bridge is started through cmd, not the java executable.
   if (this.imvIsOwb11) {
      setJavaExe("cmd");
   }
}

/**
 *  Builds the command line required to execute the OMB Plus exectuable.
 *
 *  @param aReqFile            Request file to be passed to the bridge.
 *  @param aOptions            Bridge options in string format
 *  @param aEnvAdd             Environment variables to add
 *  @param aSrsOutput          Verbosity of the standard error stream output
 *  @return                    List of command line
 *  @exception                 MIRException
 */
@Override
protected List<String> buildCommandLine(File aReqFile, MimbOptions aOptions, Map<String, String> aEnvAdd, boolean aSrsOutput)
   throws MIRException {

   String owbHomePath = null;
   List<String> superRet = null;
   List<String> ret = new ArrayList<String>();

   // For OWB 11 the command is "cmd /C mimbexec.bat" under the OWB home. It takes these positional
   // arguments, in this order: bridge class, -r, request file, MIMB home, OWB home, Java home.
   // aEnvAdd and aSrsOutput are not used on this branch.
   if (this.imvIsOwb11) {
      owbHomePath = aOptions.getOptionValue(MBC_OWB.BP_OWB_HOME_PATH.getParameterId(), true);
      setJavaExe("cmd");
      ret.add("/C");
      ret.add(owbHomePath + "\\owb\\lib\\ext\\mimbexec.bat");
      ret.add("MITI.bridges.javabridge.JavaBridge");
      ret.add("-r");
      ret.add(aReqFile.getPath());
      ret.add(this.imvMimbHomeDir);
      ret.add(owbHomePath);
      ret.add(MachineInfo.getJavaHome());
   } else {
      // Other OWB versions use the standard java command line unchanged.
      superRet = super.buildCommandLine(aReqFile, aOptions, aEnvAdd, aSrsOutput);
      ret = superRet;
   }
   return ret;
}
}

/**
 *  <pre>Prepares the classpath for Oracle Warehouse Builder.</pre>
 *
 *  @return    Oracle Warehouse Builder Classpath
 */
public ClassPath configureClassPath(MimbOptions aConfig, BridgeEnvironment aEnvironment, MIRLogger aMsgLog)
   throws MIRException {

   ClassPath ret = new ClassPath();
   String owbHomePath = aConfig.getOptionValue(MBC_OWB.BP_OWB_HOME_PATH.getParameterId(), true);
   boolean result = false;

   File gowbHomeDir = new File(owbHomePath);

   // Changes the JVM-wide user.dir to the OWB admin directory, using a Windows-style path.
   System.setProperty("user.dir", owbHomePath + "\\owb\\bin\\admin");

   // Every append runs; result is false when any jar is missing.
   result = ret.appendRelativeFilePath(aEnvironment.getJavaDirectory(), "OracleWarehouseBuilderOmb.jar", aMsgLog, true);
   result &= ret.appendRelativeFilePath(gowbHomeDir, "owb/lib/int/tcljava.jar", aMsgLog, true);
   result &= ret.appendRelativeFilePath(gowbHomeDir, "owb/lib/int/OMBPlus_jdev.jar", aMsgLog, true);
   result &= ret.appendRelativeFilePath(gowbHomeDir, "owb/lib/int/OMBPlusHelp.jar", aMsgLog, true);

   // Missing jars only produce a warning; the classpath is still returned.
   if (result == false) {
      BLIB.SOME_JARS_NOT_FOUND.log(aMsgLog, new Object[0]);
   }
   return ret;
}
}

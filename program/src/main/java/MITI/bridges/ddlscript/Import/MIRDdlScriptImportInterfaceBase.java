/*
 * Declares the DDL script import bridge's parameters, checks that the DDL file exists, and hands
 * the actual import to a JavaBridgeExec. run builds a class path from two jars in the
 * environment's Java directory. It then creates the executor for the class named by the subclass,
 * applies the miscellaneous option, and imports into the model file derived from the bridge file.
 * Concrete subclasses supply only the class name to execute and the specification literal, which
 * getSpecification and run both use. browse is not supported and always throws.
 */
package MITI.bridges.ddlscript.Import;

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
import MITI.messages.MIRDdlScript.MBI_DDLSC;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.File;

/**
 * Base interface for the DdlScript importer.
 */
public abstract class MIRDdlScriptImportInterfaceBase implements BridgeInterface
{
  /**
   * The DdlScriptImport bridge name.
   */
  private static final String BRIDGE_NAME = "DdlScriptImport";
  /**
   * Main bridge jar, resolved relative to the environment's Java directory together with
   * DdlScriptLib.jar in configureClassPath.
   */
  private static final String JAR_NAME = "DdlScript.jar";

  @Override
  public Parameters getParameters()
  {
    final Parameters parameters = new Parameters();

    // Only the DDL file gets true as the second argument, and only it is opened for reading. The
    // extension list restricts it to sql, hql or ddl files. The other four parameters share the
    // same default settings.
    parameters.addParameter(MBI_DDLSC.BP_DDL_FILE
      , true
      , new String[]{"sql", "hql", "ddl"}
      , Parameter.OpenMode.READ, true);
    parameters.addParameter(MBI_DDLSC.BP_DEFAULT_SCHEMA, false, null, Parameter.OpenMode.DEFAULT, true);
    parameters.addParameter(MBI_DDLSC.BP_SCHEMAS, false, null, Parameter.OpenMode.DEFAULT, true);
    parameters.addParameter(MBI_DDLSC.BP_TABLES, false, null, Parameter.OpenMode.DEFAULT, true);
    parameters.addParameter(MBI_DDLSC.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);

    return parameters;
  }

  @Override
  public boolean run(final String specificationName, final File bridgeFile, final MimbOptions options,
    final BridgeEnvironment environment, final MIRLogger messageLog) throws MIRException
  {
    // The class path must exist before the executor is built, because JavaBridgeExec takes it in
    // its constructor together with the subclass's class name.
    final ClassPath classPath = configureClassPath(options, environment, messageLog);
    final JavaBridgeExec exec = new JavaBridgeExec(messageLog, getClassName(), classPath, environment);
    // The import writes to the model file that MIRMixManager derives from the given bridge file,
    // not to the bridge file itself.
    final File importFile = MIRMixManager.getModelFile(bridgeFile);

    // Miscellaneous options are configured on the executor before javaImport, so they are in place
    // when the import runs.
    exec.configureMiscellaneousOptions(options, MBI_DDLSC.BP_MISCELLANEOUS);
    exec.javaImport(importFile, options, getSpecification(specificationName));
    // Any failure surfaces as an MIRException from the calls above, so reaching this line always
    // reports success.
    return true;
  }

  /**
   * Specifies the java class name to execute.
   * 
   * @return The java class name to execute.
   */
  public abstract String getClassName();

  /**
   * Specifies the java class path to use.
   * 
   * @param options      The bridge options.
   * @param environment  The local bridge environment.
   * @param messageLog   The message log.
   * 
   * @return             The {@link ClassPath} for the options
   * 
   * @throws MIRException
   */
  public ClassPath configureClassPath(final MimbOptions options, final BridgeEnvironment environment
    , final MIRLogger messageLog) throws MIRException
  {
    // Both appendRelativeFilePath calls are joined with the non-short-circuit &, so the second jar
    // is still looked up and appended when the first is missing. If either jar is not found, a
    // single SOME_JARS_NOT_FOUND message is logged, and the partial class path is still returned.
    final ClassPath classPath = new ClassPath();
    final File dir = environment.getJavaDirectory();

    // Find the required jar files
    if (!(classPath.appendRelativeFilePath(dir, JAR_NAME, messageLog, true)
      & classPath.appendRelativeFilePath(dir, "DdlScriptLib.jar", messageLog, true)))
      BLIB.SOME_JARS_NOT_FOUND.log(messageLog);

    return classPath;
  }

  @Override
  public boolean test(final String specificationName, final MimbOptions options, final BridgeEnvironment environment,
    final MIRLogger messageLog) throws MIRException
  {
    // Reads the path given for the required DDL file parameter straight from the options.
    final String filePath = options.getOption(MBI_DDLSC.BP_DDL_FILE.getParameterId()).getValue();
    final File ddlFile = new File(filePath);

    // A path naming a directory, or nothing at all, fails the test with an error naming the path.
    // Any existing regular file passes, whatever its extension.
    if (ddlFile.isDirectory() || !ddlFile.exists())
    {
      MBI_DDLSC.ERR_MISSING_REQUIRED_FILE.log(messageLog, filePath);
      return false;
    }
    return true;
  }

  @Override
  public boolean browse(final String specificationName, final File bridgeFile, final String nestedMetamodelId
    , final MimbOptions options, final BridgeEnvironment environment, final MIRLogger messageLog)
      throws MIRException
  {
    // browse always throws, naming this bridge and the operation in the message.
    throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(BRIDGE_NAME, "browse"));
  }

  /**
   * Returns the bridge specification literal.
   * 
   * @return The bridge specification literal.
   */
  protected abstract BridgeSpecificationLiteral getSpecificationLiteral();

  @Override
  public BridgeSpecification getSpecification(final String specName) throws MIRException
  {
    // getClass() passes the concrete subclass, and getSpecificationLiteral() supplies that
    // subclass's literal, so one base serves every database variant.
    return MIRModelBridges.buildSpecification(specName, false, getSpecificationLiteral(), MBI_DDLSC.prefix(), getClass());
  }
}

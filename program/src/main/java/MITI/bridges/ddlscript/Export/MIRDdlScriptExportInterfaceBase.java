/*
 * Declares the parameters for exporting a model to a DDL script file and runs that export in a
 * separate Java bridge process. run builds a class path from DdlScript.jar and DdlScriptLib.jar in
 * the environment's Java directory. It resolves the store model file through MIRMixManager and
 * hands that file and the options to JavaBridgeExec.javaExport, using the export class that the
 * subclass names in getClassName. Subclasses also supply the specification literal that
 * getSpecification builds on. test only checks that the configured output path names an existing
 * file, and browse is not supported.
 */
package MITI.bridges.ddlscript.Export;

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
import MITI.messages.MIRDdlScript.MBI_DDLEX;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.File;

public abstract class MIRDdlScriptExportInterfaceBase implements BridgeInterface
{
	public Parameters getParameters()
	{
		Parameters parameters = new Parameters();

		// The DDL file is opened for writing and offered with the sql, hql and ddl extensions.
		parameters.addParameter( MBI_DDLEX.BP_DDL_FILE, true, //
				new String[] { "sql", "hql", "ddl" } //
				, Parameter.OpenMode.WRITE //
				, true //
		);

		parameters.addParameter( MBI_DDLEX.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true );

		return parameters;
	}

	public boolean run
	(
			  final String				bridgeId
			, final File				model_file
			,       MimbOptions	options
			,       BridgeEnvironment	environment
			,       MIRLogger			logger
	) throws MIRException
	{
		ClassPath classPath = configureClassPath( options, environment, logger );

		JavaBridgeExec bex = new JavaBridgeExec( logger, getClassName(), classPath, environment );

		// The model file passed in is first resolved to its store model file. run returns true
		// whenever javaExport returns without throwing.
		File storeModelFile = MIRMixManager.getModelFile( model_file );

		bex.javaExport( storeModelFile, options);

		return true;
	}

	public abstract String getClassName();

	public ClassPath configureClassPath( MimbOptions options, BridgeEnvironment environment, MIRLogger logger ) throws MIRException
	{
		ClassPath classPath = new ClassPath();

		File javaDirectory = environment.getJavaDirectory();

		// The non-short-circuit & makes both jars get appended even if the first one fails.
		// ansiSqlExport ends up false if either append reports failure.
		boolean ansiSqlExport = true
				& classPath.appendRelativeFilePath(javaDirectory, "DdlScript.jar"   , logger, true) 
				& classPath.appendRelativeFilePath(javaDirectory, "DdlScriptLib.jar", logger, true) 
				;

		if(!ansiSqlExport)
		{
			// Missing jars are only logged. The class path is still returned with whichever jars
			// were appended.
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
		}

		return classPath;
	}

	protected abstract BridgeSpecificationLiteral getSpecificationLiteral();
	public BridgeSpecification getSpecification(String bridgeId) throws MIRException
	{
		return MIRModelBridges.buildSpecification( bridgeId, false, getSpecificationLiteral(), MBI_DDLEX.prefix(), this.getClass() );
	}

	@Override
	public boolean test( String bridgeId, MimbOptions options, BridgeEnvironment environment, MIRLogger logger ) throws MIRException {

		String filePath = options.getOption(MBI_DDLEX.BP_DDL_FILE.getParameterId()).getValue();
				
		File file = new File(filePath);
		// A path that names a directory fails here just like a missing one, and both cases log
		// ERR_MISSING_REQUIRED_FILE.
		if (!file.isDirectory() && file.exists()) {
			return true;
		} else {
			MBI_DDLEX.ERR_MISSING_REQUIRED_FILE.log(logger, filePath);
		}
		return false;
	}
	
	@Override
	public boolean browse( String bridgeId, File model_file, String csvFile, MimbOptions options, BridgeEnvironment bridgeEnvironmentImpl, MIRLogger logger ) throws MIRException
	{
		throw new MIRException( MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage( "DdlScriptExport", "browse" ) );
	}

}

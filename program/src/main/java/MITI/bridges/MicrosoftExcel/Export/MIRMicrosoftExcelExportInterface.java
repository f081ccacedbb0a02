/*
 * Describes the Excel export bridge to the bridge host. It declares the bridge's three parameters
 * and builds a class path from the bridge jar plus the Apache POI libraries. Through
 * JavaBridgeExec, that class path is used to launch MIRMicrosoftExcelExport for both run and test.
 * browse always throws.
 */
package MITI.bridges.MicrosoftExcel.Export;

import MITI.MIRException;
import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.MavenLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRMicrosoftExcel.MBE_EXCL;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * MIRMicrosoftExcelExportInterface class.
 * 
 */
public class MIRMicrosoftExcelExportInterface implements BridgeInterface
{
	public MIRMicrosoftExcelExportInterface()
	{
		super();
	}

	public Parameters getParameters()
	{
		Parameters parameters = new Parameters();
		// The file parameter offers only the xlsx extension.
		final String[] EXTENSION =
		{
		  "xlsx"
		};
		
		// These keys are the same ones ExportOptions reads in the launched bridge; only the file
		// parameter is registered with true as its second argument.
		parameters.addParameter(MBE_EXCL.BP_FILE,                           true,  EXTENSION, Parameter.OpenMode.DEFAULT,  true);
		parameters.addParameter(MBE_EXCL.BP_INCLUDE_BUSINESS_NAME_AND_DESCRIPTION, false, null,      Parameter.OpenMode.DEFAULT,  true);
		parameters.addParameter(MBE_EXCL.BP_MISCELLANEOUS,                  false, null,       Parameter.OpenMode.DEFAULT, false);
		
		return parameters;
	}

	public boolean run(final String _bridgeName, final  File _file, final MimbOptions _options, final BridgeEnvironment _env, final MIRLogger _logger) throws MIRException
	{
		final ClassPath classPath = configureClassPath(_options, _env, _logger);
		final JavaBridgeExec bridge = new JavaBridgeExec(_logger, MIRMicrosoftExcelExport.class.getName(), classPath, _env);
		
		// The single-model file for _file is preferred; if it does not exist, the multi-model file
		// is used without checking that it exists.
		File modelFile = MIRMixManager.getModelFile(_file);
		
		if (!modelFile.exists())
		{
			modelFile = MIRMixManager.getMultiModelFile(_file);
		}
		
		bridge.javaExport(modelFile, _options);
		
		return true;
	}
	
	public ClassPath configureClassPath(final MimbOptions _options, final BridgeEnvironment _env, final MIRLogger _logger) throws MIRException
	{
		final ClassPath classPath = new ClassPath();
		
		boolean jarsLoaded = true;
		
		final File thirdpartyPath = _env.getJavaDirectory();
		// jarsLoaded accumulates with &= so one failed append makes the final result false.
		jarsLoaded &= classPath.appendRelativeFilePath(thirdpartyPath, "MicrosoftExcel.jar", _logger, true);
		
		// The non-short-circuit & makes appendFiles and the Maven download run even when the jar
		// above was not found; missing jars are only logged, and the class path is still returned.
		if (!(jarsLoaded & classPath.appendFiles(MavenLibrary.get(_env.getSetup()).download(false, Common.apachePoiDependencies), _logger)))
		{
			BLIB.SOME_JARS_NOT_FOUND.log(_logger);
		}
		
		return classPath;
	}
	
	@Override
	public boolean test(String _bridgeName, MimbOptions _options, BridgeEnvironment _env, MIRLogger _logger) throws MIRException
	{
		// This literal matches MIRMicrosoftExcelExport.class.getName(), which run uses, so test
		// launches the same bridge class.
		final String classname = "MITI.bridges.MicrosoftExcel.Export.MIRMicrosoftExcelExport";
		final ClassPath cp = MIRMicrosoftExcelExportInterface.this.configureClassPath(_options, _env, _logger);

		final JavaBridgeExec bridge = new JavaBridgeExec(_logger, classname, cp, _env);
		
		bridge.javaTest(_options);
		
		return true;
	}

	@Override
	public boolean browse(String _bridgeName, File _file, String _path, MimbOptions _options, BridgeEnvironment _env, MIRLogger _logger) throws MIRException
	{
		// Browsing is not offered by this bridge, so every call fails with an
		// unsupported-operation message.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("MicrosoftExcelExport", "browse"));
	}

	@Override
	public BridgeSpecification getSpecification(String _name) throws MIRException
	{
		return  MIRModelBridges.buildSpecification(_name, true
				, MBLST.BRIDGE_SPEC_MICROSOFTEXCEL_EXPORT, MBE_EXCL.prefix(), this.getClass());
	}
}

/*
 * Declares the three user parameters of the Oracle BI Answers import bridge and runs its import or
 * test by building a classpath that holds OracleBIAnswers.jar from the environment's Java
 * directory, then handing that classpath and the fixed bridge class name to JavaBridgeExec. run
 * and test share configureClassPath, so both see the same jar setup. browse is rejected outright,
 * and getSpecification both answers callers and supplies the specification that run passes into
 * the import.
 */
package MITI.bridges.oracle.bianswers.Import;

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
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIROracleBIAnswers.MBI_OBIA;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIROracleBIAnswersImportInterface implements BridgeInterface {

	/** Bridge class name */
	private final static String BRIDGE_CLASS = "MITI.bridges.oracle.bianswers.Import.MIROracleBIAnswersImport";
	
	@Override
	public Parameters getParameters() {
		Parameters lstFormParameters = new Parameters();

		// The file is the one parameter added with true as the second argument; report name and
		// miscellaneous pass false there.
		lstFormParameters.addParameter(MBI_OBIA.BP_FILE, true, null,
				Parameter.OpenMode.DEFAULT, true);
		lstFormParameters.addParameter(MBI_OBIA.BP_REPORT_NAME, false, null,
				Parameter.OpenMode.DEFAULT, true);
		lstFormParameters.addParameter(MBI_OBIA.BP_MISCELLANEOUS, false, null,
				Parameter.OpenMode.DEFAULT, true);

		return lstFormParameters;
	}

	@Override
	public boolean run(String pBridgeName,
			File pModelFile, MimbOptions pMimbOptions,
			BridgeEnvironment pBridgeEnvironment, MIRLogger pLogger)
			throws MIRException {
		
		
		// The classpath must be built before JavaBridgeExec is created, since the executor is
		// constructed with it.
		ClassPath cpClassPath = configureClassPath(pMimbOptions, pBridgeEnvironment, pLogger);
		
		// The model file goes through MIRMixManager.getModelFile rather than being passed raw, and
		// the specification is rebuilt from the same bridge name given to run.
		new JavaBridgeExec(pLogger, BRIDGE_CLASS, cpClassPath, pBridgeEnvironment).javaImport(MIRMixManager.getModelFile(pModelFile), pMimbOptions, getSpecification(pBridgeName));
		// Returns true on every path that reaches this line, so failures can only surface as a
		// thrown MIRException.
		return true;
	}
	
	/**
	 * Build classpath
	 * 
	 * @return ClassPath
	 * @throws MIRException
	 */
	public ClassPath configureClassPath(MimbOptions pMimbOptions, BridgeEnvironment pBridgeEnvironment, MIRLogger pLogger) throws MIRException {
		ClassPath cpClassPath = new ClassPath();

		// A missing jar does not abort; the code logs SOME_JARS_NOT_FOUND and still returns the
		// classpath, leaving any failure to the later bridge execution.
		if (!cpClassPath.appendRelativeFilePath(pBridgeEnvironment.getJavaDirectory(),
				"OracleBIAnswers.jar", pLogger, true))
			BLIB.SOME_JARS_NOT_FOUND.log(pLogger);

		return cpClassPath;
	}
	
	@Override
	public boolean test(String pBridgeName, MimbOptions pMimbOptions,
			BridgeEnvironment pBridgeEnvironment, MIRLogger pLogger)
			throws MIRException {
		ClassPath cpClassPath = configureClassPath(pMimbOptions, pBridgeEnvironment, pLogger);
		// Uses the same classpath and class name as run, so a change to the jar list affects
		// import and test alike.
		new JavaBridgeExec(pLogger, BRIDGE_CLASS, cpClassPath, pBridgeEnvironment).javaTest(pMimbOptions);
		return true;	
	}
	
	@Override
	public boolean browse(String pBridgeName, File pModelFile, String pExt,
			MimbOptions pMimbOptions, BridgeEnvironment pBridgeEnvironment,
			MIRLogger pLogger) throws MIRException {
		// Every browse call throws, naming the bridge and the operation in the message.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION
				.getMessage("OracleBIAnswersImport", "browse"));
	}
	
	@Override
	public BridgeSpecification getSpecification(String pBridgeName)
			throws MIRException {
		// The bridge's parameters in the specification are keyed by MBI_OBIA's prefix, which ties
		// them to the constants added in getParameters.
		return MIRModelBridges.buildSpecification(
				pBridgeName, false,
				MBLST.BRIDGE_SPEC_ORACLEBIANSWERS_IMPORT,
				MBI_OBIA.prefix(),
				getClass());
	}
}

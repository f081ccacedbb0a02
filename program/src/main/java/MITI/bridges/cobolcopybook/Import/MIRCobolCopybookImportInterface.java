/*
 * Describes the COBOL copybook import bridge to the bridge framework. getParameters lists the
 * settings a user can supply, and getSpecification builds the bridge description from the MBLST
 * spec key and the MBI_CBCB message prefix. The overridden hooks name the class that does the
 * import and its jar, find the model file for a metadata file, and add extra libraries to the
 * class path.
 */
package MITI.bridges.cobolcopybook.Import;

import MITI.MIRException;
import MITI.bridges.file.common.mimb.FileImportBridgeInterfaceCommon;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.maven.MavenLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRCobolCopybook.MBI_CBCB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRCobolCopybookImportInterface extends FileImportBridgeInterfaceCommon {
	/**
	 * Fully qualified name of the class that performs the import; getBridgeClassName returns it
	 * alongside the jar named by getBridgeJarName.
	 */
	private static final String CLASS_NAME = "MITI.bridges.cobolcopybook.Import.MIRCobolCopybookImport";

	public Parameters getParameters() throws MIRException {
		Parameters parameters = new Parameters();
		// Only the file parameter gets an extension filter, so the picker offers copybooks saved
		// as .txt and COBOL File Descriptions saved as .cfd.
		String[] fileTypes = { "txt", "cfd" };
		parameters.addParameter(MBI_CBCB.BP_FILE, true, fileTypes, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_CBCB.BP_ENCODING, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_CBCB.BP_IMPORT_MODEL_AS, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_CBCB.BP_RUN_COBOL_COPYBOOK_PARSER_IN_VERBOSE_MODE, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_CBCB.BP_EXPAND_MULTIPLY_OCCURING_RECORDS, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_CBCB.BP_IMPORT_FILLERS, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_CBCB.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}

	public BridgeSpecification getSpecification(String name) throws MIRException {
		return MIRModelBridges.buildSpecification(name, false, MBLST.BRIDGE_SPEC_COBOLCOPYBOOK_IMPORT, MBI_CBCB.prefix(), getClass());
	}

	@Override
	protected String getBridgeClassName() {
		return CLASS_NAME;
	}

	@Override
	protected String getBridgeJarName() {
		return "CobolCopybook.jar";
	}

	@Override
	protected File getMIRMixManagerModelFile(File metadataFile) {
		return MIRMixManager.getModelFile(metadataFile);
	}

	@Override
	protected ArtifactId[] getStandAloneFileTypeBridgeDependencies() {
		// Returns null instead of Maven artifact ids; the libraries this bridge needs are added as
		// relative file paths by the method below.
		return null;
	}

	@Override
	protected void appendStandAloneFileTypeBridgesDependenciesToClassPath(BridgeEnvironment environment, MavenLibrary mavenLibrary, ClassPath classPath, MIRLogger log) {
		// Resolves each entry of cobolThirdPartyDependencies against the environment's Java
		// directory; the Maven library argument is not used.
		classPath.appendOptionalRelativeFilePaths(environment.getJavaDirectory(), cobolThirdPartyDependencies, log);
	}
}

/*
 * Exports a model either as a serialized glossary or as a CSV file, choosing the format from the
 * target file name's extension. Both run overloads hand their model to process, which reads the
 * bridge options. For an .xml target, GlossaryConverter builds a glossary model that is then
 * serialized to the file. For a .csv target, CSVConverter receives the file and the filtering
 * flags and writes the output itself. The test entry point does no checking.
 */
package MITI.bridges.MetaIntegrationGlossary.Export;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.messages.MIRMetaIntegrationGlossary.MBE_GLCVT;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRGlossaryModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

///////////////////////////////////////////////////////////////////////////////
//************************* MIRMetaIntegrationGlossaryExport **************************//
///////////////////////////////////////////////////////////////////////////////
//
/// This class exports a model either as a glossary XML file or as a CSV file
//

public class MIRMetaIntegrationGlossaryExport extends JavaBridge implements MultiModelExport, ModelExport, ModelTest {

	//
	///////////////////////////////////////////////////////////////////////////
	// run
	/// Exports the specified directory structure model.
	//

	public void run(final MIRDirectoryStructureModel inputModel, final BridgeOptions options, final MIRMixManager mix)
			throws MIRException {
		// A directory structure model and a store model take the same path, since process works on
		// the common MIRModel type.
		process(inputModel, options, mix);
	}

	//
	///////////////////////////////////////////////////////////////////////////
	// run
	///
	/// To export the specified model into the specified target(s).
	///
	/// @param inputModel model object to export
	/// @param options map of options, key/value should reflect options in MBE_GLCVT
	///
	//

	public void run(final MIRStoreModel inputModel, final BridgeOptions options, final MIRMixManager mix)
			throws MIRException {
		process(inputModel, options, mix);
	}

	/**
	 * Any other extension matches neither branch, so nothing is written and no exception is
	 * raised.
	 */
	private void process(MIRModel inputModel, final BridgeOptions options, final MIRMixManager mix) throws MIRException {
		// get parameters
		String fileName = options.getValue(MBE_GLCVT.BP_FILE, true);
		// These five flags are read for every call but used only by the CSV branch; the XML
		// conversion ignores them.
		boolean skipPhysicalObjects = options.getBooleanValue(MBE_GLCVT.BP_SKIP_PHYSICAL_OBJECTS);
		boolean skipPhysicalObjectsNoDescription = options.getBooleanValue(MBE_GLCVT.BP_SKIP_PHYSICAL_OBJECTS_NO_DESCRIPTION);
		boolean excludeHiddenObjects = options.getBooleanValue(MBE_GLCVT.BP_SKIP_HIDDEN_OBJECTS);
		boolean caseSensitive = options.getBooleanValue(MBE_GLCVT.BP_CASE_SENSITIVE);
		boolean bpMergeTerms = options.getBooleanValue(MBE_GLCVT.BP_MERGE_TERMS);

		// The extension is compared after lower-casing, so "Out.XML" still takes the XML branch.
		if(fileName.toLowerCase().endsWith(".xml")) {
			GlossaryConverter converter = new GlossaryConverter(mix);
			// The converter receives the mix manager at construction, and the result is written
			// out with the shared logger.
			MIRGlossaryModel glossary = converter.convert(inputModel);
			MIRBridgeLib.serialize(glossary, MIRLogger.getLogger(), fileName);
		}
		else if(fileName.toLowerCase().endsWith(".csv")) {
			File file = new File(fileName);
			// The CSV converter owns the output file and writes it while converting, so nothing
			// further is done here.
			CSVConverter converter = new CSVConverter(file, skipPhysicalObjects, skipPhysicalObjectsNoDescription, excludeHiddenObjects, caseSensitive, bpMergeTerms);
			converter.convert(inputModel, mix);
		}
	}

	//
	///////////////////////////////////////////////////////////////////////////
	// test
	/// Always succeeds.
	//

	public boolean test(final BridgeOptions options) throws MIRException {
		// Returns true without inspecting the options.
		return true;
	}

}

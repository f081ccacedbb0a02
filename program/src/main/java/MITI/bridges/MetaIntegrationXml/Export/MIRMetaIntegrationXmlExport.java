/*
 * Does the work of the model file export: run hands the File path and the model to MIRMIXExport,
 * and test only checks that the File option gives a non-null value.
 */
package MITI.bridges.MetaIntegrationXml.Export;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRMetaIntegrationXml.MBE_MIX;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMixManager;

/** Writes the model to the File option as the program's own model file. */
public class MIRMetaIntegrationXmlExport extends JavaBridge implements ModelExport, ModelTest {

	public void run(MIRStoreModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		new MIRMIXExport().run(options.getValue(MBE_MIX.BP_FILE, true), model);
	}

	public boolean test(BridgeOptions options) throws MIRException {
		// Nothing is opened or written here.
		return options.getValue(MBE_MIX.BP_FILE, true) != null;
	}
}

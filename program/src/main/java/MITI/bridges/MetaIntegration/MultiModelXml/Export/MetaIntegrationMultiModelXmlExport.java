package MITI.bridges.MetaIntegration.MultiModelXml.Export;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.messages.MIRMetaIntegrationMultiModelXml.MBE_MMXML;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.io.File;

/**
 * Writes the directory structure of a multi-model file and the model of each of its contents into
 * the multi-model folder the Directory option names (its multimodel.mir, with the models beside),
 * also those of the store contents of its connections.
 */
public class MetaIntegrationMultiModelXmlExport extends JavaBridge implements MultiModelExport {

	@Override
	public void run(MIRDirectoryStructureModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		File directory = new File(options.getValue(MBE_MMXML.BP_DIRECTORY, true));
		directory.mkdirs();
		MIRMixManager target = new MIRMixManager(directory);
		int count = 0;
		for (Object o : new ObjectCollector(new short[] { 159 }).collect(model)) {
			if (mixManager.loadModel((MIRContent) o) != null)
				count++;
		}
		// the store contents of the connections, which no folder holds
		for (MIRStoreContent content : model.getConnectionStoreContents()) {
			if (content.getFolder() == null && mixManager.loadModel(content) != null) {
				target.saveModel(content);
				count++;
			}
		}
		target.saveDirectoryStructure(model);
		MBE_MMXML.STS_MULTIMODEL_WRITTEN.log(count, directory.getPath());
	}
}

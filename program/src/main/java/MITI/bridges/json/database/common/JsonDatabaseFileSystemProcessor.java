/*
 * Makes the inherited file-system walk also recognise JSON files. It does this by adding JSON to
 * the set of formats the parent processor enables.
 */
package MITI.bridges.json.database.common;

import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.filesystem.processor.FileSystemProcessor;
import MITI.bridges.filesystem.processor.IFileBridgeCallBack;
import MITI.util.log.MIRLogger;

import java.util.EnumSet;

public class JsonDatabaseFileSystemProcessor extends FileSystemProcessor {

	public JsonDatabaseFileSystemProcessor(String systemName, String misc, MIRLogger logger, IFileBridgeCallBack importBridge) {
		super(systemName, misc, logger, importBridge);
	}

	@Override
	protected EnumSet<ModelNativeType> enabledFormats() {

		// JSON is added to a copy, not to the set the superclass returned.
		EnumSet<ModelNativeType> result = EnumSet.copyOf(super.enabledFormats());
		result.add(ModelNativeType.JSON);
		return result;
	}
}

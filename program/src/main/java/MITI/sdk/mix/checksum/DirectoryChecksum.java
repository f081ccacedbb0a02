package MITI.sdk.mix.checksum;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

/**
 * The checksum of a multi-model: the folders, contents and connections of its directory structure
 * with their attributes, among them the model key telling the version of each content's model.
 */
public class DirectoryChecksum extends ModelChecksum {
	private static final long serialVersionUID = 1L;

	/** The checksum of a directory structure. */
	public static MixChecksum compute(MIRDirectoryStructureModel directoryStructure) throws MIRException {
		DirectoryChecksum checksum = new DirectoryChecksum();
		checksum.compute((MIRModel) directoryStructure);
		return checksum;
	}

	@Override
	protected void feed(MIRModel model) throws MIRException {
		if (!(model instanceof MIRDirectoryStructureModel))
			throw new MIRException("Not a directory structure: " + model.getName());
		feedObject(model);
	}

	private void feedObject(MIRObject object) {
		addObject(object);
		for (MIRObject child : object.getChildren())
			feedObject(child);
	}
}

package MITI.sdk.mix.checksum;

import MITI.MIRException;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

/**
 * The checksum of every object of a model in traversal order: element type, path, attributes and
 * the element types and paths of the objects it links to.
 */
public class DetailedChecksum extends ModelChecksum {
	private static final long serialVersionUID = 1L;

	@Override
	protected void feed(MIRModel model) throws MIRException {
		feedObject(model);
	}

	private void feedObject(MIRObject object) {
		addObject(object);
		for (MIRObject linked : object.getLinkedObjects()) {
			add(Short.toString(linked.getElementType()));
			add(path(linked));
		}
		for (MIRObject child : object.getChildren())
			feedObject(child);
	}
}

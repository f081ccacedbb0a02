package MITI.sdk.mix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import MITI.MIRException;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

/** Reads model files written by MIRMIXExport or MIRMixManager. */
public final class MIRMIXImport {
	private MIRMIXImport() {
	}

	/** The model of a model file. */
	public static MIRModel load(File file) throws MIRException {
		return MIRMixManager.load(file);
	}

	/**
	 * The model of a model file reduced to the objects of the given element types (sub types
	 * included): an owned object of another type is deleted with its children.
	 */
	public static MIRModel sparseLoad(File file, short[] types) throws MIRException {
		MIRModel model = load(file);
		keep(model, types);
		return model;
	}

	private static void keep(MIRObject parent, short[] types) {
		List<MIRObject> children = new ArrayList<>(parent.getChildren());
		for (MIRObject child : children) {
			if (isOf(child, types))
				keep(child, types);
			else
				child.delete();
		}
	}

	private static boolean isOf(MIRObject o, short[] types) {
		for (short t : types) {
			if (o.isInstanceOf(t))
				return true;
		}
		return false;
	}
}

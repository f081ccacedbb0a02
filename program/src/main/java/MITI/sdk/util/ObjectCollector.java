package MITI.sdk.util;

import java.util.LinkedHashSet;
import java.util.Set;

import MITI.MIRException;
import MITI.sdk.MIRObject;
import MITI.sdk.MIR_Object;

/**
 * A depth traversal operation collecting the objects that are instances of any of the given
 * element types (sub types included), in traversal order.
 */
public class ObjectCollector implements MIR_Object.MIRTraversalOperation {
	private final short[] types;
	private final Set<MIRObject> objects = new LinkedHashSet<>();

	public ObjectCollector(short[] types) {
		this.types = types.clone();
	}

	public boolean traverse(MIRObject object) throws MIRException {
		return true;
	}

	public void pre_process(MIRObject object, boolean traversable) throws MIRException {
		for (short type : types) {
			if (object.isInstanceOf(type)) {
				objects.add(object);
				return;
			}
		}
	}

	public void post_process(MIRObject object) throws MIRException {
	}

	/** The objects collected so far, as a set of the element type the caller collects. */
	@SuppressWarnings("unchecked")
	public <T extends MIRObject> Set<T> getObjects() {
		return (Set<T>) objects;
	}

	/**
	 * Traverses {@code root} and returns the objects collected; a raw set, so that callers cast it
	 * to the set of the element type they collect.
	 */
	@SuppressWarnings("rawtypes")
	public Set collect(MIRObject root) {
		try {
			root.depthTraversal(this);
		} catch (MIRException e) {
			// the operations of this collector throw nothing
			throw new IllegalStateException(e);
		}
		return objects;
	}
}

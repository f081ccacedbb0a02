package MITI.sdk;

import java.io.Serializable;

import MITI.MIRException;

/**
 * Root of the model classes: an object of a numbered element type that a depth traversal can visit.
 */
public abstract class MIR_Object implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * An operation run by a depth traversal: traverse decides whether the children of an object are
	 * visited, pre_process runs before them and post_process after them.
	 */
	public interface MIRTraversalOperation {
		boolean traverse(MIRObject object) throws MIRException;

		void pre_process(MIRObject object, boolean traversable) throws MIRException;

		void post_process(MIRObject object) throws MIRException;
	}

	/** The element type id of this object. */
	public abstract short getElementType();

	/** True when element type {@code type} is {@code superType} or one of its sub types. */
	public static boolean isInstanceOf(short type, short superType) {
		for (short t = type; t >= 0; t = MIRElementType.getSuperType(t)) {
			if (t == superType)
				return true;
		}
		return false;
	}

	/** True for the element type of this object and every one of its super types. */
	public boolean isInstanceOf(short type) {
		return isInstanceOf(getElementType(), type);
	}
}

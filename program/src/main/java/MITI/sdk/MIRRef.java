/*
 * Stores at most one associated object and compares by identity. has and drop use ==, so an equal
 * but distinct object never matches. put returns the value it replaced, and addTo skips a null
 * value.
 */
package MITI.sdk;

import java.io.Serializable;
import java.util.Collection;

/** The single end of an association. */
final class MIRRef<T extends MIRObject> implements MIREnd<T>, Serializable {
	private static final long serialVersionUID = 1L;
	private final boolean owns;
	private T value;

	MIRRef() {
		this(false);
	}

	MIRRef(boolean owns) {
		this.owns = owns;
	}

	T get() {
		return value;
	}

	public boolean has(T item) {
		return value == item;
	}

	public T put(T item) {
		T old = value;
		value = item;
		return old;
	}

	public boolean drop(T item) {
		// drop(null) on an empty end returns true, because null == null.
		if (value != item)
			return false;
		value = null;
		return true;
	}

	public boolean owns() {
		return owns;
	}

	public void addTo(Collection<? super T> out) {
		if (value != null)
			out.add(value);
	}
}

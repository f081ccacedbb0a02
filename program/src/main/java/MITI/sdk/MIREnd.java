package MITI.sdk;

/** One end of an association as one object holds it: a single reference or a list. */
interface MIREnd<T extends MIRObject> {
	boolean has(T item);

	/** Adds the item; returns the item it replaces (single end) or null. */
	T put(T item);

	boolean drop(T item);

	/** True when the holder of this end owns its items (they are its children in a traversal). */
	boolean owns();

	/** Adds the items of this end to {@code out}. */
	void addTo(java.util.Collection<? super T> out);
}

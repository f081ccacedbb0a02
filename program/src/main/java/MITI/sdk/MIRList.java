package MITI.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/** The many end of an association: items in the order they were added. */
final class MIRList<T extends MIRObject> implements MIREnd<T>, Serializable {
	private static final long serialVersionUID = 1L;
	private final boolean owns;
	/** The items; null while the list is empty, as most lists of a model are. */
	private ArrayList<T> items;
	/** Membership index of a long list, built on demand. */
	private transient java.util.Set<T> index;

	MIRList() {
		this(false);
	}

	MIRList(boolean owns) {
		this.owns = owns;
	}

	public boolean has(T item) {
		if (items == null)
			return false;
		if (items.size() < 32)
			return items.contains(item);
		if (index == null) {
			index = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
			index.addAll(items);
		}
		return index.contains(item);
	}

	public T put(T item) {
		if (items == null)
			items = new ArrayList<>(4);
		items.add(item);
		if (index != null)
			index.add(item);
		return null;
	}

	public boolean drop(T item) {
		if (items == null || !items.remove(item))
			return false;
		if (index != null)
			index.remove(item);
		if (items.isEmpty())
			items = null;
		return true;
	}

	public boolean owns() {
		return owns;
	}

	public void addTo(Collection<? super T> out) {
		if (items != null)
			out.addAll(items);
	}

	/** Items left out when the list was written (see MIRMixManager) are dropped on read. */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (items != null) {
			items.removeIf(java.util.Objects::isNull);
			if (items.isEmpty())
				items = null;
		}
	}

	/** Iterates over a copy, so the list may change while iterating. */
	Iterator<T> iterator() {
		return list().iterator();
	}

	int size() {
		return items == null ? 0 : items.size();
	}

	T get(int position) {
		return position >= 0 && position < size() ? items.get(position) : null;
	}

	/** The first item of that name (case sensitive or not, see MIRObjectCollections). */
	T byName(String name) {
		if (items == null)
			return null;
		for (T item : items) {
			if (MIRObjectCollections.sameName(item.getName(), name))
				return item;
		}
		return null;
	}

	/** Renames {@code item} ("name_1", "name_2"...) when another item of the list has its name. */
	void uniqueName(T item) {
		uniqueName(item, '_');
	}

	/** Renames {@code item} (name, separator, number) when another item of the list has its name. */
	void uniqueName(T item, char separator) {
		String base = item.getName();
		String name = base;
		for (int i = 1; byNameOther(name, item) != null; i++)
			name = base + separator + i;
		item.setName(name);
	}

	/** The items in order. */
	java.util.List<T> list() {
		return items == null ? new ArrayList<>() : new ArrayList<>(items);
	}

	private T byNameOther(String name, T item) {
		if (items == null)
			return null;
		for (T other : items) {
			if (other != item && MIRObjectCollections.sameName(other.getName(), name))
				return other;
		}
		return null;
	}

	/** The items ordered by creation. */
	SortedSet<T> sorted() {
		return new TreeSet<>(list());
	}
}

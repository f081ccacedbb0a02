/*
 * Arranges connection packages as a tree: each package lists child packages in a two-sided list
 * whose reverse end is the child's parent reference. A package may name its own store connection;
 * when it names none, getStoreConnection walks the parent chain to find one. The unique-name add
 * methods rename the child before handing it to the plain add, and the all-namespace-element
 * methods join the inherited own and imported element lists.
 */
package MITI.sdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/** Model element type 215 (ConnectionPackage). */
public class MIRConnectionPackage extends MIRConnectionDataPackage {
	private static final long serialVersionUID = 1L;
	final MIRList<MIRConnectionPackage> endConnectionPackage = new MIRList<>(true);
	final MIRRef<MIRConnectionPackage> endParentConnectionPackage = new MIRRef<>();
	final MIRRef<MIRStoreConnection> endStoreConnection = new MIRRef<>();

	@Override
	public short getElementType() {
		return 215;
	}

	/** The package's own namespace elements, then those it imports. */
	public Iterator<MIRNamespaceElement> getAllNamespaceElementIterator() {
		// Builds a new list, so the iterator walks a copy: later changes to either end do not
		// affect it, and removing through it leaves the package unchanged.
		List<MIRNamespaceElement> all = new ArrayList<>();
		endNamespaceElement.iterator().forEachRemaining(all::add);
		endImportedNamespaceElement.iterator().forEachRemaining(all::add);
		return all.iterator();
	}

	public int getAllNamespaceElementCount() {
		// Sum of both sizes with no de-duplication: an element held in both ends counts twice,
		// matching the iterator, which yields it twice.
		return endNamespaceElement.size() + endImportedNamespaceElement.size();
	}

	public boolean addConnectionPackage(MIRConnectionPackage item) {
		// Links both ways: this package gains the child and the child's endParentConnectionPackage
		// is set to this package.
		return link(this, item, o -> o.endConnectionPackage, o -> o.endParentConnectionPackage);
	}

	public boolean addConnectionPackageUniqueName(MIRConnectionPackage item) {
		// Renames before linking, so the item enters the list under its final name; a null item
		// skips the rename and goes straight to addConnectionPackage.
		if (item != null)
			endConnectionPackage.uniqueName(item);
		return addConnectionPackage(item);
	}

	/** Adds the item, renamed with the separator and a number on a name clash. */
	public boolean addConnectionPackageUniqueName(MIRConnectionPackage item, char separator) {
		if (item != null)
			endConnectionPackage.uniqueName(item, separator);
		return addConnectionPackage(item);
	}

	public Iterator<MIRConnectionPackage> getConnectionPackageIterator() {
		return endConnectionPackage.iterator();
	}

	public int getConnectionPackageCount() {
		return endConnectionPackage.size();
	}

	public MIRConnectionPackage getConnectionPackage(String name) {
		return endConnectionPackage.byName(name);
	}

	/** The ConnectionPackage items ordered by creation. */
	public SortedSet<MIRConnectionPackage> getConnectionPackages() {
		return endConnectionPackage.sorted();
	}

	public MIRConnectionPackage getParentConnectionPackage() {
		return endParentConnectionPackage.get();
	}

	/** The store connection set on this package, else the one that holds it through its parent connection packages. */
	public MIRStoreConnection getStoreConnection() {
		MIRConnectionPackage parent = getParentConnectionPackage();
		// Example: package A with no own store connection under B, itself with none, under store
		// connection S; A asks B, B finds S as its parent and returns it. A package with no own
		// store connection and no parent returns null.
		if (endStoreConnection.get() == null && parent != null)
			return parent instanceof MIRStoreConnection ? (MIRStoreConnection) parent : parent.getStoreConnection();
		return endStoreConnection.get();
	}

	public int getStoreConnectionCount() {
		// Counts only the store connection set on this package itself, so it can be 0 while
		// getStoreConnection finds one through a parent.
		return endStoreConnection.get() == null ? 0 : 1;
	}

	public boolean addStoreConnection(MIRStoreConnection item) {
		// One-sided link: null names no end on the store connection.
		return link(this, item, o -> o.endStoreConnection, null);
	}
}

/*
 * Extends a namespace with two free-text system type strings, one optional data package reference
 * and a list of imported namespace elements. Every import goes through
 * addImportedNamespaceElement; the unique-name variants first rename the item within the imported
 * list and then call it. Lookups by name, membership tests, counts and iteration all read that
 * same list, and the creation-ordered set comes from its sorted view.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 403 (Package). */
public class MIRPackage extends MIRNamespace {
	private static final long serialVersionUID = 1L;
	/**
	 * Both system type strings start empty rather than null, and the setters store whatever is
	 * passed.
	 */
	private String systemType = "";
	private String systemTypeOld = "";
	final MIRRef<MIRDataPackage> endDataPackage = new MIRRef<>();
	final MIRList<MIRNamespaceElement> endImportedNamespaceElement = new MIRList<>();

	@Override
	public short getElementType() {
		return 403;
	}

	public String getSystemType() {
		return systemType;
	}

	public void setSystemType(String systemType) {
		this.systemType = systemType;
	}

	public String getSystemTypeOld() {
		return systemTypeOld;
	}

	public void setSystemTypeOld(String systemTypeOld) {
		this.systemTypeOld = systemTypeOld;
	}

	public MIRDataPackage getDataPackage() {
		return endDataPackage.get();
	}

	/**
	 * Yields 0 when no data package is linked and 1 otherwise, since the single-valued end holds
	 * at most one value.
	 */
	public int getDataPackageCount() {
		return endDataPackage.get() == null ? 0 : 1;
	}

	public boolean addDataPackage(MIRDataPackage item) {
		return link(this, item, o -> o.endDataPackage, null);
	}

	public boolean removeDataPackage() {
		return unlink(this, endDataPackage.get(), o -> o.endDataPackage, null);
	}

	public boolean addImportedNamespaceElement(MIRNamespaceElement item) {
		// A data package that imports a classifier is the classifier's data package.
		if (this instanceof MIRDataPackage && item instanceof MIRClassifier)
			return link((MIRDataPackage) this, (MIRClassifier) item, o -> o.endImportedNamespaceElement, o -> o.endDataPackage);
		// Any other pairing takes this path with no opposite end. For example, a plain MIRPackage
		// importing a MIRClassifier, or a MIRDataPackage importing a non-classifier element, lands
		// here.
		return link(this, item, o -> o.endImportedNamespaceElement, null);
	}

	public boolean addImportedNamespaceElementUniqueName(MIRNamespaceElement item) {
		// A null item skips the renaming step but is still passed on to
		// addImportedNamespaceElement.
		if (item != null)
			endImportedNamespaceElement.uniqueName(item);
		return addImportedNamespaceElement(item);
	}

	/** Adds the item, renamed with the separator and a number on a name clash. */
	public boolean addImportedNamespaceElementUniqueName(MIRNamespaceElement item, char separator) {
		if (item != null)
			endImportedNamespaceElement.uniqueName(item, separator);
		return addImportedNamespaceElement(item);
	}

	public boolean containsImportedNamespaceElement(MIRNamespaceElement item) {
		return endImportedNamespaceElement.has(item);
	}

	public Iterator<MIRNamespaceElement> getImportedNamespaceElementIterator() {
		return endImportedNamespaceElement.iterator();
	}

	public int getImportedNamespaceElementCount() {
		return endImportedNamespaceElement.size();
	}

	public MIRNamespaceElement getImportedNamespaceElement(String name) {
		return endImportedNamespaceElement.byName(name);
	}

	/** The ImportedNamespaceElement items ordered by creation. */
	public SortedSet<MIRNamespaceElement> getImportedNamespaceElements() {
		return endImportedNamespaceElement.sorted();
	}
}

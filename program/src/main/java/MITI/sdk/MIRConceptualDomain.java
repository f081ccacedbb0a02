/*
 * A conceptual domain groups namespace elements and may point to a derived type and a supertype
 * domain. Each of these links is one way, with null for the reverse end. Elements can be added as
 * they are or renamed first to avoid a name clash in the list.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 476 (ConceptualDomain). */
public class MIRConceptualDomain extends MIRNamespaceElement {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRDerivedType> endDerivedType = new MIRRef<>();
	final MIRList<MIRNamespaceElement> endNamespaceElement = new MIRList<>();
	/**
	 * Each domain holds at most one supertype domain, itself a conceptual domain.
	 */
	final MIRRef<MIRConceptualDomain> endSupertypeConceptualDomain = new MIRRef<>();

	@Override
	public short getElementType() {
		return 476;
	}

	public MIRDerivedType getDerivedType() {
		return endDerivedType.get();
	}

	public int getDerivedTypeCount() {
		// Gives 0 or 1, since the end holds at most one derived type.
		return endDerivedType.get() == null ? 0 : 1;
	}

	public boolean addDerivedType(MIRDerivedType item) {
		return link(this, item, o -> o.endDerivedType, null);
	}

	public boolean addNamespaceElement(MIRNamespaceElement item) {
		// Since MIRClassifier extends MIRNamespaceElement, classes and other classifiers can be
		// listed here too.
		return link(this, item, o -> o.endNamespaceElement, null);
	}

	public boolean addNamespaceElementUniqueName(MIRNamespaceElement item) {
		// Renaming runs before linking, so the name is settled before the element joins the list.
		// A null item skips renaming.
		if (item != null)
			endNamespaceElement.uniqueName(item);
		return addNamespaceElement(item);
	}

	/** Adds the item, renamed with the separator and a number on a name clash. */
	public boolean addNamespaceElementUniqueName(MIRNamespaceElement item, char separator) {
		if (item != null)
			endNamespaceElement.uniqueName(item, separator);
		return addNamespaceElement(item);
	}

	public boolean containsNamespaceElement(MIRNamespaceElement item) {
		return endNamespaceElement.has(item);
	}

	public Iterator<MIRNamespaceElement> getNamespaceElementIterator() {
		return endNamespaceElement.iterator();
	}

	public int getNamespaceElementCount() {
		return endNamespaceElement.size();
	}

	public MIRNamespaceElement getNamespaceElement(String name) {
		return endNamespaceElement.byName(name);
	}

	/** The NamespaceElement items ordered by creation. */
	public SortedSet<MIRNamespaceElement> getNamespaceElements() {
		return endNamespaceElement.sorted();
	}

	public MIRConceptualDomain getSupertypeConceptualDomain() {
		return endSupertypeConceptualDomain.get();
	}

	public boolean addSupertypeConceptualDomain(MIRConceptualDomain item) {
		return link(this, item, o -> o.endSupertypeConceptualDomain, null);
	}
}

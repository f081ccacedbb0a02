package MITI.sdk;

import java.util.Iterator;

/** Model element type 401 (NamespaceElement). */
public class MIRNamespaceElement extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	final MIRList<MIRPackage> endImportedByPackage = new MIRList<>();
	final MIRRef<MIRNamespace> endNamespace = new MIRRef<>();

	public MIRNamespaceElement() {
	}

	/** A copy of the attributes of {@code other}, without its links. */
	public MIRNamespaceElement(MIRNamespaceElement other) {
		super(other);
	}

	@Override
	public short getElementType() {
		return 401;
	}

	public boolean addImportedByPackage(MIRPackage item) {
		return link(this, item, o -> o.endImportedByPackage, null);
	}

	public boolean removeImportedByPackage(MIRPackage item) {
		return unlink(this, item, o -> o.endImportedByPackage, null);
	}

	public Iterator<MIRPackage> getImportedByPackageIterator() {
		return endImportedByPackage.iterator();
	}

	public int getImportedByPackageCount() {
		return endImportedByPackage.size();
	}

	public void removeImportedByPackages() {
		for (Iterator<MIRPackage> it = endImportedByPackage.iterator(); it.hasNext();)
			unlink(this, it.next(), o -> o.endImportedByPackage, null);
	}

	public MIRNamespace getNamespace() {
		return endNamespace.get();
	}

	public boolean addNamespace(MIRNamespace item) {
		return link(this, item, o -> o.endNamespace, o -> o.endNamespaceElement);
	}

	public boolean removeNamespace() {
		return unlink(this, endNamespace.get(), o -> o.endNamespace, o -> o.endNamespaceElement);
	}
/** Lineage options: a set of bits (1, 256, 512, 4096...). */
private int lineageOptions;
public int getLineageOptions() {
	return lineageOptions;
}
public void setLineageOptions(int options) {
	this.lineageOptions = options;
}
/** Adds the bits of {@code options} to the lineage options. */
public void setLineageOption(int options) {
	this.lineageOptions |= options;
}
/** True when the lineage options hold every bit of {@code option}. */
public boolean hasLineageOption(int option) {
	return (lineageOptions & option) == option;
}
/** Sets the name, made unique among the elements of its namespace with the separator and a number. */
public void setUniqueName(String name, char separator) {
	setName(name);
	MIRNamespace namespace = getNamespace();
	if (namespace != null)
		namespace.endNamespaceElement.uniqueName(this, separator);
}
}

/*
 * Holds model element type 10, a diagram that belongs to at most one design package and lists the
 * model elements it shows. Package links name the package's endDiagram as the far end. Element
 * links pick their far end through diagramsOf, so only classifiers get a matching back list.
 */
package MITI.sdk;

import java.util.Iterator;

/** Model element type 10 (Diagram). */
public class MIRDiagram extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRDesignPackage> endDesignPackage = new MIRRef<>();

	@Override
	public short getElementType() {
		return 10;
	}

	public MIRDesignPackage getDesignPackage() {
		return endDesignPackage.get();
	}

	public int getDesignPackageCount() {
		// The end holds at most one package, so the count is 0 when none is set and 1 otherwise.
		return endDesignPackage.get() == null ? 0 : 1;
	}

	public boolean addDesignPackage(MIRDesignPackage item) {
		return link(this, item, o -> o.endDesignPackage, o -> o.endDiagram);
	}

	public boolean removeDesignPackage() {
		// Passes whatever package is held now, so callers need no reference to it; with none set,
		// unlink receives null.
		return unlink(this, endDesignPackage.get(), o -> o.endDesignPackage, o -> o.endDiagram);
	}
/** The elements shown in this diagram; a classifier also lists the diagrams showing it. */
final MIRList<MIRModelElement> endModelElement = new MIRList<>();
/**
 * Only a classifier has a diagram end to update; for any other element this returns null, and link
 * or unlink get no far end.
 */
private static MIREnd<?> diagramsOf(MIRModelElement element) {
	return element instanceof MIRClassifier ? ((MIRClassifier) element).endDiagram : null;
}
public boolean addModelElement(MIRModelElement item) {
	return link(this, item, o -> o.endModelElement, MIRDiagram::diagramsOf);
}
public boolean removeModelElement(MIRModelElement item) {
	return unlink(this, item, o -> o.endModelElement, MIRDiagram::diagramsOf);
}
public boolean containsModelElement(MIRModelElement item) {
	return endModelElement.has(item);
}
public Iterator<MIRModelElement> getModelElementIterator() {
	return endModelElement.iterator();
}
}

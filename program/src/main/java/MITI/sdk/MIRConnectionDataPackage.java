/*
 * Lets a data package hold classifiers through one two-sided list, whose reverse end on each
 * classifier is endConnectionDataPackage. Adding and removing both go through link and unlink with
 * the same pair of ends, so the classifier's back end follows this list. Lookups go by name, by
 * count, through an iterator, or as a set sorted by creation.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 356 (ConnectionDataPackage). */
public class MIRConnectionDataPackage extends MIRDataPackage {
	private static final long serialVersionUID = 1L;
	final MIRList<MIRClassifier> endClassifier = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 356;
	}

	public boolean addClassifier(MIRClassifier item) {
		return link(this, item, o -> o.endClassifier, o -> o.endConnectionDataPackage);
	}

	public boolean removeClassifier(MIRClassifier item) {
		// Uses the same two ends as addClassifier, so removing undoes exactly the link that adding
		// made.
		return unlink(this, item, o -> o.endClassifier, o -> o.endConnectionDataPackage);
	}

	public Iterator<MIRClassifier> getClassifierIterator() {
		return endClassifier.iterator();
	}

	public int getClassifierCount() {
		return endClassifier.size();
	}

	public MIRClassifier getClassifier(String name) {
		return endClassifier.byName(name);
	}

	/** The Classifier items ordered by creation. */
	public SortedSet<MIRClassifier> getClassifiers() {
		return endClassifier.sorted();
	}
}

/*
 * Keeps two lists, both constructed with true: classifiers, which pair with each classifier's
 * endReport, and report items, which are linked with no opposite end. Classifiers can be removed
 * one at a time, found by name, iterated or read in creation order. Report items offer only add,
 * iteration and count.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 119 (Report). */
public class MIRReport extends MIRNamespaceElement {
	private static final long serialVersionUID = 1L;
	final MIRList<MIRClassifier> endClassifier = new MIRList<>(true);
	final MIRList<MIRReportItem> endReportItem = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 119;
	}

	public boolean addClassifier(MIRClassifier item) {
		return link(this, item, o -> o.endClassifier, o -> o.endReport);
	}

	public boolean removeClassifier(MIRClassifier item) {
		// Names the same opposite end as addClassifier, endReport, so removal works on the same
		// pair of ends.
		return unlink(this, item, o -> o.endClassifier, o -> o.endReport);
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

	public boolean addReportItem(MIRReportItem item) {
		return link(this, item, o -> o.endReportItem, null);
	}

	public Iterator<MIRReportItem> getReportItemIterator() {
		return endReportItem.iterator();
	}

	public int getReportItemCount() {
		return endReportItem.size();
	}
}

/*
 * Models a step in a flow whose edges are MIRStepReference objects. It exposes read-only views of
 * the references that name it as successor and of those that name it as predecessor. Both lists
 * are filled from the reference side, whose add and remove methods pass these fields as their
 * reverse selectors. MIRTransformation extends this class, so transformations inherit these edge
 * lists.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 439 (StepElement). */
public class MIRStepElement extends MIRClassifier {
	private static final long serialVersionUID = 1L;
	/**
	 * No method in this class writes to this list. MIRStepReference.addSuccessorStepElement and
	 * removeSuccessorStepElement name it as the reverse end.
	 */
	final MIRList<MIRStepReference> endSuccessorOfStepReference = new MIRList<>();
	final MIRList<MIRStepReference> endPredecessorOfStepReference = new MIRList<>();

	@Override
	public short getElementType() {
		return 439;
	}

	public Iterator<MIRStepReference> getSuccessorOfStepReferenceIterator() {
		return endSuccessorOfStepReference.iterator();
	}

	public int getSuccessorOfStepReferenceCount() {
		return endSuccessorOfStepReference.size();
	}

	/** The SuccessorOfStepReference items ordered by creation. */
	public SortedSet<MIRStepReference> getSuccessorOfStepReferences() {
		return endSuccessorOfStepReference.sorted();
	}

	public Iterator<MIRStepReference> getPredecessorOfStepReferenceIterator() {
		return endPredecessorOfStepReference.iterator();
	}

	public int getPredecessorOfStepReferenceCount() {
		return endPredecessorOfStepReference.size();
	}

	/** The PredecessorOfStepReference items ordered by creation. */
	public SortedSet<MIRStepReference> getPredecessorOfStepReferences() {
		return endPredecessorOfStepReference.sorted();
	}
}

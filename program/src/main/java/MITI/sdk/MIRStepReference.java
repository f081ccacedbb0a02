/*
 * Models a directed edge between two step elements. It holds a condition string, one successor
 * reference and one predecessor reference. Each add/remove pair passes this side's field together
 * with the matching list on MIRStepElement, so the step has its own side of the edge named. The
 * remove methods take no argument and unlink whatever element is currently held.
 */
package MITI.sdk;


/** Model element type 443 (StepReference). */
public class MIRStepReference extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	private String condition = "";
	final MIRRef<MIRStepElement> endSuccessorStepElement = new MIRRef<>();
	final MIRRef<MIRStepElement> endPredecessorStepElement = new MIRRef<>();

	@Override
	public short getElementType() {
		return 443;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public MIRStepElement getSuccessorStepElement() {
		return endSuccessorStepElement.get();
	}

	public boolean addSuccessorStepElement(MIRStepElement item) {
		return link(this, item, o -> o.endSuccessorStepElement, o -> o.endSuccessorOfStepReference);
	}

	public boolean removeSuccessorStepElement() {
		// Reads the current successor first and passes it, which may be null when none is linked.
		// The predecessor end is left untouched.
		return unlink(this, endSuccessorStepElement.get(), o -> o.endSuccessorStepElement, o -> o.endSuccessorOfStepReference);
	}

	public MIRStepElement getPredecessorStepElement() {
		return endPredecessorStepElement.get();
	}

	public boolean addPredecessorStepElement(MIRStepElement item) {
		return link(this, item, o -> o.endPredecessorStepElement, o -> o.endPredecessorOfStepReference);
	}

	public boolean removePredecessorStepElement() {
		return unlink(this, endPredecessorStepElement.get(), o -> o.endPredecessorStepElement, o -> o.endPredecessorOfStepReference);
	}
}

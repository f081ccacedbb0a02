/*
 * Models one sort key with a direction and a position. isAscending and getAscending return the
 * same field, and position is stored with no range check.
 */
package MITI.sdk;


/** Model element type 450 (TransformationSortItem). */
public class MIRTransformationSortItem extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	private boolean ascending;
	private int position;

	@Override
	public short getElementType() {
		return 450;
	}

	public boolean isAscending() {
		return ascending;
	}

	public boolean getAscending() {
		return ascending;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}

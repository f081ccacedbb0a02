/*
 * Records one sort key: the query column it refers to, an int position, and an ascending flag that
 * is false until set. The column link names no opposite end.
 */
package MITI.sdk;


/** Model element type 449 (QuerySortItem). */
public class MIRQuerySortItem extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	private boolean ascending;
	private int position;
	final MIRRef<MIRQueryColumn> endQueryColumn = new MIRRef<>();

	@Override
	public short getElementType() {
		return 449;
	}

	public boolean isAscending() {
		return ascending;
	}

	/**
	 * Returns the same field as isAscending.
	 */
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

	public MIRQueryColumn getQueryColumn() {
		return endQueryColumn.get();
	}

	public boolean addQueryColumn(MIRQueryColumn item) {
		return link(this, item, o -> o.endQueryColumn, null);
	}
}

/*
 * Builds a tree of report items, each with a short position. Each item keeps a list of children
 * and one parent reference. addChildReportItem and addParentReportItem name each other's ends as
 * the opposite end, so the tree can be joined from either side with the same pairing. A separate
 * list holds referenced items and is linked with no opposite end.
 */
package MITI.sdk;

import java.util.Iterator;

/** Model element type 426 (ReportItem). */
public class MIRReportItem extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	private short position;
	/**
	 * Passed true at creation, unlike the referenced list, which uses the no-argument constructor.
	 */
	final MIRList<MIRReportItem> endChildReportItem = new MIRList<>(true);
	final MIRRef<MIRReportItem> endParentReportItem = new MIRRef<>();
	final MIRList<MIRReportItem> endReferencedReportItem = new MIRList<>();

	@Override
	public short getElementType() {
		return 426;
	}

	public short getPosition() {
		return position;
	}

	public void setPosition(short position) {
		this.position = position;
	}

	public boolean addChildReportItem(MIRReportItem item) {
		return link(this, item, o -> o.endChildReportItem, o -> o.endParentReportItem);
	}

	public Iterator<MIRReportItem> getChildReportItemIterator() {
		return endChildReportItem.iterator();
	}

	public int getChildReportItemCount() {
		return endChildReportItem.size();
	}

	public MIRReportItem getChildReportItem(String name) {
		return endChildReportItem.byName(name);
	}

	public MIRReportItem getParentReportItem() {
		return endParentReportItem.get();
	}

	public boolean addParentReportItem(MIRReportItem item) {
		return link(this, item, o -> o.endParentReportItem, o -> o.endChildReportItem);
	}

	public boolean addReferencedReportItem(MIRReportItem item) {
		return link(this, item, o -> o.endReferencedReportItem, null);
	}

	public boolean containsReferencedReportItem(MIRReportItem item) {
		return endReferencedReportItem.has(item);
	}

	public Iterator<MIRReportItem> getReferencedReportItemIterator() {
		return endReferencedReportItem.iterator();
	}

	public int getReferencedReportItemCount() {
		return endReferencedReportItem.size();
	}
}

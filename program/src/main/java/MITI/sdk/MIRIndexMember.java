/*
 * One member of an index: an attribute with a short position and a byte sort order. addIndex pairs
 * with MIRIndex.endIndexMember, the list that the index's iterator and sorted set read.
 */
package MITI.sdk;


/** Model element type 421 (IndexMember). */
public class MIRIndexMember extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	private short position;
	private byte sortOrder;
	final MIRRef<MIRAttribute> endAttribute = new MIRRef<>();
	final MIRRef<MIRIndex> endIndex = new MIRRef<>();

	@Override
	public short getElementType() {
		return 421;
	}

	public short getPosition() {
		return position;
	}

	public void setPosition(short position) {
		this.position = position;
	}

	public byte getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(byte sortOrder) {
		this.sortOrder = sortOrder;
	}

	public MIRAttribute getAttribute() {
		return endAttribute.get();
	}

	public int getAttributeCount() {
		// Returns 0 while no attribute is linked and 1 once one is.
		return endAttribute.get() == null ? 0 : 1;
	}

	public boolean addAttribute(MIRAttribute item) {
		return link(this, item, o -> o.endAttribute, o -> o.endIndexMember);
	}

	public MIRIndex getIndex() {
		return endIndex.get();
	}

	public boolean addIndex(MIRIndex item) {
		return link(this, item, o -> o.endIndex, o -> o.endIndexMember);
	}
}

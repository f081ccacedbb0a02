/*
 * Holds model element type 111, an expression node with a destination element type, kind,
 * position, an optional element and a query node. Only the element can be set here, and only on
 * this side.
 */
package MITI.sdk;


/** Model element type 111 (ElementNode). */
public class MIRElementNode extends MIRExpressionNode {
	private static final long serialVersionUID = 1L;
	/**
	 * The three fields start at 0 and are stored without any range check.
	 */
	private short destinationElementType;
	private byte kind;
	private short position;
	final MIRRef<MIRElement> endElement = new MIRRef<>();
	final MIRRef<MIRQueryNode> endQueryNode = new MIRRef<>();

	@Override
	public short getElementType() {
		return 111;
	}

	public short getDestinationElementType() {
		return destinationElementType;
	}

	public void setDestinationElementType(short destinationElementType) {
		this.destinationElementType = destinationElementType;
	}

	public byte getKind() {
		return kind;
	}

	public void setKind(byte kind) {
		this.kind = kind;
	}

	public short getPosition() {
		return position;
	}

	public void setPosition(short position) {
		this.position = position;
	}

	public MIRElement getElement() {
		return endElement.get();
	}

	public int getElementCount() {
		// Gives 0 when no element is set and 1 otherwise, since the end holds at most one.
		return endElement.get() == null ? 0 : 1;
	}

	public boolean addElement(MIRElement item) {
		// Names no far end; a second call replaces the element, as MIREnd.put describes for a
		// single end.
		return link(this, item, o -> o.endElement, null);
	}

	public MIRQueryNode getQueryNode() {
		// There is no add method for this end here, so this class only reads it.
		return endQueryNode.get();
	}

}

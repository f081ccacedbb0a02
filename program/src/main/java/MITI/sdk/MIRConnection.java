/*
 * Joins a client content to a supplier store content, holding one reference to each and two plain
 * attributes. Both references are linked two ways: the content side keeps the connections in its
 * endClientOfConnection list, and the store content side in its endSupplierOfConnection end. The
 * usage byte takes the codes listed in MIRConnectionUsageType.
 */
package MITI.sdk;


/** Model element type 220 (Connection). */
public class MIRConnection extends MIRModelObject {
	private static final long serialVersionUID = 1L;
	private short matchingRule;
	/**
	 * Holds 0 (source), 1 (target) or 2 (source and target), as
	 * MIRConnectionUsageType.parseCppString maps names; the setter checks no range.
	 */
	private byte usage;
	final MIRRef<MIRContent> endClientContent = new MIRRef<>();
	final MIRRef<MIRStoreContent> endSupplierStoreContent = new MIRRef<>();

	@Override
	public short getElementType() {
		return 220;
	}

	public short getMatchingRule() {
		return matchingRule;
	}

	public void setMatchingRule(short matchingRule) {
		this.matchingRule = matchingRule;
	}

	public byte getUsage() {
		return usage;
	}

	public void setUsage(byte usage) {
		this.usage = usage;
	}

	public MIRContent getClientContent() {
		return endClientContent.get();
	}

	public boolean addClientContent(MIRContent item) {
		// Same pair of ends as MIRContent.addClientOfConnection, so the link can be made from
		// either object.
		return link(this, item, o -> o.endClientContent, o -> o.endClientOfConnection);
	}

	public MIRStoreContent getSupplierStoreContent() {
		return endSupplierStoreContent.get();
	}

	public boolean addSupplierStoreContent(MIRStoreContent item) {
		return link(this, item, o -> o.endSupplierStoreContent, o -> o.endSupplierOfConnection);
	}
}

/*
 * Ties a sort feature to one query table. addQueryTable names the table's endQuerySort as the
 * opposite end, the same pair that MIRQueryTable.addQuerySort uses.
 */
package MITI.sdk;


/** Model element type 447 (QuerySort). */
public class MIRQuerySort extends MIRFeature {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRQueryTable> endQueryTable = new MIRRef<>();

	@Override
	public short getElementType() {
		return 447;
	}

	public MIRQueryTable getQueryTable() {
		return endQueryTable.get();
	}

	public boolean addQueryTable(MIRQueryTable item) {
		return link(this, item, o -> o.endQueryTable, o -> o.endQuerySort);
	}
}

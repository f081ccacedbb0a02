/*
 * Describes a join as a condition with a byte join type and two sides. Each side has one end for
 * another join and one end for a query table. The join-to-join adders give link no opposite end.
 * The table adders name the table's endLeftOfQueryJoin or endRightOfQueryJoin as the opposite end.
 */
package MITI.sdk;


/** Model element type 334 (QueryJoin). */
public class MIRQueryJoin extends MIRCondition {
	private static final long serialVersionUID = 1L;
	private byte joinType;
	final MIRRef<MIRQueryJoin> endLeftQueryJoin = new MIRRef<>();
	final MIRRef<MIRQueryTable> endLeftQueryTable = new MIRRef<>();
	final MIRRef<MIRQueryJoin> endRightQueryJoin = new MIRRef<>();
	final MIRRef<MIRQueryTable> endRightQueryTable = new MIRRef<>();

	@Override
	public short getElementType() {
		return 334;
	}

	public byte getJoinType() {
		return joinType;
	}

	public void setJoinType(byte joinType) {
		this.joinType = joinType;
	}

	public MIRQueryJoin getLeftQueryJoin() {
		return endLeftQueryJoin.get();
	}

	public boolean addLeftQueryJoin(MIRQueryJoin item) {
		return link(this, item, o -> o.endLeftQueryJoin, null);
	}

	public MIRQueryTable getLeftQueryTable() {
		return endLeftQueryTable.get();
	}

	public boolean addLeftQueryTable(MIRQueryTable item) {
		// On MIRQueryTable the matching end is a single MIRRef, so a table holds at most one join
		// on its left side. addRightQueryTable works the same way for the right side.
		return link(this, item, o -> o.endLeftQueryTable, o -> o.endLeftOfQueryJoin);
	}

	public MIRQueryJoin getRightQueryJoin() {
		return endRightQueryJoin.get();
	}

	public boolean addRightQueryJoin(MIRQueryJoin item) {
		return link(this, item, o -> o.endRightQueryJoin, null);
	}

	public MIRQueryTable getRightQueryTable() {
		return endRightQueryTable.get();
	}

	public boolean addRightQueryTable(MIRQueryTable item) {
		return link(this, item, o -> o.endRightQueryTable, o -> o.endRightOfQueryJoin);
	}
}

/*
 * An index over a key that owns a creation-ordered set of index members and holds clustered and
 * unique flags. addIndexMember pairs with MIRIndexMember.endIndex. addKey pairs with
 * MIRKey.endIndex, mirroring MIRKey.addIndex, which pairs the other way.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 420 (Index). */
public class MIRIndex extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	private boolean clustered;
	private boolean unique;
	final MIRList<MIRIndexMember> endIndexMember = new MIRList<>(true);
	final MIRRef<MIRKey> endKey = new MIRRef<>();

	@Override
	public short getElementType() {
		return 420;
	}

	public void setClustered(boolean clustered) {
		this.clustered = clustered;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	public boolean addIndexMember(MIRIndexMember item) {
		return link(this, item, o -> o.endIndexMember, o -> o.endIndex);
	}

	public Iterator<MIRIndexMember> getIndexMemberIterator() {
		return endIndexMember.iterator();
	}

	public int getIndexMemberCount() {
		return endIndexMember.size();
	}

	/** The IndexMember items ordered by creation. */
	public SortedSet<MIRIndexMember> getIndexMembers() {
		return endIndexMember.sorted();
	}

	public MIRKey getKey() {
		return endKey.get();
	}

	public boolean addKey(MIRKey item) {
		return link(this, item, o -> o.endKey, o -> o.endIndex);
	}

	public boolean removeKey() {
		// Unlinks whichever key the ref holds at call time, using the same two selectors as
		// addKey.
		return unlink(this, endKey.get(), o -> o.endKey, o -> o.endIndex);
	}
}

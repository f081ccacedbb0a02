/*
 * An attribute is a structural feature that keeps three lists: name maps in which it is the
 * destination, index members, and keys. Index members and keys are linked with the other element's
 * attribute end named too. Adding from the attribute therefore also names
 * MIRIndexMember.endAttribute or MIRKey.endAttribute.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 14 (Attribute). */
public class MIRAttribute extends MIRStructuralFeature {
	private static final long serialVersionUID = 1L;
	/**
	 * This list is only read here. Entries are linked through
	 * MIRAssociationRoleNameMap.addDestinationAttribute, which names this list as its reverse end.
	 */
	final MIRList<MIRAssociationRoleNameMap> endDestinationOfAssociationRoleNameMap = new MIRList<>();
	final MIRList<MIRIndexMember> endIndexMember = new MIRList<>(true);
	final MIRList<MIRKey> endKey = new MIRList<>();

	@Override
	public short getElementType() {
		return 14;
	}

	public Iterator<MIRAssociationRoleNameMap> getDestinationOfAssociationRoleNameMapIterator() {
		return endDestinationOfAssociationRoleNameMap.iterator();
	}

	public int getDestinationOfAssociationRoleNameMapCount() {
		return endDestinationOfAssociationRoleNameMap.size();
	}

	public boolean addIndexMember(MIRIndexMember item) {
		return link(this, item, o -> o.endIndexMember, o -> o.endAttribute);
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

	public boolean addKey(MIRKey item) {
		return link(this, item, o -> o.endKey, o -> o.endAttribute);
	}

	public boolean containsKey(MIRKey item) {
		return endKey.has(item);
	}

	public boolean removeKey(MIRKey item) {
		// Names the same two ends as addKey, so the pair is undone with the same selectors.
		return unlink(this, item, o -> o.endKey, o -> o.endAttribute);
	}

	public Iterator<MIRKey> getKeyIterator() {
		return endKey.iterator();
	}

	public int getKeyCount() {
		return endKey.size();
	}

	public MIRKey getKey(String name) {
		return endKey.byName(name);
	}

	/** The Key items ordered by creation. */
	public SortedSet<MIRKey> getKeys() {
		return endKey.sorted();
	}
}

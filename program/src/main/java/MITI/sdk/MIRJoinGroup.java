/*
 * Groups joins in one list, with add, contains, iterate, count, name lookup and a creation-ordered
 * set.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 458 (JoinGroup). */
public class MIRJoinGroup extends MIRNamespaceElement {
	private static final long serialVersionUID = 1L;
	final MIRList<MIRJoin> endJoin = new MIRList<>();

	@Override
	public short getElementType() {
		return 458;
	}

	public boolean addJoin(MIRJoin item) {
		// Null reverse selector, so a join keeps no end back to the groups that list it.
		return link(this, item, o -> o.endJoin, null);
	}

	public boolean containsJoin(MIRJoin item) {
		return endJoin.has(item);
	}

	public Iterator<MIRJoin> getJoinIterator() {
		return endJoin.iterator();
	}

	public int getJoinCount() {
		return endJoin.size();
	}

	public MIRJoin getJoin(String name) {
		return endJoin.byName(name);
	}

	/** The Join items ordered by creation. */
	public SortedSet<MIRJoin> getJoins() {
		return endJoin.sorted();
	}
}

/*
 * Models store content. It holds a modifier string and the connections that name it as their
 * supplier. addSupplierOfConnection passes endSupplierStoreContent on the connection as the
 * reverse field, so the supplier relation is named on both sides. The readers return an iterator,
 * a count or a creation-ordered set over that same list.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 295 (StoreContent). */
public class MIRStoreContent extends MIRContent {
	private static final long serialVersionUID = 1L;
	private String modifier = "";
	final MIRList<MIRConnection> endSupplierOfConnection = new MIRList<>();

	@Override
	public short getElementType() {
		return 295;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public boolean addSupplierOfConnection(MIRConnection item) {
		return link(this, item, o -> o.endSupplierOfConnection, o -> o.endSupplierStoreContent);
	}

	public Iterator<MIRConnection> getSupplierOfConnectionIterator() {
		return endSupplierOfConnection.iterator();
	}

	public int getSupplierOfConnectionCount() {
		return endSupplierOfConnection.size();
	}

	/** The SupplierOfConnection items ordered by creation. */
	public SortedSet<MIRConnection> getSupplierOfConnections() {
		return endSupplierOfConnection.sorted();
	}
}

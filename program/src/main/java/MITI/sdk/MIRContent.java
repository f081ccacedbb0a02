/*
 * Content that belongs to at most one model and may be the client of many connections, plus a
 * model key string that starts empty. The model link is two-sided, with the model's endContent as
 * reverse end, and removeModel undoes it using the model currently held. The client-of-connection
 * list is the reverse of MIRConnection's client content reference, so either side can make that
 * link.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 159 (Content). */
public class MIRContent extends MIRFolderContent {
	private static final long serialVersionUID = 1L;
	private String modelKey = "";
	final MIRRef<MIRModel> endModel = new MIRRef<>(true);
	final MIRList<MIRConnection> endClientOfConnection = new MIRList<>();

	@Override
	public short getElementType() {
		return 159;
	}

	public String getModelKey() {
		return modelKey;
	}

	public void setModelKey(String modelKey) {
		this.modelKey = modelKey;
	}

	public MIRModel getModel() {
		return endModel.get();
	}

	public boolean addModel(MIRModel item) {
		return link(this, item, o -> o.endModel, o -> o.endContent);
	}

	public boolean removeModel() {
		// Passes the model currently held; when none is set the item given to unlink is null.
		return unlink(this, endModel.get(), o -> o.endModel, o -> o.endContent);
	}

	public boolean addClientOfConnection(MIRConnection item) {
		// Same pair of ends as MIRConnection.addClientContent, seen from the content side.
		return link(this, item, o -> o.endClientOfConnection, o -> o.endClientContent);
	}

	public Iterator<MIRConnection> getClientOfConnectionIterator() {
		return endClientOfConnection.iterator();
	}

	public int getClientOfConnectionCount() {
		return endClientOfConnection.size();
	}

	public MIRConnection getClientOfConnection(String name) {
		return endClientOfConnection.byName(name);
	}

	/** The ClientOfConnection items ordered by creation. */
	public SortedSet<MIRConnection> getClientOfConnections() {
		return endClientOfConnection.sorted();
	}
}

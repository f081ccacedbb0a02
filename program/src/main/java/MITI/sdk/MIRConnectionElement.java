/*
 * A model element tied to one defined element and to at most one store connection, plus a
 * free-text external id that defaults to the empty string. The store connection link is two-sided
 * (its reverse end is endConnectionElement), while the defined element link names no end on the
 * element.
 */
package MITI.sdk;


/** Model element type 406 (ConnectionElement). */
public class MIRConnectionElement extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	private String externalId = "";
	final MIRRef<MIRElement> endDefinedElement = new MIRRef<>();
	final MIRRef<MIRStoreConnection> endStoreConnection = new MIRRef<>();

	@Override
	public short getElementType() {
		return 406;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public MIRElement getDefinedElement() {
		return endDefinedElement.get();
	}

	public boolean addDefinedElement(MIRElement item) {
		// Passes null as the reverse end, so the element itself is given no end pointing back
		// here.
		return link(this, item, o -> o.endDefinedElement, null);
	}

	public MIRStoreConnection getStoreConnection() {
		return endStoreConnection.get();
	}

	public int getStoreConnectionCount() {
		// Always 0 or 1, since the end is a single reference.
		return endStoreConnection.get() == null ? 0 : 1;
	}

	public boolean addStoreConnection(MIRStoreConnection item) {
		return link(this, item, o -> o.endStoreConnection, o -> o.endConnectionElement);
	}
}

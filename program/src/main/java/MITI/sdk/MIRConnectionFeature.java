/*
 * A MIRFeature subclass that adds an external id string, empty until set, and reports its own
 * element type code.
 */
package MITI.sdk;


/** Model element type 408 (ConnectionFeature). */
public class MIRConnectionFeature extends MIRFeature {
	private static final long serialVersionUID = 1L;
	private String externalId = "";

	@Override
	public short getElementType() {
		return 408;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}
}

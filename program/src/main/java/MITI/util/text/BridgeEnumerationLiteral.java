package MITI.util.text;

/**
 * One value of an enumerated bridge option: the id the bridge reads (its text is kept by the
 * bridge's literal collection).
 */
public class BridgeEnumerationLiteral {

	private final String id;

	public BridgeEnumerationLiteral(String id, TextLiteralCollection.TextLiteral text) {
		this.id = id;
	}

	/** @return the value the bridge receives */
	public String getId() {
		return id;
	}

	@Override
	public String toString() {
		return id;
	}
}

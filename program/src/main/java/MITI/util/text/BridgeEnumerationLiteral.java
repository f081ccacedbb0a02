package MITI.util.text;

/**
 * One value of an enumerated bridge option: the id the bridge reads and the text a user sees.
 */
public class BridgeEnumerationLiteral {

	private final String id;

	private final TextLiteralCollection.TextLiteral text;

	public BridgeEnumerationLiteral(String id, TextLiteralCollection.TextLiteral text) {
		this.id = id;
		this.text = text;
	}

	/** @return the value the bridge receives */
	public String getId() {
		return id;
	}

	/** @return the text shown for this value */
	public String getText() {
		return text == null ? id : text.getText();
	}

	@Override
	public String toString() {
		return id;
	}
}

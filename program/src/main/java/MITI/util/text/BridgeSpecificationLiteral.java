package MITI.util.text;

/**
 * The specification of a bridge as the bridge list names it: the bridge id (the prefix of its
 * messages and literals, e.g. OpenApiImport), its name and its description.
 */
public class BridgeSpecificationLiteral {

	private final String id;

	private final TextLiteralCollection.TextLiteral name;

	private final TextLiteralCollection.TextLiteral description;

	public BridgeSpecificationLiteral(String id, TextLiteralCollection.TextLiteral name,
			TextLiteralCollection.TextLiteral description) {
		this.id = id;
		this.name = name;
		this.description = description;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name == null ? id : name.getText();
	}

	public String getDescription() {
		return description == null ? "" : description.getText();
	}

	@Override
	public String toString() {
		return id;
	}
}

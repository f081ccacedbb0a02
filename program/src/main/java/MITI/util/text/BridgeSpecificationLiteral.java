package MITI.util.text;

/**
 * The specification of a bridge as the bridge list names it: the bridge id (the prefix of its
 * messages and literals, e.g. OpenApiImport), its name, its description and whether it exports.
 */
public class BridgeSpecificationLiteral {

	private final String id;

	private final boolean export;

	private final TextLiteralCollection.TextLiteral name;

	private final TextLiteralCollection.TextLiteral description;

	public BridgeSpecificationLiteral(String id, boolean export, TextLiteralCollection.TextLiteral name,
			TextLiteralCollection.TextLiteral description) {
		this.id = id;
		this.export = export;
		this.name = name;
		this.description = description;
	}

	public String getId() {
		return id;
	}

	/** @return true for an export bridge, false for an import bridge */
	public boolean isExport() {
		return export;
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

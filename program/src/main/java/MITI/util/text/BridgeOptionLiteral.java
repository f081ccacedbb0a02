package MITI.util.text;

/**
 * A parameter of a bridge: the id it is given by, its type, and the texts of its name,
 * description and default value (or, for enumerated and boolean options, its values and
 * default value).
 */
public class BridgeOptionLiteral {

	/** The kind of value a bridge option takes. */
	public enum BridgeOptionType {
		STRING, NUMERIC, BOOLEAN, ENUMERATED, FILE, DIRECTORY, PASSWORD, REPOSITORY_MODEL, REPOSITORY_SUBSET
	}

	private final String parameterId;

	private final BridgeOptionType type;

	private final TextLiteralCollection.TextLiteral name;

	private final TextLiteralCollection.TextLiteral description;

	private final TextLiteralCollection.TextLiteral defaultValue;

	private final BridgeOptionEnumerationLiteral enumeration;

	private final BridgeEnumerationLiteral defaultEnumerationValue;

	public BridgeOptionLiteral(String parameterId, BridgeOptionType type, TextLiteralCollection.TextLiteral name,
			TextLiteralCollection.TextLiteral description, TextLiteralCollection.TextLiteral defaultValue) {
		this(parameterId, type, name, description, defaultValue, null, null);
	}

	public BridgeOptionLiteral(String parameterId, BridgeOptionType type, TextLiteralCollection.TextLiteral name,
			TextLiteralCollection.TextLiteral description, BridgeOptionEnumerationLiteral enumeration,
			BridgeEnumerationLiteral defaultValue) {
		this(parameterId, type, name, description, null, enumeration, defaultValue);
	}

	private BridgeOptionLiteral(String parameterId, BridgeOptionType type, TextLiteralCollection.TextLiteral name,
			TextLiteralCollection.TextLiteral description, TextLiteralCollection.TextLiteral defaultValue,
			BridgeOptionEnumerationLiteral enumeration, BridgeEnumerationLiteral defaultEnumerationValue) {
		this.parameterId = parameterId;
		this.type = type;
		this.name = name;
		this.description = description;
		this.defaultValue = defaultValue;
		this.enumeration = enumeration;
		this.defaultEnumerationValue = defaultEnumerationValue;
	}

	/** @return the id the option is given by (e.g. "File") */
	public String getParameterId() {
		return parameterId;
	}

	public BridgeOptionType getType() {
		return type;
	}

	/** @return the name shown for the option */
	public String getText() {
		return name == null ? parameterId : name.getText();
	}

	public String getDescription() {
		return description == null ? "" : description.getText();
	}

	/** @return the default value: the default text, or the id of the default enumeration value; null if none */
	public String getDefaultValue() {
		if (defaultEnumerationValue != null) {
			return defaultEnumerationValue.getId();
		}
		return defaultValue == null ? null : defaultValue.getText();
	}

	/** @return the values of an enumerated or boolean option, else null */
	public BridgeOptionEnumerationLiteral getEnumeration() {
		return enumeration;
	}

	@Override
	public String toString() {
		return parameterId;
	}
}

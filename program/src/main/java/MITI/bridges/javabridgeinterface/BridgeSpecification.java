package MITI.bridges.javabridgeinterface;

import MITI.util.text.BridgeSpecificationLiteral;

/**
 * The specification of a bridge as run under a name: its id (the prefix of its messages, e.g.
 * OpenApiImport), whether it exports, its listing literal (name, description) and its interface class.
 */
public class BridgeSpecification {

	private final String name;
	private final String id;
	private final boolean export;
	private final BridgeSpecificationLiteral literal;
	private final Class<?> interfaceClass;

	public BridgeSpecification(String name, String id, boolean export, BridgeSpecificationLiteral literal, Class<?> interfaceClass) {
		this.name = name;
		this.id = id;
		this.export = export;
		this.literal = literal;
		this.interfaceClass = interfaceClass;
	}

	/** @return the name the bridge is run under; its id when it was given none */
	public String getName() {
		return name;
	}

	/** @return the bridge id */
	public String getId() {
		return id;
	}

	public boolean isExport() {
		return export;
	}

	/** @return the name shown for the bridge */
	public String getDisplayName() {
		return literal == null ? id : literal.getName();
	}

	public String getDescription() {
		return literal == null ? "" : literal.getDescription();
	}

	public BridgeSpecificationLiteral getLiteral() {
		return literal;
	}

	/** @return the bridge interface the specification was built for */
	public Class<?> getInterfaceClass() {
		return interfaceClass;
	}
}

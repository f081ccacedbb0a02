package MITI.bridges.javabridgeinterface;

import MITI.util.text.BridgeOptionLiteral;

/**
 * A parameter of a bridge: its option literal (id, type, texts, default) and how it is offered.
 */
public class Parameter {

	/** How a file or directory parameter is opened by the bridge. */
	public enum OpenMode {
		/** as the bridge's direction implies: read by an import, written by an export */
		DEFAULT,
		/** read, also by an export */
		READ,
		/** written, also by an import */
		WRITE
	}

	private final BridgeOptionLiteral literal;
	private final boolean required;
	private final String[] extensions;
	private final OpenMode openMode;
	private final boolean basic;

	/**
	 * @param literal the option literal
	 * @param required true when the bridge can't run without a value
	 * @param extensions the file extensions offered for a file parameter, or null
	 * @param openMode how a file or directory is opened
	 * @param basic true when the parameter is among the basic ones shown first
	 */
	public Parameter(BridgeOptionLiteral literal, boolean required, String[] extensions, OpenMode openMode, boolean basic) {
		this.literal = literal;
		this.required = required;
		this.extensions = extensions;
		this.openMode = openMode == null ? OpenMode.DEFAULT : openMode;
		this.basic = basic;
	}

	/** @return the id the parameter is given by (e.g. "File") */
	public String getId() {
		return literal.getParameterId();
	}

	public BridgeOptionLiteral getLiteral() {
		return literal;
	}

	public boolean isRequired() {
		return required;
	}

	/** @return the offered file extensions, or null */
	public String[] getExtensions() {
		return extensions;
	}

	public OpenMode getOpenMode() {
		return openMode;
	}

	public boolean isBasic() {
		return basic;
	}
}

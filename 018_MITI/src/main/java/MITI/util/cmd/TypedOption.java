package MITI.util.cmd;

import java.io.File;

/**
 * An option followed by a value of a given type.
 */
public class TypedOption extends CommandLineOption {

	/** The kinds of value; a FILE value must name an existing file. */
	public enum Type {
		STRING, INTEGER, FILE, DIRECTORY
	}

	private final Type type;

	private String value;

	public TypedOption(String[] names, String description, Type type) {
		super(names, description);
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	@Override
	public boolean hasValue() {
		return true;
	}

	@Override
	protected void set(String value) {
		String name = getNames()[0];
		switch (type) {
		case INTEGER:
			try {
				Integer.parseInt(value);
			} catch (NumberFormatException ex) {
				throw new IllegalArgumentException("The value of " + name + " must be a number: " + value);
			}
			break;
		case FILE:
			if (!new File(value).isFile()) {
				throw new IllegalArgumentException("The file given to " + name + " is not there: " + value);
			}
			break;
		case DIRECTORY:
			if (!new File(value).isDirectory()) {
				throw new IllegalArgumentException("The folder given to " + name + " is not there: " + value);
			}
			break;
		default:
			break;
		}
		super.set(value);
		this.value = value;
	}

	/** @return the value, or null when the option was not given */
	public String getValue() {
		return value;
	}

	/** @return the value as a file, or null when the option was not given */
	public File getFileValue() {
		return value == null ? null : new File(value);
	}

	/** @return the value as a number */
	public int getIntValue() {
		return Integer.parseInt(value);
	}

	@Override
	public String getUsage() {
		return String.join(", ", getNames()) + " <" + type.name().toLowerCase() + ">";
	}
}

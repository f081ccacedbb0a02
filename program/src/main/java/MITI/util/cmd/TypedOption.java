package MITI.util.cmd;

import java.io.File;

/**
 * An option followed by a value of a given type.
 */
public class TypedOption extends CommandLineOption {

	/** The kinds of value; a FILE value must name an existing file. */
	public enum Type {
		FILE
	}

	private final Type type;

	private String value;

	public TypedOption(String[] names, String description, Type type) {
		super(names, description);
		this.type = type;
	}

	@Override
	public boolean hasValue() {
		return true;
	}

	@Override
	protected void set(String value) {
		if (type == Type.FILE && !new File(value).isFile()) {
			throw new IllegalArgumentException("The file given to " + getNames()[0] + " is not there: " + value);
		}
		super.set(value);
		this.value = value;
	}

	/** @return the value as a file, or null when the option was not given */
	public File getFileValue() {
		return value == null ? null : new File(value);
	}

	@Override
	public String getUsage() {
		return String.join(", ", getNames()) + " <" + type.name().toLowerCase() + ">";
	}
}

package MITI.util.cmd;

/**
 * An option of a command line: the names it is given by (e.g. "-r", "--runXml") and what it means.
 */
public abstract class CommandLineOption {

	private final String[] names;

	private final String description;

	private boolean set;

	protected CommandLineOption(String[] names, String description) {
		this.names = names;
		this.description = description;
	}

	public String[] getNames() {
		return names;
	}

	public String getDescription() {
		return description;
	}

	/** @return true when the option was on the command line */
	public boolean isSet() {
		return set;
	}

	/** @return true when the argument is one of this option's names */
	public boolean matches(String arg) {
		for (String name : names) {
			if (name.equals(arg)) {
				return true;
			}
		}
		return false;
	}

	/** @return true when the option is followed by a value */
	public abstract boolean hasValue();

	/**
	 * Takes the option from the command line.
	 * 
	 * @param value its value, or null for an option without one
	 * @throws IllegalArgumentException when the value is not right
	 */
	protected void set(String value) {
		set = true;
	}

	/** @return "-r, --runXml <value>" */
	public String getUsage() {
		return String.join(", ", names) + (hasValue() ? " <value>" : "");
	}
}

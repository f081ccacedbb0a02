package MITI.util.cmd;

/**
 * A typed option that must be on the command line.
 */
public class MandatoryOption extends TypedOption {

	public MandatoryOption(String[] names, String description, Type type) {
		super(names, description, type);
	}
}

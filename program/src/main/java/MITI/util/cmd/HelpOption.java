package MITI.util.cmd;

/**
 * The option "-h" / "--help": the parser prints the usage and the program ends.
 */
public class HelpOption extends CommandLineOption {

	public HelpOption() {
		super(new String[] { "-h", "--help" }, "Prints this help.");
	}

	@Override
	public boolean hasValue() {
		return false;
	}
}

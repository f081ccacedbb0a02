package MITI.util.cmd;

/**
 * Reads a command line against its options.
 */
public class CommandLineParser {

	private CommandLineParser() {
	}

	/**
	 * Sets the options from the arguments, starting at the given one. With a {@link HelpOption}
	 * given, prints the usage to standard output and ends the program.
	 * 
	 * @throws IllegalArgumentException for an unknown option, a missing value, a bad value or a
	 *         missing {@link MandatoryOption}; its message tells which and shows the usage
	 */
	public static void process(String[] args, int start, CommandLineOption[] options) {
		for (int i = start; i < args.length; i++) {
			CommandLineOption option = find(args[i], options);
			if (option == null) {
				throw new IllegalArgumentException("Unknown option: " + args[i] + "\n" + usage(options));
			}
			if (option instanceof HelpOption) {
				System.out.println(usage(options));
				System.exit(0);
			}
			if (option.hasValue()) {
				if (i + 1 >= args.length) {
					throw new IllegalArgumentException("Missing value of " + args[i] + "\n" + usage(options));
				}
				option.set(args[++i]);
			} else {
				option.set(null);
			}
		}
		for (CommandLineOption option : options) {
			if (option instanceof MandatoryOption && !option.isSet()) {
				throw new IllegalArgumentException("Missing option: " + option.getNames()[0] + "\n" + usage(options));
			}
		}
	}

	private static CommandLineOption find(String arg, CommandLineOption[] options) {
		for (CommandLineOption option : options) {
			if (option.matches(arg)) {
				return option;
			}
		}
		return null;
	}

	/** @return one line per option: its names and description */
	private static String usage(CommandLineOption[] options) {
		StringBuilder sb = new StringBuilder("Options:");
		for (CommandLineOption option : options) {
			sb.append("\n  ").append(option.getUsage());
			if (option.getDescription() != null && !option.getDescription().isEmpty()) {
				sb.append("  ").append(option.getDescription());
			}
			if (option instanceof MandatoryOption) {
				sb.append(" (required)");
			}
		}
		return sb.toString();
	}
}

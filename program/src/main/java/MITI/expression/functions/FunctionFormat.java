package MITI.expression.functions;

/**
 * <p>How a MIR function is written for a target database/tool.
 * <p>The entry is known by the MIR name of the function. It holds the name of the function in the
 * target and, when the call is not a plain "name(arguments)", its format: a text where $1, $2...
 * stand for the arguments (1-based).
 */
public class FunctionFormat extends Function {
	private String mirName;
	private String implementationName;
	private String format;

	/**
	 * <p>Constructor.
	 * @param mirName the real MIR name of the function
	 * @param name name of the function in the target (may be empty when a format is given)
	 * @param format format of the call in the target (may be empty when a name is given)
	 * @param argc number of arguments
	 * @param dbType as defined by MIRExpressionLangType
	 * @param toolType as defined by MIRExpressionToolType
	 */
	public FunctionFormat(String mirName, String name, String format, String argc, int dbType, int toolType) {
		super(mirName, argc, dbType, toolType);
		this.mirName = mirName;
		this.implementationName = name == null ? "" : name;
		this.format = format == null ? "" : format;
	}

	/**
	 * <p>Getter.
	 * @return the real name of the mir function
	 */
	public String getMirName() {
		return mirName;
	}

	/**
	 * <p>Getter.
	 * @return format of the call in the target, empty if only a name is given
	 */
	public String getFormat() {
		return format;
	}
}

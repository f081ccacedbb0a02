package MITI.expression.functions;

/**
 * <p>A function known by its name, its number of arguments and its target database/tool.
 * <p>Functions are ordered by name (case-insensitive), database type, tool type and then number
 * of arguments. Two numbers of arguments compare equal when they are compatible (see
 * {@link Argc#compareTo}), so looking up "COALESCE" with 3 arguments finds an entry declared with
 * "2+n" arguments.
 */
public class Function implements Comparable<Function> {
	private String name;
	private Argc argc;
	private int dbType;
	private int toolType;

	/**
	 * <p>Constructor.
	 * @param name name of the function
	 * @param argc number of arguments, in the {@link Argc} string forms ("2", "n", "1+n", "2n"...)
	 * @param dbType as defined by MIRExpressionLangType (-1 when the target is a tool)
	 * @param toolType as defined by MIRExpressionToolType (-1 when the target is a database)
	 */
	public Function(String name, String argc, int dbType, int toolType) {
		this.name = name == null ? "" : name;
		this.argc = new Argc(argc);
		this.dbType = dbType;
		this.toolType = toolType;
	}

	/**
	 * <p>Getter.
	 * @return name of the function
	 */
	public String getName() {
		return name;
	}

	/**
	 * <p>Getter.
	 * @return the database type as defined by MIRExpressionLangType
	 */
	public int getDbType() {
		return dbType;
	}

	/**
	 * <p>Getter.
	 * @return the tool type as defined by MIRExpressionToolType
	 */
	public int getToolType() {
		return toolType;
	}

	@Override
	public int compareTo(Function o) {
		int r = String.CASE_INSENSITIVE_ORDER.compare(name, o.name);
		if (r != 0)
			return r;
		r = Integer.compare(dbType, o.dbType);
		if (r != 0)
			return r;
		r = Integer.compare(toolType, o.toolType);
		if (r != 0)
			return r;
		/* 0 when the numbers of arguments are compatible */
		return argc.compareTo(o.argc);
	}

	@Override
	public String toString() {
		return name + "/" + dbType + "/" + toolType;
	}
}

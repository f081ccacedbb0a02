package MITI.expression.functions;

import java.util.ArrayList;

/**
 * <p>Representation of function implementation.
 * <p>All functions implementation will be representation as an instance of this class.
 * <p>Not all attributes of implementations will have meaning for all functions,
 * therefore this is just a common class for all implementation attributes. 
 */
public class FunctionImplementation extends Function {
	public static final String TYPE_TABLE = "table";

	/* The real name of the mir function */
	private String mirName;
	private boolean isLookup;
	/**
	 * Empty rather than null when absent, so both getters never return null.
	 */
	private String returnType = "";
	/* Contains number of arguments in which return type is the return type of the argument */
	private ArrayList<Argc> returnTypeArgs;
	private String returnLength = "";
	private ArrayList<Argument> args;
	
	/**
	 * <p>Constructor.
	 * @param mirName the real MIR name of the function
	 * @param name name of the function
	 * @param argc number of arguments
	 * @param dbType as defined by MIRExpressionLangType
	 * @param toolType as defined by MIRExpressionToolType
	 * @param returnType the return type of the function
	 * @param returnLength the return length of the function
	 */
	public FunctionImplementation(String mirName, String name, String argc, int dbType, int toolType, String returnType, String returnLength) {
		super(name, argc, dbType, toolType);
		
		this.mirName = mirName;
		this.args = new ArrayList<Argument>();
		this.returnTypeArgs = new ArrayList<Argc>();
		if (returnType != null) {
			// "$1,$3" gives positions 1 and 3. Each item loses its first character, so every item
			// needs the '$' prefix. The plain return type then stays empty.
			if (returnType.startsWith("$")) {
				/* If the id of the return types is a $, then it is an reference to other argument */
				String[] ts = returnType.split(",");
				for (String t : ts)
					returnTypeArgs.add(new Argc(t.substring(1)));
			} else
				this.returnType = returnType;
		}
		if (returnLength != null)
			this.returnLength = returnLength;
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
	 * @return return type of the function
	 */
	public String getReturnType() {
		return returnType;
	}

	/**
	 * <p>Getter.
	 * @return return length of the function
	 */
	public String getReturnLength() {
		return returnLength;
	}

	/**
	 * <p>Getter.
	 * @return true if this is lookup function, false otherwise
	 */
	public boolean isLookupFunction() {
		return isLookup;
	}

	/**
	 * <p>Check if the given argument is data or condition.
	 * @param pos the argument position (0-based)
	 * @return true if the argument is data or unknown, false otherwise
	 */
	public boolean isDataArgument(int pos) {
		// Matching uses compareTo == 0, so a spec such as "1+n" matches every position. The first
		// matching argument wins, so addArgument order matters.
		Argc t = new Argc(pos);
		for (Argument e : args) {
			if (t.compareTo(e.getPosition()) == 0) {
				return e.isData();
			}
		}

		/* By default assume data */
		return true;
	}
	
	/**
	 * <p>Check if the given argument is condition.
	 * @param pos the argument position (0-based)
	 * @return true if the argument is condition, false otherwise
	 */
	public boolean isConditionArgument(int pos) {
		Argc t = new Argc(pos);
		for (Argument e : args) {
			if (t.compareTo(e.getPosition()) == 0) {
				return e.isCondition();
			}
		}

		/* By default assume not condition */
		return false;
	}

	/**
	 * <p>Check if the given argument determine the return type of the function
	 * @param pos the argument position (0-based)
	 * @return true if the argument determine the return type of the function
	 */
	public boolean isReturnTypeArgument(int pos) {
		if (!returnTypeArgs.isEmpty()) {
			Argc t = new Argc(pos);
			for (Argc e : returnTypeArgs) {
				if (t.compareTo(e) == 0) {
					return true;
				}
			}
		}
		/* By default assume not a return type argument */
		return false;
	}

	/**
	 * <p>Get the element type of the given argument.
	 * 
	 * @param pos the argument position (0-based)
	 * @return the element type of the argument, 0 if the argument is not described
	 */
	public short getArgumentElementType(int pos) {
		Argc t = new Argc(pos);
		for (Argument e : args) {
			if (t.compareTo(e.getPosition()) == 0) {
				return e.getElementType();
			}
		}
		// No described argument covers this position.
		return 0;
	}		
	
	protected void setLookupFunction(boolean isLookupFunction) {
		this.isLookup = isLookupFunction;
	}
	
	/**
	 * <p>Create and add new implementation argument. 
	 * @param pos the argument position
	 * @param isData true if the argument is data
	 * @param isCondition true if the argument is condition
	 * @param elementType the type of the argument 
	 */
	protected void addArgument(String pos, boolean isData, boolean isCondition, short elementType) {
		// pos uses the Argc string forms. A malformed value throws NumberFormatException.
		Argument arg = new Argument(pos, isData, isCondition, elementType);
		args.add(arg);
	}
	
	/**
	 * <p>Internal representation of a function implementation argument.
	 *
	 */
	private class Argument {
		private Argc pos;
		private boolean data;
		private boolean conditional;
		private short elementType;
		
		public Argument(String pos, boolean data, boolean conditional, short elementType) {
			this.pos = new Argc(pos);
			this.data = data;
			this.conditional = conditional;
			this.elementType = elementType;
		}
		
		public Argc getPosition() {
			return pos;
		}

		public boolean isData() {
			return data;
		}
		
		public boolean isCondition() {
			return conditional;
		}
		
		public short getElementType() {
			return elementType;
		}
	}
}

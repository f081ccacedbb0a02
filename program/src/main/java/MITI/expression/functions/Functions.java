package MITI.expression.functions;

import MITI.expression.MIRExpressionLangType;
import MITI.expression.MIRExpressionToolType;

import java.util.TreeMap;

/**
 * <p>A table of functions of one kind (implementations or formats), one entry per name, number of
 * arguments and target.
 * <p>A target read from the catalogue is either a database (tool type -1) or a tool (database type
 * -1), or "Generic" (0/0). A lookup for a database and a tool tries, in order, the entry of both,
 * the entry of the tool, the entry of the database and the generic entry.
 */
public class Functions<T extends Function> {
	private TreeMap<Function, T> functions = new TreeMap<Function, T>();

	/**
	 * <p>Add a function.
	 * @param function the function to add
	 * @return false if an entry with the same name, target and a compatible number of arguments is
	 * already there (that entry is kept), true otherwise
	 */
	public boolean add(T function) {
		if (functions.containsKey(function)) {
			return false;
		}
		functions.put(function, function);
		return true;
	}

	/**
	 * <p>Get a function.
	 * @param name name of the function (any case)
	 * @param argc number of arguments
	 * @param dbType as defined by MIRExpressionLangType
	 * @param toolType as defined by MIRExpressionToolType
	 * @return the entry for that name, number of arguments and target, or null
	 */
	public T get(String name, String argc, int dbType, int toolType) {
		T function = functions.get(new Function(name, argc, dbType, toolType));
		if (function == null && toolType > 0) {
			/* The entry of the tool, whatever the database */
			function = functions.get(new Function(name, argc, -1, toolType));
		}
		if (function == null && dbType > 0) {
			/* The entry of the database, whatever the tool */
			function = functions.get(new Function(name, argc, dbType, -1));
		}
		if (function == null && (dbType != MIRExpressionLangType.GENERIC || toolType != MIRExpressionToolType.GENERIC)) {
			/* The generic entry */
			function = functions.get(new Function(name, argc, MIRExpressionLangType.GENERIC, MIRExpressionToolType.GENERIC));
		}
		return function;
	}
}

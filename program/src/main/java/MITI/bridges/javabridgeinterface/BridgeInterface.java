package MITI.bridges.javabridgeinterface;

import MITI.MIRException;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The interface of a bridge as the program calls it: its parameters and specification, and its
 * operations. Each operation builds the bridge's class path and runs the bridge's implementation
 * class through a {@link JavaBridgeExec}.
 */
public interface BridgeInterface {

	/** @return the parameters the bridge takes, in the order they are shown */
	Parameters getParameters() throws MIRException;

	/**
	 * Runs the import or the export.
	 *
	 * @param name the name the bridge is run under (its specification name)
	 * @param file the model file (or project file) the import writes, or the export reads
	 * @param options the values of the parameters
	 * @param environment where the program and its files are
	 * @param logger where messages go
	 * @return true when the bridge ran
	 */
	boolean run(String name, File file, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException;

	/** @return the class path the implementation class is loaded from */
	ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException;

	/** Tests the parameter values (a file that opens, a server that answers...). */
	boolean test(String name, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException;

	/**
	 * Browses the source: writes what can be imported (e.g. the list of models under the given
	 * path) to the file as a directory structure model.
	 */
	boolean browse(String name, File file, String path, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException;

	/** @return the specification of the bridge run under the given name */
	BridgeSpecification getSpecification(String name) throws MIRException;

	/**
	 * @return the name of the implementation class the bridge runs; by convention the interface's
	 *         name without its "Interface" suffix (MIROpenApiImportInterface runs MIROpenApiImport)
	 */
	default String getClassName() {
		String name = getClass().getName();
		return name.endsWith("Interface") ? name.substring(0, name.length() - "Interface".length()) : name;
	}
}

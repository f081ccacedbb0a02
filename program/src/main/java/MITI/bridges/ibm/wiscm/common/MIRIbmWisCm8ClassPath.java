package MITI.bridges.ibm.wiscm.common;

import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.util.log.MIRLogger;

/**
 * The class path of the common model XML bridges: the bridge's jar in the program's java directory
 * and the common model libraries of the information server client install.
 */
public class MIRIbmWisCm8ClassPath {

	/** The common model libraries, relative to the install directory. */
	private static final String[] JARS = { "lib/xmeta-model.jar", "lib/xmeta-emf-util.jar" };

	public static ClassPath configureClassPath(String installDirectory, MIRLogger log, BridgeEnvironment bridgeEnv) {
		ClassPath classPath = new ClassPath();
		classPath.appendRelativeFilePath(bridgeEnv.getJavaDirectory(), "IbmWisCm8Xml.jar", log, true);
		classPath.appendRelativeFilePaths(installDirectory, JARS, log);
		return classPath;
	}
}

package MITI.bridges.drivers.install;

import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.maven.MavenLibrary;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The MarkLogic Java Client API of a driver version ("MarkLogic 9": the client 4.2.0 with its
 * dependencies), resolved from the local Maven repository: nothing is downloaded.
 */
public class MarkLogicDriverManager {

	private final BridgeEnvironment environment;
	private final String version;
	private final List<String> paths = new ArrayList<>();

	public MarkLogicDriverManager(BridgeEnvironment environment, String version) {
		this.environment = environment;
		this.version = version;
	}

	/** Resolves the jars of the driver version; a version it does not know has none. */
	public void download() {
		paths.clear();
		if (!"MarkLogic 9".equals(version)) {
			BLIB.DBG_DEBUG.log("No MarkLogic driver for version " + version);
			return;
		}
		for (File jar : MavenLibrary.get(environment.getSetup()).download(true, new ArtifactId("com.marklogic", "marklogic-client-api", "4.2.0")))
			paths.add(jar.getPath());
	}

	/** @return the paths of the jars that {@link #download()} resolved */
	public List<String> getDriversStoragePaths() {
		return paths;
	}
}

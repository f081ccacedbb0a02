/*
 * Describes the CouchDB import bridge to the bridge framework. It names the class that does the
 * work, the parameters the user fills in and the specification built from the CouchDB message
 * prefix. It also gives the bridge jar name and the Maven libraries its classpath needs.
 */
package MITI.bridges.apache.couchdb.rest;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.json.database.common.JsonDatabaseImportBridgeInterface;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.maven.MavenLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRCouchDb.MBI_COUCHDB;
import MITI.messages.MIRJsonCommon.MBI_JSONCOM;
import MITI.util.log.MIRLogger;

public class CouchDbImportBridgeInterface extends JsonDatabaseImportBridgeInterface {

	@Override
	protected String getBridgeClassName() {
		return CouchDbImportBridge.class.getName();
	}

	@Override
	public Parameters getParameters() {
		Parameters parameters = new Parameters();

		// The second argument is true for URL and database and false for user and password;
		// createOptions reads these same four keys.
		parameters.addParameter(MBI_JSONCOM.BP_URL, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_COUCHDB.BP_DATABASE, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JSONCOM.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JSONCOM.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);

		return parameters;
	}

	@Override
	public BridgeSpecification getSpecification(String studioVersion) throws MIRException {

		// The false flag, the CouchDB specification constant and the CouchDB message prefix are
		// passed to the shared builder together with this class.
		return MIRModelBridges.buildSpecification(
				studioVersion,
				false,
				MBLST.BRIDGE_SPEC_COUCHDB_IMPORT,
				MBI_COUCHDB.prefix(),
				this.getClass());
	}

	@Override
	protected String getBridgeJarName() {
		return "CouchDb.jar";
	}


	@Override
	public ClassPath configureClassPath(MimbOptions mimbOptions,
											   BridgeEnvironment bridgeEnv,
											   MIRLogger bridgeLogger) throws MIRException {
		// The base classpath is extended, not replaced.
		ClassPath classPath = super.configureClassPath(mimbOptions, bridgeEnv, bridgeLogger);

		// Adds the Apache HTTP client and core libraries and flexjson, which CouchDbImporter uses
		// to send requests and to parse the _all_docs reply.
		classPath.appendFiles(MavenLibrary.get(bridgeEnv.getSetup()).download(
				false,
				new ArtifactId("org.apache.httpcomponents", "httpclient", "4.4.1"),
				new ArtifactId("org.apache.httpcomponents", "httpcore", "4.4.1"),
				new ArtifactId("net.sf.flexjson", "flexjson", "2.1")
		), bridgeLogger);

		return classPath;
	}
}

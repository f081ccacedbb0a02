/*
 * Describes the MongoDB import bridge to the bridge framework: its parameter list, implementing
 * class, jar name and specification. configureClassPath extends the inherited class path with the
 * MongoDB Java driver, downloaded through Maven in the version given by the driver-version
 * parameter. If the download cannot be appended, the class path setup fails.
 */
package MITI.bridges.mongodb.java;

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
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRMongoDB.MBI_MONGODB;
import MITI.util.log.MIRLogger;

/**
 * MongoDB IMPORT script bridge Interface.
 */
public class MongoDbImportBridgeInterface extends JsonDatabaseImportBridgeInterface
{
    /** Returns the SPECIFICATION for SCRIPT IMPORT, e.g. the list of parameters for this bridge. */
    @Override
    public Parameters getParameters()
    {
        Parameters params = new Parameters();
        // Registration order sets the parameter list; the driver-version value registered here is
        // read back by id in configureClassPath.
        params.addParameter(MBI_MONGODB.BP_DRIVER_VERS, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_MONGODB.BP_MONGODB_URL, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_MONGODB.BP_AUTH_MODE, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_MONGODB.BP_MONGODB_USER, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_MONGODB.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_MONGODB.BP_MONGODB_AUTHDATABASE, true, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_MONGODB.BP_MONGODB_DATABASE, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_MONGODB.BP_MONGODB_COLLECTIONS, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_MONGODB.BP_MONGODB_SAMPLE_DOCUMENTS, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_MONGODB.BP_USE_SSL, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_MONGODB.BP_MONGODB_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
        return params;
    }

  @Override
  protected String getBridgeClassName() {
    // Names the class that does the import, so this interface and MongoDbImportBridge stay paired.
    return MongoDbImportBridge.class.getName();
  }

  @Override
  public BridgeSpecification getSpecification(String internalOptionsString) throws MIRException {
    // Builds the specification from the MongoDB import constant and this bridge's message prefix.
    return MIRModelBridges.buildSpecification(internalOptionsString, false, MBLST.BRIDGE_SPEC_MONGODB_IMPORT,
      MBI_MONGODB.prefix(), this.getClass());
  }

  @Override
  protected String getBridgeJarName() {
    return "MongoDB.jar";
  }


    /** Configures CLASSPATH for the MongoDB bridge. */
    @Override
    public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger log) throws MIRException
    {
      ClassPath bridgeClassPath = super.configureClassPath(options, environment, log);

        String artifactId = "mongo-java-driver";
        // The version string comes straight from the driver-version parameter and selects which
        // mongo-java-driver release is fetched.
        String version = options.getOptionValue(MBI_MONGODB.BP_DRIVER_VERS.getParameterId(), false);

        // loading external jars
        final MavenLibrary mavenLibrary = MavenLibrary.get(environment.getSetup(), MavenLibrary.getProxySettings(options, MBI_FILEMCOM.BP_MISCELLANEOUS));
        final ArtifactId mongoDbArtifact = new ArtifactId("org.mongodb", artifactId, version);

        // A false result from appendFiles means the downloaded files could not be added, so the
        // setup is aborted with a missing-jars error.
        if(!bridgeClassPath.appendFiles(mavenLibrary.download(true, new ArtifactId[] { mongoDbArtifact }), log)){
            BLIB.DBG_DEBUG.log(new Object[] { "Required jars were not found." });
            throw new MIRException(BLIB.SOME_JARS_NOT_FOUND.getText());
        }
        return bridgeClassPath;
    }

}

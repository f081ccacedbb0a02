/*
 * Describes the Apache Atlas import bridge to the host and launches it through JavaBridgeExec.
 * getParameters declares the eight options. run, test and browse each build a class path with
 * configureClassPath and then delegate to the class named by getBridgeClassName. The class path
 * joins local jars from the environment's Java directory with library artifacts downloaded through
 * MavenLibrary, and configureClassPath throws if any of them could not be added.
 */
package MITI.bridges.atlas;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.maven.MavenLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRApacheAtlas.MBI_ATLAS;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRAtlasImportInterface implements BridgeInterface {
    /**
     * This string is handed to every JavaBridgeExec as the class to run, so it must stay the fully
     * qualified name of MIRAtlasImport.
     */
    protected String getBridgeClassName() {
        return "MITI.bridges.atlas.MIRAtlasImport";
    }

    protected String getBridgeJarName() {
        return "ApacheAtlas.jar";
    }

    /**
     * Only the URL and entities query pass true as the second argument; all eight entries share
     * the remaining arguments.
     */
    public Parameters getParameters() throws MIRException {
        Parameters ousParameters = new Parameters();

        ousParameters.addParameter(MBI_ATLAS.BP_URL, true, null, Parameter.OpenMode.DEFAULT, true);
        ousParameters.addParameter(MBI_ATLAS.BP_LOGIN, false, null, Parameter.OpenMode.DEFAULT, true);
        ousParameters.addParameter(MBI_ATLAS.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
        ousParameters.addParameter(MBI_ATLAS.BP_ENTITIES_QUERY, true, null, Parameter.OpenMode.DEFAULT, true);
        ousParameters.addParameter(MBI_ATLAS.BP_LINEAGE_DIRECTION, false, null, Parameter.OpenMode.DEFAULT, true);
        ousParameters.addParameter(MBI_ATLAS.BP_KRB5, false, null, Parameter.OpenMode.DEFAULT, true);
        ousParameters.addParameter(MBI_ATLAS.BP_LOGIN_CONF, false, null, Parameter.OpenMode.DEFAULT, true);
        ousParameters.addParameter(MBI_ATLAS.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);

        return ousParameters;
    }

    public boolean run(String sBridgeName, File file, MimbOptions bridgeRunOptions, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
        ClassPath classPath = configureClassPath(bridgeRunOptions, environment, logger);

        JavaBridgeExec javaBridge = new JavaBridgeExec(logger, this.getBridgeClassName(), classPath, environment);

        // The miscellaneous parameter is configured before the import starts; MIRAtlasImport.run
        // later parses the same option for threads, limits, backup and restore settings.
        javaBridge.configureMiscellaneousOptions(bridgeRunOptions, MBI_ATLAS.BP_MISCELLANEOUS);

        // The import writes to the multi-model file derived from the given file, not to the file
        // itself.
        javaBridge.javaImport(MIRMixManager.getMultiModelFile(file), bridgeRunOptions, this.getSpecification(sBridgeName));

        // Always returns true; failures reach the caller only as exceptions.
        return true;
    }

    public boolean test(String sBridgeName, MimbOptions bridgeRunOptions, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
        ClassPath classPath = configureClassPath(bridgeRunOptions, environment, logger);
        JavaBridgeExec javaBridge = new JavaBridgeExec(logger, this.getBridgeClassName(), classPath, environment);

        javaBridge.javaTest(bridgeRunOptions);

        return true;
    }

    public boolean browse(String sBridgeName, File file, String pathSpecification, MimbOptions bridgeRunOptions, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
        ClassPath classPath = configureClassPath(bridgeRunOptions, environment, logger);
        JavaBridgeExec javaBridge = new JavaBridgeExec(logger, this.getBridgeClassName(), classPath, environment);

        javaBridge.javaBrowse(file, bridgeRunOptions, this.getSpecification(sBridgeName), pathSpecification);

        return true;
    }

    public BridgeSpecification getSpecification(String bridgeName) throws MIRException {
        return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_APACHEATLAS_IMPORT, MBI_ATLAS.prefix(), this.getClass());
    }

    /**
     * Local jars come first: the bridge jar, then four helper libraries. The Maven artifacts
     * follow, each downloaded through the proxy settings taken from the miscellaneous parameter.
     */
    public ClassPath configureClassPath(MimbOptions bridgeRunOptions, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
        ClassPath result = new ClassPath();

        File javaDirectory = environment.getJavaDirectory();

        // local jars stop at the first one missing
        boolean bAppendOk = appendSelfJarsToClassPath(logger, javaDirectory, result)
                && result.appendRelativeFilePath(javaDirectory, "MIREtlBridgeLib.jar", logger, true)
                && result.appendRelativeFilePath(javaDirectory, "MIRSummaryUtil.jar", logger, true)
                && result.appendRelativeFilePath(javaDirectory, "MIRStitchingUtil.jar", logger, true)
                && result.appendRelativeFilePath(javaDirectory, "MIRStatisticsUtil.jar", logger, true);

        MavenLibrary mavenBase = MavenLibrary.get(environment.getSetup(), MavenLibrary.getProxySettings(bridgeRunOptions, MBI_ATLAS.BP_MISCELLANEOUS));

        // With &=, every later download is still attempted after a failure, and any failure, local
        // or remote, leaves the flag false.
        bAppendOk &= result.appendFiles(mavenBase.download(false, new ArtifactId[]{new ArtifactId("commons-cli", "commons-cli", "1.2")}), logger);
        bAppendOk &= result.appendFiles(mavenBase.download(false, new ArtifactId[]{new ArtifactId("commons-codec", "commons-codec", "1.11")}), logger);
        bAppendOk &= result.appendFiles(mavenBase.download(false, new ArtifactId[]{new ArtifactId("commons-logging", "commons-logging", "1.2")}), logger);
        bAppendOk &= result.appendFiles(mavenBase.download(false, new ArtifactId[]{new ArtifactId("org.apache.httpcomponents", "httpclient", "4.5.3")}), logger);
        bAppendOk &= result.appendFiles(mavenBase.download(false, new ArtifactId[]{new ArtifactId("org.apache.httpcomponents", "httpcore", "4.4.6")}), logger);
        bAppendOk &= result.appendFiles(mavenBase.download(false, new ArtifactId[]{new ArtifactId("org.apache.httpcomponents", "httpcore-ab", "4.4.6")}), logger);
        bAppendOk &= result.appendFiles(mavenBase.download(false, new ArtifactId[]{new ArtifactId("org.apache.httpcomponents", "httpcore-nio", "4.4.6")}), logger);
        bAppendOk &= result.appendFiles(mavenBase.download(false, new ArtifactId[]{new ArtifactId("com.googlecode.json-simple", "json-simple", "1.1.1")}), logger);
        bAppendOk &= result.appendFiles(mavenBase.download(false, new ArtifactId[]{new ArtifactId("log4j", "log4j", "1.2.17")}), logger);

        // One exception is raised only after all downloads have been tried, so a single run
        // reports every missing piece in the debug log.
        if (!bAppendOk) {
            BLIB.DBG_DEBUG.log("Required jars were not found.");
            throw new MIRException(BLIB.SOME_JARS_NOT_FOUND.getText());
        }

        return result;
    }

    /**
     * Subclasses can change which bridge jar is added by overriding this method or
     * getBridgeJarName.
     */
    protected boolean appendSelfJarsToClassPath(MIRLogger logger, File javaDirectory, ClassPath classPath) {
        return classPath.appendRelativeFilePath(javaDirectory, getBridgeJarName(), logger, true);
    }

}

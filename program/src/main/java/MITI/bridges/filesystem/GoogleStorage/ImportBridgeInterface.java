/*
 * Describes the Google Storage import bridge to the bridge framework. It names the bridge class to
 * load, declares the parameters that ImportBridge.createOptions reads, and builds the bridge
 * specification. configureClassPath assembles the runtime class path from the base path, local
 * jars, and Hadoop and Google client libraries downloaded through Maven.
 */
package MITI.bridges.filesystem.GoogleStorage;

import MITI.MIRException;
import MITI.bridges.file.common.mimb.FileImportBridgeInterfaceCommon;
import MITI.bridges.file.common.mimb.ImportBridgeInterfaceCommon;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.maven.MavenLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRGoogleStorage.MBI_GOOGLESTORAGE;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.Collection;

public class ImportBridgeInterface extends ImportBridgeInterfaceCommon {
    /**
     * Given as a string rather than a class reference, so renaming or moving ImportBridge requires
     * updating this literal.
     */
    @Override
    protected String getBridgeClassName() {
        return "MITI.bridges.filesystem.GoogleStorage.ImportBridge";
    }

    @Override
    protected void addCommonParameters(Parameters optionsSpecification) {
        // The key file path and root directory are added with the second argument true; the
        // include, exclude, partition and miscellaneous options use false.
        optionsSpecification.addParameter(MBI_GOOGLESTORAGE.BP_KEYFILE_PATH, true, null, Parameter.OpenMode.DEFAULT, false);
        optionsSpecification.addParameter(MBI_GOOGLESTORAGE.BP_ROOT_DIR, true, null, Parameter.OpenMode.DEFAULT, false);

        optionsSpecification.addParameter(MBI_FILEMCOM.BP_INCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
        optionsSpecification.addParameter(MBI_FILEMCOM.BP_EXCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
        optionsSpecification.addParameter(MBI_FILEMCOM.BP_PARTITION_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);

        optionsSpecification.addParameter(MBI_GOOGLESTORAGE.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
    }

    /**
     * Appends in a fixed order to the base class path: the bridge jars, the shared file-type jars,
     * the data-quality dependencies, hadoop-hdfs, the common third-party libraries, and finally
     * the Google client and connector set with hadoop-common.
     */
    @Override
    public ClassPath configureClassPath(MimbOptions options,
                                        BridgeEnvironment environment,
                                        MIRLogger logger) throws MIRException {
        ClassPath classPath = super.configureClassPath(options, environment, logger);

        classPath.appendRelativeFilePath(environment.getJavaDirectory(), "FileSystem.jar", logger, true);

        classPath.appendRelativeFilePath(environment.getJavaDirectory(), "GoogleStorage.jar", logger, true);

        //common filetype bridge libs
        classPath.appendRelativeFilePaths(environment.getJavaDirectory(), FileImportBridgeInterfaceCommon.fileTypeBridgesJars, logger);

        // The returned flag is passed to appendFilesToClassPathSuppressingSlf4j at the end.
        boolean skipDataQualityLib = appendDataQualityDependencies(classPath, options, environment, logger);

        // load hadoop hdfs library
        MavenLibrary mavenLibrary = MavenLibrary.get(environment.getSetup(), MavenLibrary.getProxySettings(options, MBI_FILEMCOM.BP_MISCELLANEOUS));

        ArtifactId[] sparkLibraryIds = new ArtifactId[] {
                new ArtifactId("org.apache.hadoop", "hadoop-hdfs", "2.2.0")
        };
        Collection<File> sparkFiles = mavenLibrary.download(false, sparkLibraryIds);

        classPath.appendFiles(sparkFiles, logger);

        // load common libraries
        appendCommonThirdPartyDependencies(mavenLibrary, classPath, options, environment, logger);

        //Additional libraries for Hadoop
        ArtifactId[] libraryIds = new ArtifactId[] {
                new ArtifactId("com.google.oauth-client", "google-oauth-client-java6", "1.30.5"),
                new ArtifactId("com.google.auto.value", "auto-value-annotations", "1.7"),
                new ArtifactId("org.checkerframework", "checker-qual", "2.10.0"),
                new ArtifactId("com.google.errorprone", "error_prone_annotations", "2.3.4"),
                new ArtifactId("com.google.guava", "failureaccess", "1.0.1"),
                new ArtifactId("com.google.flogger", "flogger", "0.4"),
                new ArtifactId("com.google.flogger", "flogger-slf4j-backend", "0.4"),
                new ArtifactId("com.google.flogger", "flogger-system-backend", "0.4"),
                new ArtifactId("com.google.cloud.bigdataoss", "gcs-connector", "hadoop3-2.1.0"),
                new ArtifactId("com.google.api-client", "google-api-client", "1.30.8"),
                new ArtifactId("com.google.api-client", "google-api-client-jackson2", "1.30.8"),
                new ArtifactId("com.google.api-client", "google-api-client-java6", "1.30.8"),
                new ArtifactId("com.google.apis", "google-api-services-storage", "v1-rev20191127-1.30.8"),
                new ArtifactId("com.google.flogger", "google-extensions", "0.4"),
                new ArtifactId("com.google.http-client", "google-http-client", "1.34.0"),
                new ArtifactId("com.google.http-client", "google-http-client-jackson2", "1.34.1"),
                new ArtifactId("com.google.oauth-client", "google-oauth-client", "1.30.5"),
                new ArtifactId("com.google.api-client", "google-api-client-java6", "1.30.5"),
                new ArtifactId("io.grpc", "grpc-context", "1.22.1"),
                new ArtifactId("com.google.code.gson", "gson", "2.2.4"),
                new ArtifactId("com.google.guava", "guava", "28.2-jre"),
                new ArtifactId("org.apache.httpcomponents", "httpclient", "4.5.10"),
                new ArtifactId("org.apache.httpcomponents", "httpcore", "4.4.12"),
                new ArtifactId("com.google.j2objc", "j2objc-annotations", "1.3"),
                new ArtifactId("com.fasterxml.jackson.core", "jackson-core", "2.10.2"),
                new ArtifactId("com.google.code.findbugs", "jsr305", "3.0.2"),
                new ArtifactId("com.google.guava", "listenablefuture", "9999.0-empty-to-avoid-conflict-with-guava"),
                new ArtifactId("io.opencensus", "opencensus-api", "0.24.0"),
                new ArtifactId("io.opencensus", "opencensus-contrib-http-util", "0.24.0"),
                new ArtifactId("org.smali", "util", "2.1.0"),
                new ArtifactId("com.google.cloud.bigdataoss", "util", "2.1.0"),
                new ArtifactId("com.google.cloud.bigdataoss", "util-hadoop", "hadoop3-2.1.0"),
                new ArtifactId("com.google.cloud.bigdataoss", "gcsio", "2.1.0"),
                new ArtifactId("org.slf4j", "slf4j-api", "1.7.14"),
                new ArtifactId("commons-logging", "commons-logging", "1.2"),
        };
        Collection<File> libraryFiles = mavenLibrary.download(false, libraryIds);

        libraryIds = new ArtifactId[] {
                new ArtifactId("org.apache.hadoop", "hadoop-common", "3.2.0")
        };
        // Only this download passes true. Its files are merged into libraryFiles, so they go
        // through the same SLF4J-suppressing append as the Google libraries.
        Collection<File> propagatedFiles = mavenLibrary.download(true, libraryIds);
        libraryFiles.addAll(propagatedFiles);
        appendFilesToClassPathSuppressingSlf4j(classPath, libraryFiles, skipDataQualityLib, logger);

        return classPath;
    }

    @Override
    public BridgeSpecification getSpecification(String bridgeName) throws MIRException {
        // Delegates to MIRModelBridges with the bridge name, a bridge-list constant, the Google
        // Storage message prefix and this class.
        return MIRModelBridges.buildSpecification(
                bridgeName,
                false,
                MBLST.BRIDGE_SPEC_AMAZONS3_IMPORT,
                MBI_GOOGLESTORAGE.prefix(),
                this.getClass());
    }

    @Override
    protected File getMIRMixManagerModelFile(File miRVersionDirectory) {
        // Supplies the given directory's multi-model file as the mix manager model file.
        return MIRMixManager.getMultiModelFile(miRVersionDirectory);
    }
}

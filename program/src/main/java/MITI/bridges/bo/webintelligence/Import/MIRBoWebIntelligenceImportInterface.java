/*
 * Sets up and launches a Java bridge that imports a Web Intelligence document as a model.
 * getParameters declares the options the bridge accepts. run and test share one setup sequence:
 * configureClassPath builds the installation configuration and the class path, configureJavaBridge
 * applies the connectivity directory, PATH and Java executable, and the miscellaneous options are
 * passed on before javaImport or javaTest runs. The configuration field is written by
 * configureClassPath and read by configureJavaBridge, so the class path must be configured first.
 * browse is not supported and always throws.
 */
package MITI.bridges.bo.webintelligence.Import;

import MITI.MIRException;
import MITI.bridges.bo.common.BoConfiguration;
import MITI.bridges.bo.webintelligence.common.BoWebiCommon;
import MITI.bridges.bo.webintelligence.common.BoWebiConfiguration;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBoCommon.MBI_BOCOM;
import MITI.messages.MIRBoWebIntelligenceCommon.MBI_BOWEB;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRBoWebIntelligenceImportInterface implements BridgeInterface
{
	/**
	 * Stays null until configureClassPath runs, and each call to it replaces this value;
	 * configureJavaBridge dereferences it without a check, so it must be set before that method is
	 * called.
	 */
	private BoWebiConfiguration configuration;
	
	@Override
	public Parameters getParameters()
	{
		Parameters options = new Parameters();
		options.addParameter(MBI_BOWEB.BP_VERSION,  true, null, Parameter.OpenMode.DEFAULT, true);
		options.addParameter(MBI_BOWEB.BP_REPOSITORY_NAME,  true, null, Parameter.OpenMode.DEFAULT, true);
		options.addParameter(MBI_BOWEB.BP_REPOSITORY_AUTHENTICATION_MODE,  true, null, Parameter.OpenMode.DEFAULT, true);
		options.addParameter(MBI_BOWEB.BP_REPOSITORY_USER_NAME,  true, null, Parameter.OpenMode.DEFAULT, true);
		options.addParameter(MBI_BOWEB.BP_REPOSITORY_USER_PASSWORD,  false, null, Parameter.OpenMode.DEFAULT, true);
		options.addParameter(MBI_BOWEB.BP_WEBINTELLIGENCE_DOCUMENT_ID,  true, null, Parameter.OpenMode.DEFAULT, true);
		options.addParameter(MBI_BOWEB.BP_WEBINTELLIGENCE_LOCALE,  false, null, Parameter.OpenMode.DEFAULT, true);
		options.addParameter(BLIB.BP_CONNECTIONS_LIST,  false, null, Parameter.OpenMode.DEFAULT, true);
		options.addParameter(MBI_BOCOM.BP_MISCELLANEOUS,  false, null, Parameter.OpenMode.DEFAULT, true);

		return(options);
	}

	@Override
	public boolean run(String name, File file, MimbOptions options, BridgeEnvironment setup, MIRLogger log)
			throws MIRException
	{
		// This call has to come before configureJavaBridge, because it creates the configuration
		// that method reads.
		ClassPath classPath = configureClassPath(options, setup, log);
		// Run the actual import Java bridge.
		JavaBridgeExec bridgeExec =
			new JavaBridgeExec(log, "MITI.bridges.bo.webintelligence.Import.MIRBoWebIntelligenceImport", classPath, setup);
		// Connectivity properties and the Java executable are set on the exec object before any
		// options are forwarded or the import starts.
		this.configureJavaBridge(bridgeExec, options);
		bridgeExec.configureMiscellaneousOptions(options, MBI_BOCOM.BP_MISCELLANEOUS);
		// The target file is mapped through MIRMixManager.getModelFile, and the bridge
		// specification is rebuilt from the given name for this call.
		bridgeExec.javaImport(MIRMixManager.getModelFile(file), options, getSpecification(name));			
	
		// Returns true whenever it completes; failures reach the caller as MIRException.
		return(true);
	}
	
	private void configureJavaBridge(JavaBridgeExec bridgeExec, MimbOptions options) throws MIRException
	{
		// Passes the configured connection server directory to the child JVM as a system property.
		bridgeExec.addJavaProperty("businessobjects.connectivity.directory", this.configuration.getConnectionServer());
		String pathConnectionServerBin = this.configuration.getPathConnectionServerBin();
		// An empty bin path leaves PATH untouched; otherwise the child process gets this value as
		// PATH.
		if (!pathConnectionServerBin.isEmpty())
		{
			bridgeExec.setEnvironmentProperty("PATH", pathConnectionServerBin);
		}

		// Use the configured Java executable when it exists.
		File javaExe = BoConfiguration.getJavaExecutable(options);
		// If no executable is configured or the file does not exist, the exec keeps its default
		// Java and no version check is made.
		if ((javaExe != null) && javaExe.exists())
		{
			// The version check runs before the executable replaces the default one.
			BoConfiguration.checkJavaVersion(javaExe);
			bridgeExec.setJavaExe(javaExe.getPath());
		}
	}

	/**
	 * Creates a new configuration on every call, resolves the installation from the options and
	 * setup, then builds the class path from the Web Intelligence path found in that
	 * configuration.
	 */
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment setup, MIRLogger log) throws MIRException
	{
		this.configuration = new BoWebiConfiguration(log);
		
		this.configuration.configureInstallation(options, setup.getSetup());
		return(BoWebiCommon.configureWebiClassPath(options, this.configuration.getWebiPath(), setup, log));
	}


	@Override
	public boolean test(String name, MimbOptions options, BridgeEnvironment setup, MIRLogger log)  throws MIRException
	{
		ClassPath classPath = configureClassPath(options, setup, log);

		// Run the actual test Java bridge.
		JavaBridgeExec bridgeExec =
			new JavaBridgeExec(log, "MITI.bridges.bo.webintelligence.Import.MIRBoWebIntelligenceImport", classPath, setup);
		this.configureJavaBridge(bridgeExec, options);
		bridgeExec.configureMiscellaneousOptions(options, MBI_BOCOM.BP_MISCELLANEOUS);
		// Unlike run, the test receives only the options and no model file or specification.
		bridgeExec.javaTest(options);

		return(true);
	}
	
	@Override
	public boolean browse(String name, File file, String path, MimbOptions options, BridgeEnvironment setup, MIRLogger log)  throws MIRException
	{
		// Always throws, naming this bridge and the browse operation in the message.
		throw(new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("BoWebIntelligenceImport", "browse") ));
	}
	

	@Override
	public BridgeSpecification getSpecification(String name) throws MIRException
	{
		return
			(MIRModelBridges.buildSpecification(name, false, MBLST.BRIDGE_SPEC_BOWEBINTELLIGENCE_IMPORT, MBI_BOWEB.prefix(),
				this.getClass()) );
	}

}

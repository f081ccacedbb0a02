/*
 * Finds the client installation's folders on this machine: configureInstallation runs
 * BoConfiguration to fill a map of detected paths, requires the java/lib folder under commonFiles,
 * and keeps the bin folder ahead of the current PATH and the connection server folder. Until it
 * succeeds the getters return empty strings. A missing java/lib folder logs a warning and throws
 * before the two later values are set.
 */
package MITI.bridges.bo.webintelligence.common;

import MITI.MIRException;
import MITI.bridges.bo.common.BoConfiguration;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRBoWebIntelligenceCommon.MBI_BOWEB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.TreeMap;

/**
 * The BusinessObjects client installation of the Web Intelligence import: its Java API path
 * (the installation's java/lib folder, which holds the product jars), its connection server
 * folder and the bin folder put ahead of the PATH.
 */
public class BoWebiConfiguration
{
	private MIRLogger logger;
	private String webiPath;
	private String pathConnectionServerBin;
	private String connectionServer;

	public BoWebiConfiguration(MIRLogger logger)
	{
		this.logger = logger;
		this.webiPath = "";
		this.pathConnectionServerBin = "";
		this.connectionServer = "";
	}

	public void configureInstallation(MimbOptions options, MIRSetup mirsetup) throws MIRException
	{
		TreeMap<String, String> odapi = new TreeMap<String, String>();
		new BoConfiguration(mirsetup, this.logger).run(odapi);

		// With no "commonFiles" entry the parent is null and the java/lib path resolves against
		// the working folder, which then fails the directory check.
		File javaLib = new File(new File(odapi.get("commonFiles"), "java"), "lib");
		if (!javaLib.isDirectory())
		{
			BLIB.WRN_FILE_NOT_FOUND.log(this.logger, javaLib.getPath());
			throw new MIRException(MBI_BOWEB.COULD_NOT_DETECT_BO_INSTALLATION.getMessage());
		}
		this.webiPath = javaLib.getPath();
		MBI_BOWEB.DETECTED_BO_JAVA_SDK.log(this.logger, this.webiPath);

		String path = odapi.get("bindir");
		if ((path != null) && !path.isEmpty())
		{
			// File.pathSeparator joins the bin folder and the inherited PATH, ";" on Windows, so
			// the bin folder is searched first.
			this.pathConnectionServerBin = path + File.pathSeparator + System.getenv("PATH");
		}
		path = odapi.get("connectionServerDir");
		// An absent or empty entry leaves the connection server folder as "".
		if ((path != null) && !path.isEmpty())
		{
			this.connectionServer = path;
		}
	}

	public String getWebiPath()
	{
		return webiPath;
	}

	public String getPathConnectionServerBin()
	{
		return pathConnectionServerBin;
	}

	public String getConnectionServer()
	{
		return connectionServer;
	}
}

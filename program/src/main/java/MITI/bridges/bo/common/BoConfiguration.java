package MITI.bridges.bo.common;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRBoCommon.MBI_BOCOM;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.TreeMap;

/**
 * Finds the BusinessObjects client installation: the folder named by the system property
 * "bo.home", else by the environment variable BO_HOME, else the folder BusinessObjects in the
 * program's home. {@link #run} gives its folders by name: commonFiles (the installation),
 * bindir (its bin folder, when there is one) and connectionServerDir (its connectionServer
 * folder).
 */
public class BoConfiguration
{
	private final MIRSetup setup;
	private final MIRLogger logger;

	public BoConfiguration(MIRSetup setup, MIRLogger logger)
	{
		this.setup = setup;
		this.logger = logger;
	}

	/** @return the installation folder */
	public File getInstallationDirectory()
	{
		String home = System.getProperty("bo.home");
		if (home == null || home.isEmpty())
			home = System.getenv("BO_HOME");
		if (home == null || home.isEmpty())
			return new File(setup.getHomeDirectory(), "BusinessObjects");
		return new File(home);
	}

	/** Puts the installation's folders into the map. */
	public void run(TreeMap<String, String> map)
	{
		File home = getInstallationDirectory();
		MBI_BOCOM.STS_INSTALLATION.log(logger, home.getPath());
		map.put("commonFiles", home.getPath());
		File bin = new File(home, "bin");
		if (bin.isDirectory())
			map.put("bindir", bin.getPath());
		map.put("connectionServerDir", new File(home, "connectionServer").getPath());
	}

	/** @return the Java executable that the miscellaneous option names (-java.executable), else null */
	public static File getJavaExecutable(MimbOptions options) throws MIRException
	{
		String exe = MiscParams.parse(options.getOptionValue(MBI_BOCOM.BP_MISCELLANEOUS.getParameterId(), false)).getValue(MiscParams.JAVA_EXE);
		return exe == null || exe.isEmpty() ? null : new File(exe);
	}

	/** Runs the Java executable with -version; one that does not run, or ends in error, is refused. */
	public static void checkJavaVersion(File javaExe) throws MIRException
	{
		try
		{
			Process process = new ProcessBuilder(javaExe.getPath(), "-version").redirectErrorStream(true).start();
			StringBuilder output = new StringBuilder();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream())))
			{
				for (String line = reader.readLine(); line != null; line = reader.readLine())
					output.append(line).append('\n');
			}
			if (process.waitFor() != 0)
				throw new MIRException(MBI_BOCOM.ERR_JAVA_VERSION.getMessage(javaExe.getPath(), output.toString().trim()));
		}
		catch (IOException e)
		{
			throw new MIRException(MBI_BOCOM.ERR_JAVA_VERSION.getMessage(javaExe.getPath(), e.toString()), e);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new MIRException(MBI_BOCOM.ERR_JAVA_VERSION.getMessage(javaExe.getPath(), e.toString()), e);
		}
	}
}

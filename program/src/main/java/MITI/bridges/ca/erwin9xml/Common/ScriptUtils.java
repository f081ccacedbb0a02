/*
 * Runs JScript files through the Windows cscript interpreter to reach the ERwin API. It locates
 * cscript under SystemRoot in System32 and SysWOW64, probes which copy can run the ERwinApi
 * script, reads the ERwin version, and runs the ERwinXml script to convert one file into another.
 * The availability flags and erwinVersion are shared state, so detectInstallation should run
 * before getInterpreter, detectErwinVersion or callERwinXmlUtility; without it, getInterpreter
 * falls back to the System32 path. Every launch goes through runProcess, which reports failure on
 * a nonzero exit code or a spawn error.
 */
package MITI.bridges.ca.erwin9xml.Common;

import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.Exec;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Map;

/**
 * Utilities for executing JavaScript using the Microsoft Windows Scripting host.
 */
public class ScriptUtils
{
	/**
	 * Both stay false until detectInstallation runs, and a single call sets at most one of them to
	 * true.
	 */
	private boolean is64bitAvailable = false;
	private boolean is32bitAvailable = false;
	/**
	 * When the SysWOW64 copy also exists, this System32 copy is treated as the 64-bit interpreter;
	 * when it exists alone, a successful probe marks it as 32-bit.
	 */
	private File cscriptDefault;
	private File cscript32;
	private File apiScriptFile;
	private File xmlScriptFile;
	private String erwinVersion;

	public ScriptUtils(MIRSetup setup)
	{
		//
		// See whether we have 32 and/or 64-bit interpreters available
		//
		String systemRoot = System.getenv("SystemRoot");
		// If SystemRoot is unset, getenv returns null and File treats the child path alone as a
		// path relative to the working directory.
		cscriptDefault = new File(systemRoot, "System32/cscript.exe");
		cscript32 = new File(systemRoot, "SysWOW64/cscript.exe");

		//
		// Obtain file location for ERwinApi script
		//
		File bridgeTemplateDirectory = setup.getBridgeTemplateDirectory();
		apiScriptFile = new File(bridgeTemplateDirectory, "ERwin/ERwinApi.js");
		xmlScriptFile = new File(bridgeTemplateDirectory, "ERwin/ERwinXml.js");

		// Stays empty until detectErwinVersion succeeds.
		erwinVersion  = "";
	}

	/**
	 * Detect whether scripting is possible on 32 and/or 64-bit mode.
	 */
	public void detectInstallation(MIRLogger logger)
	{
		if ( apiScriptFile.exists() )
		{
			// The System32 interpreter is probed first; the SysWOW64 one is tried only if that
			// probe fails, so a working 64-bit setup never sets is32bitAvailable.
			if ( cscript32.exists() && cscriptDefault.exists() )
			{
				if ( callERwinApiUtility(cscriptDefault, apiScriptFile, logger) )
				{
					is64bitAvailable = true;
				}
				else
				{
					if ( callERwinApiUtility(cscript32, apiScriptFile, logger) )
					{
						is32bitAvailable = true;
					}
				}
			}
			else if ( cscriptDefault.exists() )
			{
				is32bitAvailable = callERwinApiUtility(cscriptDefault, apiScriptFile, logger);
			}
			else
			{
				// No interpreter was found, so both flags stay false and getInterpreter will still
				// return the System32 path.
				BLIB.WRN_FILE_NOT_FOUND.log(logger, cscriptDefault.getPath());
			}
		}
		else
		{
			BLIB.WRN_FILE_NOT_FOUND.log(logger, apiScriptFile.getPath());
		}
	}

	public boolean is64bitAvailable()
	{
		return is64bitAvailable;
	}

	public boolean is32bitAvailable()
	{
		return is32bitAvailable;
	}

	public String getErwinVersion()
	{
		return erwinVersion;
	}

	/**
	 * Never returns null. Every path yields cscriptDefault except when both copies exist and only
	 * is32bitAvailable is set, which gives cscript32; with neither flag set, control falls through
	 * to the final return.
	 */
	public File getInterpreter(MIRLogger logger)
	{
		if ( cscriptDefault.exists() && cscript32.exists() )
		{
			if ( is64bitAvailable )
			{
				return cscriptDefault;
			}
			else if ( is32bitAvailable )
			{
				return cscript32;
			}
		}
		else if ( cscriptDefault.exists() )
		{
			return cscriptDefault;
		}

		return cscriptDefault;
	}

	/**
	 * Detect Erwin version. Invoked after a successful call to detectInstallation()
	 */
	public boolean detectErwinVersion(MIRLogger logger)
	{
		if ( apiScriptFile.exists() )
		{
			File interpreter = getInterpreter(logger);

			// getInterpreter may return a file that does not exist, so it is checked here before
			// any launch.
			if ( interpreter.exists() )
			{
				if ( detectErwinVersion(interpreter, apiScriptFile, logger) )
				{
					return true;
				}
			}
			else
			{
				BLIB.WRN_FILE_NOT_FOUND.log(logger, interpreter.getPath());
			}
		}
		else
		{
			BLIB.WRN_FILE_NOT_FOUND.log(logger, apiScriptFile.getPath());
		}
		return false;
	}

	/**
	 * Call the CA ERwin API script.
	 */
	private boolean callERwinApiUtility(File interpreter, File scriptFile, MIRLogger logger)
	{
		ByteArrayOutputStream stdout = new ByteArrayOutputStream();
		ByteArrayOutputStream stderr = new ByteArrayOutputStream();

		// //E:jscript forces the JScript engine and //Nologo suppresses the banner; the probe
		// succeeds only if the script exits with code 0.
		return runProcess(new String[] { interpreter.getPath(),
										 "//E:jscript", "//Nologo", scriptFile.getPath(),
										 "-version", "9" },
						  interpreter, stdout, stderr, logger);
	}

	/**
	 * Call the CA ERwin API script to obtain the version.
	 */
	private boolean detectErwinVersion(File interpreter, File scriptFile, MIRLogger logger)
	{
		ByteArrayOutputStream stdout = new ByteArrayOutputStream();
		ByteArrayOutputStream stderr = new ByteArrayOutputStream();

		// Same command as the probe plus -GetVersion. Because //Nologo keeps the banner out,
		// stdout holds only what the script prints.
		boolean detected = runProcess(new String[] { interpreter.getPath(),
										             "//E:jscript", "//Nologo", scriptFile.getPath(),
										             "-version", "9", "-GetVersion" },
						              interpreter, stdout, stderr, logger);
		if ( detected )
		{
			// Stores the whole captured output untrimmed, decoded with the platform default
			// charset.
			erwinVersion = stdout.toString();
		}

		return detected;
	}

	/**
	 * Call the CA ERwin XML Generation/Import script.
	 */
	public boolean callERwinXmlUtility(File fromFile, File toFile, File logFile, MIRLogger logger)
	{
		if ( xmlScriptFile.exists() )
		{
			File interpreter = getInterpreter(logger);

			if ( interpreter.exists() )
			{
				if ( callERwinXmlUtility(interpreter, fromFile, toFile, logFile, logger) )
				{
					return true;
				}
			}
			else
			{
				BLIB.WRN_FILE_NOT_FOUND.log(logger, interpreter.getPath());
			}
		}
		else
		{
			BLIB.WRN_FILE_NOT_FOUND.log(logger, xmlScriptFile.getPath());
		}
		return false;
	}

	/**
	 * Call the CA ERwin XML Generation/Import script with the given interpreter.
	 */
	private boolean callERwinXmlUtility(File interpreter, File fromFile, File toFile, File logFile, MIRLogger logger)
	{
		ByteArrayOutputStream stdout = new ByteArrayOutputStream();
		ByteArrayOutputStream stderr = new ByteArrayOutputStream();

		// Example command: cscript.exe //E:jscript //Nologo ERwinXml.js -version 9 -from in -to
		// out -log log, run from the interpreter's directory.
		return runProcess(new String[] { interpreter.getPath(),
					                     "//E:jscript", "//Nologo", xmlScriptFile.getPath(),
					                     "-version", "9",
					                     "-from", fromFile.getPath(),
					                     "-to", toFile.getPath(),
						                 "-log", logFile.getPath() },
						  interpreter, stdout, stderr, logger);
	}

	/**
	 * The caller supplies and owns both buffers, and they stay filled after return. The process
	 * runs with the parent directory of file as its working directory, and the output is decoded
	 * as UTF-8.
	 */
	public static boolean runProcess(String[] args, File file, ByteArrayOutputStream stdout,
									 ByteArrayOutputStream stderr, MIRLogger logger)
	{
		Map env = null;
		boolean success = true;
		int index = 0;

		try
		{
			int exitCode = Exec.exec(args, env, file.getParentFile(),
											new PrintStream(stdout), new PrintStream(stderr), FileUtil.UTF8);

			// A nonzero exit code counts as failure even if the process wrote useful output.
			if ( exitCode != 0 )
			{
				BLIB.ERR_PROCESS_FAILED.log(logger, file.getPath(), exitCode);
				success = false;
			}
		}
		catch (IOException e)
		{
			BLIB.ERR_FAILED_TO_SPAWN_PROCESS.log(logger, e, file.getPath(), "", e.getMessage());
			success = false;
		}
		// Captured output is logged only on failure, so a successful run leaves the buffers for
		// the caller to read, as detectErwinVersion does with stdout.
		if ( !success )
		{
			if ( stdout.size() > 0 )
			{
				BLIB.MSG_PROCESS_STDOUT.log(logger, stdout.toString());
			}
			if ( stderr.size() > 0 )
			{
				BLIB.MSG_PROCESS_STDERR.log(logger, stderr.toString());
			}
		}
		return success;
	}
}

/*
 * Routes commons-logging calls to one MIRLogger as debug messages: debug, info, warn, error and
 * fatal all reach the private log method, which writes the message (with its throwable when given)
 * at BLIB.DBG_DEBUG, while trace calls are dropped. The target is a static field shared by every
 * instance and set through setMirLogger; while it is null, each call falls back to
 * MIRLogger.getLogger().
 */
package MITI.bridges.bo.webintelligence.Import.Restful;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import org.apache.commons.logging.Log;

/**
 * The commons-logging log of the RESTful client's HTTP library: its messages go to the bridge's
 * logger as debug messages.
 */
public class BoClientLog implements Log
{
	private static MIRLogger mirLogger = null;

	/**
	 * The name the logging library passes is ignored, so every instance writes to the same logger.
	 */
	public BoClientLog(String name)
	{
	}

	public static void setMirLogger(MIRLogger logger)
	{
		mirLogger = logger;
	}

	private void log(Object message, Throwable t)
	{
		MIRLogger logger = (mirLogger != null) ? mirLogger : MIRLogger.getLogger();
		if (t == null)
			BLIB.DBG_DEBUG.log(logger, String.valueOf(message));
		else
			BLIB.DBG_DEBUG.log(logger, t, String.valueOf(message));
	}

	/**
	 * These checks report every level but trace as enabled, which matches the methods that
	 * forward, so the library need not build trace messages that would be dropped.
	 */
	public boolean isDebugEnabled() { return true; }
	public boolean isErrorEnabled() { return true; }
	public boolean isFatalEnabled() { return true; }
	public boolean isInfoEnabled() { return true; }
	public boolean isTraceEnabled() { return false; }
	public boolean isWarnEnabled() { return true; }
	public void trace(Object message) { }
	public void trace(Object message, Throwable t) { }
	public void debug(Object message) { log(message, null); }
	public void debug(Object message, Throwable t) { log(message, t); }
	public void info(Object message) { log(message, null); }
	public void info(Object message, Throwable t) { log(message, t); }
	public void warn(Object message) { log(message, null); }
	public void warn(Object message, Throwable t) { log(message, t); }
	public void error(Object message) { log(message, null); }
	public void error(Object message, Throwable t) { log(message, t); }
	public void fatal(Object message) { log(message, null); }
	public void fatal(Object message, Throwable t) { log(message, t); }
}

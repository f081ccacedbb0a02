package MITI.util.log;

import MITI.server.services.common.LogEvent;

/**
 * The logger that bridges write their messages to. A thread logs to its own logger when one
 * was set ({@link #setLogger}, e.g. by a thread pool for its workers), else to the global one
 * that {@link #init} sets up (by default readable lines on standard error).
 * <p>
 * Levels: 1 fatal, 2 error, 3 warning, 4 info, 5 status, 6 debug. A logger keeps the events
 * whose level is at most its own level.
 */
public class MIRLogger {

	/** The level of a new logger: everything but debug messages. */
	public static final int DEFAULT_LEVEL = 5;

	private static volatile MIRLogger globalLogger = new MIRLogger(new TextLogEventHandler(System.err));

	private static final ThreadLocal<MIRLogger> threadLogger = new ThreadLocal<>();

	private final LogEventHandler handler;

	private volatile int level = DEFAULT_LEVEL;

	/**
	 * @param handler where the kept events go
	 */
	public MIRLogger(LogEventHandler handler) {
		this.handler = handler;
	}

	/** A logger for subclasses that handle the events themselves in {@link #log(LogEvent)}. */
	protected MIRLogger() {
		this(null);
	}

	/** Makes a new global logger sending to the given handler. */
	public static void init(LogEventHandler handler) {
		init(handler, DEFAULT_LEVEL);
	}

	/** Makes a new global logger sending to the given handler, keeping events up to the given level. */
	public static void init(LogEventHandler handler, int level) {
		MIRLogger logger = new MIRLogger(handler);
		logger.setLevel(level);
		globalLogger = logger;
	}

	/** @return the logger of the current thread, or the global logger */
	public static MIRLogger getLogger() {
		MIRLogger logger = threadLogger.get();
		return logger != null ? logger : globalLogger;
	}

	/** Sets the logger of the current thread; the global logger leaves the thread logging to the global logger, whichever it is then. */
	public static void setLogger(MIRLogger logger) {
		if (logger == globalLogger)
			threadLogger.remove();
		else
			threadLogger.set(logger);
	}

	/** Removes the logger of the current thread: it logs to the global logger again. */
	public static void clear() {
		threadLogger.remove();
	}

	/** @return the level of the global logger */
	public static int getGlobalLevel() {
		return globalLogger.getLevel();
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/** @return true when an event of the given level is kept */
	public boolean isLogged(int eventLevel) {
		return eventLevel <= getLevel();
	}

	/** Sends the event to the handler when its level is kept. */
	public void log(LogEvent event) {
		if (handler != null && isLogged(event.getLevel())) {
			handler.handle(event);
		}
	}
}

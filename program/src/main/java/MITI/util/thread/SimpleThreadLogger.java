package MITI.util.thread;

import MITI.server.services.common.LogEvent;
import MITI.util.log.MIRLogger;

/**
 * The logger of a pool's worker thread: it sends every event to the logger of the thread that
 * made the pool, at that logger's level.
 */
public class SimpleThreadLogger extends MIRLogger {

	private final MIRLogger mainLogger;

	public SimpleThreadLogger(MIRLogger mainLogger) {
		this.mainLogger = mainLogger;
	}

	@Override
	public int getLevel() {
		return mainLogger.getLevel();
	}

	@Override
	public void log(LogEvent event) {
		mainLogger.log(event);
	}
}

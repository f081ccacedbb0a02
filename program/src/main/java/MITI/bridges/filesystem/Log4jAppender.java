/*
 * Forwards only each log4j event's rendered message, without its level, to the given MIRLogger
 * through LOG4J_MSG; close releases nothing since only that logger is held.
 */
package MITI.bridges.filesystem;

import MITI.messages.MIRFileSystem.MBI_FILESYSM;
import MITI.util.log.MIRLogger;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Hands the log4j messages of the libraries (Hadoop's) to the bridge's logger.
 */
public class Log4jAppender extends AppenderSkeleton {
	private final MIRLogger logger;

	public Log4jAppender(MIRLogger logger) {
		this.logger = logger;
	}

	@Override
	protected void append(LoggingEvent event) {
		MBI_FILESYSM.LOG4J_MSG.log(logger, event.getRenderedMessage());
	}

	@Override
	public void close() {
	}

	@Override
	public boolean requiresLayout() {
		// No layout is needed because append sends the event's already rendered message.
		return false;
	}
}

package MITI.bridges.oracle.biee.Import;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;

/** Routes the log4j 2 events of the libraries the bridge uses to the MIR logger, as debug messages. */
public class Log4jAppender extends AbstractAppender {

	private final MIRLogger logger;

	public Log4jAppender(MIRLogger logger) {
		super("MIRLogger", null, null, true, Property.EMPTY_ARRAY);
		this.logger = logger;
		start();
	}

	@Override
	public void append(LogEvent event) {
		BLIB.DBG_DEBUG.log(logger, event.getLoggerName() + ": " + event.getMessage().getFormattedMessage());
	}
}

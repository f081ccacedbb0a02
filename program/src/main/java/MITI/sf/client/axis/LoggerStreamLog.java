package MITI.sf.client.axis;

import MITI.util.log.MIRLogger;

/** Where a bridge driver sends the messages of the bridges it runs: a logger, or nowhere. */
public class LoggerStreamLog {

	private final MIRLogger logger;
	private final boolean forward;

	/** @param forward true to send the bridges' messages to the logger, false to drop them */
	public LoggerStreamLog(MIRLogger logger, boolean forward) {
		this.logger = logger;
		this.forward = forward;
	}

	/** @return the logger of the bridges' messages */
	public MIRLogger getLogger() {
		if (forward)
			return logger;
		MIRLogger silent = new MIRLogger(null);
		silent.setLevel(-1);
		return silent;
	}
}

package MITI.util.log;

import java.util.ArrayList;
import java.util.List;

import MITI.server.services.common.LogEvent;
import MITI.util.text.MessageLiteral;

/**
 * A logger that keeps its events in memory, so that a caller can replay them later
 * (or drop them with {@link #clearEvents()}).
 */
public class BufferedLogger extends MIRLogger {

	private final List<LogEvent> events = new ArrayList<>();

	public BufferedLogger() {
		setLevel(MessageLiteral.MessageLevel.DEBUG.getLevel());
	}

	@Override
	public void log(LogEvent event) {
		if (isLogged(event.getLevel())) {
			synchronized (events) {
				events.add(event);
			}
		}
	}

	/** @return a copy of the kept events, oldest first */
	public List<LogEvent> getEvents() {
		synchronized (events) {
			return new ArrayList<>(events);
		}
	}

	public void clearEvents() {
		synchronized (events) {
			events.clear();
		}
	}
}

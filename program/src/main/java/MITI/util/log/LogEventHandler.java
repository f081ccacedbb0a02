package MITI.util.log;

import MITI.server.services.common.LogEvent;

/**
 * Where a {@link MIRLogger} sends the events it keeps.
 */
public interface LogEventHandler {

	void handle(LogEvent event);
}

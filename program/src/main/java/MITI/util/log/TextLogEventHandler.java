/*
 * Turns each log event into one line of level name, bracketed code when non-empty, and text, then
 * prints it with any stack trace to the wrapped stream.
 */
package MITI.util.log;

import java.io.PrintStream;

import MITI.server.services.common.LogEvent;
import MITI.util.text.MessageLiteral;

/**
 * Writes each event as one readable line: "LEVEL [code] text", then its stack trace if any.
 */
public class TextLogEventHandler implements LogEventHandler {

	private final PrintStream out;

	public TextLogEventHandler(PrintStream out) {
		this.out = out;
	}

	@Override
	public void handle(LogEvent event) {
		StringBuilder sb = new StringBuilder();
		sb.append(MessageLiteral.levelName(event.getLevel()));
		if (event.getCode() != null && !event.getCode().isEmpty()) {
			sb.append(" [").append(event.getCode()).append(']');
		}
		sb.append(' ').append(event.getText() == null ? "" : event.getText());
		// Locking the shared stream stops one event's line and stack trace from interleaving with
		// another thread's output.
		synchronized (out) {
			out.println(sb);
			if (event.getStackTrace() != null && !event.getStackTrace().isEmpty()) {
				out.println(event.getStackTrace());
			}
			out.flush();
		}
	}
}

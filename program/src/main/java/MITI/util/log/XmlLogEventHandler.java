/*
 * Builds one XML element per log event, with escaped attributes and escaped text content, and
 * prints it as one locked, flushed line on the wrapped stream.
 */
package MITI.util.log;

import java.io.PrintStream;

import MITI.server.services.common.LogEvent;
import MITI.util.DateUtil;
import MITI.util.XmlUtil;
import MITI.util.text.MessageLiteral;

/**
 * Writes each event as one XML line,
 * {@code <event threadId=".." code=".." type="ERROR" timestamp="2024-01-02T03:04:05Z" stackTrace="..">text</event>},
 * the form that MITI.providers.log.LogLineParser reads back.
 */
public class XmlLogEventHandler implements LogEventHandler {

	private final PrintStream out;

	public XmlLogEventHandler(PrintStream out) {
		this.out = out;
	}

	@Override
	public void handle(LogEvent event) {
		StringBuilder sb = new StringBuilder("<event");
		attribute(sb, "threadId", event.getThreadId());
		attribute(sb, "code", event.getCode());
		attribute(sb, "type", MessageLiteral.levelName(event.getLevel()));
		// The event time is read as milliseconds into a java.util.Date and written as a UTC
		// timestamp.
		attribute(sb, "timestamp", DateUtil.formatUtcDate(new java.util.Date(event.getTime())));
		attribute(sb, "stackTrace", event.getStackTrace());
		sb.append('>').append(XmlUtil.escapeXml(event.getText() == null ? "" : event.getText())).append("</event>");
		synchronized (out) {
			out.println(sb);
			out.flush();
		}
	}

	/**
	 * Writes name="value" with the value XML-escaped, or nothing for a null value, so an event
	 * without a code or stack trace has no such attribute.
	 */
	private static void attribute(StringBuilder sb, String name, String value) {
		if (value != null) {
			sb.append(' ').append(name).append("=\"").append(XmlUtil.escapeXml(value)).append('"');
		}
	}
}

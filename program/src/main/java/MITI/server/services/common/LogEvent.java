package MITI.server.services.common;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

/**
 * One logged message: its text, level (see {@link MITI.util.text.MessageLiteral.MessageLevel}),
 * message code, the thread that logged it, when, and an optional stack trace.
 */
public class LogEvent implements Serializable {

	private static final long serialVersionUID = 1L;

	private String text;
	private int level;
	private String code;
	private String threadId;
	private String stackTrace;
	private long time;

	/** An empty event, filled through the setters (e.g. by a log line parser). */
	public LogEvent() {
		this(null, 0, null);
	}

	/**
	 * @param text the message text
	 * @param level the numeric level (1 fatal ... 6 debug)
	 * @param code the message code (e.g. MBI_API_F0001), may be empty
	 */
	public LogEvent(String text, int level, String code) {
		this.text = text;
		this.level = level;
		this.code = code;
		this.threadId = Thread.currentThread().getName();
		this.time = System.currentTimeMillis();
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getThreadId() {
		return threadId;
	}

	public void setThreadId(String threadId) {
		this.threadId = threadId;
	}

	public String getStackTrace() {
		return stackTrace;
	}

	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}

	/** Keeps the printed stack trace of the given exception (nothing for null). */
	public void setStackTrace(Throwable ex) {
		if (ex == null) {
			this.stackTrace = null;
			return;
		}
		StringWriter out = new StringWriter();
		ex.printStackTrace(new PrintWriter(out));
		this.stackTrace = out.toString();
	}

	/** @return the time of the event, in milliseconds since the epoch */
	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	@Override
	public String toString() {
		return (code == null || code.isEmpty() ? "" : code + ": ") + text;
	}
}

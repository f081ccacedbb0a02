package MITI.util.text;

import MITI.server.services.common.LogEvent;
import MITI.util.log.MIRLogger;

/**
 * A message of a bridge: its code (e.g. MBI_API_F0001), its text (a {@link TextLiteralCollection.TextLiteral}
 * whose {0}, {1}... are replaced by the arguments) and its level. {@link #log} sends it to a
 * {@link MIRLogger}, by default the logger of the current thread.
 */
public class MessageLiteral {

	/** The level of a message; the number is the one a {@link LogEvent} carries. */
	public enum MessageLevel {
		FATAL(1), ERROR(2), WARNING(3), INFO(4), STATUS(5), DEBUG(6);

		private final int level;

		MessageLevel(int level) {
			this.level = level;
		}

		public int getLevel() {
			return level;
		}

		/** @return the level with this number, or null */
		public static MessageLevel valueOf(int level) {
			for (MessageLevel value : values()) {
				if (value.level == level) {
					return value;
				}
			}
			return null;
		}
	}

	private final String id;

	private final TextLiteralCollection.TextLiteral text;

	private final MessageLevel level;

	public MessageLiteral(String id, TextLiteralCollection.TextLiteral text, MessageLevel level) {
		this.id = id;
		this.text = text;
		this.level = level;
	}

	/** @return the text with its macros replaced and the arguments put in place of {0}, {1}... */
	public String getMessage(Object... args) {
		return format(getText(), args);
	}

	/** @return the text, its macros replaced, with its place holders {0}, {1}... as they are */
	public String getText() {
		return text == null ? id : text.getText();
	}

	/** Logs the message with the given arguments to the logger of the current thread. */
	public void log(Object... args) {
		log(MIRLogger.getLogger(), args);
	}

	/**
	 * Logs the message with the given arguments to the given logger (the current one if null).
	 * An exception given as the first argument goes with the event as its stack trace and is not
	 * an argument of the text: {@code log(logger, ex, path)} puts path in {0}.
	 */
	public void log(MIRLogger logger, Object... args) {
		if (logger == null) {
			logger = MIRLogger.getLogger();
		}
		if (!logger.isLogged(level.getLevel())) {
			return;
		}
		Throwable cause = null;
		if (args != null && args.length > 0 && args[0] instanceof Throwable) {
			cause = (Throwable) args[0];
			args = java.util.Arrays.copyOfRange(args, 1, args.length);
			if (args.length == 1 && args[0] instanceof Object[]) {
				args = (Object[]) args[0];
			}
		}
		logger.log(generateLogEvent(cause, args));
	}

	/**
	 * @param cause an exception whose stack trace goes with the event, or null
	 * @param args the arguments of the text
	 * @return the event of this message, not logged
	 */
	public LogEvent generateLogEvent(Throwable cause, Object... args) {
		LogEvent event = new LogEvent(getMessage(args), level.getLevel(), id);
		if (cause != null) {
			event.setStackTrace(cause);
		}
		return event;
	}

	/**
	 * Reads a level as a log line writes it: a level name (any case) or its number.
	 * 
	 * @return the level number; INFO's for a missing or unknown type
	 */
	public static int parseLevel(String type) {
		if (type != null) {
			String value = type.trim();
			for (MessageLevel level : MessageLevel.values()) {
				if (level.name().equalsIgnoreCase(value)) {
					return level.getLevel();
				}
			}
			try {
				MessageLevel level = MessageLevel.valueOf(Integer.parseInt(value));
				if (level != null) {
					return level.getLevel();
				}
			} catch (NumberFormatException ex) {
				// not a number: the default below
			}
		}
		return MessageLevel.INFO.getLevel();
	}

	/** @return the name of a level number, as {@link #parseLevel} reads it back */
	public static String levelName(int level) {
		MessageLevel value = MessageLevel.valueOf(level);
		return value != null ? value.name() : String.valueOf(level);
	}

	/**
	 * Puts the arguments in place of {0}, {1}... Quotes are kept as they are (texts such as
	 * "Unable to open '{0}'" mean them literally). A missing argument leaves its place holder.
	 */
	static String format(String text, Object... args) {
		if (text == null || args == null || args.length == 0 || text.indexOf('{') < 0) {
			return text;
		}
		StringBuilder sb = new StringBuilder(text.length() + 32);
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			if (c == '{') {
				int end = text.indexOf('}', i);
				if (end > i + 1) {
					String index = text.substring(i + 1, end);
					int comma = index.indexOf(',');
					if (comma >= 0) {
						index = index.substring(0, comma);
					}
					try {
						int n = Integer.parseInt(index.trim());
						if (n >= 0 && n < args.length) {
							sb.append(String.valueOf(args[n]));
							i = end + 1;
							continue;
						}
					} catch (NumberFormatException ex) {
						// not a place holder
					}
				}
			}
			sb.append(c);
			i++;
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		return id + ": " + getMessage();
	}
}

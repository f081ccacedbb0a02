package MITI.util.csv;

import java.io.Closeable;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes CSV lines, as opencsv's CSVWriter does: each value is put between quote characters,
 * and a quote or escape character inside a value is preceded by the escape character.
 * {@link #NO_QUOTE_CHARACTER} and {@link #NO_ESCAPE_CHARACTER} ('\0') turn quoting or escaping off.
 */
public class CSVWriter implements Closeable {

	public static final char NO_QUOTE_CHARACTER = '\u0000';

	public static final char NO_ESCAPE_CHARACTER = '\u0000';

	private final Writer writer;

	private final char separator;

	private final char quotechar;

	private final char escapechar;

	public CSVWriter(Writer writer, char separator, char quotechar, char escapechar) {
		this.writer = writer;
		this.separator = separator;
		this.quotechar = quotechar;
		this.escapechar = escapechar;
	}

	/**
	 * Writes one line; a null array writes nothing and a null value is written empty.
	 */
	public void writeNext(String[] values) {
		if (values == null) {
			return;
		}
		StringBuilder sb = new StringBuilder(128);
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				sb.append(separator);
			}
			String value = values[i];
			if (value == null) {
				continue;
			}
			if (quotechar != NO_QUOTE_CHARACTER) {
				sb.append(quotechar);
			}
			for (int j = 0; j < value.length(); j++) {
				char c = value.charAt(j);
				if (escapechar != NO_ESCAPE_CHARACTER && (c == quotechar || c == escapechar)) {
					sb.append(escapechar);
				}
				sb.append(c);
			}
			if (quotechar != NO_QUOTE_CHARACTER) {
				sb.append(quotechar);
			}
		}
		sb.append('\n');
		try {
			writer.write(sb.toString());
		} catch (IOException ex) {
			throw new java.io.UncheckedIOException(ex);
		}
	}

	@Override
	public void close() throws IOException {
		writer.flush();
		writer.close();
	}
}

package MITI.bridges.file.common.metadata.objects;

import java.util.List;
import java.util.regex.Pattern;

/**
 * The data type of a column: a field type, detected from sample values or named by the file's own
 * schema, with the length of the longest value.
 */
public class ColumnDataType {

	/**
	 * The field types: those detected from text values (UNDEFINED to TIMESTAMP) and those the
	 * schemas of the binary formats name (Avro, Parquet and ORC type names, see getFieldType).
	 * Each has the SQL type name its columns take in a model.
	 */
	public enum FieldType {
		UNDEFINED("STRING"), STRING("STRING"), BOOLEAN("BOOLEAN"), INTEGER("INTEGER"), LONG("BIGINT"), DOUBLE("DOUBLE"),
		DECIMAL("DECIMAL"), DATE("DATE"), TIMESTAMP("TIMESTAMP"),
		INT("INTEGER"), FLOAT("REAL"), BYTES("BINARY"), RECORD("STRUCT"), ARRAY("ARRAY"), MAP("MAP"), ENUM("STRING"),
		FIXED("BINARY"), UNION("STRUCT"), NULL("STRING"), INT32("INTEGER"), INT64("BIGINT"), INT96("TIMESTAMP"), BINARY("BINARY"),
		FIXED_LEN_BYTE_ARRAY("BINARY"), BYTE("TINYINT"), SHORT("SMALLINT"), VARCHAR("VARCHAR"), CHAR("CHAR"), LIST("ARRAY"),
		STRUCT("STRUCT");

		private final String sqlTypeName;

		private FieldType(String sqlTypeName) {
			this.sqlTypeName = sqlTypeName;
		}

		/** The SQL type name of the field type (e.g. "BIGINT" for LONG). */
		public String getSqlTypeName() {
			return sqlTypeName;
		}

		/** The field type of a schema type name (e.g. "INT64"); throws IllegalArgumentException for another name. */
		public static FieldType getFieldType(String name) {
			return valueOf(name);
		}
	}

	private static final Pattern INTEGER_VALUE = Pattern.compile("[-+]?\\d+");
	private static final Pattern DECIMAL_VALUE = Pattern.compile("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");
	private static final Pattern DATE_VALUE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
	private static final Pattern TIMESTAMP_VALUE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}[ T]\\d{2}:\\d{2}(:\\d{2}(\\.\\d+)?)?(Z|[-+]\\d{2}:?\\d{2})?");

	private String columnName;
	private String value;
	private FieldType fieldType;
	private int length;

	/**
	 * @param columnName the column's name
	 * @param value the value the type was detected from (a header value), or the column's name
	 * @param fieldType the type until setColumnDataType detects one
	 */
	public ColumnDataType(String columnName, String value, FieldType fieldType) {
		this.columnName = columnName;
		this.value = value;
		this.fieldType = fieldType;
	}

	public ColumnDataType(FieldType fieldType) {
		this(null, null, fieldType);
	}

	/**
	 * Detects the type of a column from its values: the narrowest of BOOLEAN, INTEGER, LONG,
	 * DOUBLE, DATE and TIMESTAMP that every non-empty value fits, else STRING; UNDEFINED when every
	 * value is empty. The length is that of the longest value.
	 *
	 * @param values the values
	 * @param header true when the values are header values (a column's name), whose length is not kept
	 */
	public void setColumnDataType(List<String> values, boolean header) {
		boolean any = false, bool = true, integer = true, lng = true, dbl = true, date = true, timestamp = true;
		int maxLength = 0;
		for (String v : values) {
			if (v == null || v.trim().isEmpty()) {
				continue;
			}
			String t = v.trim();
			any = true;
			maxLength = Math.max(maxLength, t.length());
			bool &= t.equalsIgnoreCase("true") || t.equalsIgnoreCase("false");
			boolean isInteger = INTEGER_VALUE.matcher(t).matches();
			integer &= isInteger && fits(t, Integer.MIN_VALUE, Integer.MAX_VALUE);
			lng &= isInteger && fits(t, Long.MIN_VALUE, Long.MAX_VALUE);
			dbl &= DECIMAL_VALUE.matcher(t).matches();
			date &= DATE_VALUE.matcher(t).matches();
			timestamp &= TIMESTAMP_VALUE.matcher(t).matches();
		}
		if (!any) {
			fieldType = FieldType.UNDEFINED;
		} else if (bool) {
			fieldType = FieldType.BOOLEAN;
		} else if (integer) {
			fieldType = FieldType.INTEGER;
		} else if (lng) {
			fieldType = FieldType.LONG;
		} else if (dbl) {
			fieldType = FieldType.DOUBLE;
		} else if (date) {
			fieldType = FieldType.DATE;
		} else if (timestamp) {
			fieldType = FieldType.TIMESTAMP;
		} else {
			fieldType = FieldType.STRING;
		}
		length = header ? 0 : maxLength;
	}

	private static boolean fits(String integer, long min, long max) {
		try {
			long l = Long.parseLong(integer.startsWith("+") ? integer.substring(1) : integer);
			return l >= min && l <= max;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public FieldType getFieldType() {
		return fieldType;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getValue() {
		return value;
	}

	/** The length of the longest value (0 when unknown). */
	public int getLength() {
		return length;
	}
}

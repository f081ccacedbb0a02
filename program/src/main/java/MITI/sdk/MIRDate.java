package MITI.sdk;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/** A date attribute value: milliseconds since 1970 (UTC); NONE is the unset date (0). */
public final class MIRDate implements Serializable, Comparable<MIRDate> {
	private static final long serialVersionUID = 1L;
	private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final String DAY_FORMAT = "yyyy-MM-dd";

	/** The unset date. */
	public static final MIRDate NONE = new MIRDate(0L);

	private final long time;

	/** The current date and time. */
	public MIRDate() {
		this(System.currentTimeMillis());
	}

	public MIRDate(long time) {
		this.time = time;
	}

	public MIRDate(Date date) {
		this(date == null ? 0L : date.getTime());
	}

	public MIRDate(Calendar calendar) {
		this(calendar == null ? 0L : calendar.getTimeInMillis());
	}

	/** Parses "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" (UTC); IllegalArgumentException otherwise. */
	public MIRDate(String text) {
		this(parse(text));
	}

	private static long parse(String text) {
		for (String f : new String[] { FORMAT, DAY_FORMAT }) {
			SimpleDateFormat format = new SimpleDateFormat(f);
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			format.setLenient(false);
			try {
				return format.parse(text.trim()).getTime();
			} catch (ParseException e) {
				// next format
			}
		}
		throw new IllegalArgumentException("Not a date: " + text);
	}

	public static MIRDate getCurrentDate() {
		return new MIRDate();
	}

	/** The date as a calendar (UTC), or null for NONE. */
	public Calendar get() {
		if (time == 0L)
			return null;
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		calendar.setTimeInMillis(time);
		return calendar;
	}

	/** Milliseconds since 1970 (UTC), 0 for NONE. */
	public long getTime() {
		return time;
	}

	/** True for NONE, the unset date. */
	public boolean isNull() {
		return time == 0L;
	}

	public int compareTo(MIRDate other) {
		return Long.compare(time, other.time);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MIRDate && ((MIRDate) o).time == time;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(time);
	}

	/** "yyyy-MM-dd HH:mm:ss" in UTC, "" for NONE. */
	@Override
	public String toString() {
		if (time == 0L)
			return "";
		SimpleDateFormat format = new SimpleDateFormat(FORMAT);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date(time));
	}
}

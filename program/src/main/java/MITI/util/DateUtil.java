package MITI.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import MITI.util.config.MitiLocale;

/**
 * Date helpers: UTC time zone and calendar, ISO 8601 UTC dates as log lines carry them, and
 * the simple and locale forms shown to users.
 */
public class DateUtil {

	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

	private DateUtil() {
	}

	public static TimeZone getUtcTimeZone() {
		return UTC;
	}

	/** @return a new calendar in UTC, set to now */
	public static Calendar getUtcCalendar() {
		return Calendar.getInstance(UTC);
	}

	/**
	 * Reads an ISO 8601 date: "2024-01-02T03:04:05Z", with or without milliseconds, with an offset
	 * ("+02:00"), without a zone (read as UTC), or a date alone (midnight UTC).
	 * 
	 * @throws IllegalArgumentException when the text is not such a date
	 */
	public static Date parseUtcDate(String text) {
		String value = text.trim();
		try {
			return Date.from(OffsetDateTime.parse(value).toInstant());
		} catch (DateTimeParseException ex) {
			// no offset: try the forms below
		}
		try {
			return Date.from(Instant.parse(value));
		} catch (DateTimeParseException ex) {
			// not an instant
		}
		try {
			return Date.from(LocalDateTime.parse(value).toInstant(ZoneOffset.UTC));
		} catch (DateTimeParseException ex) {
			// no time of day
		}
		try {
			return Date.from(LocalDate.parse(value).atStartOfDay().toInstant(ZoneOffset.UTC));
		} catch (DateTimeParseException ex) {
			throw new IllegalArgumentException("Not an ISO 8601 date: " + text, ex);
		}
	}

	/** @return the date as ISO 8601 UTC, e.g. 2024-01-02T03:04:05.678Z */
	public static String formatUtcDate(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		format.setTimeZone(UTC);
		return format.format(date);
	}

	/**
	 * @param time milliseconds since the epoch
	 * @param utc true for UTC, false for the local time zone
	 * @return the time as "yyyy-MM-dd HH:mm:ss"
	 */
	public static String formatSimpleDate(long time, boolean utc) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(utc ? UTC : TimeZone.getDefault());
		return format.format(new Date(time));
	}

	/** @return the date and time in the medium form of the user's locale */
	public static String formatLocaleDate(Date date) {
		return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, MitiLocale.getLocale().toLocale()).format(date);
	}

	/** @return the time (milliseconds since the epoch) in the medium form of the user's locale */
	public static String formatLocaleDate(long time) {
		return formatLocaleDate(new Date(time));
	}
}

package MITI.util.config;

import java.util.Locale;

/**
 * The language (and country) in which texts are shown: the one the system property "miti.locale"
 * names (e.g. "fr_CA"), else the JVM's default locale.
 */
public class MitiLocale {

	private static volatile MitiLocale current;

	private final String language;

	private final String country;

	/** @param id a locale id as "fr", "fr_CA" or "fr-CA" */
	private MitiLocale(String id) {
		String[] parts = id.trim().split("[_-]");
		this.language = parts[0].toLowerCase(Locale.ROOT);
		this.country = parts.length > 1 ? parts[1].toUpperCase(Locale.ROOT) : "";
	}

	private MitiLocale(Locale locale) {
		this.language = locale.getLanguage();
		this.country = locale.getCountry();
	}

	public static MitiLocale getLocale() {
		MitiLocale locale = current;
		if (locale == null) {
			String id = System.getProperty("miti.locale");
			locale = id != null && !id.trim().isEmpty() ? new MitiLocale(id) : new MitiLocale(Locale.getDefault());
			current = locale;
		}
		return locale;
	}

	/** @return "fr_CA", or "fr" without a country */
	public String getId() {
		return country.isEmpty() ? language : language + "_" + country;
	}

	public String getLanguage() {
		return language;
	}

	/** @return the country, or "" */
	public String getCountry() {
		return country;
	}

	public Locale toLocale() {
		return new Locale(language, country);
	}
}

package MITI.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * The version of the program as its jar's manifest gives it (Implementation-Version).
 */
public class VersionInfo {

	private final String version;

	private VersionInfo(String version) {
		this.version = version;
	}

	/**
	 * Reads the manifest of the jar the class was loaded from.
	 * 
	 * @return its version, or null when the class is not in a jar or the jar names no version
	 */
	public static VersionInfo loadMitiJar(Class<?> clazz) {
		URL url = clazz.getResource("/" + clazz.getName().replace('.', '/') + ".class");
		if (url == null || !"jar".equals(url.getProtocol())) {
			return null;
		}
		String path = url.toString();
		URL manifestUrl;
		try {
			manifestUrl = new URL(path.substring(0, path.indexOf("!/") + 2) + "META-INF/MANIFEST.MF");
		} catch (IOException ex) {
			return null;
		}
		try (InputStream in = manifestUrl.openStream()) {
			Attributes attributes = new Manifest(in).getMainAttributes();
			String version = attributes.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
			return version == null ? null : new VersionInfo(version);
		} catch (IOException ex) {
			return null;
		}
	}

	/** @return the version, e.g. "11.1.0" */
	public String getVersionString() {
		return version;
	}
}

package MITI.util.reflect;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Reflection helpers.
 */
public class ReflectUtil {

	private ReflectUtil() {
	}

	/**
	 * @param clazz the class whose loader finds the resource
	 * @param resource an absolute resource path, e.g. "/a/b/C.class"
	 * @return a connection to the resource (a JarURLConnection when it is in a jar), or null when
	 *         there is no such resource or it can't be opened
	 */
	public static URLConnection getUrlConnection(Class<?> clazz, String resource) {
		URL url = clazz.getResource(resource);
		if (url == null) {
			return null;
		}
		try {
			return url.openConnection();
		} catch (IOException ex) {
			return null;
		}
	}
}

package MITI.bridges.eclipselib;

import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.List;

/**
 * Finds the plugins of an Eclipse installation by their ids: a plugin is a jar
 * {@code <id>_<version>.jar} or a folder {@code <id>_<version>} in the installation's
 * {@code plugins} (or {@code eclipse/plugins}) folder; of several versions the highest is taken.
 */
public class EclipseLib {

	private final MIRLogger log = MIRLogger.getLogger();

	/**
	 * Appends the plugin of each id (a plugin folder with its jars) to the class path.
	 *
	 * @return true when every plugin was found
	 */
	public boolean computeEclipseClasspath(String installDirectory, List<String> pluginIds, ClassPath classPath) {
		File[] pluginFolders = { new File(installDirectory, "plugins"), new File(installDirectory, "eclipse/plugins") };
		boolean foundAll = true;
		for (String pluginId : pluginIds) {
			File plugin = null;
			for (File folder : pluginFolders) {
				File[] candidates = folder.listFiles((dir, name) -> name.startsWith(pluginId + "_"));
				for (File candidate : candidates == null ? new File[0] : candidates) {
					if (plugin == null || compareVersions(version(candidate, pluginId), version(plugin, pluginId)) > 0) {
						plugin = candidate;
					}
				}
			}
			if (plugin == null) {
				// logs the missing plugin as a missing file of the plugins folder
				foundAll &= classPath.appendRelativeFilePath(pluginFolders[0], pluginId, log, true);
			} else if (plugin.isDirectory()) {
				classPath.appendFilePath(plugin.getPath(), log);
				classPath.appendFilesInDirectory(plugin, log);
			} else {
				classPath.appendFilePath(plugin.getPath(), log);
			}
		}
		return foundAll;
	}

	/** The version part of a plugin's file name: what follows {@code <id>_}, less {@code .jar}. */
	private static String version(File plugin, String pluginId) {
		String version = plugin.getName().substring(pluginId.length() + 1);
		return version.endsWith(".jar") ? version.substring(0, version.length() - 4) : version;
	}

	/** Compares two versions segment by segment: numerically where both are numbers, else as text. */
	static int compareVersions(String a, String b) {
		String[] left = a.split("\\.");
		String[] right = b.split("\\.");
		for (int i = 0; i < Math.min(left.length, right.length); i++) {
			int c;
			try {
				c = Integer.compare(Integer.parseInt(left[i]), Integer.parseInt(right[i]));
			} catch (NumberFormatException e) {
				c = left[i].compareTo(right[i]);
			}
			if (c != 0) {
				return c;
			}
		}
		return Integer.compare(left.length, right.length);
	}
}

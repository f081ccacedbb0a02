package MITI.util.config;

import java.io.File;

/**
 * Where the program is installed: its home holds conf/ (literal overrides, function mappings...).
 */
public class MimbConfiguration {

	private MimbConfiguration() {
	}

	/**
	 * @return the folder named by the system property "mimb.home", else by the environment
	 *         variable MIMB_HOME; null when neither is set
	 */
	public static File getMimbHome() {
		String home = System.getProperty("mimb.home");
		if (home == null || home.isEmpty()) {
			home = System.getenv("MIMB_HOME");
		}
		return home == null || home.isEmpty() ? null : new File(home);
	}
}

package MITI.bridges.mimb;

import MITI.util.config.MimbConfiguration;

import java.io.File;

/**
 * Where the program and the files it uses are: the home (MimbConfiguration's, else the working
 * directory), the java directory with the bridges' own jars, the bridge templates, the temporary
 * directory, the Java runtime and the local Maven repository.
 */
public class MIRSetup {

	private static MIRSetup defaultSetup;

	private final File homeDirectory;

	/** @param homeDirectory the home of the program */
	public MIRSetup(File homeDirectory) {
		this.homeDirectory = homeDirectory.getAbsoluteFile();
	}

	/** @return the setup of the running program */
	public static synchronized MIRSetup getDefault() {
		if (defaultSetup == null) {
			File home = MimbConfiguration.getMimbHome();
			defaultSetup = new MIRSetup(home != null ? home : new File(System.getProperty("user.dir")));
		}
		return defaultSetup;
	}

	public File getHomeDirectory() {
		return homeDirectory;
	}

	/** @return the directory of the bridges' jars, relative to which interfaces build class paths */
	public File getJavaDirectory() {
		return new File(homeDirectory, "java");
	}

	/** @return the directory of the files bridges start from (e.g. blank workbooks) */
	public File getBridgeTemplateDirectory() {
		return new File(new File(homeDirectory, "conf"), "MIRModelBridgeTemplate");
	}

	/** @return a directory for temporary files, made when missing */
	public File getTempDirectory() {
		File temp = new File(System.getProperty("java.io.tmpdir"), "MIMB");
		temp.mkdirs();
		return temp;
	}

	/** @return the home of the Java runtime the program runs on */
	public File getJavaHome() {
		return new File(System.getProperty("java.home"));
	}

	/** @return the local Maven repository: the system property maven.repo.local, else ~/.m2/repository */
	public File getMavenRepositoryDirectory() {
		String local = System.getProperty("maven.repo.local");
		if (local != null && !local.isEmpty()) {
			return new File(local);
		}
		return new File(new File(System.getProperty("user.home"), ".m2"), "repository");
	}
}

package oracle.odi.core;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import oracle.odi.core.config.MasterRepositoryDbInfo;
import oracle.odi.core.config.OdiInstanceConfig;
import oracle.odi.core.security.SecurityManager;

/**
 * Stand-in for the ODI SDK's connection to a master and work repository (the SDK and its repository
 * database are served by no registry). The repository is a plain properties file named by the
 * setting {@code odi.repository} (a system property, else the environment variable ODI_REPOSITORY):
 * {@code master.url}, {@code master.user} and {@code master.password} are checked against the
 * connection settings, {@code work.NAME=...} lists the work repositories, and {@code user.NAME=PASSWORD}
 * the users that may log in. A mismatch fails as a real connection would.
 */
public class OdiInstance {

	private final SecurityManager securityManager;
	private boolean closed = false;

	private OdiInstance(Properties repository) {
		this.securityManager = new SecurityManager(repository);
	}

	/** @throws IllegalStateException when the repository can't be reached with these settings */
	public static OdiInstance createInstance(OdiInstanceConfig config) {
		String file = System.getProperty("odi.repository", System.getenv("ODI_REPOSITORY"));
		if (file == null) {
			throw new IllegalStateException("No ODI repository: set odi.repository to the repository file");
		}
		Properties repository = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			repository.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("Can't read the ODI repository " + file, e);
		}
		MasterRepositoryDbInfo master = config.getMasterRepositoryDbInfo();
		if (!master.getJdbcUrl().equals(repository.getProperty("master.url"))) {
			throw new IllegalStateException("No master repository at " + master.getJdbcUrl());
		}
		if (!master.getJdbcUsername().equals(repository.getProperty("master.user"))
				|| !new String(master.getJdbcPassword()).equals(repository.getProperty("master.password", ""))) {
			throw new IllegalStateException("Login to the master repository denied for user " + master.getJdbcUsername());
		}
		if (config.getWorkRepositoryDbInfo() != null
				&& repository.getProperty("work." + config.getWorkRepositoryDbInfo().getName()) == null) {
			throw new IllegalStateException("No work repository named " + config.getWorkRepositoryDbInfo().getName());
		}
		return new OdiInstance(repository);
	}

	public SecurityManager getSecurityManager() {
		return securityManager;
	}

	public boolean isClosed() {
		return closed;
	}

	public void close() {
		closed = true;
	}
}

package oracle.odi.core;

import java.io.File;

import oracle.odi.core.config.MasterRepositoryDbInfo;
import oracle.odi.core.config.OdiInstanceConfig;
import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.core.persistence.OdiRepositoryFile;
import oracle.odi.core.repository.MasterRepository;
import oracle.odi.core.repository.WorkRepository;
import oracle.odi.core.security.SecurityManager;

/**
 * Stand-in for the ODI SDK's connection to a master and work repository (the SDK and its repository
 * database are served by no registry). The repository is a plain XML file (see OdiRepositoryFile)
 * named by the setting {@code odi.repository} (a system property, else the environment variable
 * ODI_REPOSITORY): its root's {@code url}, {@code user} and {@code password} are checked against the
 * master repository settings, its {@code WorkRepository} elements against the work repository name,
 * and its {@code User} elements at login. A mismatch fails as a real connection would.
 */
public class OdiInstance {

	private final OdiInstanceConfig config;
	private final OdiRepositoryFile repository;
	private final SecurityManager securityManager;
	private boolean closed = false;

	private OdiInstance(OdiInstanceConfig config, OdiRepositoryFile repository) {
		this.config = config;
		this.repository = repository;
		this.securityManager = new SecurityManager(repository);
	}

	/** @throws IllegalStateException when the repository can't be reached with these settings */
	public static OdiInstance createInstance(OdiInstanceConfig config) {
		String file = System.getProperty("odi.repository", System.getenv("ODI_REPOSITORY"));
		if (file == null) {
			throw new IllegalStateException("No ODI repository: set odi.repository to the repository file");
		}
		OdiRepositoryFile repository = new OdiRepositoryFile(new File(file));
		MasterRepositoryDbInfo master = config.getMasterRepositoryDbInfo();
		if (!master.getJdbcUrl().equals(repository.getMasterAttribute("url"))) {
			throw new IllegalStateException("No master repository at " + master.getJdbcUrl());
		}
		if (!master.getJdbcUsername().equals(repository.getMasterAttribute("user"))
				|| !new String(master.getJdbcPassword()).equals(repository.getMasterAttribute("password"))) {
			throw new IllegalStateException("Login to the master repository denied for user " + master.getJdbcUsername());
		}
		OdiInstance instance = new OdiInstance(config, repository);
		if (config.getWorkRepositoryDbInfo() != null && instance.getWorkRepository() == null) {
			throw new IllegalStateException("No work repository named " + config.getWorkRepositoryDbInfo().getName());
		}
		return instance;
	}

	public OdiInstanceConfig getConfig() {
		return config;
	}

	public SecurityManager getSecurityManager() {
		return securityManager;
	}

	/** @throws IllegalStateException once the instance is closed, as for the calls below */
	public IOdiEntityManager createEntityManager() {
		return open();
	}

	public IOdiEntityManager getTransactionalEntityManager() {
		return open();
	}

	public MasterRepository getMasterRepository() {
		return open().findAll(MasterRepository.class).get(0);
	}

	private OdiRepositoryFile open() {
		if (closed) {
			throw new IllegalStateException("The ODI instance is closed");
		}
		return repository;
	}

	/** The attached work repository, or null when none is attached. */
	public WorkRepository getWorkRepository() {
		open();
		if (config.getWorkRepositoryDbInfo() != null) {
			for (WorkRepository work : repository.findAll(WorkRepository.class)) {
				if (work.getName().equals(config.getWorkRepositoryDbInfo().getName())) {
					return work;
				}
			}
		}
		return null;
	}

	public WorkRepository[] getAllWorkRepositories(MasterRepository master) {
		return repository.findAll(WorkRepository.class).toArray(new WorkRepository[0]);
	}

	public boolean isClosed() {
		return closed;
	}

	public void close() {
		closed = true;
	}
}

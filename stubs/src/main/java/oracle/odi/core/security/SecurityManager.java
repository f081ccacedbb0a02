package oracle.odi.core.security;

import java.util.Arrays;

import oracle.odi.core.persistence.OdiRepositoryFile;

/**
 * Stand-in for the ODI SDK's security manager of an instance (the SDK is served by no registry): it
 * checks a user and password against the {@code User} elements of the stand-in repository file and
 * holds the login of each thread.
 */
public class SecurityManager {

	private final OdiRepositoryFile repository;
	private final ThreadLocal<Authentication> current = new ThreadLocal<Authentication>();

	public SecurityManager(OdiRepositoryFile repository) {
		this.repository = repository;
	}

	/** @throws SecurityException when the user is unknown or the password is wrong */
	public Authentication createAuthentication(String user, char[] password) {
		String expected = repository.getUserPassword(user);
		if (expected != null && Arrays.equals(expected.toCharArray(), password)) {
			return new Authentication(user);
		}
		throw new SecurityException("Authentication failed for user '" + user + "': bad user name or password");
	}

	public void setCurrentThreadAuthentication(Authentication authentication) {
		current.set(authentication);
	}

	public Authentication getCurrentAuthentication() {
		return current.get();
	}

	public void clearCurrentThreadAuthentication() {
		current.remove();
	}
}

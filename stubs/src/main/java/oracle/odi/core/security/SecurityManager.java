package oracle.odi.core.security;

import java.util.Arrays;
import java.util.Properties;

/**
 * Stand-in for the ODI SDK's security manager of an instance: it checks a user and password against
 * the users of the stand-in repository file (keys {@code user.NAME=PASSWORD}) and holds the login of
 * each thread.
 */
public class SecurityManager {

	private final Properties repository;
	private final ThreadLocal<Authentication> current = new ThreadLocal<Authentication>();

	public SecurityManager(Properties repository) {
		this.repository = repository;
	}

	/** @throws SecurityException when the user is unknown or the password is wrong */
	public Authentication createAuthentication(String user, char[] password) {
		String expected = repository.getProperty("user." + user);
		if (expected == null || !Arrays.equals(expected.toCharArray(), password)) {
			throw new SecurityException("Authentication failed for user '" + user + "': bad user name or password");
		}
		return new Authentication(user);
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

package oracle.odi.core.security;

/**
 * Stand-in for an ODI SDK login (the SDK is served by no registry): the user it was made for.
 */
public class Authentication {

	private final String user;

	Authentication(String user) {
		this.user = user;
	}

	/** Ends the login; the stand-in holds no session for it. */
	public void close() {
	}
}

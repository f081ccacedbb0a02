package MITI.server.services.common;

/**
 * Thrown when a user can't be authenticated (bad user name or password, expired session).
 */
public class AuthenticationException extends Exception {

	private static final long serialVersionUID = 1L;
}

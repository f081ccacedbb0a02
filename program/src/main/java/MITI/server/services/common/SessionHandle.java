package MITI.server.services.common;

import java.io.Serializable;

/**
 * The handle of a user session on the server. The session the current thread works for is
 * kept per thread (a thread pool hands its caller's session to its workers).
 */
public class SessionHandle implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final ThreadLocal<SessionHandle> userSession = new ThreadLocal<>();

	/** @return the session of the current thread, or null */
	public static SessionHandle getUserSession() {
		return userSession.get();
	}

	public static void setUserSession(SessionHandle session) {
		if (session == null) {
			userSession.remove();
		} else {
			userSession.set(session);
		}
	}

	/** Forgets the session of the current thread. */
	public static void clear() {
		userSession.remove();
	}
}

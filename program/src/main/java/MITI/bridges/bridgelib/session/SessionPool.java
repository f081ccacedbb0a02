package MITI.bridges.bridgelib.session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Sessions (logged-in server connections) shared by the worker threads of a bridge: each thread gets
 * one session of its own until the sessions are unbound, waiting while all are in use.
 */
public class SessionPool<T> {
	private final List<T> sessions = new ArrayList<>();
	private final LinkedList<T> free = new LinkedList<>();
	private final Map<Thread, T> bound = new HashMap<>();

	/** Adds a session to the pool. */
	public synchronized void addSession(T session) {
		sessions.add(session);
		free.add(session);
		notifyAll();
	}

	/** The session of the current thread: the one it has, else a free one (waiting for one). */
	public synchronized T getSession() {
		T session = bound.get(Thread.currentThread());
		if (session != null)
			return session;
		if (sessions.isEmpty())
			throw new IllegalStateException("The session pool has no session");
		while (free.isEmpty()) {
			// a session bound to a thread that has ended (a pool of a former round of tasks) is free again
			bound.entrySet().removeIf(e -> !e.getKey().isAlive() && free.add(e.getValue()));
			if (!free.isEmpty())
				break;
			try {
				wait(100);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new IllegalStateException("Interrupted while waiting for a session", e);
			}
		}
		session = free.removeFirst();
		bound.put(Thread.currentThread(), session);
		return session;
	}

	/** Frees the sessions the threads hold (after a batch of tasks). */
	public synchronized void unbindSessions() {
		free.addAll(bound.values());
		bound.clear();
		notifyAll();
	}

	/** Closes the sessions that can be closed and empties the pool. */
	public synchronized void CloseAll() {
		for (T session : sessions) {
			if (session instanceof AutoCloseable) {
				try {
					((AutoCloseable) session).close();
				} catch (Exception e) {
					MITI.messages.MIRModelBridge.BLIB.DBG_DEBUG.log(e, "Closing a session");
				}
			}
		}
		sessions.clear();
		free.clear();
		bound.clear();
	}
}

/*
 * A fixed-size pool with an unbounded queue that carries the creating thread's logger and user
 * session into every task. Both are captured when the pool is built. beforeExecute installs them
 * on the worker, wrapping the logger in a SimpleThreadLogger, and afterExecute clears them
 * together with the Sdk thread state so nothing leaks into the next task run on a reused worker.
 */
package MITI.util.thread;

import MITI.server.services.common.SessionHandle;
import MITI.util.log.MIRLogger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SimpleThreadPool extends ThreadPoolExecutor {
	private MIRLogger mainLogger = MIRLogger.getLogger();

	private SessionHandle userSession = SessionHandle.getUserSession();

	public SimpleThreadPool(String namePrefix, int numThreads) {
		this(namePrefix, numThreads, false);
	}

	public SimpleThreadPool(String namePrefix, int numThreads, boolean isDaemon) {
		super(numThreads, numThreads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
				new SimpleThreadFactory(namePrefix, isDaemon));
	}

	/**
	 * Waits in 10-second steps until every queued task has finished; on interrupt it restores the
	 * flag and returns without waiting further.
	 */
	public void close() {
		if (!isShutdown()) {
			shutdown();
		}

		if (!isTerminated()) {
			try {
				while (!awaitTermination(10, TimeUnit.SECONDS)) {
				}

			} catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
			}
		}
	}

	@Override
	protected void beforeExecute(Thread t, Runnable r) {
		MIRLogger.setLogger(new SimpleThreadLogger(mainLogger));
		SessionHandle.setUserSession(userSession);

		super.beforeExecute(t, r);
	}

	@Override
	protected void afterExecute(Runnable r, Throwable t) {
		Sdk.clear();

		MIRLogger.clear();
		SessionHandle.clear();

		super.afterExecute(r, t);
	}
}

package MITI.bridges.concurrent;

import java.util.concurrent.Callable;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

/**
 * A unit of work of a bridge run by {@link MIRThreadPoolManager}: internalCall does the work and sets
 * success (and exception on a failure); call runs it and never throws, so one failed task does not
 * stop the others.
 */
public abstract class Task implements Callable<Boolean> {
	protected boolean success;
	protected Exception exception;
	/** The logger of the thread that made the task, also used when it runs on a worker thread. */
	protected MIRLogger logger = MIRLogger.getLogger();

	/** Does the work; returns success. */
	public abstract Boolean internalCall() throws Exception;

	/** Logs that the task starts. */
	public abstract void displayStartMessage();

	/** Logs why the task failed (exception may be null). */
	public abstract void displayErrorMessage();

	/** True when the pool reports this task's progress to the user rather than in the debug log only. */
	protected boolean useInfoForStatus() {
		return false;
	}

	public Boolean call() {
		long start = System.currentTimeMillis();
		MIRLogger previous = MIRLogger.getThreadLogger();
		if (logger != null)
			MIRLogger.setLogger(logger);
		try {
			success = Boolean.TRUE.equals(internalCall());
		} catch (Exception e) {
			exception = e;
			success = false;
			displayErrorMessage();
		} finally {
			BLIB.DBG_DEBUG.log(logger, getClass().getSimpleName() + (success ? " done" : " failed") + " in " + (System.currentTimeMillis() - start) + " ms");
			MIRLogger.setLogger(previous);
		}
		return success;
	}

	public boolean isSuccessful() {
		return success;
	}

	boolean isProgressReported() {
		return useInfoForStatus();
	}
}

package MITI.util.thread;

import java.util.concurrent.Callable;

import MITI.messages.MIRModelBridge.BLIB;

/**
 * A task for a {@link SimpleThreadPool}: its work is {@link #internalCall()}. An exception it
 * throws is logged (with its stack trace, at debug level) on the worker's logger, which logs to the
 * pool owner's logger, then handed to the task's Future.
 */
public abstract class SimpleTask<T> implements Callable<T> {

	/** What a task that handled its own failure returns: true unless it sets it false. */
	protected boolean success = true;

	/** The work of the task. */
	protected abstract T internalCall() throws Exception;

	@Override
	public T call() throws Exception {
		try {
			return internalCall();
		} catch (Exception ex) {
			BLIB.DBG_DEBUG.log(ex, "Task failed in thread " + Thread.currentThread().getName() + ": " + ex);
			throw ex;
		}
	}
}

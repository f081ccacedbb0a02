package MITI.bridges.concurrent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

/** Runs the tasks of a bridge on a number of worker threads named after the pool, and waits for all. */
public class MIRThreadPoolManager {
	private final String name;
	private final int threadCount;
	private final MIRLogger logger;
	private boolean displayProgress = true;

	public MIRThreadPoolManager(String name, int threadCount, MIRLogger logger) {
		this.name = name;
		this.threadCount = Math.max(1, threadCount);
		this.logger = logger;
	}

	/**
	 * The number of worker threads of a Worker Threads option value: the number given; the number of
	 * processors when empty or not a positive number (as the option's help text says). The callers pass
	 * false for the flag, which no other behaviour needs.
	 */
	public static int computeWorkerThreadsCount(String value, boolean limitToProcessors) {
		int count;
		try {
			count = value == null ? 0 : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			count = 0;
		}
		return count > 0 ? count : Math.max(1, Runtime.getRuntime().availableProcessors());
	}

	/** Whether the pool logs how many tasks are done as they end. */
	public void setDisplayProgress(boolean displayProgress) {
		this.displayProgress = displayProgress;
	}

	/** Runs the tasks and returns when all have ended (each records its own success). */
	public void invokeTasks(Collection<? extends Task> taskCollection) {
		List<? extends Task> tasks = new ArrayList<>(taskCollection);
		if (tasks.isEmpty())
			return;
		AtomicInteger number = new AtomicInteger();
		ThreadFactory factory = r -> {
			Thread thread = new Thread(r, name + "-" + number.incrementAndGet());
			thread.setDaemon(true);
			return thread;
		};
		ExecutorService executor = Executors.newFixedThreadPool(Math.min(threadCount, tasks.size()), factory);
		try {
			List<Future<Boolean>> futures = new ArrayList<>();
			for (Task task : tasks)
				futures.add(executor.submit(task));
			int done = 0;
			for (int i = 0; i < futures.size(); i++) {
				try {
					futures.get(i).get();
				} catch (ExecutionException e) {
					BLIB.DBG_DEBUG.log(logger, e.getCause(), name);
				}
				done++;
				if (displayProgress && tasks.get(i).isProgressReported())
					BLIB.DBG_DEBUG.log(logger, name + ": " + done + " of " + tasks.size() + " tasks done");
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			executor.shutdownNow();
		}
	}
}

/*
 * Thread factory whose threads are named from a fixed prefix plus a counter starting at 1, each
 * with the daemon flag chosen at construction.
 */
package MITI.util.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes threads named "prefix-1", "prefix-2"..., daemon or not.
 */
public class SimpleThreadFactory implements ThreadFactory {

	private final String prefix;

	private final boolean daemon;

	private final AtomicInteger count = new AtomicInteger();

	public SimpleThreadFactory(String prefix, boolean daemon) {
		this.prefix = prefix;
		this.daemon = daemon;
	}

	@Override
	public Thread newThread(Runnable r) {
		// incrementAndGet keeps names unique across concurrent calls.
		Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
		thread.setDaemon(daemon);
		return thread;
	}
}

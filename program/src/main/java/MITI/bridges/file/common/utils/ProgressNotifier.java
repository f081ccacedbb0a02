package MITI.bridges.file.common.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Calls back its owner every few seconds while a long step runs, so that it logs its progress.
 */
public class ProgressNotifier {

	/** The owner of a notifier: logs the progress of the step the key names. */
	public interface IProgressNotifier {
		void updateLog(int key);
	}

	private final int key;
	private final int seconds;
	private final IProgressNotifier owner;
	private ScheduledExecutorService timer;

	public ProgressNotifier(int key, int seconds, IProgressNotifier owner) {
		this.key = key;
		this.seconds = seconds;
		this.owner = owner;
	}

	public void start() {
		timer = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread t = new Thread(r, "progress");
			t.setDaemon(true);
			return t;
		});
		timer.scheduleAtFixedRate(() -> owner.updateLog(key), seconds, seconds, TimeUnit.SECONDS);
	}

	public void stop() {
		if (timer != null) {
			timer.shutdownNow();
		}
	}
}

package MITI.util.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * Watches a folder (and, when recursive, its sub folders) in a background thread, and hands the
 * files created or changed there to {@link #updateFiles}, a batch at a time.
 */
public abstract class FilesWatcher {

	/** How long the watcher waits for more changes before it hands a batch over. */
	private static final long SETTLE_MILLIS = 200;

	private final File dir;

	private final boolean recursive;

	private final Map<WatchKey, Path> keys = new HashMap<>();

	private WatchService service;

	private Thread thread;

	public FilesWatcher(File dir, boolean recursive) {
		this.dir = dir;
		this.recursive = recursive;
	}

	/** Receives the files created or changed since the last call. */
	protected abstract void updateFiles(java.util.Collection<File> files);

	/** Starts watching; a folder that isn't there is not watched. */
	public synchronized void start() {
		if (thread != null || dir == null || !dir.isDirectory()) {
			return;
		}
		try {
			service = FileSystems.getDefault().newWatchService();
			register(dir.toPath());
		} catch (IOException ex) {
			throw new java.io.UncheckedIOException(ex);
		}
		thread = new Thread(this::watch, "FilesWatcher-" + dir.getName());
		thread.setDaemon(true);
		thread.start();
	}

	/** Stops watching and waits for the thread to end. */
	public void stop() {
		Thread running;
		synchronized (this) {
			running = thread;
			thread = null;
			if (service != null) {
				try {
					service.close();
				} catch (IOException ex) {
					// closed anyway
				}
				service = null;
			}
		}
		if (running != null && running != Thread.currentThread()) {
			running.interrupt();
			try {
				running.join(5000);
			} catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private void register(Path path) throws IOException {
		if (recursive) {
			try (Stream<Path> paths = Files.walk(path)) {
				for (Path p : (Iterable<Path>) paths.filter(Files::isDirectory)::iterator) {
					registerOne(p);
				}
			}
		} else {
			registerOne(path);
		}
	}

	private void registerOne(Path path) throws IOException {
		WatchKey key = path.register(service, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY);
		keys.put(key, path);
	}

	private void watch() {
		WatchService watchService = service;
		try {
			while (!Thread.currentThread().isInterrupted()) {
				Set<File> changed = new LinkedHashSet<>();
				WatchKey key = watchService.take();
				do {
					collect(key, changed);
					key = watchService.poll(SETTLE_MILLIS, TimeUnit.MILLISECONDS);
				} while (key != null);
				if (!changed.isEmpty()) {
					updateFiles(changed);
				}
			}
		} catch (InterruptedException | ClosedWatchServiceException ex) {
			// stopped
		}
	}

	private void collect(WatchKey key, Set<File> changed) {
		Path parent = keys.get(key);
		for (WatchEvent<?> event : key.pollEvents()) {
			if (event.kind() == StandardWatchEventKinds.OVERFLOW || parent == null) {
				continue;
			}
			Path path = parent.resolve((Path) event.context());
			if (Files.isDirectory(path)) {
				if (recursive && event.kind() == StandardWatchEventKinds.ENTRY_CREATE) {
					try {
						register(path);
					} catch (IOException ex) {
						// the new folder is gone again or can't be read
					}
				}
			} else {
				changed.add(path.toFile());
			}
		}
		if (!key.reset()) {
			keys.remove(key);
		}
	}
}

/*
 * Walks a Hadoop FileSystem from a root path, collects the paths of files to import, finds
 * partitioned folders, and then loads each collected file into the bridge model through the file
 * system processor. Directory listing runs as recursive tasks on a SimpleThreadPool, and every
 * worker appends to the shared filePathsList queue. iterate fixes the order: init, listing, a
 * polling wait until the pool drains, partition processing, and then parallel per-file loading in
 * processFilesList. While listing and loading run, two ProgressNotifier instances call back into
 * updateLog with the FileSystemObjects ids.
 */
package MITI.bridges.filesystem.walker;

import MITI.MIRException;
import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.FileSystemProcessorAbstract;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.common.mimb.cache.MimbCacheObject;
import MITI.bridges.file.common.partitions.filter.PartitionsFilter;
import MITI.bridges.file.common.utils.FileNameParser;
import MITI.bridges.file.common.utils.NativePlatform;
import MITI.bridges.file.common.utils.ProgressNotifier;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.ImportOptions;
import MITI.bridges.filesystem.partitioning.JsonPartitionsProcessor;
import MITI.bridges.filesystem.partitioning.PartitionsDetector;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRFileSystem.MBI_FILESYSM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.util.thread.SimpleTask;
import MITI.util.thread.SimpleThreadPool;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Acts as the progress callback for its own notifiers, so updateLog reports the counters that the
 * listing and processing threads keep raising.
 */
public class FilesIterator implements ProgressNotifier.IProgressNotifier {
	protected final FileSystemProcessorAbstract fileSystemProcessor;
	protected ImportOptions options = null;

	protected PartitionsDetector partitionsDetector = null;
	protected JsonPartitionsProcessor jsonPartitionsProcessor = null;

	protected FileSystem fileSystem;
	protected Configuration config = null;
	/**
	 * Queue of file path strings to be loaded; several pool threads add to it at once, and init
	 * hands the same instance to the partitions detector and the JSON partitions processor.
	 */
	protected ConcurrentLinkedQueue<String> filePathsList = new ConcurrentLinkedQueue<>();
	/**
	 * Set only by the two-argument iterate and not reset by init, so it keeps its last value for
	 * later one-argument calls on the same instance.
	 */
	private boolean ignorePartitions = false;
	/**
	 * Full path strings that must not be queued; fixed-width data files are added here once their
	 * definition file is seen.
	 */
	private ConcurrentLinkedQueue<String> filesToIgnore = new ConcurrentLinkedQueue<>();
	protected DirectoryStructureBuilder directoryBuilder;

	/**
	 * Compared with the last path component only, so any file or folder with one of these names is
	 * skipped at any depth.
	 */
	private static final Collection<String> PERMANENTLY_IGNORED_FILES = new HashSet<>(
			Arrays.asList("_SUCCESS", "_temporary"));

	private static final int PROCESSED_NOTIFICATION_TIME = 20;
	private static final int LISTED_DIRS_NOTIFICATION_TIME = 15;

	/**
	 * The ids are the keys passed to each ProgressNotifier and handed back to updateLog, so they
	 * tell which counter to report.
	 */
	enum FileSystemObjects {
		Folders(1), Files(2);

		private int id;

		private FileSystemObjects(int id) {
			this.id = id;
		}

		public int getInteger() {
			return this.id;
		}
	}

	/**
	 * options must not be null, because the constructor reads its "-path.substitute" misc option
	 * right away and passes it to the processor.
	 */
	public FilesIterator(final FileSystemProcessorAbstract _fileSystemProcessor, DirectoryStructureBuilder directoryBuilder,
			final ImportOptions options, Configuration config) {

		this.fileSystemProcessor = _fileSystemProcessor;
		this.options = options;
		this.fileSystemProcessor.setSubstitute(options.getMiscOptionsMap().get("-path.substitute"));
		this.config = config;
		this.directoryBuilder = directoryBuilder;
	}
	
	/**
	 * Returns the field itself, keyed by the options' relative path of a partition folder and then
	 * by depth, with the values seen at that depth.
	 */
	public HashMap<String, HashMap<Integer, ArrayList<String>>> getPartitionsDataValues() {
		return partitionsDataValues;
	}

	/**
	 * This method will be called on start of directory processing
	 */
	protected void init() throws IOException {
		// turn off logging
		Logger.getRootLogger().setLevel(Level.OFF);
		// The detector and the JSON processor are rebuilt around filePathsList each time, and the
		// queue and alias map are cleared afterward so that a repeated iterate starts empty.
		this.fileSystem = getFileSystem();
		this.partitionsDetector = new PartitionsDetector(this.options, filePathsList);
		this.jsonPartitionsProcessor = new JsonPartitionsProcessor(this.filePathsList, this.partitionsDetector,
				this.fileSystem, this.options);
		jsonPartitionsProcessor.getPartitionedJSONFilePathAliases().clear();
		filePathsList.clear();
		// Resets the counter behind both progress messages and the files-count limit, so each run
		// starts its count at zero.
		this.processedFilesCount.set(0);
	}

	protected FileSystem getFileSystem() throws IOException {
		return NativePlatform.getFileSystem(this.config);
	}

	protected Path getPath(final String path) {
		return NativePlatform.getPath(path);
	}

	/**
	 * Runs on a pool thread for each queued path, works out the partition depth, and loads the
	 * model either from the JSON alias path or from the file itself.
	 */
	public void processFile(final Path fsPath) throws IOException, MIRException {
		final String filepath = fsPath.toString();

		final short partition = this.partitionsDetector.getFilePartitionDepth(fsPath);
		MIRDate mdate = new MIRDate(0L);

		HashMap<Integer, ArrayList<String>> parittionDataValuesMap = null;

		// Keys are matched by substring, and when several keys occur in the path, the one visited
		// last in map order wins.
		if (partitionsDataValues != null) {
			for(String key : partitionsDataValues.keySet()) {
				if(filepath.contains(key)) {
					parittionDataValuesMap = partitionsDataValues.get(key);
				}
			}
			// This runs even when no key matched, so a null map replaces whatever the builder held
			// from an earlier file.
			this.directoryBuilder.setModelPartitionsDataValues(parittionDataValuesMap);
		}
		
		final MimbCacheObject mimbCache;

		// Merged JSON partitions are loaded through their alias path, with a zero date and a zero
		// length in the cache object.
		if (jsonPartitionsProcessor.isMergedJsonPartititon(fsPath.toString())) {
			final String pathString = this.jsonPartitionsProcessor.getPartitionedJSONFilePathAliases()
					.get(fsPath.toString());
			Path aliasFsPath = getPath(pathString);
			final short partitionAlias = this.partitionsDetector.getFilePartitionDepth(aliasFsPath);
			mimbCache = new MimbCacheObject(pathString, mdate, 0L);
			this.fileSystemProcessor.loadBridgeModel(config,
					new MetadataReader(fileSystem, aliasFsPath), mimbCache, partitionAlias);
		} else {
			// Empty files are skipped here as well as in isIgnoredFile, so a file that became
			// empty after listing loads nothing.
			final FileStatus fs = fileSystem.getFileStatus(fsPath);
			if (fs.getLen() == 0) {
				return;
			}
			// When modification dates are ignored, the cache object keeps the epoch-zero date set
			// above.
			if (!options.ignoreModificationDate()) {
				mdate = new MIRDate(fs.getModificationTime());
			}
			mimbCache = new MimbCacheObject(filepath, mdate, fs.getLen());

			this.fileSystemProcessor.loadBridgeModel(config, new MetadataReader(fileSystem, fsPath), mimbCache,
					partition);
		}
	}

	/**
	 * True for a path on the ignore list, a permanently ignored name, a hidden name starting with
	 * ".", or a zero-length entry.
	 */
	private boolean isIgnoredFile(final FileStatus status) {
		return this.filesToIgnore.contains(status.getPath().toString())
				|| PERMANENTLY_IGNORED_FILES.contains(status.getPath().getName()) || status.getPath().getName().startsWith(".")
				|| status.getLen() == 0;
	}

	/**
	 * Checks run in order (ignored, then excluded, then not included), and the first failing check
	 * returns false; getFileStatus throws if the path no longer exists.
	 */
	protected boolean canProcessFile(final Path fsPath) throws IOException, MIRException {

		if (isIgnoredFile(this.fileSystem.getFileStatus(fsPath))) {
			return false;
		}

		// if excluded - skip
		if (options.isPathExcluded(fsPath)) {
			return false;
		}
		// if not included - skip
		if (!(options.isPathIncluded(fsPath))) {
			return false;
		}

		return true;
	}

	/**
	 * True only when profiling is enabled, profile-all is off, and the options' filter check for
	 * the parent folder and file name returns true.
	 */
	private boolean notRequstedForDataProfiling(Path filePath) {
		return options.isDataProfilingEnabled() && !options.isDataQualityProfiletAll()
				&& options.isDataQualityObjectFiltered(filePath.getParent().toString(), filePath.getName(), null);

	}

	/**
	 * Adds the path only if it passes canProcessFile and is not already in the queue.
	 */
	private void iterateOverFile(final Path filePath) throws IOException, MIRException {
		if (canProcessFile(filePath)) {
			if (!this.filePathsList.contains(filePath.toString())) {
				this.filePathsList.add(filePath.toString());
			}
		}
	}

	/**
	 * Searches depth-first in listing order and on the calling thread, returning the first regular
	 * file that passes canProcessFile and matches the glob; a null pattern gives null at once.
	 */
	private Path getFirstFileMatchesPattern(FileStatus[] fileStatusToIterate, PathMatcher pattern)
			throws FileNotFoundException, IOException, MIRException {
		if (pattern == null) {
			return null;
		}

		for (FileStatus presentFileStatus : fileStatusToIterate) {
			Path currentPath = presentFileStatus.getPath();
			if (presentFileStatus.isFile() && canProcessFile(currentPath)
					&& options.matchesGlob(currentPath.toString(), pattern)) {
				return currentPath;
			}

			if (presentFileStatus.isDirectory()) {
				Path subdirectoryFirstFile = getFirstFileMatchesPattern(
						this.fileSystem.listStatus(currentPath), pattern);
				if (subdirectoryFirstFile != null) {
					return subdirectoryFirstFile;
				}
			}
		}

		return null;
	}

	/**
	 * Shared by pool threads; the listing workers write to it inside synchronized (this) blocks.
	 */
	HashMap<String, HashMap<Integer, ArrayList<String>>> partitionsDataValues = new HashMap<String, HashMap<Integer, ArrayList<String>>>();

	/**
	 * Lists one folder under a partition root and adds matching files to the sorted set; each
	 * subfolder is handed to the pool with depth + 1, so depth 0 means direct children of
	 * partitionFolder.
	 */
	private void gatherPartitionedFolderChildrenRecursive(Path partitionFolder, Path folderPath,
			PathMatcher fileSearchPathNameMatcher, ConcurrentSkipListSet<FileStatus> partitionedFilesPathsList,
			SimpleThreadPool pool, int depth) throws FileNotFoundException, IOException, MIRException {

		FileStatus[] presentFileStatuses = this.fileSystem.listStatus(folderPath);

		for (FileStatus presentFileStatus : presentFileStatuses) {
			Path filePath = presentFileStatus.getPath();
			if (presentFileStatus.isFile() && this.canProcessFile(filePath)
					&& options.matchesGlob(filePath.toString(), fileSearchPathNameMatcher)) {
				partitionedFilesPathsList.add(presentFileStatus);
			} else {
				if (presentFileStatus.isDirectory()) {

					BLIB.DBG_DEBUG.log("Gathering partitioned files in " + filePath);

					if (options.isDataProfilingEnabled()) {
						// Locks on the iterator because several listing tasks may create entries
						// in the same nested maps at the same time.
						synchronized (this) {
							ArrayList<String> parittionedFeatureDataValues = getOrAddParttionedFeatureDataValues(
									getOrAddPartitionsDataValues(partitionFolder), depth);

							// Keeps at most the profiling row count of values per depth; with a
							// count of 3, a fourth folder name at the same depth is dropped.
							if (options.getDataQualityOptions()
									.getProfilingRowCount() > parittionedFeatureDataValues.size()) {
								parittionedFeatureDataValues.add(presentFileStatus.getPath().getName());
							}
						}
					}
					// A failure inside a subfolder is logged and ends only that task, so its
					// siblings keep being listed.
					pool.submit(new SimpleTask<Boolean>() {

						@Override
						public Boolean internalCall() {
							try {
								gatherPartitionedFolderChildrenRecursive(partitionFolder, filePath,
										fileSearchPathNameMatcher, partitionedFilesPathsList, pool, depth + 1);
							} catch (IllegalArgumentException | IOException | MIRException e) {
								BLIB.DBG_DEBUG.log(e, "Failed to list folder content " + filePath);
								return false;
							}
							return true;
						}
					});

				}
			}
		}
	}

	/**
	 * Creates the per-folder map on first use; the key is the options' relative form of the path,
	 * so callers must pass the partition root.
	 */
	private HashMap<Integer, ArrayList<String>> getOrAddPartitionsDataValues(Path path) {
		String pathStr = options.getRelativePath(path.toString());
		if (this.partitionsDataValues.get(pathStr) == null) {
			this.partitionsDataValues.put(pathStr, new HashMap<>());
		}
		return this.partitionsDataValues.get(pathStr);
	}

	/**
	 * Creates the value list for a depth on first use and returns the list stored in the map, so
	 * callers add to it in place.
	 */
	private ArrayList<String> getOrAddParttionedFeatureDataValues(HashMap<Integer, ArrayList<String>> partitionsValues,
			int depth) {
		if (partitionsValues.get(depth) == null) {
			partitionsValues.put(depth, new ArrayList<>());
		}
		return partitionsValues.get(depth);
	}

	/**
	 * Lists the whole partition tree on a pool of its own and waits for it, then returns the head
	 * of the set, which is the newest file under the comparator in use.
	 */
	private Path getNewestFileMatchesPattern(Path folderPath, PathMatcher pattern,
			ConcurrentSkipListSet<FileStatus> partitionedFilesPathsList) throws FileNotFoundException, IOException, MIRException {

		SimpleThreadPool pool = new SimpleThreadPool("iterate", this.options.getThreadsCount());
		gatherPartitionedFolderChildrenRecursive(folderPath, folderPath, pattern, partitionedFilesPathsList, pool, 0);
		waitForListingToFinish(pool);

		if (partitionedFilesPathsList.isEmpty()) {
			return null;
		}
		// An empty set means that no file under the folder matched the pattern.
		return partitionedFilesPathsList.first().getPath();
	}

	private AtomicInteger listedDirectoriesCount = new AtomicInteger();

	/**
	 * Each call counts one listed directory, then either treats the folder as plain content or,
	 * when the options map it to defined partition patterns and partitions are not ignored, as a
	 * partition folder.
	 */
	private void iterateOverFoldersRecursive(Path folderPath, SimpleThreadPool pool)
			throws IOException, IllegalArgumentException, MIRException {
		this.listedDirectoriesCount.incrementAndGet();
		BLIB.DBG_DEBUG.log("Listing files in " + folderPath);
		FileStatus[] presentFileStatuses = this.fileSystem.listStatus(folderPath);
		// get customer defined partitions directory related to the current folder.
		final ArrayList<String> directoryRelatedCustomerDefinedPartitionedPattern = this.options
				.getDirectoryRelatedCustomerDefinedPartitionedPattern(folderPath);
		// check if folderPath is a customer defined partition folder.
		if (ignorePartitions || directoryRelatedCustomerDefinedPartitionedPattern == null) { // if not
			iterateOverFolderContent(presentFileStatuses, pool);
		} else { // it IS customer defined partition folder.
			BLIB.DBG_DEBUG.log("Found customer defined partitioned folder " + folderPath.toString());
			processCustomerDefinedPartitionFolder(directoryRelatedCustomerDefinedPartitionedPattern, folderPath,
					presentFileStatuses, pool);
		}

	}

	/**
	 * For each customer defined partition pattern related to the folder, registers the partitioned folder
	 * and queues a matching file (or the whole folder content for JSON) for processing.
	 */
	private void processCustomerDefinedPartitionFolder(final ArrayList<String> customerDefinedPartitions,
			Path folderPath, FileStatus[] presentFileStatuses, SimpleThreadPool pool)
			throws FileNotFoundException, IOException, MIRException {

		// Each pattern is handled on its own, so a folder with two patterns can register two
		// partitioned folders and queue two files.
		for (String customerDefinedPartitionPattern : customerDefinedPartitions) {

			Path firstFilePath = getFirstFileMatchesPattern(presentFileStatuses,
					options.createFilesMatcherFromCustomerDefinedPattern(customerDefinedPartitionPattern));

			// With fresh models requested, the first match found above is replaced by the newest
			// match found anywhere below the folder.
			if (options.getLoadFreshPartitionsModels()) {
				ConcurrentSkipListSet<FileStatus> partitionedFilesPathsList = new ConcurrentSkipListSet<>(
						new Comparator<FileStatus>() {

							@Override
							public int compare(FileStatus arg0, FileStatus arg1) {
								// Sorts by descending modification time; two files with the same
								// time compare as equal, so the set keeps only one of them.
								return Long.valueOf(arg1.getModificationTime())
										.compareTo(Long.valueOf(arg0.getModificationTime()));
							}
						});

				firstFilePath = getNewestFileMatchesPattern(folderPath,
						options.createFilesMatcherFromCustomerDefinedPattern(customerDefinedPartitionPattern),
						partitionedFilesPathsList);

			}

			// A pattern that matches no file adds neither a partition nor a file.
			if (firstFilePath == null) {
				continue;
			}

			FileNameParser fileNameParser = FileNameParser.parse(firstFilePath.toString());
			// A null extension becomes "" and the result is upper-cased, so "data.Csv" gives
			// "CSV".
			String fileExtension = java.util.Objects.toString(fileNameParser.getFileExtension(), "").toUpperCase();

			// Content found to be valid JSON is forced to "JSON" whatever its extension is, which
			// decides the branch below.
			if (this.jsonPartitionsProcessor.isValidJSON(firstFilePath)) {
				fileExtension = "JSON";
			}

			// Custom application patterns register the normalized parent of the chosen file, and
			// other patterns register the listed folder itself.
			if (PartitionsFilter.isCustomApplicationPartitionPattern(customerDefinedPartitionPattern)) {
				this.partitionsDetector.addPartittionedFolder(this.options
						.getNormalizedPath(firstFilePath.getParent().toString()), fileExtension);
			} else {
				this.partitionsDetector.addPartittionedFolder(folderPath, fileExtension);
			}

			// JSON partitions queue the whole folder content and recurse into its subfolders,
			// while other formats queue just the one representative file.
			if ("JSON".equals(fileExtension)) {
				iterateOverFolderContent(presentFileStatuses, pool);
			} else {
				iterateOverFile(firstFilePath);
			}
		}

	}

	/**
	 * Queues the processable files of a directory and submits its included subdirectories for listing.
	 */
	private void iterateOverFolderContent(FileStatus[] presentFileStatuses, SimpleThreadPool pool) throws IOException, MIRException {
		// Files are queued in place, and each included, not excluded subdirectory becomes a new
		// pool task, so the listing spreads across threads.
		for (final FileStatus presentFileStatus : presentFileStatuses) {
			final Path filePath = presentFileStatus.getPath();

			if (presentFileStatus.isFile()) {

				// A fixed-width definition file causes its data file, whose path is this path with
				// the definition extension removed case-insensitively, to be ignored and taken out
				// of the queue, whether it was listed before or after.
				if (FileFormatRecognizer.SupportedExtensions.FIXED_WIDTH_FILE_DEFINITION.isExtensionOf(filePath.toString())) {
					final String fixedWithTxtFilePath = filePath.toString()
							.replaceAll("(?i)" + FileFormatRecognizer.SupportedExtensions.FIXED_WIDTH_FILE_DEFINITION.getExtension(),
							"");
					this.filesToIgnore.add(fixedWithTxtFilePath);
					this.filePathsList.remove(fixedWithTxtFilePath);
				}

				iterateOverFile(filePath);

			} else if (presentFileStatus.isDirectory() && options.isDirectoryIncluded(filePath)
					&& !options.isDirectoryExcluded(filePath)) {
				// A listing failure is logged and ends only this subtree, so the rest of the walk
				// goes on.
				pool.submit(new SimpleTask<Boolean>() {

					@Override
					public Boolean internalCall() {
						try {
							iterateOverFoldersRecursive(filePath, pool);
						} catch (IllegalArgumentException | IOException | MIRException e) {
							BLIB.DBG_DEBUG.log(e, "Failed to list folder content " + filePath);
							return false;
						}
						return true;
					}
				});
			}
		}
	}

	/**
	 * Raised once per submitted file in the finally block, including files skipped because a limit
	 * was reached or loading failed.
	 */
	private AtomicInteger processedFilesCount = new AtomicInteger();

	/**
	 * Processes the files collected by the directory walker. This function will run through the files in parallel based
	 * upon the threads count from the options.
	 */
	protected void processFilesList() throws FileNotFoundException, IOException {

		long startTime = System.currentTimeMillis();

		SimpleThreadPool pool = new SimpleThreadPool("File System Bridge Workers", options.getThreadsCount());
		// The latch starts at the queue size, and every path counts it down exactly once, either
		// when skipped here or in the task's finally, so await returns after all paths are
		// handled.
		final CountDownLatch latch = new CountDownLatch(this.filePathsList.size());

		for (String file : this.filePathsList) {
			final Path filePath = this.getPath(file);

			// Paths outside any partitioned folder are skipped when they are not requested for
			// data profiling.
			final Path partitionedDir = this.partitionsDetector.getTopPartitionedParent(filePath.getParent());
			if (partitionedDir == null && notRequstedForDataProfiling(filePath)) {
				latch.countDown();
				continue;
			}

			// Paths inside a partitioned folder are skipped only when the folder is also not
			// related to the requested data quality objects.
			if (partitionedDir != null // inside partitioned folder
					// check if the folder is requested for data profiling
					&& (!options.isDirectoryRelatedToRequestedDataQualityObjects(partitionedDir.toString()))
					&& notRequstedForDataProfiling(filePath)) {
				latch.countDown();
				continue;
			}

			if (options.getMiscOptionsMap().get("-detailed.log") != null) {
				BLIB.DBG_DEBUG.log("Processing " + filePath);
			}
			pool.submit(new SimpleTask<Boolean>() {
				@Override
				protected Boolean internalCall() throws Exception {
					try {
						// Once a limit is reached, later tasks still count down but load nothing,
						// so the run drains quickly instead of stopping.
						if (!isProcessingLimitReached(startTime)) {
							processFile(filePath);
						}
					} catch (Exception ex) {
						BLIB.DBG_DEBUG.log(ex, "Failed to process " + filePath);
						MBI_FILESYSM.FILED_TO_PROCESS_FILE.log(filePath);
					} finally {
						// Runs even when loading throws, so the latch cannot stay above zero
						// because of a failed file.
						processedFilesCount.getAndIncrement();
						latch.countDown();
					}
					return success;
				}
			});

		}

		try {
			// An interrupt only prints the stack trace, and the pool is then shut down.
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		pool.shutdown();
	}

	/**
	 * Checks whether a time or processed files count limit from the options has been reached.
	 */
	private boolean isProcessingLimitReached(long startTime) {
		// Integer division truncates, so 59,999 ms counts as 59 seconds and does not yet reach a
		// 60-second limit.
		long passedSeconds = (System.currentTimeMillis() - startTime) / 1000;

		// A limit of zero or less turns that check off; with a files limit of 100, the task that
		// sees 100 processed loads nothing.
		if ((options.getTimeLimit() > 0 && passedSeconds >= options.getTimeLimit())
				|| (options.getFilesCountLimit() > 0 && this.processedFilesCount.get() >= options.getFilesCountLimit())
				|| (options.getDataQualityTimeLimit() > 0 && passedSeconds >= options.getDataQualityTimeLimit())) {
			MBI_FILEMCOM.MSG_PROCESS_INTERRUPTED.log();
			return true;
		}
		return false;
	}

	/**
	 * Stores the flag in a field, so it also applies to any later one-argument call.
	 */
	public void iterate(String rootFolder, boolean ignorePartitions) throws MIRException {
		this.ignorePartitions = ignorePartitions;
		iterate(rootFolder);
	}

	/**
	 * Any failure in listing, partition processing or loading is logged, the notifiers and the
	 * pool are stopped, every cached FileSystem is closed, and the failure is rethrown as
	 * MIRException.
	 */
	public void iterate(String rootFolder) throws MIRException {

		SimpleThreadPool pool = null;
		ProgressNotifier notifier = null;
		ProgressNotifier processedFilesNotifier = null;
		try {

			// Must come before the listing because it creates fileSystem and the detector that the
			// listing methods use.
			init();

			MBI_FILEMCOM.MSG_LISTING_FILES.log(rootFolder);

			Path rootFolderPath = getPath(rootFolder);
			FileStatus rootFolderFileStatus = this.fileSystem.getFileStatus(rootFolderPath);

			pool = new SimpleThreadPool("Directory listing", options.getThreadsCount());

			notifier = new ProgressNotifier(FileSystemObjects.Folders.getInteger(),
					LISTED_DIRS_NOTIFICATION_TIME, this);
			notifier.start();

			// A root that is a single file is checked and queued directly, without using the pool.
			if (rootFolderFileStatus.isFile()) {
				this.iterateOverFile(rootFolderPath);
			} else {
				this.iterateOverFoldersRecursive(rootFolderPath, pool);
			}

			// The walk is complete only when no task is running or queued, since tasks keep
			// submitting new tasks.
			waitForListingToFinish(pool);

			notifier.stop();

			// Partition processing runs after the full listing because detection works on the
			// complete filePathsList.
			if (!ignorePartitions) {
				processPartitions();
			}

			MBI_FILEMCOM.MSG_STARTED_FILES_PROCESSING.log();

			processedFilesNotifier = new ProgressNotifier(FileSystemObjects.Files.getInteger(),
					PROCESSED_NOTIFICATION_TIME, this);
			processedFilesNotifier.start();

			processFilesList();

			processedFilesNotifier.stop();

			// Closes every cached Hadoop FileSystem instance, not only the one this iterator
			// opened.
			FileSystem.closeAll();

		} catch (Exception ex) {
			MBI_FILEMCOM.ERR_EXCEPTION.log(ex.getMessage());
			BLIB.DBG_DEBUG.log(ex, ex.getMessage());
			// Each helper is checked for null because the failure may have happened before it was
			// created.
			if (notifier != null) {
				notifier.stop();
			}
			if (processedFilesNotifier != null) {
				processedFilesNotifier.stop();
			}
			if (pool != null) {
				pool.close();
			}
			try {
				FileSystem.closeAll();
			} catch (IOException closeEx) {
				BLIB.DBG_DEBUG.log(closeEx, closeEx.getMessage());
			}
			throw new MIRException(ex);
		}
	}

	private void processPartitions() throws FileNotFoundException, IOException, IllegalArgumentException, MIRException {
		// Defined partitions or disabled auto-detection skip detection, sampling and value
		// gathering, but the JSON preprocessing below still runs.
		if (!options.getCustomerDefinedPartitions().isEmpty() || this.options.isDisablePartiionsAutodetect()) {
			BLIB.DBG_DEBUG.log("Using customer defined partitioned folders...");

		} else {
			BLIB.DBG_DEBUG.log("Finding partitioned folders...");
			this.partitionsDetector.setFilePathsList(this.filePathsList);
			this.partitionsDetector.findPartitionedFolders();

			if (options.getSampleSize() > 0) {
				BLIB.DBG_DEBUG.log("Providing file sampling on partitioned folders...");
				this.partitionsDetector.samplePartitionedFolders();

			}

			if (options.isDataProfilingEnabled()) {
				for (Path part : this.partitionsDetector.getPartitionedFolders().keySet()) {

					HashMap<Integer, ArrayList<String>> parittionsValues = getOrAddPartitionsDataValues(part);

					for (String underLyingFile : this.partitionsDetector.getUnderliyngFiles(part)) {
						// For part "/d/t" and file "/d/t/year=2020/m=1/f.csv", this gives
						// "/year=2020/m=1/f.csv", then "year=2020/m=1", so depth 0 gets
						// "year=2020" and depth 1 gets "m=1".
						String partForUnderLyingFile = underLyingFile.replaceFirst(Pattern.quote(part.toString()), "");
						String partValuePart = partForUnderLyingFile.substring(0,
								partForUnderLyingFile.lastIndexOf("/"));

						if (partValuePart.startsWith("/")) {
							partValuePart = partValuePart.substring(1);
						}
						String[] partitions = partValuePart.split("/");
						for (int i = 0; i < partitions.length; i++) {
							// Empty segments from doubled slashes are skipped, but they still
							// advance the depth index i.
							if (partitions[i].equals("")) {
								continue;
							}

							getOrAddParttionedFeatureDataValues(parittionsValues, i).add(partitions[i]);
						}

					}
				}
			}

		}

		// Runs after detection so that the JSON processor sees the final partitioned folders and
		// the final queue.
		this.jsonPartitionsProcessor.preprocessJSONpartitions();

	}

	/**
	 * Polls every 100 ms until the active and queued task counts are both zero; an interrupt
	 * during sleep is ignored and polling goes on.
	 */
	private void waitForListingToFinish(SimpleThreadPool pool) {
		do {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}

		} while ((pool.getActiveCount() + pool.getQueue().size()) != 0);

		// Closes the pool, so each pool given here must not be used afterwards.
		pool.close();
	}

	/**
	 * Reports the totals of the last run, and the directory count is never reset between runs.
	 */
	public void printStatistic() {
		MBI_FILEMCOM.MSG_TOTALLY_LISTED_DIRS.log(this.listedDirectoriesCount.get());
		MBI_FILEMCOM.MSG_TOTALLY_PROCESSED_FILES.log(this.processedFilesCount.get());
	}

	@Override
	public void updateLog(int key) {
		// Key 1 reports queued files against listed directories, and key 2 reports processed files
		// against queued files.
		if (key == FileSystemObjects.Folders.getInteger()) {
			MBI_FILEMCOM.MSG_LISTED_DIRS.log(this.filePathsList.size(), this.listedDirectoriesCount.get());
		}
		if (key == FileSystemObjects.Files.getInteger()) {
			MBI_FILEMCOM.MSG_PROCESSED_FILES.log(this.processedFilesCount.get(), this.filePathsList.size());
		}
	}

}

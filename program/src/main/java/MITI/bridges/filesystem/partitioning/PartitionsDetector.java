/*
 * Finds partitioned folders in a shared queue of file path strings, then cuts each large one down
 * to random sample files. findPartitionedFolders walks from every file's parent up to the top and
 * runs checkIsFolderPartitioned on each folder. A folder is registered when it is below the import
 * root and every file under it shares one extension and one depth. Nested registrations are then
 * dropped, keeping the outermost. samplePartitionedFolders, called afterwards, removes the files
 * of each folder holding more than the sample size from the queue and adds back that many random
 * ones. lastCheckedFileExt and lastCheckedFileDepth are shared between a check and its file scan,
 * so checks must not overlap.
 */
package MITI.bridges.filesystem.partitioning;

import MITI.bridges.file.common.utils.ArrayUtils;
import MITI.bridges.file.common.utils.FileNameParser;
import MITI.bridges.file.common.utils.NativePlatform;
import MITI.bridges.filesystem.ImportOptions;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.hadoop.fs.Path;

public class PartitionsDetector {

	/**
	 * Maps each partitioned folder to the upper-cased extension of its files.
	 */
	private ConcurrentHashMap<Path, String> partitionedFolders = new ConcurrentHashMap<Path, String>();
	/**
	 * Each folder is checked once, however many files lead to it; a list, so each lookup scans it.
	 */
	private ArrayList<Path> analyzedFolders = new ArrayList<Path>(); 
	/**
	 * Collects the samples from all partitioned folders; they are added back to the queue at the
	 * end of sampling.
	 */
	private ArrayList<String> samplePartitionedFiles = new ArrayList<String>();
	
	public ArrayList<String> getSamplePartitionedFiles() {
		return samplePartitionedFiles;
	}

	/**
	 * Sampling removes and adds entries in this queue in place, so anyone holding the same queue
	 * sees the change.
	 */
	private ConcurrentLinkedQueue<String> filePathsList;

	public ConcurrentHashMap<Path, String> getPartitionedFolders() {
		return partitionedFolders;
	}
	
	public void setFilePathsList(ConcurrentLinkedQueue<String> filePathsList) {
		this.filePathsList = filePathsList;
	}

	private ImportOptions options = null;

	public PartitionsDetector(ImportOptions options, ConcurrentLinkedQueue<String> fileNamesList) throws IOException {
		super();
		this.filePathsList = fileNamesList;
		this.options = options;
	}

	/**
	 * Climbs one parent at a time, counting steps in level and comparing string forms; e.g.
	 * /a/p/x/f.csv against /a/p returns true with level 2.
	 */
	private boolean isOneOfParents(Path path, Path partitionedFolder, AtomicInteger level) throws IOException {
		if (path.toString().equals(partitionedFolder.toString())) {
			return true;
		} else
			 if (!path.isRoot()) {
				level.getAndIncrement();
				return isOneOfParents(path.getParent(), partitionedFolder, level);
			}
		return false;
	}

	/**
	 * Returns the step count to the first registered folder found above the file, or 0 when none
	 * contains it.
	 */
	public short getFilePartitionDepth(Path filePath) throws IOException {
		for (Path partittionedFolderPath : partitionedFolders.keySet()) {
			AtomicInteger level = new AtomicInteger(0);
			if (isOneOfParents(filePath, partittionedFolderPath, level)) {
				return (short) level.get();
			}
		}
		return 0;
	}

	/**
	 * Register a folder as partitioned, with the upper-cased file type of its files
	 * @param folderPath - partitioned folder
	 * @param mType - file type of the folder's files, may be null
	 * @throws IOException 
	 */
	public void addPartittionedFolder(Path folderPath, String mType) throws IOException {
		
		if (mType == null) mType = "";
		
		partitionedFolders.put(folderPath, mType.toUpperCase());
	}
		
	public boolean checkIsFolderPartitioned(Path folderPath) throws FileNotFoundException, IOException {

		// The import root and the paths above it are never partitioned (the root's files stay files
		// of the root); paths are compared without their scheme.
		if (folderPath.toUri().getPath().length() <= NativePlatform.getPath(options.getRootFolderPath()).toUri().getPath().length()) {
			return false;
		}
		
		// A folder already seen reports false even if it was registered then; callers read
		// partitionedFolders, not this result.
		if (analyzedFolders.contains(folderPath)) {
			return false;
		}
		
		analyzedFolders.add(folderPath);

		// Checks the folder itself and its ancestors only, not its children.
		if (hasPartitionedParent(folderPath)) {
			return false;
		}

		// Reset so the first file scanned sets the reference extension and depth.
		lastCheckedFileExt = null;

		AtomicInteger count = new AtomicInteger();

		boolean folderHasSubDirs = checkFolderHasSubDirs(folderPath);
		boolean folderHasFiles = checkFolderHasFiles(folderPath);
		boolean folderHasSimilarFilesUnderIt = checkFolderHasSimilarFilesRecursive(folderPath, count);
		boolean isRootFolder = folderPath.getParent() == null;
		// count is the number of matching files; a single file is not treated as partitions.
		boolean sameFilesCount = count.get() == 1;
		
		if (sameFilesCount) {
			return false;
		}
		
		// E.g. /r/t/y=1/a.csv and /r/t/y=2/b.csv under /r/t: no direct files, a subfolder, same
		// extension and depth 5, so /r/t is registered with CSV.
		if ((!isRootFolder && !folderHasFiles && folderHasSubDirs && folderHasSimilarFilesUnderIt) ||
				(!isRootFolder && !folderHasSubDirs && folderHasSimilarFilesUnderIt)) {

			addPartittionedFolder(folderPath, lastCheckedFileExt);

			return true;
		}
		return false;
	}

	/**
	 * Returns true for the folder itself or any ancestor that is registered.
	 */
	public boolean hasPartitionedParent(Path folderPath) {

		if (folderPath == null) {
			return false;
		}

		if (partitionedFolders.containsKey(folderPath)) {
			return true;
		}

		if (folderPath.getParent() != null) {
			return hasPartitionedParent(folderPath.getParent());
		}

		return false;

	}

	/**
	 * Returns the closest registered folder at or above folderPath, walking upward, or null.
	 */
	public Path getTopPartitionedParent(Path folderPath) {

		if (folderPath == null) {
			return null;
		}

		if (partitionedFolders.containsKey(folderPath)) {
			return folderPath;
		}

		if (folderPath.getParent() != null) {
			return getTopPartitionedParent(folderPath.getParent());
		}

		return null;

	}

	String lastCheckedFileExt = null;
	int lastCheckedFileDepth = 0;

	// find all files in folder recursively, and check the files have same
	// extensions

	private boolean checkFolderHasSimilarFilesRecursive(Path folder, AtomicInteger count)
			throws FileNotFoundException, IOException {
		boolean result = true;

		ArrayList<String> files;

		files = getUnderliyngFiles(folder);

		// and check the files have same extensions

		for (String fName : files) {

			Path curFilePath = new Path(fName);

			// A missing extension becomes an empty string, so files without one still compare
			// equal.
			String extension = java.util.Objects.toString(FileNameParser.parse(curFilePath.toString()).getFileExtension(), "");

			if (lastCheckedFileExt == null) {
				lastCheckedFileExt = extension;
				lastCheckedFileDepth = getFileDepth(curFilePath);
			}
			int depth = getFileDepth(curFilePath);

			// Stops at the first file that differs from the reference; count then covers only the
			// matches seen so far.
			if (!lastCheckedFileExt.equals(extension) || lastCheckedFileDepth != depth) {
				return false;
			} else {
				count.getAndIncrement();
			}

		}

		return result;
	}

	/**
	 * The trailing slash keeps /a/b from matching /a/bc/...; matches files at any depth below.
	 */
	public ArrayList<String> getUnderliyngFiles(Path folder) {

		String folderPath = folder.toString();

		if (!folderPath.endsWith("/")) {
			folderPath += "/";
		}

		ArrayList<String> res = new ArrayList<String>();

		for (String fPath : filePathsList) {
			boolean startWith = fPath.startsWith(folderPath);
			if (startWith) {
				res.add(fPath);
			}
		}

		return res;
	}

	private int getFileDepth(Path path) {

		// Counts slash-separated pieces, including the empty one before a leading slash;
		// "/a/b.csv" gives 3, so only differences are meaningful.
		String[] pathsChunks = path.toString().split("/");

		int depth = pathsChunks.length;

		return depth;
	}

	private boolean checkFolderHasSubDirs(Path folderPath) throws FileNotFoundException, IOException {

		ArrayList<String> underliyngFiles = getUnderliyngFiles(folderPath);

		for (String filePath : underliyngFiles) {
			// A file more than one level below means the folder has a subfolder.
			if (getFileDepth(new Path(filePath)) - getFileDepth(folderPath) > 1) {
				return true;
			}
		}

		return false;
	}

	private boolean checkFolderHasFiles(Path folderPath) throws FileNotFoundException, IOException {

		ArrayList<String> underliyngFiles = getUnderliyngFiles(folderPath);

		for (String filePath : underliyngFiles) {
			if (getFileDepth(new Path(filePath)) - getFileDepth(folderPath) == 1) {
				return true;
			}
		}
		return false;
	}

	public void findPartitionedFolders() throws FileNotFoundException, IOException {
		for (String filePathStr : filePathsList) {
			// Folders are checked bottom-up, so a child can be registered before its parent.
			analyzeDirRecursive(new Path(filePathStr).getParent());
		}
		normalizePartitionedFolders();
		printPartitonedFolders();
	}

	private void printPartitonedFolders() {
		for (Map.Entry<Path, String> pfEntry : partitionedFolders.entrySet()) {
			BLIB.DBG_DEBUG.log("Found partitioned folder " + pfEntry.getKey() + " of " + pfEntry.getValue() + " files");
		}
	}

	// remove nested partitioned folders
	private void normalizePartitionedFolders() throws IllegalArgumentException, IOException {

		// Drops any registered folder whose path starts with another registered folder plus a
		// slash; e.g. /r/t and /r/t/y=1 leave /r/t. Removals are collected first, then applied.
		ArrayList<Path> forRemove_pFolders = new ArrayList<Path>();
		
		for (Path folder : partitionedFolders.keySet()) {
			for (Path folder1 : partitionedFolders.keySet()) {
				String partP1 = folder.toString();
				if (!partP1.endsWith("/")) {
					partP1 += "/";
				}
				if (folder1.toString().startsWith(partP1) && !folder1.equals(folder) && !forRemove_pFolders.contains(folder1)) {
					forRemove_pFolders.add(folder1);
				}
				
			}
		}
		
		
		
		for (Path path: forRemove_pFolders) {
			partitionedFolders.remove(path);
		}
		
	}

	private void analyzeDirRecursive(Path dirPath) throws FileNotFoundException, IOException {

		checkIsFolderPartitioned(dirPath);

		if (dirPath.getParent() != null) {
			analyzeDirRecursive(dirPath.getParent());
		}
	}

	public void samplePartitionedFolders() {

		MBI_FILEMCOM.MSG_PROVIDING_SAMPLING.log();

		ArrayList<String> tmpSamplePartitionedFiles = null;
		
		for (Path pPath : getPartitionedFolders().keySet()) {
			ArrayList<String> toCheck = getUnderliyngFiles(pPath);
			// Folders with no more files than the sample size are left whole.
			if (toCheck.size() > options.getSampleSize()) {

				for (String file : toCheck) {
					filePathsList.remove(file);
				}

				// pick sample files that represent the partitions
				samplePartitionedFolder(toCheck, samplePartitionedFiles);
			}
		}
		
		for (String filePath : samplePartitionedFiles) {
			BLIB.DBG_DEBUG.log("Choosed " + filePath + " as sample");
			filePathsList.add(filePath);
		}
	}

	private void samplePartitionedFolder(ArrayList<String> toCheck, ArrayList<String> sParFiles) {
		// Each pick is removed from toCheck so it can't be drawn twice; the caller only calls this
		// when toCheck holds more than sampleSize entries.
		for (int i = 0; i < options.getSampleSize(); i++) {
			String randomFilePath = (String) ArrayUtils.getRandomItemFromArrayList(toCheck);
			sParFiles.add(randomFilePath);
			toCheck.remove(randomFilePath);
		}
	}

}

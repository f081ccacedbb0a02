package MITI.util.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers: read and write whole files, copy, move and delete (folders with their content).
 */
public class FileUtil {

	public static final Charset UTF8 = StandardCharsets.UTF_8;

	private FileUtil() {
	}

	/**
	 * @return the bytes of the file
	 * @throws UncheckedIOException when the file can't be read
	 */
	public static byte[] readContent(File file) {
		try {
			return Files.readAllBytes(file.toPath());
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	/**
	 * @return the text of the file, or null when there is no such file
	 * @throws UncheckedIOException when the file is there but can't be read
	 */
	public static String readContent(File file, Charset charset) {
		if (!file.isFile()) {
			return null;
		}
		return new String(readContent(file), charset);
	}

	/**
	 * Writes the text to the file, replacing its content; makes the parent folders.
	 * 
	 * @throws UncheckedIOException when the file can't be written
	 */
	public static void writeContent(File file, String content, Charset charset) {
		try {
			File parent = file.getAbsoluteFile().getParentFile();
			if (parent != null) {
				Files.createDirectories(parent.toPath());
			}
			Files.write(file.toPath(), content.getBytes(charset));
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	/**
	 * Copies a file (or a folder with its content), replacing the target; makes the parent folders.
	 * 
	 * @throws UncheckedIOException when it can't be copied
	 */
	public static void copy(File source, File target) {
		try {
			File parent = target.getAbsoluteFile().getParentFile();
			if (parent != null) {
				Files.createDirectories(parent.toPath());
			}
			if (source.isDirectory()) {
				Files.createDirectories(target.toPath());
				File[] children = source.listFiles();
				if (children == null) {
					throw new IOException("Can't list " + source);
				}
				for (File child : children) {
					copy(child, new File(target, child.getName()));
				}
			} else {
				Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	/**
	 * Moves a file or folder, replacing the target; copies then deletes when a rename is not
	 * possible (e.g. to another disk).
	 * 
	 * @throws UncheckedIOException when it can't be moved
	 */
	public static void move(File source, File target) {
		try {
			File parent = target.getAbsoluteFile().getParentFile();
			if (parent != null) {
				Files.createDirectories(parent.toPath());
			}
			Files.move(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException ex) {
			copy(source, target);
			if (!delete(source)) {
				throw new UncheckedIOException(new IOException("Copied but can't delete " + source));
			}
		}
	}

	/**
	 * Deletes a file, or a folder with all its content.
	 * 
	 * @return true when nothing is left
	 */
	public static boolean delete(File file) {
		if (file.isDirectory() && !Files.isSymbolicLink(file.toPath())) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					delete(child);
				}
			}
		}
		return file.delete() || !file.exists();
	}
}

/*
 * Unpacks the zipped project archive bytes read from the catalog. One overload streams a single
 * named entry to the caller's stream, one collects the entries with a given extension in memory,
 * and one writes them as files under a directory. Each decodes entry names as URL-encoded UTF-8
 * before matching, so comparisons use decoded names. IOExceptions are printed and swallowed, so
 * callers get a partial or empty result instead of an exception.
 */
package MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import;

import MITI.messages.MIRMicrosoftSqlServerRepositoryIsDb.MBC_SSRISDB;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 
 * This class extracts files from the SSIS_DB
 * 
 */
public class Util {
	/**
	 * isNullOrEmpty
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNullOrEmpty(String str) {
		if (null == str || str.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * unZip
	 * 
	 * @param binaryData
	 * @param packageName
	 * @param os
	 * @return
	 */
	public static boolean unZip(byte[] binaryData, String packageName, OutputStream os) {
		// Entries are copied in 5 KB chunks.
		byte[] buf = new byte[5 * 1024];
		boolean success = false;
		ZipInputStream zis = null;
		ZipEntry ze = null;
		int len;
		try {
			zis = new ZipInputStream(new ByteArrayInputStream(binaryData));
			ze = zis.getNextEntry();
			while (ze != null) {
				String fileName = ze.getName();
				// Names are URL-decoded, so "a%20b.dtsx" and "a+b.dtsx" both become "a b.dtsx"
				// before they are compared with packageName.
				fileName = URLDecoder.decode(fileName, "utf-8");

				// Stops at the first match. The result is false when no entry matches or reading
				// fails, and os is left open for the caller.
				if (fileName.equals(packageName)) {
					while ((len = zis.read(buf)) > 0) {
						os.write(buf, 0, len);
					}
					success = true;
					break;
				}

				ze = zis.getNextEntry();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (zis != null) {
					zis.closeEntry();
					zis.close();
				}
			} catch (IOException ex) {
			}

		}
		return success;
	}

	/**
	 * unZip
	 * 
	 * @param type
	 * @param binaryData
	 * @param fileExtension
	 * @return
	 */
	public static List<ByteArrayOutputStream> unZip(String type, byte[] binaryData, String fileExtension) {
		byte[] buf = new byte[5 * 1024];
		ZipEntry ze = null;
		int len;
		List<ByteArrayOutputStream> list = new ArrayList<ByteArrayOutputStream>();

		try (ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(binaryData))) {
			ze = zis.getNextEntry();

			while (ze != null) {
				String fileName = ze.getName();
				fileName = URLDecoder.decode(fileName, "utf-8");

				// A null or empty extension keeps every entry. The suffix test ignores case, so
				// "X.CONMGR" matches ".conmgr".
				if (fileExtension != null && !fileExtension.isEmpty()) {
					if (!fileName.toLowerCase().endsWith(fileExtension.toLowerCase())) {
						ze = zis.getNextEntry();
						continue;
					}
				}

				MBC_SSRISDB.MSG_EXPORTING_OBJECT.log(type, fileName);

				// getSize returns -1 when the size is unknown, so the initial capacity never falls
				// below 32; for -1, max(-1, 32) gives 32.
				ByteArrayOutputStream os = new ByteArrayOutputStream(Math.max((int) ze.getSize(), 32));
				while ((len = zis.read(buf)) > 0) {
					os.write(buf, 0, len);
				}
				ze = zis.getNextEntry();
				os.close();
				list.add(os);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * unZip
	 * 
	 * @param binaryData
	 * @param targetDirectoryName
	 * @param fileExtension
	 */
	public static void unZip(byte[] binaryData, String targetDirectoryName, String fileExtension) {
		byte[] buf = new byte[5 * 1024];
		ZipEntry ze = null;
		int len;

		try {
			File targetDirectory = new File(targetDirectoryName);
			if (!targetDirectory.exists()) {
				targetDirectory.mkdirs();
			}
			ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(binaryData));
			ze = zis.getNextEntry();

			while (ze != null) {
				FileOutputStream fos = null;
				String fileName = ze.getName();
				fileName = URLDecoder.decode(fileName, "utf-8");
				if (fileExtension != null && !fileExtension.isEmpty()) {
					if (!fileName.toLowerCase().endsWith(fileExtension.toLowerCase())) {
						ze = zis.getNextEntry();
						continue;
					}
				}
				// Entries whose canonical path leaves the target directory, such as "../x.conmgr",
				// are skipped.
				File file = new File(targetDirectoryName + File.separator + fileName);
				if (!isWithinDirectory(targetDirectoryName, file)) {
					ze = zis.getNextEntry();
					continue;
				}
				// An existing file is never overwritten; the entry is skipped.
				if (file.exists()) {
					ze = zis.getNextEntry();
					continue;
				}
				// Creates the parent directories that nested entry names need.
				new File(file.getParent()).mkdirs();
				fos = new FileOutputStream(file);
				try {
					while ((len = zis.read(buf)) > 0) {
						fos.write(buf, 0, len);
					}
				} finally {
					fos.close();
				}
				ze = zis.getNextEntry();
			}

			zis.closeEntry();
			zis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The trailing separator stops a sibling that shares the prefix from passing: base "/out/"
	 * does not match "/outside/a".
	 */
	private static boolean isWithinDirectory(String directoryName, File file) throws IOException {
		String base = new File(directoryName + File.separator).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * deleteDir
	 * 
	 * @param file
	 */
	public static void deleteDir(File file) {
		// Children are deleted depth-first, so each directory is empty when its own delete runs.
		// listFiles returns null for a plain file, which is then deleted directly.
		File[] contents = file.listFiles();
		if (contents != null) {
			for (File f : contents) {
				deleteDir(f);
			}
		}

		file.delete();
	}

}

package MITI.util.file;

import MITI.server.services.common.LogEvent;
import MITI.util.cmd.CommandLineOption;
import MITI.util.cmd.CommandLineParser;
import MITI.util.cmd.HelpOption;
import MITI.util.cmd.MandatoryOption;
import MITI.util.cmd.TypedOption;
import MITI.util.log.MIRLogger;
import MITI.util.log.XmlLogEventHandler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Utility class to manage zip files.
 */
public class Zip {
	
	private static final int BUFSIZE = 32768;

	private static String makeRelative(final String path) {
		// Strips leading slashes so entries are relative. Example: "/dir/a.txt" becomes
		// "dir/a.txt".
		return path.replaceAll("^/*", "");
	}

	private static File resolveEntry(final File output, final String name) throws IOException {
		File target = new File(output, makeRelative(name));
		// Compares canonical paths by component, so an entry such as "../x" or one resolving
		// outside the destination is rejected before anything is written.
		if (!target.getCanonicalFile().toPath().startsWith(output.getCanonicalFile().toPath())) {
			throw new IOException("Zip entry is outside of the destination directory: " + name);
		}
		return target;
	}
	
	private static void unzip(final ZipInputStream input, final File output) throws IOException {
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(output));
			int count;
			byte data[] = new byte[BUFSIZE];
			// read returns -1 at the end of the current entry, which ends the loop.
			while (0 < (count = input.read(data))) {
				bos.write(data, 0, count);
			}
		} finally {
			if (bos != null) {
				bos.close();
			}
		}
	}
	
	/**
	 * Extract a zip file into a directory. Missing directories are created.
	 * @param input the zip file to extract
	 * @param output the destination directory
	 * @throws IOException if an I/O error has occurred
	 */
	public static void unzip(final File input, final File output) throws IOException {
		ZipInputStream zipInput=null;
		try {
			zipInput = new ZipInputStream(new BufferedInputStream(new FileInputStream(input)));
			ZipEntry ze=null;
			while ((ze = zipInput.getNextEntry()) != null) {
				if (ze.isDirectory()) {
					// Entry names are checked against the destination directory before anything is
					// created or written.
					resolveEntry(output, ze.getName()).mkdirs();
				}
				else {
					File unzipFile=resolveEntry(output, ze.getName());
					// Archives may omit directory entries, so the parent is created for each file.
					unzipFile.getParentFile().mkdirs();
					// Only the output file is closed here; the zip stream stays open for the next
					// entry.
					unzip(zipInput, unzipFile);
				}
			}
		} finally {
			if (zipInput!=null) {
				zipInput.close();
			}
		}
	}
	
	private static void zip(final ZipOutputStream output, final String path, final File file) throws IOException {
		// With the base path "" and the file "a.txt", this gives "/a.txt", which becomes "a.txt".
		// Inside a directory "d", the path "/d" gives "d/a.txt".
		String relativePath = makeRelative(path + "/" + file.getName());
		ZipEntry ze = new ZipEntry(relativePath);
		ze.setTime(file.lastModified());
	    output.putNextEntry(ze);
	    BufferedInputStream bis = null;
	    try {
	    	bis = new BufferedInputStream(new FileInputStream(file));
	    	int count;
	    	byte data[] = new byte[BUFSIZE];
	    	while ((count = bis.read(data)) > 0) {
	    		output.write(data, 0, count);
	    	}
	    } finally {
	    	if (bis != null) {
	    		bis.close();
	    	}
	    	// Closed in finally so a failed read still ends the entry before the caller continues
	    	// or closes.
	    	output.closeEntry();
	    }
	}
	
	/**
	 * Directories add their name to the path and recurse. They get no entry of their own, so an
	 * empty directory is not stored.
	 */
	private static void zip(final ZipOutputStream output, final String path, final File... files) throws IOException {
	    for (File file : files) {
	    	if (file.isDirectory()) {
	    		zip(output, path + "/" + file.getName(), file.listFiles());
	    	}
	    	else {
	    		zip(output, path, file);
	    	}	    	
	    }
	}
	
	/**
	 * Compress some files (and directories) into a zip stream.
	 * If some of the files are directories, the whole structure is always compressed.
	 * @param output the zip output stream
	 * @param files the files or directories to compress
	 * @throws IOException if an I/O error has occurred
	 */
	public static void zip(final ZipOutputStream output, final File... files) throws IOException {
		// The caller owns the stream; it is neither finished nor closed here.
		zip(output, "", files);
	}
	
	/**
	 * Compress some files (and directories) into a zip file.
	 * If some of the files are directories, the whole structure is always compressed.
	 * @param output the zip file output
	 * @param files the files or directories to compress
	 * @throws IOException if an I/O error has occurred
	 */
	public static void zip(final File output, final File... files) throws IOException {
        // Closing the stream also writes the zip's central directory.
        try (ZipOutputStream zipOutput = new ZipOutputStream(new FileOutputStream(output))) {
            zip(zipOutput, "", files);
        }
	}

	/**
	 * Compress some files (and directories) into a zip file into a base path
	 * If some of the files are directories, the whole structure is always compressed.
	 * @param output the zip file output
	 * @param path the base path for this compression
	 * @param files the files or directories to compress
	 * @throws IOException if an I/O error has occurred
	 */
	public static void zip(final File output, final String path, final File... files) throws IOException {
		try (ZipOutputStream zipOutput = new ZipOutputStream(new FileOutputStream(output))) {
			zip(zipOutput, path, files);
		}
	}
	
	private static HelpOption helpOption = new HelpOption();
	private static MandatoryOption runXmlOption = new MandatoryOption(new String[]{"-r", "--runXml"}, "", TypedOption.Type.FILE);	
	
	private static CommandLineOption[] options = new CommandLineOption[]{helpOption, runXmlOption};
	
	public static void main(final String[] args) {
		// The logger is set up first so that later failures are reported as XML on stderr.
		MIRLogger.init(new XmlLogEventHandler(System.err));
		try {
			// Bad or missing options print the message and exit with status 1.
			CommandLineParser.process(args, 0, options);
		} catch (final IllegalArgumentException ex) {
			System.err.println(ex.getMessage());
			System.exit(1);
		}
		File zipFile = null;
		File dirFile = null;
		// parse the XML runtime file:
		String action = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			Document runXml = factory.newDocumentBuilder().parse(runXmlOption.getFileValue());
			Element rootNode = runXml.getDocumentElement();
			// The root element's attributes give the action and both paths. Any action other than
			// "zip" or "unzip" does nothing and exits with 0.
			action = rootNode.getAttribute("action");
			zipFile = new File(rootNode.getAttribute("zip"));
			dirFile = new File(rootNode.getAttribute("dir"));
		} catch (ParserConfigurationException ex) {
			// Parse failures escape as unchecked exceptions instead of taking the logged exit-1
			// path.
			throw new IllegalArgumentException(ex);
		} catch (SAXException ex) {
			throw new IllegalArgumentException(ex);
		} catch (IOException ex) {
			throw new IllegalArgumentException(ex);
		}
		try {
			if (action.equals("zip")) {
				// For "zip", the directory is stored under its own name inside the archive.
				zip(zipFile, dirFile);
			} else if (action.equals("unzip")) {
				unzip(zipFile, dirFile);
			}
		} catch (IOException ex) {
			// An I/O failure is logged as a fatal event and ends the process with status 1.
			LogEvent logEvent = new LogEvent("Fatal error", 1, "");
			logEvent.setStackTrace(ex);
			MIRLogger.getLogger().log(logEvent);
			System.exit(1);
		}
		System.exit(0);
	}	
	
}

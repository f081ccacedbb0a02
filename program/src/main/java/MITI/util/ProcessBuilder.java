package MITI.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a command to its end and keeps what it wrote to standard output (its standard error is
 * dropped).
 */
public class ProcessBuilder {

	private final List<String> arguments = new ArrayList<>();

	private byte[] stdOut = new byte[0];

	/** Sets the command and its arguments. */
	public void setArguments(String... arguments) {
		this.arguments.clear();
		this.arguments.addAll(Arrays.asList(arguments));
	}

	/**
	 * Runs the command and waits for it.
	 * 
	 * @return its exit value
	 * @throws IOException when it can't be started or the wait is interrupted
	 */
	public int exec() throws IOException {
		Process process = new java.lang.ProcessBuilder(arguments).redirectError(java.lang.ProcessBuilder.Redirect.DISCARD).start();
		process.getOutputStream().close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		pump(process.getInputStream(), out);
		int exitValue;
		try {
			exitValue = process.waitFor();
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
			process.destroy();
			throw new IOException("Interrupted while waiting for " + arguments, ex);
		}
		stdOut = out.toByteArray();
		return exitValue;
	}

	private static void pump(InputStream in, ByteArrayOutputStream out) {
		byte[] buffer = new byte[8192];
		try (InputStream input = in) {
			for (int n; (n = input.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
		} catch (IOException ex) {
			// the process closed its stream: what was read is kept
		}
	}

	/** @return what the command wrote to standard output */
	public String getStdOut(Charset charset) {
		return new String(stdOut, charset);
	}
}

package MITI.util;

import java.io.BufferedReader;
import java.io.CharConversionException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UTFDataFormatException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility methods to (safely) execute a process and redirect its output streams.
 */
public class Exec {

	/**
	 * Returns a started OS process for the execution of the command with arguments in the string array.
	 * Can set environment variables and current working directory. The custom param is <code>optional</code>,
	 * null means the the current native context is just inherited.
	 */
	public static Process exec(String[] cmdWithArgs, Map<String, String> environment,
	        File workingDir) throws IOException {
		java.lang.ProcessBuilder pb = new java.lang.ProcessBuilder(cmdWithArgs);
		if (environment != null) {
			for (Map.Entry<String, String> env : environment.entrySet()) {
				// A null value removes the variable from the inherited environment; other entries
				// add or override.
				if (env.getValue() == null) {
					pb.environment().remove(env.getKey());
				} else {
					pb.environment().put(env.getKey(), env.getValue());
				}
			}
		}
		if (workingDir != null) {
			pb.directory(workingDir);
		}
		return pb.start();
	}

	/**
	 * Executes the command with arguments in the string array, with a custom environment and current
	 * working directory. The custom params are <code>optional</code>, null means the the current native
	 * context is just inherited. Waits until the sub process terminates and returns its exit code.
	 * The child process' output and error streams are redirected to the specified streams.
	 */
	public static int exec(String[] cmdWithArgs, Map<String, String> environment, File currentDir,
	        PrintStream out, PrintStream err, Charset restEncoding) throws IOException {
		Process proc = exec(cmdWithArgs, environment, currentDir);
		int exitvalue = -1;
		boolean running = true;
		BufferedReader stdout = new BufferedReader(
		        new InputStreamReader(proc.getInputStream(), restEncoding));
		BufferedReader stderr = new BufferedReader(
		        new InputStreamReader(proc.getErrorStream(), restEncoding));
		try {
			// The exit value is checked before draining, so after the process ends the loop still
			// makes one last drain.
			while (running && !Thread.currentThread().isInterrupted()) {
				try {
					exitvalue = proc.exitValue();
					running = false;
				} catch (IllegalThreadStateException continuetowait) {}
				boolean hasOutput = false;
				hasOutput |= redirectStream(stdout, out);
				hasOutput |= redirectStream(stderr, err);
				if (running) {
					Thread.sleep(hasOutput ? 1 : 10); // higher cpu load for more responsiveness
				}
			}
		} catch (InterruptedException timetocancel) {
			Thread.currentThread().interrupt();
		} finally {
			stdout.close();
			stderr.close();
			proc.getOutputStream().close();
		}
		// Still running here means the wait was interrupted; the child is destroyed and -1 is
		// returned.
		if (running) {
			proc.destroy();
		}

		if (out != null) {
			out.flush();
		}
		if (err != null) {
			err.flush();
		}

		return exitvalue;
	}

	/**
	 * Copies only characters available without blocking and reports whether any were read; a null
	 * target discards them, and characters that fail to decode are skipped.
	 */
	public static boolean redirectStream(Reader in, PrintStream out) throws IOException {
		boolean foundOutput = false;
		while (in.ready()) {
			foundOutput = true;
			try {
				char c = (char) in.read();
				if (out != null) {
					out.print(c);
				}
			} catch (CharConversionException | UTFDataFormatException ignore) {}
		}
		return foundOutput;
	}

	/**
	 * A token is a run of non-space characters in which quoted sections may hold spaces; quotes
	 * are kept, e.g. a "b c"d e gives a, "b c"d and e.
	 */
	private static final Pattern ARGUMENTS = Pattern.compile("(?:[^\\s\"]|\"[^\"]*\")+");
	public static List<String> splitCommandLine(String commandLine) {
		List<String> results = new ArrayList<>();
		Matcher m = ARGUMENTS.matcher(commandLine);
		while (m.find()) {
			results.add(m.group());
		}
		return results;
	}

	public static Map<String, String> getArguments(String options) {
		return getArguments(options, Collections.emptyList(), Collections.emptyList());
	}

	public static Map<String, String> getMiscellaneousArguments(String options) {
		return getArguments(options,
		        Arrays.asList("-j", "-java.parameters"), Arrays.asList("-v", "-environment.variable"));
	}

	/**
	 * A token starting with - opens a key and later tokens join its value with single spaces.
	 * After a greedy key every remaining token, dashes included, joins its value. A repeated key
	 * keeps its first value unless listed in collect, where values are appended. Tokens before the
	 * first key are dropped. E.g. "-v A=1 -x 2 -v B=2" via getMiscellaneousArguments gives -v="A=1
	 * B=2" and -x="2".
	 */
	private static Map<String, String> getArguments(String options, Collection<String> greedy,
	        Collection<String> collect) {
		Map<String, String> arguments = new HashMap<>();
		Matcher m = ARGUMENTS.matcher(options);

		boolean multiword = false;
		String lastKey = "";
		String lastValue = "";
		while(m.find()) {
			String group = m.group(0);
			if (group.startsWith("-") && !multiword) {
				if (!lastKey.isEmpty()) {
					if (arguments.containsKey(lastKey)) {
						if (collect.contains(lastKey)) {
							String oldValue = arguments.get(lastKey);
							arguments.put(lastKey, oldValue + " " + lastValue);
						}
					} else {
						arguments.put(lastKey, lastValue);
					}
				}
				lastKey = m.group();
				lastValue = "";
				multiword = greedy.contains(lastKey);
			} else {
				if (!lastValue.isEmpty()) {
					lastValue += " ";
				}
				lastValue += m.group();
			}
		}
		// Stores the final pending key by the same rules as inside the loop.
		if (!lastKey.isEmpty()) {
			if (arguments.containsKey(lastKey)) {
				if (collect.contains(lastKey)) {
					String oldValue = arguments.get(lastKey);
					arguments.put(lastKey, oldValue + " " + lastValue);
				}
			} else {
				arguments.put(lastKey, lastValue);
			}
		}
		return arguments;
	}

	/**
	 * Matches key=value with optional spaces around =; either side may hold quoted sections and
	 * the value may be empty.
	 */
	private static final Pattern ENV_VAR = Pattern
	        .compile("((?:[^\\s=\"]|\"[^\"]*\")+)\\s*=\\s*((?:[^\\s=\"]|\"[^\"]*\")*)");

	public static Map<String, String> getEnvVars(String options) {
		Map<String, String> environment = new HashMap<>();
		Matcher m = ENV_VAR.matcher(options);

		while(m.find()) {
			String key = m.group(1);
			if (key.startsWith("\"") && key.endsWith("\"")) {
				key = key.substring(1, key.length() - 1);
			}
			String value = m.group(2);
			if (value == null) {
				value = "";
			} else if (value.startsWith("\"") && value.endsWith("\"")) {
				value = value.substring(1, value.length() - 1);
			}
			environment.put(key, value);
		}
		return environment;
	}

	/**
	 * Little-endian: bytes 0x64, 0x86 give 0x8664.
	 */
	private static int getInt(byte[] bytes, int pos, int nrOfBytes) {
		int value = 0;
		for (int c = 0; c < nrOfBytes; c++) {
			value += (bytes[pos + c] & 0xFF) << (8 * c);
		}
		return value;
	}

	public static boolean is64bits(File executable) {
		if (!executable.exists() || !executable.canRead()) {
			return false;
		}
		try(FileInputStream fis = new FileInputStream(executable)) {
			byte[] buffer = new byte[1024];
			// Only the first 1024 bytes are examined; an empty or short file, or a header offset
			// pointing past them, yields false.
			int countBytes = fis.read(buffer, 0, buffer.length);
			if (countBytes > 0) {
				if (MachineInfo.isWindows()) {
					int pe0ffset = getInt(buffer, 0x3c, 4); // Portable Executable header offset
					if (pe0ffset < countBytes) {
						int image = getInt(buffer, pe0ffset + 4, 2); // machine type
						return image == 0x8664; // x64
					}
				} else { // MacOS, Linux, Solaris
					int elf = getInt(buffer, 0x4, 1); // Executable and Linkable Format class
					return elf == 2; // 64-bit
				}
			}
		} catch (ArrayIndexOutOfBoundsException ignore) {
		} catch (IOException ignore) {
		}
		return false;
	}
}

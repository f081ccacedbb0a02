/*
 * Gathers facts about the host and the running JVM, mostly as display strings: host id and name,
 * hardware, OS, encoding, Java version, memory, options and process id. The OS is detected once
 * from the os.name property when the class loads and is cached in static fields, which isWindows
 * and getHostId rely on. The host id comes from running an OS command and parsing its output, and
 * the result is cached once found.
 */
package MITI.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.RuntimeMXBean;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility methods related to the machine and host OS.
 */
public class MachineInfo {

	/**
	 * @return the first MAC address
	 * @see MacAddress#getMacAddress
	 */
	public static String getMacAddress() {
		return MacAddress.getMacAddress();
	}

	/**
	 * @return the MAC addresses
	 * @see MacAddress#getMacAddresses
	 */
	public static List<String> getMacAddresses(boolean ascending) {
		return MacAddress.getMacAddresses(ascending);
	}

	/**
	 * Cache for getHostId; it stays null when no id is found, so the lookup runs again on the next
	 * call.
	 */
	private static String hostId = null;
	private static final String PROCESSOR_IDENTIFIER = "PROCESSOR_IDENTIFIER";
	private static final String USER_LANGUAGE = "user.language";
	private static final String FILE_ENCODING = "file.encoding";
	private static final String JAVA_VENDOR = "java.vendor";
	private static final String JAVA_VERSION = "java.version";
	private static final String JAVA_RUNTIME_VERSION = "java.runtime.version";
	private static final String JAVA_HOME = "java.home";

	/**
	 * The <b>hostid</b> of the machine, or on Windows the serial number of the
	 * system drive volume. Returns <code>null</code> if it cannot be determined.
	 */
	public static String getHostId() {
		if (hostId == null) {
			try {
				ProcessBuilder pb = new ProcessBuilder();
				Pattern p = null;
				if (isWindows()) {
					// On Windows the id is taken from the vol output for the system drive, matched
					// as two hex runs joined by a hyphen, so 1A2B-3C4D becomes 1a2b3c4d after
					// lowercasing and removing the hyphen.
					pb.setArguments("cmd", "/c", "vol", "%SystemDrive%");
					p = Pattern.compile("[0-9A-F]+-[0-9A-F]+",Pattern.CASE_INSENSITIVE);
				} else {
					pb.setArguments("hostid");
					p = Pattern.compile("[0-9a-f]+",Pattern.CASE_INSENSITIVE);
				}
				pb.exec();
				List<String> hostids = new ArrayList<>();
				try(BufferedReader reader = new BufferedReader(new StringReader(pb.getStdOut(Charset.defaultCharset())))) {
					for (String line; (line = reader.readLine()) != null; ) {
						final Matcher m = p.matcher(line);
						if (m.find()) {
							hostids.add(m.group().toLowerCase().replace("-", ""));
						}
					}
				}
				// An id is taken only from exactly one match, or from exactly two on Windows,
				// where the second is used; any other count leaves the cache null.
				if (hostids.size() == 1) {
					hostId = hostids.get(0);
				} else if (hostids.size() == 2 && isWindows()) {
					hostId = hostids.get(1);
				}
				if ("00000000".equals(hostId)) {
					hostId = null;
				}
			} catch (IOException ignore) {}
		}

		return hostId;
	}

	/**
	 * Lowercased local host name, or null when the local host cannot be resolved.
	 */
	public static String getHostName() {
		String hostname = null;
		try {
			hostname = InetAddress.getLocalHost().getHostName()
			        .toLowerCase();
		} catch (UnknownHostException ignore) {}
		return hostname;
	}

	public static String getHardware() {
		OperatingSystemMXBean operatingSystemMXBean = ManagementFactory.getOperatingSystemMXBean();

		// An unknown processor and memory read as "Unknown, 4 CPU(s)/Core(s), unknown MB RAM
		// accessible".
		return getHardwareProcessorId() + ", "
			+ operatingSystemMXBean.getAvailableProcessors() + " CPU(s)/Core(s), "
			+ getHardwareMemory() + " MB RAM accessible";
	}

	public static String getHardwareMemory() {
		OperatingSystemMXBean operatingSystemMXBean = ManagementFactory.getOperatingSystemMXBean();

		String memory = "unknown";
		try {
			com.sun.management.OperatingSystemMXBean m = (com.sun.management.OperatingSystemMXBean) operatingSystemMXBean;
			long ramBytes = m.getTotalPhysicalMemorySize();
			// Long.MAX_VALUE stays "unknown"; otherwise the bytes are floored to MB, so
			// 17179869184 gives 16384.
			if (ramBytes != Long.MAX_VALUE) {
				memory = String.valueOf(ramBytes / 1024 / 1024);
			}
		} catch (NoClassDefFoundError | ClassCastException ignore) {
			// sun extended bean not available
		}
		return memory;
	}

	public static String getHardwareProcessorId() {
		String id = System.getenv(PROCESSOR_IDENTIFIER);
		if (id == null) {
			id = "Unknown";
		}
		return id;
	}

	public static String getSoftware() {
		OperatingSystemMXBean operatingSystemMXBean = ManagementFactory.getOperatingSystemMXBean();
		// Builds the Locale from the language code alone, so the result names only the language,
		// for example en gives English, shown in the JVM's default display locale.
		Locale defaultOSLocale = new Locale(System.getProperty(USER_LANGUAGE));
		return operatingSystemMXBean.getName() + " "
			+ operatingSystemMXBean.getVersion() + " "
			+ operatingSystemMXBean.getArch() + ", "
			+ defaultOSLocale.getDisplayLanguage();
	}

	public static String getEncoding() {
		String fileEncodingName = System.getProperty(FILE_ENCODING);
		// Reports the canonical charset name, so Cp1252 is shown as windows-1252.
		Charset cs = Charset.forName(fileEncodingName);
		if (cs != null) {
			return cs.displayName();
		}
		return fileEncodingName;
	}

	public static String getJavaVersion() {
		String javaVersion = System.getProperty(JAVA_RUNTIME_VERSION);
		// Prefers the fuller runtime version and falls back to java.version when it is missing or
		// empty.
		if (javaVersion == null || javaVersion.isEmpty()) {
			javaVersion = System.getProperty(JAVA_VERSION);
		}
		return "Java " + System.getProperty(JAVA_VENDOR) + " version " + javaVersion;
	}

	public static String getJavaMemory() {
		String memory = "unlimited";
		long jvmMaxMemory = Runtime.getRuntime().maxMemory();
		// maxMemory returns Long.MAX_VALUE when the heap has no limit, which gives "unlimited MB
		// RAM"; otherwise 4294967296 bytes gives "4096 MB RAM".
		if (jvmMaxMemory != Long.MAX_VALUE) {
			memory = String.valueOf(jvmMaxMemory / 1024 / 1024);
		}
		return memory + " MB RAM";
	}

	public static String getJavaHome() {
		return System.getProperty(JAVA_HOME);
	}

	public static String getJavaOptions() {
		RuntimeMXBean runtimeMXBean = ManagementFactory.getRuntimeMXBean();
		String jvmOptions = "";
		for (String jvmOpt : runtimeMXBean.getInputArguments()) {
			// stop at the first java option with the -Dmimb. prefix
			if (jvmOpt.startsWith("-Dmimb.")) {
				break;
			}
			// For the options -Xmx2g, -ea, -Dmimb.x=1, -Xss1m the result is "-Xmx2g, -ea", because
			// the prefixed option and every option after it are left out.
			if (!jvmOptions.isEmpty()) {
				jvmOptions += ", ";
			}
			jvmOptions += jvmOpt;
		}
		return jvmOptions;
	}

	public static String getJavaInfo() {
		return getJavaVersion() + " using " + getJavaMemory();
	}

	/**
	* @return the underlying PID, or 0 if not available
	*/
   public static long getJavaProcessId() {
	   // the runtime name has the form pid@hostname
	   final String jvmName = ManagementFactory.getRuntimeMXBean().getName();
	   final int index = jvmName.indexOf('@');

	   if (index == -1) {
		   return 0;
	   }
	   String pid = jvmName.substring(0, index);
	   try {
		   // Long.decode also reads 0x and leading-zero forms in their own radix; text it cannot
		   // parse gives 0.
		   return Long.decode(pid);
	   } catch (NumberFormatException ignore) {
		   return 0;
	   }
   }

	/*******************************
	 * OPERATING SYSTEM INFORMATION *
	 *******************************/
	private static String OS = System.getProperty("os.name").
			toLowerCase(Locale.ENGLISH);

	public enum OSType { Windows, MacOS, Linux, Solaris, Other };

	/**
	 * Must stay below OS, because static fields initialize in textual order and
	 * getOperatingSystemType reads OS, which would still be null above this line.
	 */
	private static boolean isWindows = (getOperatingSystemType() == OSType.Windows);

	/**
	 * get the current operating system type
	 * @return OSType
	 */
	public static OSType getOperatingSystemType() {
		// The mac and darwin check comes first because darwin contains win; checked later, a
		// darwin name would be reported as Windows.
		if (OS.indexOf("mac") >= 0 || OS.indexOf("darwin") >= 0) {
			return OSType.MacOS;
		} else if (OS.indexOf("win") >= 0) {
			return OSType.Windows;
		} else if (OS.indexOf("nux") >= 0) {
			return OSType.Linux;
		} else if (OS.indexOf("solaris") >= 0 || OS.indexOf("sunos") >= 0) {
			return OSType.Solaris;
		} else {
			return OSType.Other;
		}
	}

	/**
	 * get the current operating system name
	 * @return the operating system name
	 */
	public static String getOperatingSystemName() {
		return OS;
	}

	/**
	 * check if the current operating system is Windows
	 * @return check if is Windows or not
	 */
	public static boolean isWindows() {
		return isWindows;
	}

	/**
	 * get the OS user
	 * @return the user
	 */
	public static String getUsername() {
		String user;
		if (MachineInfo.isWindows()) {
			// On Windows the result is the domain and the user joined by a backslash, such as
			// WORKGROUP\admin.
			user = System.getenv().get("USERDOMAIN") + "\\" + System.getenv().get("USERNAME");
		} else {
			user = System.getProperty("user.name");
		}
		return user;
	}
}

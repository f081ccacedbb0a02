package MITI.util;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * The MAC addresses of this machine's network interfaces (loopback and interfaces without a
 * hardware address left out), written as "01-23-45-67-89-ab".
 */
public class MacAddress {

	private MacAddress() {
	}

	/** @return the lowest MAC address, or null when there is none */
	public static String getMacAddress() {
		List<String> addresses = getMacAddresses(true);
		return addresses.isEmpty() ? null : addresses.get(0);
	}

	/** @return the MAC addresses, sorted in ascending or descending order, without duplicates */
	public static List<String> getMacAddresses(boolean ascending) {
		List<String> addresses = new ArrayList<>();
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				NetworkInterface ni = interfaces.nextElement();
				if (ni.isLoopback()) {
					continue;
				}
				byte[] mac = ni.getHardwareAddress();
				if (mac == null || mac.length == 0) {
					continue;
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					if (sb.length() > 0) {
						sb.append('-');
					}
					sb.append(String.format("%02x", b & 0xff));
				}
				if (!addresses.contains(sb.toString())) {
					addresses.add(sb.toString());
				}
			}
		} catch (SocketException ex) {
			// the interfaces can't be listed: the addresses found so far
		}
		Collections.sort(addresses);
		if (!ascending) {
			Collections.reverse(addresses);
		}
		return addresses;
	}
}

package MITI.util.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Accepts a certificate whatever host it names when the connection is to this machine
 * (localhost or a loopback address).
 */
public class TrustLocalhostVerifier implements HostnameVerifier {

	@Override
	public boolean verify(String hostname, SSLSession session) {
		return "localhost".equalsIgnoreCase(hostname) || "127.0.0.1".equals(hostname) || "::1".equals(hostname)
				|| "[::1]".equals(hostname);
	}
}

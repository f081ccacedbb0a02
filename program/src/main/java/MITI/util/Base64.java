package MITI.util;

/**
 * Base64 encoding (RFC 4648, with padding), e.g. for HTTP basic authentication.
 */
public class Base64 {

	private Base64() {
	}

	public static String encodeBytes(byte[] bytes) {
		return java.util.Base64.getEncoder().encodeToString(bytes);
	}
}

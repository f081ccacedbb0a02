package MITI.bridges.MetaIntegrationGlossary.Export;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes the ids written to the glossary CSV.
 */
public class HashUtil {

	/** The MD5 digest of the UTF-8 bytes of the value. */
	public static byte[] hash(String value) {
		try {
			return MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException("MD5 is not available", e);
		}
	}

	/** Two lower case hexadecimal digits per byte. */
	public static String toHexString(byte[] bytes) {
		StringBuilder hex = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return hex.toString();
	}
}

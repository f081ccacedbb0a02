package MITI.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the passwords kept in configuration files (AES-GCM; a random IV is stored in front of
 * the cipher text; the whole is Base64 text). With {@code tagged} the value carries the prefix
 * {@value #TAG}, so that {@link #decrypt} can tell it from a password still written in clear,
 * which it then returns as it is.
 */
public class Encryption {

	private static final String TAG = "{AES}";

	private static final String SECRET = "MITI.util.Encryption/conf-passwords";

	private static final int IV_LENGTH = 12;

	private static final int TAG_BITS = 128;

	private static final SecureRandom RANDOM = new SecureRandom();

	private Encryption() {
	}

	/**
	 * @param text the clear text, or null
	 * @param tagged true to put the prefix {@value #TAG} in front
	 * @return the encrypted text (null for null)
	 */
	public static String encrypt(String text, boolean tagged) {
		if (text == null) {
			return null;
		}
		try {
			byte[] iv = new byte[IV_LENGTH];
			RANDOM.nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, iv));
			byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			byte[] all = Arrays.copyOf(iv, iv.length + encrypted.length);
			System.arraycopy(encrypted, 0, all, iv.length, encrypted.length);
			String value = java.util.Base64.getEncoder().encodeToString(all);
			return tagged ? TAG + value : value;
		} catch (GeneralSecurityException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/**
	 * @param text what {@link #encrypt} gave with the same {@code tagged}, or null
	 * @param tagged true when the value was encrypted tagged: an untagged value is then clear text
	 * @return the clear text (null for null)
	 * @throws IllegalArgumentException when the value can't be decrypted
	 */
	public static String decrypt(String text, boolean tagged) {
		if (text == null) {
			return null;
		}
		String value = text;
		if (tagged) {
			if (!value.startsWith(TAG)) {
				return value;
			}
			value = value.substring(TAG.length());
		}
		try {
			byte[] all = java.util.Base64.getDecoder().decode(value.trim());
			if (all.length <= IV_LENGTH) {
				throw new IllegalArgumentException("Not an encrypted value");
			}
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, all, 0, IV_LENGTH));
			return new String(cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException ex) {
			throw new IllegalArgumentException("Not an encrypted value", ex);
		}
	}

	private static SecretKeySpec key() throws GeneralSecurityException {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(SECRET.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
	}
}

/*
 * Typed access to the server's configuration: database connection and pool, mail, admin addresses
 * and session timeouts, each stored under a fixed dotted key in the inherited property file.
 * Getters read through the inherited string, int and boolean accessors, and setters store every
 * value as text, so numbers and flags go through String.valueOf. The two password entries never go
 * through plain setProperty here: a private pair of helpers encrypts them on write and decrypts
 * them on read, so the stored text is the encrypted form.
 */
package MITI.server;

import MITI.util.Encryption;
import MITI.util.file.PropertyFile;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;

/**
 * The properties file that keeps track of the server configuration properties
 *
 */
public class MmConfProperties extends PropertyFile {
	/**
	 * The key names are the exact text written to the file, so renaming one leaves previously
	 * saved values unreadable under the new key.
	 */
	private static final String DB_CONNECTION_URL = "db.connection.url";
	private static final String DB_CONNECTION_USER = "db.connection.user";
	private static final String DB_CONNECTION_PASSWORD = "db.connection.password";
	private static final String DB_POOL_MAX_SIZE = "db.pool.max.size";
	private static final String DB_POOL_MAX_IDLE = "db.pool.max.idle";
	private static final String DB_POOL_MAX_WAIT = "db.pool.max.wait";
	private static final String DB_POOL_STEP_SIZE = "db.pool.step.size";
	private static final String DB_AUTO_UPGRADE = "db.auto.upgrade";
	private static final String MAIL_HOST = "mail.host";
	private static final String MAIL_PORT = "mail.port";
	private static final String MAIL_USER = "mail.user";
	private static final String MAIL_PASSWORD = "mail.password";
	private static final String MAIL_EXT_URL = "mail.external.url";
	private static final String MAIL_SENDER = "mail.sender";
	private static final String MAIL_ADMIN = "mail.admin";
	private static final String USER_SESSION_TIMEOUT = "user.session.timeout";
	private static final String OPERATION_SESSION_TIMEOUT = "operation.session.timeout";

	/**
	 * Initializes the properties from the given properties file, if any
	 * @param file properties file
	 */
	public MmConfProperties(File file) {
		super(file);
	}

	/**
	 * Reports true only when at least one property is held, so an empty property set, such as one
	 * loaded from an empty file, counts as absent.
	 */
	@Override
	public boolean exists() {
		return !getProperties().isEmpty();
	}

	public String getDbConnectionUrl() {
		return getStringProperty(DB_CONNECTION_URL);
	}

	public void setDbConnectionUrl(String url) {
		setProperty(DB_CONNECTION_URL, url);
	}

	public String getDbConnectionUser() {
		return getStringProperty(DB_CONNECTION_USER);
	}

	public void setDbConnectionUser(String user) {
		setProperty(DB_CONNECTION_USER, user);
	}

	/**
	 * Reads the stored text back through Encryption.decrypt, so the value in the file is expected
	 * in the form setDbConnectionPassword writes.
	 */
	public String getDbConnectionPassword() {
		return getPasswordProperty(DB_CONNECTION_PASSWORD);
	}

	public void setDbConnectionPassword(String pass) {
		setPasswordProperty(DB_CONNECTION_PASSWORD, pass);
	}

	public int getDbPoolMaxSize() {
		return getIntProperty(DB_POOL_MAX_SIZE);
	}

	/**
	 * Stored as decimal text, for example 20 becomes "20", and getDbPoolMaxSize parses it back
	 * with getIntProperty.
	 */
	public void setDbPoolMaxSize(int size) {
		setProperty(DB_POOL_MAX_SIZE, String.valueOf(size));
	}

	public int getDbPoolMaxIdle() {
		return getIntProperty(DB_POOL_MAX_IDLE);
	}

	public void setDbPoolMaxIdle(int idle) {
		setProperty(DB_POOL_MAX_IDLE, String.valueOf(idle));
	}

	public int getDbPoolMaxWait() {
		return getIntProperty(DB_POOL_MAX_WAIT);
	}

	public void setDbPoolMaxWait(int wait) {
		setProperty(DB_POOL_MAX_WAIT, String.valueOf(wait));
	}

	public int getDbPoolStepSize() {
		return getIntProperty(DB_POOL_STEP_SIZE);
	}

	public void setDbPoolStepSize(int step) {
		setProperty(DB_POOL_STEP_SIZE, String.valueOf(step));
	}

	public boolean isDbAutoUpgrade() {
		return getBooleanProperty(DB_AUTO_UPGRADE);
	}

	/**
	 * String.valueOf writes "true" or "false".
	 */
	public void setDbAutoUpgrade(boolean upgrade) {
		setProperty(DB_AUTO_UPGRADE, String.valueOf(upgrade));
	}

	public String getMailHost() {
		return getStringProperty(MAIL_HOST);
	}

	public void setMailHost(String host) {
		setProperty(MAIL_HOST, host);
	}

	public int getMailPort() {
		return getIntProperty(MAIL_PORT);
	}

	public void setMailPort(int port) {
		setProperty(MAIL_PORT, String.valueOf(port));
	}

	public String getMailUser() {
		return getStringProperty(MAIL_USER);
	}

	public void setMailUser(String user) {
		setProperty(MAIL_USER, user);
	}

	/**
	 * Uses the same encrypt-on-write, decrypt-on-read pairing as the database password, under the
	 * mail.password key.
	 */
	public String getMailPassword() {
		return getPasswordProperty(MAIL_PASSWORD);
	}

	public void setMailPassword(String pass) {
		setPasswordProperty(MAIL_PASSWORD, pass);
	}

	public String getMailExternalUrl() {
		return getStringProperty(MAIL_EXT_URL);
	}

	public void setMailExternalUrl(String url) {
		setProperty(MAIL_EXT_URL, url);
	}

	public String getMailSender() {
		return getStringProperty(MAIL_SENDER);
	}

	public void setMailSender(String sender) {
		setProperty(MAIL_SENDER, sender);
	}

	/**
	 * Returns the configured, comma separated email addresses of the admins.
	 * If no admin email addresses are configured, an empty set is returned.
	 */
	public Collection<String> getAdminEmails() {
		// The HashSet drops duplicate addresses and keeps no order.
		HashSet<String> emails = new HashSet<>();
		for (String email : getStringProperty(MAIL_ADMIN).split(",")) {
			email = email.trim();
			if (!email.isEmpty()) {
				emails.add(email);
			}
		}
		return emails;
	}

	/**
	 * Takes the raw comma separated text as it is; splitting and trimming happen only when
	 * getAdminEmails reads it back.
	 */
	public void setAdminEmails(String emails) {
		setProperty(MAIL_ADMIN, emails);
	}

	public int getUserSessionTimeout() {
		return getIntProperty(USER_SESSION_TIMEOUT);
	}

	public void setUserSessionTimeout(int timeout) {
		setProperty(USER_SESSION_TIMEOUT, String.valueOf(timeout));
	}

	public int getOperationSessionTimeout() {
		return getIntProperty(OPERATION_SESSION_TIMEOUT);
	}

	public void setOperationSessionTimeout(int timeout) {
		setProperty(OPERATION_SESSION_TIMEOUT, String.valueOf(timeout));
	}

	/**
	 * Both Encryption calls pass the same boolean, keeping the write and read paths symmetric.
	 */
	private String getPasswordProperty(String key) {
		return Encryption.decrypt(getStringProperty(key), true);
	}

	private void setPasswordProperty(String key, String password) {
		setProperty(key, Encryption.encrypt(password, true));
	}
}

package stubs.redshift;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the front end of an Amazon Redshift cluster, which can't be had here, for the Redshift
 * import (part 024): the Redshift JDBC driver connects to it as to Redshift, and it hands the session
 * on to a PostgreSQL server (Redshift speaks PostgreSQL's protocol), where
 * stubs/redshift/redshift-catalog.sql made Redshift's system views. It does the two things the
 * driver and PostgreSQL don't agree on: the startup parameters of the driver that PostgreSQL does not
 * know (driver_version, os_version, ...) are left out, and where PostgreSQL asks for a SCRAM-SHA-256
 * login, which the driver does not do, it asks the driver for the password and logs in with it
 * itself. Then it passes the bytes both ways. Started by the tests on a free port, or by hand:
 * {@code RedshiftGateway postgresHost postgresPort [port]}.
 */
public class RedshiftGateway implements Runnable, AutoCloseable {

	/** The startup parameters handed on: those PostgreSQL knows. */
	private static final Set<String> PARAMETERS = Set.of("user", "database", "options", "application_name", "client_encoding", "DateStyle",
			"TimeZone", "extra_float_digits", "search_path");
	private static final int SSL_REQUEST = 80877103, AUTHENTICATION_CLEARTEXT = 3, SASL = 10, SASL_CONTINUE = 11, TLS_HANDSHAKE = 0x16;

	/**
	 * The aliases of the driver's table query that its WHERE clause names, and the columns they stand
	 * for; a number and the keyword after it (THEN 1WHEN), which Redshift reads apart; a column of the
	 * select list named by its alias in the same list (IS_AUTOINCREMENT), which Redshift allows.
	 */
	private static final String[][] QUERY_REWRITES = { { "(FROM pg_catalog.pg_namespace n, pg_catalog.pg_class c .*)AND TABLE_SCHEM LIKE", "$1AND n.nspname LIKE" },
			{ "(FROM pg_catalog.pg_namespace n, pg_catalog.pg_class c .*)AND TABLE_NAME LIKE", "$1AND c.relname LIKE" },
			{ "(?<=\\s)(\\d+)(WHEN|ELSE|END)\\b", "$1 $2" },
			{ "(CASE WHEN left\\(pg_catalog.pg_get_expr\\(def.adbin, def.adrelid\\), 16\\) = 'default_identity' THEN 'YES' ELSE 'NO' END) AS IS_AUTOINCREMENT, IS_AUTOINCREMENT AS", "$1 AS IS_AUTOINCREMENT, $1 AS" } };
	/** A subquery in FROM (of up to six levels of parentheses) with no alias after it. */
	private static final Pattern SUBQUERY_WITHOUT_ALIAS;

	static {
		String balanced = "[^()]*+";
		for (int i = 0; i < 6; i++)
			balanced = "(?:[^()]++|\\(" + balanced + "\\))*+";
		SUBQUERY_WITHOUT_ALIAS = Pattern.compile("(?i)(FROM\\s*\\(" + balanced + "\\))(\\s*(?:WHERE|UNION|ORDER|GROUP|\\)|$))");
	}

	private final String postgresHost;
	private final int postgresPort;
	private final ServerSocket server;

	public RedshiftGateway(String postgresHost, int postgresPort, int port) throws IOException {
		this.postgresHost = postgresHost;
		this.postgresPort = postgresPort;
		this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(this, "redshift-gateway");
		thread.setDaemon(true);
		thread.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	@Override
	public void run() {
		while (!server.isClosed()) {
			try {
				Socket client = server.accept();
				Thread session = new Thread(() -> session(client), "redshift-session");
				session.setDaemon(true);
				session.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	private void session(Socket client) {
		try (Socket c = client; Socket postgres = new Socket(postgresHost, postgresPort)) {
			DataInputStream fromClient = new DataInputStream(c.getInputStream());
			DataOutputStream toClient = new DataOutputStream(c.getOutputStream());
			DataInputStream fromServer = new DataInputStream(postgres.getInputStream());
			DataOutputStream toServer = new DataOutputStream(postgres.getOutputStream());
			int length = fromClient.readInt();
			if (length >>> 24 == TLS_HANDSHAKE)
				return; // the driver tries TLS first; refused, it logs in in plain
			byte[] startup = readStartup(fromClient, length);
			while (startup.length >= 4 && readInt(startup, 0) == SSL_REQUEST) {
				toClient.write('N');
				toClient.flush();
				startup = readStartup(fromClient, fromClient.readInt());
			}
			Map<String, String> parameters = parameters(startup);
			writeStartup(toServer, readInt(startup, 0), parameters);
			char type = (char) fromServer.readUnsignedByte();
			byte[] body = readBody(fromServer);
			if (type == 'R' && readInt(body, 0) == SASL) {
				writeMessage(toClient, 'R', intBytes(AUTHENTICATION_CLEARTEXT));
				fromClient.readUnsignedByte();
				byte[] password = readBody(fromClient);
				String failure = scram(fromServer, toServer, parameters.get("user"), new String(password, 0, password.length - 1, StandardCharsets.UTF_8));
				if (failure != null) {
					writeMessage(toClient, 'E', failure.getBytes(StandardCharsets.UTF_8));
					return;
				}
			} else {
				writeMessage(toClient, type, body);
			}
			Thread up = new Thread(() -> forwardQueries(fromClient, toServer), "redshift-up");
			up.setDaemon(true);
			up.start();
			pipe(fromServer, toClient);
		} catch (IOException | GeneralSecurityException e) {
			// the session ends
		}
	}

	/**
	 * Logs in with SCRAM-SHA-256 (RFC 5802).
	 *
	 * @return null once the server accepted the proof, else the server's error message body
	 */
	private static String scram(DataInputStream in, DataOutputStream out, String user, String password) throws IOException, GeneralSecurityException {
		byte[] random = new byte[18];
		new SecureRandom().nextBytes(random);
		String nonce = Base64.getEncoder().encodeToString(random);
		String clientFirstBare = "n=,r=" + nonce;
		byte[] first = ("n,," + clientFirstBare).getBytes(StandardCharsets.UTF_8);
		byte[] mechanism = "SCRAM-SHA-256\0".getBytes(StandardCharsets.UTF_8);
		byte[] initial = new byte[mechanism.length + 4 + first.length];
		System.arraycopy(mechanism, 0, initial, 0, mechanism.length);
		System.arraycopy(intBytes(first.length), 0, initial, mechanism.length, 4);
		System.arraycopy(first, 0, initial, mechanism.length + 4, first.length);
		writeMessage(out, 'p', initial);
		char type = (char) in.readUnsignedByte();
		byte[] body = readBody(in);
		if (type != 'R' || readInt(body, 0) != SASL_CONTINUE)
			return new String(body, StandardCharsets.UTF_8);
		String serverFirst = new String(body, 4, body.length - 4, StandardCharsets.UTF_8);
		Map<String, String> fields = new LinkedHashMap<>();
		for (String field : serverFirst.split(","))
			fields.put(field.substring(0, 1), field.substring(2));
		byte[] salted = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
				.generateSecret(new PBEKeySpec(password.toCharArray(), Base64.getDecoder().decode(fields.get("s")), Integer.parseInt(fields.get("i")), 256))
				.getEncoded();
		byte[] clientKey = hmac(salted, "Client Key");
		String clientFinalWithoutProof = "c=biws,r=" + fields.get("r");
		byte[] signature = hmac(MessageDigest.getInstance("SHA-256").digest(clientKey), clientFirstBare + "," + serverFirst + "," + clientFinalWithoutProof);
		for (int i = 0; i < clientKey.length; i++)
			clientKey[i] ^= signature[i];
		writeMessage(out, 'p', (clientFinalWithoutProof + ",p=" + Base64.getEncoder().encodeToString(clientKey)).getBytes(StandardCharsets.UTF_8));
		type = (char) in.readUnsignedByte();
		body = readBody(in);
		return type == 'R' ? null : new String(body, StandardCharsets.UTF_8);
	}

	private static byte[] hmac(byte[] key, String text) throws GeneralSecurityException {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(key, "HmacSHA256"));
		return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Passes the driver's messages on, the text of its queries ('Q') and statements ('P') in
	 * PostgreSQL's SQL: Redshift lets a WHERE clause name a column of the select list by its alias,
	 * which the driver's metadata queries do (TABLE_SCHEM LIKE ...), a subquery in FROM go without an
	 * alias, a number run into the keyword after it, and a select list use its own aliases.
	 */
	private static void forwardQueries(DataInputStream in, DataOutputStream out) {
		try {
			while (true) {
				char type = (char) in.readUnsignedByte();
				byte[] body = readBody(in);
				if (type == 'Q' || type == 'P') {
					String text = new String(body, StandardCharsets.UTF_8);
					int start = type == 'Q' ? 0 : text.indexOf('\0') + 1, end = text.indexOf('\0', start);
					String query = text.substring(start, end);
					for (String[] rewrite : QUERY_REWRITES)
						query = query.replaceAll(rewrite[0], rewrite[1]);
					query = SUBQUERY_WITHOUT_ALIAS.matcher(query).replaceAll("$1 AS t$2");
					body = (text.substring(0, start) + query + text.substring(end)).getBytes(StandardCharsets.UTF_8);
				}
				writeMessage(out, type, body);
			}
		} catch (IOException e) {
			// one side closed
		}
	}

	private static void pipe(InputStream in, OutputStream out) {
		byte[] buffer = new byte[8192];
		try {
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
				out.flush();
			}
		} catch (IOException e) {
			// one side closed
		}
	}

	/** @return the startup message after its length: the protocol version (or request code) and the parameters */
	private static byte[] readStartup(DataInputStream in, int length) throws IOException {
		byte[] message = new byte[length - 4];
		in.readFully(message);
		return message;
	}

	/** @return the parameters of a startup message that PostgreSQL knows */
	private static Map<String, String> parameters(byte[] startup) {
		Map<String, String> parameters = new LinkedHashMap<>();
		String[] parts = new String(startup, 4, startup.length - 4, StandardCharsets.UTF_8).split("\0");
		for (int i = 0; i + 1 < parts.length; i += 2) {
			if (PARAMETERS.contains(parts[i]))
				parameters.put(parts[i], parts[i + 1]);
		}
		return parameters;
	}

	private static void writeStartup(DataOutputStream out, int protocol, Map<String, String> parameters) throws IOException {
		StringBuilder text = new StringBuilder();
		parameters.forEach((name, value) -> text.append(name).append('\0').append(value).append('\0'));
		byte[] bytes = text.append('\0').toString().getBytes(StandardCharsets.UTF_8);
		out.writeInt(bytes.length + 8);
		out.writeInt(protocol);
		out.write(bytes);
		out.flush();
	}

	private static byte[] readBody(DataInputStream in) throws IOException {
		byte[] body = new byte[in.readInt() - 4];
		in.readFully(body);
		return body;
	}

	private static void writeMessage(DataOutputStream out, char type, byte[] body) throws IOException {
		out.writeByte(type);
		out.writeInt(body.length + 4);
		out.write(body);
		out.flush();
	}

	private static int readInt(byte[] bytes, int offset) {
		return ((bytes[offset] & 0xff) << 24) | ((bytes[offset + 1] & 0xff) << 16) | ((bytes[offset + 2] & 0xff) << 8) | (bytes[offset + 3] & 0xff);
	}

	private static byte[] intBytes(int value) {
		return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
	}

	@Override
	public void close() throws IOException {
		server.close();
	}

	public static void main(String[] args) throws Exception {
		try (RedshiftGateway gateway = new RedshiftGateway(args[0], Integer.parseInt(args[1]), args.length > 2 ? Integer.parseInt(args[2]) : 0)) {
			System.out.println("Redshift gateway on port " + gateway.getPort() + " to PostgreSQL " + args[0] + ":" + args[1]);
			Thread.currentThread().join();
		}
	}
}

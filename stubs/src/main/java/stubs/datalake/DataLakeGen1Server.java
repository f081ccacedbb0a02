/*
 * Serves a local folder read-only over https in the Data Lake Gen1 WebHDFS form, plus a token
 * endpoint that hands out one bearer token fixed for the server's life. The constructor makes the
 * key store with keytool if it is missing, then starts serving; handle takes every request and
 * checks that token before any file operation.
 */
package stubs.datalake;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Stand-in for an Azure Data Lake Storage Gen1 account and its OAuth token endpoint, which no
 * emulator serves, for the Gen1 path of the Azure Data Lake Storage import (part 001: Hadoop's adl:
 * file system, which always speaks https). It serves a folder over https on 127.0.0.1 with a
 * self-signed certificate that keytool makes into KEYSTORE (password "changeit"); a client trusts
 * it through that file (javax.net.ssl.trustStore, or {@link #sslContext()}).
 * <ul>
 * <li>POST /oauth2/token with grant_type=client_credentials, client_id and client_secret: a bearer
 * token when they are the client's, else 401 invalid_client;</li>
 * <li>GET /webhdfs/v1/PATH?op=GETFILESTATUS, op=LISTSTATUS and op=OPEN (offset, length), with that
 * bearer token (else 401): a path's status, a folder's entries, a file's bytes; 404 for what is not
 * there.</li>
 * </ul>
 * Start: {@code java stubs.datalake.DataLakeGen1Server FOLDER CLIENT_ID SECRET KEYSTORE [PORT]}; it
 * prints its host and port (the adl: file system's dfs.adls.NAME.hostname) and its token endpoint.
 */
public class DataLakeGen1Server {
	private final Path folder;
	private final String clientId;
	private final String secret;
	private final String token = UUID.randomUUID().toString();
	private final File keyStore;
	private final HttpsServer server;

	public DataLakeGen1Server(File folder, String clientId, String secret, File keyStore, int port) throws Exception {
		this.folder = folder.toPath().toAbsolutePath().normalize();
		this.clientId = clientId;
		this.secret = secret;
		this.keyStore = keyStore;
		if (!keyStore.exists()) {
			Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-keyalg", "RSA",
					"-alias", "datalake", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12", "-keystore",
					keyStore.getPath(), "-storepass", "changeit").inheritIO().start();
			if (keytool.waitFor() != 0)
				throw new IOException("keytool failed for " + keyStore);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(load(), "changeit".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(context));
		server.createContext("/", this::handle);
		server.start();
	}

	private KeyStore load() throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keyStore)) {
			store.load(in, "changeit".toCharArray());
		}
		return store;
	}

	/** A TLS context that trusts this server's certificate. */
	public SSLContext sslContext() throws Exception {
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(load());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, trust.getTrustManagers(), null);
		return context;
	}

	/** HOST:PORT, as Hadoop's dfs.adls.NAME.hostname takes it. */
	public String getEndpoint() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	public String getTokenEndpoint() {
		return "https://" + getEndpoint() + "/oauth2/token";
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> form(String text) {
		Map<String, String> values = new TreeMap<>();
		if (text != null)
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					values.put(pair.substring(0, eq).toLowerCase(), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		return values;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try (exchange) {
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/oauth2/token")) {
				Map<String, String> body = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				// Unlike Azure AD, whose token path names the tenant, only the exact path
				// /oauth2/token is accepted here, and no resource or scope is checked.
				if ("client_credentials".equals(body.get("grant_type")) && clientId.equals(body.get("client_id")) && secret.equals(body.get("client_secret"))) {
					JSONObject answer = new JSONObject();
					answer.put("token_type", "Bearer");
					// The token never expires here, whatever expires_in says; it stays valid until
					// the server stops.
					answer.put("expires_in", "3600");
					answer.put("access_token", token);
					send(exchange, 200, answer);
				} else
					send(exchange, 401, error("invalid_client", "AADSTS7000215: Invalid client secret is provided."));
				return;
			}
			if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				send(exchange, 401, remote("AuthenticationFailedException", "The access token is not valid."));
				return;
			}
			if (!path.startsWith("/webhdfs/v1")) {
				send(exchange, 404, remote("FileNotFoundException", "No such operation " + path));
				return;
			}
			Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
			String op = query.getOrDefault("op", "").toUpperCase();
			Path file = folder.resolve(path.substring("/webhdfs/v1".length()).replaceFirst("^/+", "")).normalize();
			if (!file.startsWith(folder) || !Files.exists(file)) {
				send(exchange, 404, remote("FileNotFoundException", "File/Folder does not exist: " + path));
				return;
			}
			JSONObject answer = new JSONObject();
			// Only these three read operations exist here, while Data Lake Gen1 also creates,
			// writes and deletes; any other op gets 400.
			switch (op) {
			case "GETFILESTATUS":
				answer.put("FileStatus", status(file, ""));
				send(exchange, 200, answer);
				break;
			case "LISTSTATUS":
				JSONArray entries = new JSONArray();
				try (Stream<Path> children = Files.list(file)) {
					children.sorted().forEach(child -> entries.add(status(child, child.getFileName().toString())));
				}
				JSONObject list = new JSONObject();
				list.put("FileStatus", entries);
				answer.put("FileStatuses", list);
				send(exchange, 200, answer);
				break;
			case "OPEN":
				byte[] bytes = Files.readAllBytes(file);
				int offset = (int) Math.min(bytes.length, Long.parseLong(query.getOrDefault("offset", "0")));
				int length = (int) Math.min(bytes.length - offset, Long.parseLong(query.getOrDefault("length", String.valueOf(bytes.length))));
				exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
				exchange.sendResponseHeaders(200, length == 0 ? -1 : length);
				exchange.getResponseBody().write(bytes, offset, length);
				break;
			default:
				send(exchange, 400, remote("IllegalArgumentException", "Unsupported operation " + op));
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static JSONObject status(Path file, String suffix) {
		JSONObject status = new JSONObject();
		File f = file.toFile();
		status.put("pathSuffix", suffix);
		status.put("type", f.isDirectory() ? "DIRECTORY" : "FILE");
		status.put("length", f.isDirectory() ? 0L : f.length());
		status.put("blockSize", f.isDirectory() ? 0L : 268435456L);
		status.put("replication", f.isDirectory() ? 0 : 1);
		status.put("accessTime", f.lastModified());
		status.put("modificationTime", f.lastModified());
		// Permission, owner, group and block size are fixed values, not the account's ACLs, and
		// the access time is just the modification time.
		status.put("permission", "770");
		status.put("owner", "owner");
		status.put("group", "group");
		status.put("aclBit", false);
		return status;
	}

	@SuppressWarnings("unchecked")
	private static JSONObject error(String code, String description) {
		JSONObject error = new JSONObject();
		error.put("error", code);
		error.put("error_description", description);
		return error;
	}

	@SuppressWarnings("unchecked")
	private static JSONObject remote(String exception, String message) {
		JSONObject inner = new JSONObject();
		inner.put("exception", exception);
		inner.put("message", message);
		inner.put("javaClassName", "java.io.IOException");
		JSONObject error = new JSONObject();
		error.put("RemoteException", inner);
		return error;
	}

	private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
		byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws Exception {
		DataLakeGen1Server server = new DataLakeGen1Server(new File(args[0]), args[1], args[2], new File(args[3]), args.length > 4 ? Integer.parseInt(args[4]) : 0);
		System.out.println("Data Lake Gen1 stand-in on " + server.getEndpoint() + ", token endpoint " + server.getTokenEndpoint());
	}
}

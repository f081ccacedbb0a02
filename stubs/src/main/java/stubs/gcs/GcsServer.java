package stubs.gcs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Stand-in for Google Cloud Storage (its JSON API and OAuth token endpoint), a host that can't be
 * had here, for the Google Cloud Storage import (part 033: the storage API client of its browse
 * and Hadoop's gs: file system of its import). It serves a folder: each sub-folder is a bucket,
 * each file below it an object named by its path in the bucket. The service accounts are the
 * public keys (X.509 PEM) of the folder's .accounts/CLIENT_EMAIL.pem.
 * <ul>
 * <li>POST /token (grant_type jwt-bearer) checks the assertion's RS256 signature against the
 * public key of its issuer and answers a new access token, else 400 invalid_grant;</li>
 * <li>with "Authorization: Bearer TOKEN" (else 401): GET /storage/v1/b lists the buckets, GET
 * /storage/v1/b/BUCKET answers a bucket, GET /storage/v1/b/BUCKET/o?prefix=&amp;delimiter= lists
 * objects and prefixes (one page), GET [/download]/storage/v1/b/BUCKET/o/OBJECT answers an
 * object's metadata, or its bytes with alt=media (a Range header gives a part); 404 for what is
 * not there.</li>
 * </ul>
 * Start: {@code java stubs.gcs.GcsServer FOLDER [PORT [KEY-FILE]]} (port 0, the default, takes a
 * free one): with KEY-FILE it writes there the key file of a new service account whose public key
 * it keeps in the folder. The root URL it prints is the bridge's fs.gs.storage.root.url.
 */
public class GcsServer {
	private final Path folder;
	private final HttpServer server;
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();

	public GcsServer(File folder, int port) throws IOException {
		this.folder = folder.toPath().toAbsolutePath().normalize();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** @return the root URL of the JSON API */
	public String getRootUrl() {
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * Writes the key file (JSON) of a new service account of the project, with a new RSA key pair,
	 * and keeps its public key in the folder's .accounts.
	 */
	@SuppressWarnings("unchecked")
	public void createKeyFile(File keyFile, String clientEmail, String projectId) throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair pair = generator.generateKeyPair();
		Path accounts = Files.createDirectories(folder.resolve(".accounts"));
		Files.writeString(accounts.resolve(clientEmail + ".pem"), pem("PUBLIC KEY", pair.getPublic().getEncoded()));
		JSONObject key = new JSONObject();
		key.put("type", "service_account");
		key.put("project_id", projectId);
		key.put("private_key_id", UUID.randomUUID().toString().replace("-", ""));
		key.put("private_key", pem("PRIVATE KEY", pair.getPrivate().getEncoded()));
		key.put("client_email", clientEmail);
		key.put("client_id", "1");
		key.put("token_uri", getRootUrl() + "token");
		Files.writeString(keyFile.toPath(), key.toJSONString());
	}

	private static String pem(String type, byte[] der) {
		return "-----BEGIN " + type + "-----\n" + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(der) + "\n-----END " + type + "-----\n";
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getRawPath();
			Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
			if (path.equals("/token") && exchange.getRequestMethod().equals("POST")) {
				token(exchange, form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
				return;
			}
			String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
			if (!authorization.startsWith("Bearer ") || !tokens.contains(authorization.substring(7))) {
				error(exchange, 401, "Anonymous caller does not have storage.objects.list access.");
				return;
			}
			String[] parts = path.replaceFirst("^(/download)?/storage/v1/", "").split("/", 4);
			if (!path.matches("^(/download)?/storage/v1/b.*")) {
				error(exchange, 404, "Not Found");
			} else if (parts.length == 1) {
				JSONArray items = new JSONArray();
				try (Stream<Path> buckets = Files.list(folder)) {
					buckets.filter(p -> Files.isDirectory(p) && !p.getFileName().toString().startsWith(".")).sorted()
							.forEach(p -> items.add(bucket(p)));
				}
				json(exchange, 200, object("kind", "storage#buckets", "items", items));
			} else {
				Path bucket = resolve(folder, decode(parts[1]));
				if (bucket == null || !Files.isDirectory(bucket) || bucket.getFileName().toString().startsWith(".")) {
					error(exchange, 404, "The specified bucket does not exist.");
				} else if (parts.length == 2) {
					json(exchange, 200, bucket(bucket));
				} else if (parts.length == 3) {
					list(exchange, bucket, query);
				} else {
					Path object = resolve(bucket, decode(parts[3]));
					if (object == null || !Files.isRegularFile(object)) {
						error(exchange, 404, "No such object: " + bucket.getFileName() + "/" + decode(parts[3]));
					} else if ("media".equals(query.get("alt"))) {
						media(exchange, Files.readAllBytes(object));
					} else {
						json(exchange, 200, object(bucket, object));
					}
				}
			}
		} catch (Exception e) {
			error(exchange, 500, e.toString());
		}
	}

	/** Checks the JWT assertion's signature against its issuer's public key. */
	private void token(HttpExchange exchange, Map<String, String> form) throws Exception {
		String[] jwt = String.valueOf(form.get("assertion")).split("\\.");
		Object issuer = jwt.length == 3 ? ((Map<?, ?>) JSONValue.parse(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8))).get("iss") : null;
		Path pem = issuer == null ? null : resolve(folder.resolve(".accounts"), issuer + ".pem");
		if (pem != null && Files.isRegularFile(pem)) {
			String base64 = Files.readString(pem).replaceAll("-----[A-Z ]+-----|\\s", "");
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64)));
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initVerify(key);
			signature.update((jwt[0] + "." + jwt[1]).getBytes(StandardCharsets.US_ASCII));
			if (signature.verify(Base64.getUrlDecoder().decode(jwt[2]))) {
				String token = "ya29." + UUID.randomUUID();
				tokens.add(token);
				json(exchange, 200, object("access_token", token, "expires_in", 3600, "token_type", "Bearer"));
				return;
			}
		}
		json(exchange, 400, object("error", "invalid_grant", "error_description", "Invalid JWT Signature."));
	}

	/** The objects whose names start with the prefix; with a delimiter, those below the next one as prefixes. */
	private void list(HttpExchange exchange, Path bucket, Map<String, String> query) throws IOException {
		String prefix = query.getOrDefault("prefix", "");
		String delimiter = query.get("delimiter");
		JSONArray items = new JSONArray();
		Set<String> prefixes = new TreeSet<>();
		try (Stream<Path> files = Files.walk(bucket)) {
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
				String name = name(bucket, file);
				int next = delimiter == null || !name.startsWith(prefix) ? -1 : name.indexOf(delimiter, prefix.length());
				if (!name.startsWith(prefix)) {
					continue;
				} else if (next >= 0) {
					prefixes.add(name.substring(0, next + delimiter.length()));
				} else {
					items.add(object(bucket, file));
				}
			}
		}
		JSONObject answer = object("kind", "storage#objects", "items", items);
		if (!prefixes.isEmpty()) {
			answer.put("prefixes", new JSONArray() {{ addAll(prefixes); }});
		}
		json(exchange, 200, answer);
	}

	private static String name(Path bucket, Path file) {
		return bucket.relativize(file).toString().replace(File.separatorChar, '/');
	}

	private static JSONObject bucket(Path bucket) {
		String name = bucket.getFileName().toString();
		String created;
		try {
			created = Instant.ofEpochMilli(Files.getLastModifiedTime(bucket).toMillis()).toString();
		} catch (IOException e) {
			created = Instant.EPOCH.toString();
		}
		return object("kind", "storage#bucket", "id", name, "name", name, "location", "US", "storageClass", "STANDARD", "metageneration", "1",
				"timeCreated", created, "updated", created);
	}

	private static JSONObject object(Path bucket, Path file) throws IOException {
		String updated = Instant.ofEpochMilli(Files.getLastModifiedTime(file).toMillis()).toString();
		String generation = String.valueOf(Files.getLastModifiedTime(file).toMillis() * 1000);
		return object("kind", "storage#object", "id", bucket.getFileName() + "/" + name(bucket, file) + "/" + generation, "name", name(bucket, file),
				"bucket", bucket.getFileName().toString(), "generation", generation, "metageneration", "1", "contentType", "application/octet-stream",
				"size", String.valueOf(Files.size(file)), "timeCreated", updated, "updated", updated, "storageClass", "STANDARD");
	}

	@SuppressWarnings("unchecked")
	private static JSONObject object(Object... pairs) {
		JSONObject object = new JSONObject();
		for (int i = 0; i < pairs.length; i += 2) {
			object.put(pairs[i], pairs[i + 1]);
		}
		return object;
	}

	/** The bytes, or the part a "Range: bytes=FIRST-[LAST]" header names. */
	private static void media(HttpExchange exchange, byte[] bytes) throws IOException {
		String range = exchange.getRequestHeaders().getFirst("Range");
		if (range == null || !range.matches("bytes=\\d+-\\d*")) {
			send(exchange, 200, bytes, "application/octet-stream");
			return;
		}
		String[] bounds = range.substring(6).split("-", -1);
		int first = Integer.parseInt(bounds[0]);
		int last = bounds[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(bounds[1]), bytes.length - 1);
		if (first >= bytes.length) {
			exchange.getResponseHeaders().add("Content-Range", "bytes */" + bytes.length);
			send(exchange, 416, new byte[0], "text/plain");
			return;
		}
		exchange.getResponseHeaders().add("Content-Range", "bytes " + first + "-" + last + "/" + bytes.length);
		send(exchange, 206, java.util.Arrays.copyOfRange(bytes, first, last + 1), "application/octet-stream");
	}

	private static Path resolve(Path folder, String name) {
		Path path = folder.resolve(name).normalize();
		return path.startsWith(folder) ? path : null;
	}

	private static String decode(String text) {
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}

	private static Map<String, String> form(String text) {
		Map<String, String> values = new HashMap<>();
		for (String pair : text == null ? new String[0] : text.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				values.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
			}
		}
		return values;
	}

	private static void error(HttpExchange exchange, int status, String message) throws IOException {
		json(exchange, status, object("error", object("code", status, "message", message)));
	}

	private static void json(HttpExchange exchange, int status, JSONObject body) throws IOException {
		send(exchange, status, body.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
	}

	private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
		exchange.getResponseHeaders().add("Content-Type", type);
		boolean empty = body.length == 0 || exchange.getRequestMethod().equals("HEAD");
		exchange.sendResponseHeaders(status, empty ? -1 : body.length);
		if (!empty) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: GcsServer FOLDER [PORT [KEY-FILE]]");
			System.exit(2);
		}
		GcsServer server = new GcsServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
		if (args.length > 2) {
			server.createKeyFile(new File(args[2]), "mimb@local-project.iam.gserviceaccount.com", "local-project");
		}
		System.out.println("Google Cloud Storage stand-in at " + server.getRootUrl() + " serving " + new File(args[0]).getAbsolutePath());
	}
}

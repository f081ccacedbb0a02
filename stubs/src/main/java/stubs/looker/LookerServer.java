package stubs.looker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a Looker server's REST API (a host that can't be had here), for the Looker import
 * bridge. It answers the calls of the bridge's RestClient from a folder:
 * <ul>
 * <li>POST /api/VERSION/login (form client_id, client_secret) checks the pair against the folder's
 * api_keys.properties (client_id=client_secret) and hands out a new token, else 404;</li>
 * <li>DELETE /api/VERSION/logout drops the token;</li>
 * <li>GET /versions answers versions.json;</li>
 * <li>GET /api/VERSION/PATH, with a valid "Authorization: token ..." header (else 401), answers the
 * file PATH.json of the folder, or the file PATH as text (e.g. queries/1/run/sql), else 404.</li>
 * </ul>
 * Start: {@code java stubs.looker.LookerServer FOLDER [PORT]} (port 0, the default, takes a free one).
 */
public class LookerServer {
	private final File folder;
	private final HttpServer server;
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();

	public LookerServer(File folder, int port) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** @return the URL the bridge's Server URL option takes */
	public String getUrl() {
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
			String method = exchange.getRequestMethod();
			if (path.equals("versions")) {
				answerFile(exchange, "versions");
				return;
			}
			if (!path.matches("api/[^/]+/.+") || path.contains("..")) {
				answer(exchange, 404, "{\"message\":\"Not found\"}", "application/json");
				return;
			}
			String call = path.substring(path.indexOf('/', 4) + 1);
			if (call.equals("login") && method.equals("POST")) {
				login(exchange);
				return;
			}
			String authorization = exchange.getRequestHeaders().getFirst("Authorization");
			String token = authorization != null && authorization.startsWith("token ") ? authorization.substring(6) : null;
			if (token == null || !tokens.contains(token)) {
				answer(exchange, 401, "{\"message\":\"Requires authentication.\"}", "application/json");
			} else if (call.equals("logout") && method.equals("DELETE")) {
				tokens.remove(token);
				answer(exchange, 204, null, null);
			} else if (method.equals("GET")) {
				answerFile(exchange, call);
			} else {
				answer(exchange, 405, "{\"message\":\"Method not allowed\"}", "application/json");
			}
		} finally {
			exchange.close();
		}
	}

	private void login(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int equal = pair.indexOf('=');
			if (equal > 0) {
				form.put(URLDecoder.decode(pair.substring(0, equal), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(equal + 1), StandardCharsets.UTF_8));
			}
		}
		Properties keys = new Properties();
		File keysFile = new File(folder, "api_keys.properties");
		if (keysFile.isFile()) {
			try (InputStream in = new FileInputStream(keysFile)) {
				keys.load(in);
			}
		}
		String clientId = form.get("client_id");
		String secret = clientId != null ? keys.getProperty(clientId) : null;
		if (secret == null || !secret.equals(form.get("client_secret"))) {
			answer(exchange, 404, "{\"message\":\"Not found\"}", "application/json");
			return;
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.add(token);
		answer(exchange, 200, "{\"access_token\":\"" + token + "\",\"token_type\":\"Bearer\",\"expires_in\":3600}", "application/json");
	}

	private void answerFile(HttpExchange exchange, String call) throws IOException {
		File json = new File(folder, call + ".json");
		File text = new File(folder, call);
		if (json.isFile()) {
			answer(exchange, 200, Files.readString(json.toPath(), StandardCharsets.UTF_8), "application/json");
		} else if (text.isFile()) {
			answer(exchange, 200, Files.readString(text.toPath(), StandardCharsets.UTF_8), "text/plain");
		} else {
			answer(exchange, 404, "{\"message\":\"Not found\"}", "application/json");
		}
	}

	private static void answer(HttpExchange exchange, int code, String body, String contentType) throws IOException {
		if (body == null) {
			exchange.sendResponseHeaders(code, -1);
			return;
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("usage: LookerServer FOLDER [PORT]");
			System.exit(2);
		}
		LookerServer server = new LookerServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println("Looker stand-in at " + server.getUrl() + " serving " + new File(args[0]).getAbsolutePath());
	}
}

package stubs.talend;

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
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a Talend Data Preparation server's REST API (a host that can't be had here), for
 * the Talend Data Preparation import. It answers the calls of the bridge's DataPreparationClient
 * from a folder laid out as the bridge's dump (-backup) writes it:
 * <ul>
 * <li>POST /login (form username, password) checks the pair against the folder's
 * users.properties (username=password) and answers 200 with a new token in the "Authorization"
 * header, else 401;</li>
 * <li>GET /api/PATH, with that "Authorization" header (else 401), answers the file
 * PATH/response.json of the folder (e.g. folders/tree/response.json), else 404.</li>
 * </ul>
 * Start: {@code java stubs.talend.DataPreparationServer FOLDER [PORT]} (port 0, the default, takes a free one).
 */
public class DataPreparationServer {
	private final File folder;
	private final HttpServer server;
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();

	public DataPreparationServer(File folder, int port) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** @return the URL the bridge's Url option takes */
	public String getUrl() {
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
			if (path.equals("login") && exchange.getRequestMethod().equals("POST")) {
				login(exchange);
			} else if (!tokens.contains(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")))) {
				answer(exchange, 401, "{\"message\":\"Unauthorized\"}");
			} else {
				File file = new File(new File(folder, path.replaceFirst("^api/", "")), "response.json");
				if (!path.startsWith("api/") || path.contains("..") || !file.isFile()) {
					answer(exchange, 404, "{\"message\":\"Not found\"}");
				} else {
					answer(exchange, 200, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
				}
			}
		} finally {
			exchange.close();
		}
	}

	private void login(HttpExchange exchange) throws IOException {
		Properties form = new Properties();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				form.setProperty(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		Properties users = new Properties();
		File usersFile = new File(folder, "users.properties");
		if (usersFile.isFile()) {
			try (InputStream in = new FileInputStream(usersFile)) {
				users.load(in);
			}
		}
		String password = users.getProperty(form.getProperty("username", ""));
		if (password == null || !password.equals(form.getProperty("password"))) {
			answer(exchange, 401, "{\"message\":\"Bad credentials\"}");
			return;
		}
		String token = "Bearer " + UUID.randomUUID();
		tokens.add(token);
		exchange.getResponseHeaders().add("Authorization", token);
		answer(exchange, 200, "");
	}

	private static void answer(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/json");
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		}
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("usage: java " + DataPreparationServer.class.getName() + " FOLDER [PORT]");
			System.exit(2);
		}
		DataPreparationServer server = new DataPreparationServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println(server.getUrl());
	}
}

package stubs.swift;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for an OpenStack Swift object store (and the Swift API of Oracle Storage Cloud Classic),
 * hosts that can't be had here, for the Swift (part 026) and Oracle Object Storage Classic (part
 * 039) imports. It serves a folder: each sub-folder is a container, each file below it an object
 * named by its path in the container ("sales/customers.csv").
 * <ul>
 * <li>GET /auth/v1.0 with X-Storage-User and X-Storage-Pass (or X-Auth-User and X-Auth-Key) equal to
 * the server's user and password answers a new token in X-Auth-Token (and X-Storage-Token) and the
 * account's URL in X-Storage-Url, else 401;</li>
 * <li>with a valid X-Auth-Token (else 401): GET /v1/ACCOUNT[/] lists the containers, GET
 * /v1/ACCOUNT/CONTAINER[?prefix=P] the objects (one name a line), GET /v1/ACCOUNT/CONTAINER/OBJECT
 * answers the object's bytes; HEAD answers the same status without a body; 404 for what is not
 * there.</li>
 * </ul>
 * It is a plain socket server (HTTP/1.1, one request a connection), since the JDK's HTTP server
 * changes the case of the header names that Swift clients match as sent ("X-Auth-Token").
 * Start: {@code java stubs.swift.SwiftServer FOLDER [PORT [USER [PASSWORD]]]} (port 0, the default,
 * takes a free one; user and password default to tester and testing).
 */
public class SwiftServer {
	private final Path folder;
	private final String user;
	private final String password;
	private final ServerSocket server;
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();

	public SwiftServer(File folder, int port, String user, String password) throws IOException {
		this.folder = folder.toPath().toAbsolutePath().normalize();
		this.user = user;
		this.password = password;
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket socket = server.accept();
					new Thread(() -> serve(socket)).start();
				} catch (IOException e) {
					// closed
				}
			}
		}, "swift stand-in");
		accept.start();
	}

	/** One request: its method, path, query and headers (names in any case). */
	private static class Request {
		String method;
		URI uri;
		final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		final Map<String, String> answerHeaders = new LinkedHashMap<>();
		OutputStream out;
	}

	private void serve(Socket socket) {
		try (socket) {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
			String[] line = String.valueOf(in.readLine()).split(" ");
			Request request = new Request();
			request.method = line[0];
			request.uri = URI.create(line.length > 1 ? line[1] : "/");
			for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
				int colon = header.indexOf(':');
				if (colon > 0) {
					request.headers.put(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
				}
			}
			request.out = socket.getOutputStream();
			handle(request);
		} catch (IOException e) {
			// the client went away
		}
	}

	/** @return the auth v1 URL */
	public String getAuthUrl() {
		return "http://localhost:" + server.getLocalPort() + "/auth/v1.0";
	}

	/** @return the storage URL of the user's account */
	public String getStorageUrl() {
		return "http://localhost:" + server.getLocalPort() + "/v1/AUTH_" + user;
	}

	public void stop() {
		try {
			server.close();
		} catch (IOException e) {
			// closed
		}
	}

	private void handle(Request exchange) throws IOException {
		try {
			String path = exchange.uri.getPath();
			if (path.equals("/auth/v1.0")) {
				String name = first(exchange, "X-Storage-User", "X-Auth-User");
				String key = first(exchange, "X-Storage-Pass", "X-Auth-Key");
				if (!user.equals(name) || !password.equals(key)) {
					answer(exchange, 401, "Unauthorized");
					return;
				}
				String token = "AUTH_tk" + UUID.randomUUID().toString().replace("-", "");
				tokens.add(token);
				exchange.answerHeaders.put("X-Auth-Token", token);
				exchange.answerHeaders.put("X-Storage-Token", token);
				exchange.answerHeaders.put("X-Storage-Url", getStorageUrl());
				answer(exchange, 200, "");
				return;
			}
			if (!tokens.contains(String.valueOf(exchange.headers.get("X-Auth-Token")))) {
				answer(exchange, 401, "Unauthorized");
				return;
			}
			String[] parts = path.replaceFirst("^/v1/[^/]+/?", "").split("/", 2);
			if (!path.startsWith("/v1/")) {
				answer(exchange, 404, "Not Found");
			} else if (parts[0].isEmpty()) {
				answer(exchange, 200, list(folder, true, ""));
			} else {
				Path container = resolve(folder, parts[0]);
				Path object = parts.length > 1 && !parts[1].isEmpty() ? resolve(container, parts[1]) : null;
				if (container == null || !Files.isDirectory(container) || (parts.length > 1 && (object == null || !Files.isRegularFile(object)))) {
					answer(exchange, 404, "Not Found");
				} else if (object != null) {
					send(exchange, 200, Files.readAllBytes(object));
				} else {
					answer(exchange, 200, list(container, false, query(exchange, "prefix")));
				}
			}
		} catch (Exception e) {
			answer(exchange, 500, e.toString());
		}
	}

	/** The path below the folder, null when the name leaves it. */
	private static Path resolve(Path folder, String name) {
		Path path = folder == null ? null : folder.resolve(name).normalize();
		return path != null && path.startsWith(folder) ? path : null;
	}

	/** The containers (folders) of the account, or the objects (files, by path) of a container. */
	private static String list(Path folder, boolean containers, String prefix) throws IOException {
		try (Stream<Path> paths = containers ? Files.list(folder) : Files.walk(folder)) {
			return paths.filter(p -> containers ? Files.isDirectory(p) : Files.isRegularFile(p))
					.map(p -> folder.relativize(p).toString().replace(File.separatorChar, '/'))
					.filter(name -> name.startsWith(prefix)).sorted().map(name -> name + "\n").collect(Collectors.joining());
		}
	}

	private static String first(Request exchange, String... headers) {
		for (String header : headers) {
			if (exchange.headers.get(header) != null) {
				return exchange.headers.get(header);
			}
		}
		return null;
	}

	private static String query(Request exchange, String name) {
		String query = exchange.uri.getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith(name + "=")) {
				return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
			}
		}
		return "";
	}

	private static void answer(Request exchange, int status, String text) throws IOException {
		exchange.answerHeaders.put("Content-Type", "text/plain; charset=utf-8");
		send(exchange, status, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(Request exchange, int status, byte[] body) throws IOException {
		String reason = status == 200 ? "OK" : status == 401 ? "Unauthorized" : status == 404 ? "Not Found" : "Internal Server Error";
		StringBuilder head = new StringBuilder("HTTP/1.1 " + status + " " + reason + "\r\n");
		exchange.answerHeaders.forEach((name, value) -> head.append(name).append(": ").append(value).append("\r\n"));
		head.append("Content-Length: ").append(body.length).append("\r\nConnection: close\r\n\r\n");
		exchange.out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
		if (!exchange.method.equals("HEAD")) {
			exchange.out.write(body);
		}
		exchange.out.flush();
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("usage: SwiftServer FOLDER [PORT [USER [PASSWORD]]]");
			System.exit(2);
		}
		SwiftServer server = new SwiftServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0,
				args.length > 2 ? args[2] : "tester", args.length > 3 ? args[3] : "testing");
		System.out.println("Swift stand-in: auth " + server.getAuthUrl() + " storage " + server.getStorageUrl());
	}
}

package stubs.datalake;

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
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Stand-in for an Azure Data Lake Storage Gen2 account (its Blob container listing and its Data
 * Lake file system and path calls), which no emulator serves, for the Azure Data Lake Storage
 * import (part 001: the Data Lake SDK of its checks and browse, Hadoop's abfs: file system of its
 * import). It serves a folder: each sub-folder is a file system, each file and folder below it a
 * path. Requests name the account first (http://HOST:PORT/ACCOUNT/...), as for a storage emulator,
 * and are signed with the account's shared key (else 403 AuthenticationFailed):
 * <ul>
 * <li>GET /ACCOUNT?comp=list[&amp;prefix=] lists the file systems (as Blob containers);</li>
 * <li>HEAD /ACCOUNT/FS?resource=filesystem answers a file system's properties;</li>
 * <li>GET /ACCOUNT/FS?resource=filesystem&amp;directory=&amp;recursive= lists the paths (one page);</li>
 * <li>HEAD /ACCOUNT/FS/PATH answers a path's status, GET its bytes (a Range header gives a part);
 * with action=getAccessControl, 400: the account has no hierarchical namespace;</li>
 * </ul>
 * 404 for what is not there. Start: {@code java stubs.datalake.DataLakeServer FOLDER ACCOUNT KEY [PORT]}
 * (port 0, the default, takes a free one); it prints its host and port, the abfs: file system's
 * fs.azure.abfs.endpoint.
 */
public class DataLakeServer {
	private static final DateTimeFormatter HTTP_DATE = DateTimeFormatter.RFC_1123_DATE_TIME.withZone(ZoneOffset.UTC);
	private final Path folder;
	private final String account;
	private final byte[] key;
	private final HttpServer server;

	public DataLakeServer(File folder, String account, String key, int port) throws IOException {
		this.folder = folder.toPath().toAbsolutePath().normalize();
		this.account = account;
		this.key = Base64.getDecoder().decode(key);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** @return HOST:PORT, the abfs: file system's fs.azure.abfs.endpoint */
	public String getEndpoint() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String rawPath = exchange.getRequestURI().getRawPath();
			Map<String, String> query = new TreeMap<>();
			if (exchange.getRequestURI().getRawQuery() != null) {
				for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
					String[] nameValue = pair.split("=", 2);
					query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8).toLowerCase(),
							nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
				}
			}
			if (!signature(exchange, rawPath, query).equals(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")))) {
				error(exchange, 403, "AuthenticationFailed", "Server failed to authenticate the request.");
				return;
			}
			String[] parts = URLDecoder.decode(rawPath, StandardCharsets.UTF_8).replaceAll("/+$", "").split("/", 4);
			boolean head = exchange.getRequestMethod().equals("HEAD");
			if (parts.length < 2 || !parts[1].equals(account)) {
				error(exchange, 404, "ResourceNotFound", "The specified resource does not exist.");
			} else if (parts.length == 2 && "list".equals(query.get("comp"))) {
				StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><EnumerationResults ServiceEndpoint=\"\"><Containers>");
				try (Stream<Path> fileSystems = Files.list(folder)) {
					fileSystems.filter(Files::isDirectory).map(p -> p.getFileName().toString()).sorted()
							.filter(name -> name.startsWith(query.getOrDefault("prefix", "")))
							.forEach(name -> xml.append("<Container><Name>").append(name).append("</Name><Properties><Last-Modified>")
									.append(HTTP_DATE.format(java.time.Instant.now())).append("</Last-Modified><Etag>\"0\"</Etag></Properties></Container>"));
				}
				send(exchange, 200, "application/xml", xml.append("</Containers><NextMarker /></EnumerationResults>").toString().getBytes(StandardCharsets.UTF_8), false);
			} else if (!Files.isDirectory(folder.resolve(parts.length > 2 ? parts[2] : "."))) {
				error(exchange, 404, parts.length > 2 ? "FilesystemNotFound" : "ResourceNotFound", "The specified resource does not exist.");
			} else if ("getaccesscontrol".equalsIgnoreCase(query.get("action"))) {
				error(exchange, 400, "InvalidQueryParameterValue", "The account has no hierarchical namespace.");
			} else if (parts.length == 3 && "filesystem".equals(query.get("resource"))) {
				if (head) {
					status(exchange, folder.resolve(parts[2]), true);
				} else {
					list(exchange, parts[2], query.getOrDefault("directory", ""), "true".equals(query.get("recursive")));
				}
			} else {
				Path path = folder.resolve(parts[2]).resolve(parts.length > 3 ? parts[3] : "").normalize();
				if (!path.startsWith(folder) || !Files.exists(path)) {
					error(exchange, 404, "PathNotFound", "The specified path does not exist.");
				} else {
					status(exchange, path, head);
				}
			}
		} catch (Exception e) {
			error(exchange, 500, "InternalError", e.toString());
		}
	}

	/** The path's status headers, and its bytes (or the part of its Range) unless head. */
	private void status(HttpExchange exchange, Path path, boolean head) throws IOException {
		exchange.getResponseHeaders().add("Last-Modified", HTTP_DATE.format(Files.getLastModifiedTime(path).toInstant()));
		exchange.getResponseHeaders().add("ETag", "\"" + Files.getLastModifiedTime(path).toMillis() + "\"");
		exchange.getResponseHeaders().add("x-ms-resource-type", Files.isDirectory(path) ? "directory" : "file");
		if (Files.isDirectory(path)) {
			exchange.getResponseHeaders().add("x-ms-meta-hdi_isfolder", "true");
		}
		byte[] bytes = Files.isDirectory(path) ? new byte[0] : Files.readAllBytes(path);
		String range = exchange.getRequestHeaders().getFirst("Range");
		int code = 200;
		if (!head && range != null && range.matches("bytes=\\d+-\\d*")) {
			int from = Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
			int to = range.endsWith("-") ? bytes.length - 1 : Math.min(bytes.length - 1, Integer.parseInt(range.replaceAll(".*-", "")));
			exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
			bytes = java.util.Arrays.copyOfRange(bytes, Math.min(from, bytes.length), Math.max(from, to + 1));
			code = 206;
		}
		send(exchange, code, "application/octet-stream", bytes, head);
	}

	@SuppressWarnings("unchecked")
	private void list(HttpExchange exchange, String fileSystem, String directory, boolean recursive) throws IOException {
		Path root = folder.resolve(fileSystem);
		Path start = root.resolve(directory.replaceAll("^/+", "")).normalize();
		if (!start.startsWith(root) || !Files.isDirectory(start)) {
			error(exchange, 404, "PathNotFound", "The specified path does not exist.");
			return;
		}
		JSONArray paths = new JSONArray();
		try (Stream<Path> found = recursive ? Files.walk(start).skip(1) : Files.list(start)) {
			for (Path path : (Iterable<Path>) found.sorted()::iterator) {
				JSONObject item = new JSONObject();
				item.put("name", root.relativize(path).toString().replace(File.separatorChar, '/'));
				item.put("isDirectory", String.valueOf(Files.isDirectory(path)));
				item.put("contentLength", String.valueOf(Files.isDirectory(path) ? 0 : Files.size(path)));
				item.put("lastModified", HTTP_DATE.format(Files.getLastModifiedTime(path).toInstant()));
				item.put("etag", "\"" + Files.getLastModifiedTime(path).toMillis() + "\"");
				paths.add(item);
			}
		}
		JSONObject answer = new JSONObject();
		answer.put("paths", paths);
		send(exchange, 200, "application/json", answer.toJSONString().getBytes(StandardCharsets.UTF_8), false);
	}

	/** The shared key Authorization header the request must have: the account key's HMAC of its string to sign. */
	private String signature(HttpExchange exchange, String rawPath, Map<String, String> query) throws Exception {
		StringBuilder toSign = new StringBuilder(exchange.getRequestMethod()).append('\n');
		for (String header : new String[] { "Content-Encoding", "Content-Language", "Content-Length", "Content-MD5", "Content-Type", "Date",
				"If-Modified-Since", "If-Match", "If-None-Match", "If-Unmodified-Since", "Range" }) {
			String value = exchange.getRequestHeaders().getFirst(header);
			toSign.append(value == null || (header.equals("Content-Length") && value.equals("0")) ? "" : value).append('\n');
		}
		Map<String, String> msHeaders = new TreeMap<>();
		exchange.getRequestHeaders().forEach((name, values) -> {
			if (name.toLowerCase().startsWith("x-ms-")) {
				msHeaders.put(name.toLowerCase(), String.join(",", values).trim());
			}
		});
		msHeaders.forEach((name, value) -> toSign.append(name).append(':').append(value).append('\n'));
		toSign.append('/').append(account).append(rawPath.isEmpty() ? "/" : rawPath);
		query.forEach((name, value) -> toSign.append('\n').append(name).append(':').append(value));
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(key, "HmacSHA256"));
		return "SharedKey " + account + ":" + Base64.getEncoder().encodeToString(mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)));
	}

	private static void error(HttpExchange exchange, int code, String errorCode, String message) throws IOException {
		exchange.getResponseHeaders().add("x-ms-error-code", errorCode);
		String body = "{\"error\":{\"code\":\"" + errorCode + "\",\"message\":\"" + JSONObject.escape(message) + "\"}}";
		send(exchange, code, "application/json", body.getBytes(StandardCharsets.UTF_8), exchange.getRequestMethod().equals("HEAD"));
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body, boolean head) throws IOException {
		exchange.getResponseHeaders().add("Content-Type", type);
		exchange.getResponseHeaders().add("x-ms-version", "2021-06-08");
		if (head) {
			exchange.getResponseHeaders().add("Content-Length", String.valueOf(body.length));
			exchange.sendResponseHeaders(code, -1);
		} else {
			exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		DataLakeServer server = new DataLakeServer(new File(args[0]), args[1], args[2], args.length > 3 ? Integer.parseInt(args[3]) : 0);
		System.out.println(server.getEndpoint());
	}
}

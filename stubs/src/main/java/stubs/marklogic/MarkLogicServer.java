package stubs.marklogic;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for a MarkLogic server's REST API (a host that can't be had here), for the MarkLogic
 * import (part 049) through the MarkLogic Java Client API. Its database is a folder: each file
 * DATABASE/COLLECTION.json holds a JSON array whose documents get the URIs
 * /DATABASE/COLLECTION/1.json, /DATABASE/COLLECTION/2.json, ... It answers, with basic
 * authentication (else 401):
 * <ul>
 * <li>GET or POST /v1/search (parameters directory, start, pageLength): the URIs of the documents
 * under the directory (all without it) in URI order, as a JSON search response page;</li>
 * <li>GET /v1/documents?uri=URI: the document.</li>
 * </ul>
 * Start: {@code java stubs.marklogic.MarkLogicServer FOLDER [PORT [USER [PASSWORD]]]} (port 0, the
 * default, takes a free one; user admin, password admin by default).
 */
public class MarkLogicServer {
	private final Map<String, String> documents = new TreeMap<>();
	private final String authorization;
	private final HttpServer server;

	public MarkLogicServer(File folder, int port, String user, String password) throws Exception {
		for (File database : folder.listFiles(File::isDirectory)) {
			for (File collection : database.listFiles((dir, name) -> name.endsWith(".json"))) {
				try (Reader reader = Files.newBufferedReader(collection.toPath())) {
					int n = 0;
					for (Object document : (JSONArray) new JSONParser().parse(reader)) {
						documents.put("/" + database.getName() + "/" + collection.getName().replace(".json", "") + "/" + ++n + ".json",
								((JSONObject) document).toJSONString());
					}
				}
			}
		}
		authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> parameters(HttpExchange exchange) {
		Map<String, String> parameters = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] nameValue = pair.split("=", 2);
			parameters.put(nameValue[0], nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
		}
		return parameters;
	}

	@SuppressWarnings("unchecked")
	private void handle(HttpExchange exchange) throws IOException {
		exchange.getRequestBody().readAllBytes();
		if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
			exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"public\"");
			answer(exchange, 401, "{\"errorResponse\":{\"statusCode\":401,\"message\":\"Unauthorized\"}}");
			return;
		}
		Map<String, String> parameters = parameters(exchange);
		String path = exchange.getRequestURI().getPath();
		if (path.equals("/v1/search")) {
			String directory = parameters.getOrDefault("directory", "/");
			List<String> uris = new ArrayList<>();
			for (String uri : documents.keySet())
				if (uri.startsWith(directory))
					uris.add(uri);
			int start = Integer.parseInt(parameters.getOrDefault("start", "1"));
			int pageLength = Integer.parseInt(parameters.getOrDefault("pageLength", "10"));
			JSONArray results = new JSONArray();
			for (int i = start - 1; i < Math.min(uris.size(), start - 1 + pageLength); i++) {
				JSONObject result = new JSONObject();
				result.put("index", i + 1);
				result.put("uri", uris.get(i));
				result.put("format", "json");
				results.add(result);
			}
			JSONObject page = new JSONObject();
			page.put("total", uris.size());
			page.put("start", start);
			page.put("page-length", pageLength);
			page.put("results", results);
			answer(exchange, 200, page.toJSONString());
		} else if (path.equals("/v1/documents") && documents.containsKey(parameters.get("uri"))) {
			answer(exchange, 200, documents.get(parameters.get("uri")));
		} else {
			answer(exchange, 404, "{\"errorResponse\":{\"statusCode\":404,\"message\":\"Not found: " + path + "\"}}");
		}
	}

	private static void answer(HttpExchange exchange, int status, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws Exception {
		MarkLogicServer server = new MarkLogicServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0,
				args.length > 2 ? args[2] : "admin", args.length > 3 ? args[3] : "admin");
		System.out.println("MarkLogic REST server at http://localhost:" + server.getPort() + "/");
	}
}

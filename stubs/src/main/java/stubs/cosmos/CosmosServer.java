package stubs.cosmos;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for an Azure Cosmos DB account (NoSQL API), which can't be had here, for the Cosmos DB
 * import (part 062): the REST calls the Cosmos DB Java SDK makes in gateway mode to list databases
 * and containers and to query a container, over https on 127.0.0.1 with the certificate of KEYSTORE
 * (PKCS12, password "changeit"). The account is a folder: each file DATABASE/CONTAINER.json holds a
 * JSON array of the container's documents, which get the properties Cosmos DB adds to each (id when
 * missing, _rid, _self, _etag, _attachments, _ts). Each request's master key signature (the HMAC of
 * its verb, resource type, resource link and date) is checked against KEY, else 401. Calls:
 * <ul>
 * <li>GET /: the account, its one region at the address the client called;</li>
 * <li>GET /dbs, /dbs/D/colls: the databases, the containers of a database;</li>
 * <li>GET /dbs/D/colls/C: a container (partitioned by /id), and /dbs/D/colls/C/pkranges its one
 * partition key range;</li>
 * <li>POST /dbs/D/colls/C/docs: the query plan the SDK asks before a query (the container has one
 * partition, which runs the query whole), and the queries SELECT * FROM c, with OFFSET n LIMIT m, and
 * SELECT COUNT(1) FROM c (the count under "$1"), page by page; another query is a syntax error.</li>
 * </ul>
 * Start: {@code java stubs.cosmos.CosmosServer FOLDER KEY KEYSTORE [PORT]}; it prints its URL.
 */
public class CosmosServer {
	private static final Pattern QUERY = Pattern.compile("SELECT\\s+(\\*|COUNT\\(1\\))\\s+FROM\\s+\\w+(\\s+OFFSET\\s+(\\d+)\\s+LIMIT\\s+(\\d+))?\\s*",
			Pattern.CASE_INSENSITIVE);
	private final File account;
	private final byte[] key;
	private final HttpsServer server;
	private final ObjectMapper mapper = new ObjectMapper();

	public CosmosServer(File account, String key, File keyStore, int port) throws Exception {
		this.account = account;
		this.key = Base64.getDecoder().decode(key);
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keyStore)) {
			store.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, "changeit".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(context));
		server.createContext("/", this::handle);
		server.start();
	}

	/** The URI the import's URI option takes. */
	public String getUrl() {
		return "https://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	private void handle(HttpExchange exchange) throws IOException {
		try (exchange) {
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
			byte[] body = exchange.getRequestBody().readAllBytes();
			String[] parts = path.isEmpty() ? new String[0] : path.split("/");
			// a feed (odd count of parts) is signed by its parent's link, a resource by its own
			String type = parts.length == 0 ? "" : parts.length % 2 == 1 ? parts[parts.length - 1] : parts[parts.length - 2];
			String link = parts.length % 2 == 1 ? path.substring(0, Math.max(0, path.length() - type.length() - 1)) : path;
			if (!signed(exchange, method, type, link)) {
				send(exchange, 401, error("Unauthorized", "The input authorization token can't serve the request. Please check that the expected payload is built as per the protocol, and check the key being used."));
				return;
			}
			File database = parts.length > 1 ? new File(account, parts[1]) : null;
			File container = parts.length > 3 ? new File(database, parts[3] + ".json") : null;
			if (database != null && !database.isDirectory() || container != null && !container.isFile()) {
				send(exchange, 404, error("NotFound", "Resource Not Found"));
				return;
			}
			String call = method + " " + path.replaceAll("dbs/[^/]+", "dbs/D").replaceAll("colls/[^/]+", "colls/C");
			switch (call) {
			case "GET ":
				send(exchange, 200, account(exchange));
				break;
			case "GET dbs":
				send(exchange, 200, feed("Databases", "", children(account, true)));
				break;
			case "GET dbs/D/colls":
				send(exchange, 200, feed("DocumentCollections", rid(database), children(database, false)));
				break;
			case "GET dbs/D/colls/C":
				send(exchange, 200, resource("dbs/" + database.getName() + "/colls/" + parts[3], container));
				break;
			case "GET dbs/D/colls/C/pkranges":
				ObjectNode range = mapper.createObjectNode().put("id", "0").put("_rid", rid(container)).put("minInclusive", "").put("maxExclusive", "FF")
						.put("ridPrefix", 0).put("throughputFraction", 1.0).put("status", "online").put("_etag", "\"0\"").put("_ts", container.lastModified() / 1000);
				range.putArray("parents");
				send(exchange, 200, feed("PartitionKeyRanges", rid(container), List.of(range)));
				break;
			case "POST dbs/D/colls/C/docs":
				if ("true".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("x-ms-cosmos-is-query-plan-request")))
					send(exchange, 200, plan());
				else
					query(exchange, container, mapper.readTree(body).path("query").asText());
				break;
			default:
				send(exchange, 404, error("NotFound", "No such call: " + method + " /" + path));
			}
		} catch (RuntimeException e) {
			send(exchange, 500, error("InternalServerError", e.toString()));
		}
	}

	/** Whether the request's authorization header is the master key signature of its verb, resource type, link and date. */
	private boolean signed(HttpExchange exchange, String method, String type, String link) {
		String authorization = exchange.getRequestHeaders().getFirst("authorization");
		String date = exchange.getRequestHeaders().getFirst("x-ms-date");
		if (authorization == null || date == null)
			return false;
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			String payload = method.toLowerCase() + "\n" + type.toLowerCase() + "\n" + link + "\n" + date.toLowerCase() + "\n\n";
			String signature = Base64.getEncoder().encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
			return URLDecoder.decode(authorization, StandardCharsets.UTF_8).equals("type=master&ver=1.0&sig=" + signature);
		} catch (Exception e) {
			return false;
		}
	}

	private ObjectNode account(HttpExchange exchange) {
		String endpoint = "https://" + exchange.getRequestHeaders().getFirst("Host") + "/";
		ObjectNode answer = mapper.createObjectNode().put("id", account.getName()).put("_rid", "").put("_self", "").put("_dbs", "//dbs/")
				.put("enableMultipleWriteLocations", false);
		for (String locations : new String[] { "writableLocations", "readableLocations" })
			answer.putArray(locations).addObject().put("name", "local").put("databaseAccountEndpoint", endpoint);
		answer.putObject("userConsistencyPolicy").put("defaultConsistencyLevel", "Session");
		return answer;
	}

	/** The databases (folders) of the account or the containers (.json files) of a database. */
	private List<JsonNode> children(File folder, boolean databases) {
		List<JsonNode> children = new ArrayList<>();
		File[] files = folder.listFiles(file -> databases ? file.isDirectory() : file.getName().endsWith(".json"));
		for (File file : files == null ? new File[0] : files)
			children.add(resource(databases ? "dbs/" + file.getName() : "dbs/" + folder.getName() + "/colls/" + file.getName().replace(".json", ""), file));
		return children;
	}

	/** A database or container, the one of the folder or file. */
	private ObjectNode resource(String self, File file) {
		ObjectNode resource = mapper.createObjectNode().put("id", self.substring(self.lastIndexOf('/') + 1)).put("_rid", rid(file)).put("_self", self + "/")
				.put("_etag", "\"" + Long.toHexString(file.lastModified()) + "\"").put("_ts", file.lastModified() / 1000);
		if (file.isDirectory())
			resource.put("_colls", "colls/").put("_users", "users/");
		else {
			resource.put("_docs", "docs/").put("_sprocs", "sprocs/").put("_triggers", "triggers/").put("_udfs", "udfs/").put("_conflicts", "conflicts/");
			resource.putObject("partitionKey").put("kind", "Hash").put("version", 2).putArray("paths").add("/id");
			resource.putObject("indexingPolicy").put("indexingMode", "consistent").put("automatic", true);
		}
		return resource;
	}

	/** A resource id of Cosmos DB's form: a database's of 4 bytes, a container's of its database's and 4 more, the first with its high bit set. */
	private String rid(File file) {
		File database = file.isDirectory() ? file : file.getParentFile();
		byte[] bytes = new byte[file.isDirectory() ? 4 : 8];
		bytes[3] = (byte) (index(account, database) + 1);
		if (!file.isDirectory()) {
			bytes[4] = (byte) 0x80;
			bytes[7] = (byte) (index(database, file) + 1);
		}
		return Base64.getEncoder().encodeToString(bytes).replace('/', '-');
	}

	private static int index(File folder, File child) {
		String[] names = folder.list();
		Arrays.sort(names);
		return Arrays.asList(names).indexOf(child.getName());
	}

	private ObjectNode feed(String name, String rid, List<JsonNode> items) {
		ObjectNode feed = mapper.createObjectNode().put("_rid", rid);
		feed.putArray(name).addAll(items);
		return feed.put("_count", items.size());
	}

	/** The plan of a query on a container of one partition: that partition runs it whole. */
	private ObjectNode plan() {
		ObjectNode plan = mapper.createObjectNode().put("partitionedQueryExecutionInfoVersion", 2);
		ObjectNode info = plan.putObject("queryInfo").put("distinctType", "None").put("rewrittenQuery", "").put("hasSelectValue", false);
		for (String list : new String[] { "orderBy", "orderByExpressions", "groupByExpressions", "groupByAliases", "aggregates" })
			info.putArray(list);
		info.putObject("groupByAliasToAggregateType");
		plan.putArray("queryRanges").addObject().put("min", "").put("max", "FF").put("isMinInclusive", true).put("isMaxInclusive", false);
		return plan;
	}

	/** Answers a query, x-ms-max-item-count documents a page, the next page's start in x-ms-continuation. */
	private void query(HttpExchange exchange, File container, String query) throws IOException {
		Matcher matcher = QUERY.matcher(query);
		if (!matcher.matches()) {
			send(exchange, 400, error("BadRequest", "Syntax error, incorrect syntax near the query: " + query));
			return;
		}
		List<JsonNode> documents = documents(container);
		List<JsonNode> result = new ArrayList<>();
		if (matcher.group(1).equals("*")) {
			int offset = matcher.group(3) == null ? 0 : Integer.parseInt(matcher.group(3));
			int limit = matcher.group(4) == null ? documents.size() : Integer.parseInt(matcher.group(4));
			result.addAll(documents.subList(Math.min(offset, documents.size()), Math.min(offset + limit, documents.size())));
		} else
			result.add(mapper.createObjectNode().put("$1", documents.size()));
		String continuation = exchange.getRequestHeaders().getFirst("x-ms-continuation");
		String max = exchange.getRequestHeaders().getFirst("x-ms-max-item-count");
		int from = continuation == null || continuation.isEmpty() ? 0 : Integer.parseInt(continuation);
		int to = max == null || Integer.parseInt(max) <= 0 ? result.size() : Math.min(result.size(), from + Integer.parseInt(max));
		if (to < result.size())
			exchange.getResponseHeaders().set("x-ms-continuation", String.valueOf(to));
		exchange.getResponseHeaders().set("x-ms-item-count", String.valueOf(to - from));
		send(exchange, 200, feed("Documents", rid(container), result.subList(from, to)));
	}

	/** The documents of a container's file, with the properties Cosmos DB adds to each. */
	private List<JsonNode> documents(File container) throws IOException {
		List<JsonNode> documents = new ArrayList<>();
		String name = container.getName().replace(".json", "");
		int n = 0;
		for (JsonNode node : mapper.readTree(container)) {
			ObjectNode document = node.deepCopy();
			String rid = rid(container) + "-" + ++n;
			if (!document.has("id"))
				document.put("id", String.valueOf(n));
			document.put("_rid", rid);
			document.put("_self", "dbs/" + container.getParentFile().getName() + "/colls/" + name + "/docs/" + rid + "/");
			document.put("_etag", "\"" + Integer.toHexString(document.hashCode()) + "\"");
			document.put("_attachments", "attachments/");
			document.put("_ts", container.lastModified() / 1000);
			documents.add(document);
		}
		return documents;
	}

	private ObjectNode error(String code, String message) {
		return mapper.createObjectNode().put("code", code).put("message", message);
	}

	private static void send(HttpExchange exchange, int status, JsonNode answer) throws IOException {
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.err.println("usage: java stubs.cosmos.CosmosServer FOLDER KEY KEYSTORE [PORT]");
			System.exit(2);
		}
		CosmosServer server = new CosmosServer(new File(args[0]), args[1], new File(args[2]), args.length > 3 ? Integer.parseInt(args[3]) : 0);
		System.out.println("Cosmos DB account stand-in on " + server.getUrl());
	}
}

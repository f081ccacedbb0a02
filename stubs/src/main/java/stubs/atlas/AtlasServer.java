/*
 * Loads accounts and entities from a folder at construction, keeping the entities in file-name
 * order and keyed by guid, then serves JSON on localhost once start is called. Every request under
 * /api/atlas/ first passes authorized and is then routed by its path to the version file, search,
 * entity or lineage. A null answer is sent as 404, and any failure as 500 with the exception text.
 */
package stubs.atlas;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for an Apache Atlas server (no Atlas server can be had here). It answers, with basic
 * authentication, the REST calls of the Atlas import: the version, the basic (full-text) and DSL
 * searches, an entity by guid with the entities it refers to, and the lineage of an entity, from a
 * folder: users.properties (login=password), version.json, and entities/*.json (one entity each:
 * guid, typeName, status, attributes, relationshipAttributes, references as {"guid": ...}). A
 * process is an entity with inputs and outputs; lineage follows data set, process, data set.
 */
@SuppressWarnings("unchecked")
public class AtlasServer {

	/**
	 * Apache Atlas's DSL also offers select, orderby, limit, and/or, and comparisons other than
	 * equality. This pattern takes only a type name with at most one equality, and any other query
	 * is answered 404.
	 */
	private static final Pattern DSL = Pattern.compile("(?i)^\\s*(\\w+)(?:\\s+where\\s+(\\w+)\\s*=\\s*['\"]([^'\"]*)['\"])?\\s*$");

	private final File folder;
	private final Properties users = new Properties();
	private final Map<String, JSONObject> entities = new LinkedHashMap<>();
	private HttpServer server;

	public AtlasServer(File folder) throws Exception {
		this.folder = folder;
		try (Reader reader = new FileReader(new File(folder, "users.properties"))) {
			users.load(reader);
		}
		File[] files = new File(folder, "entities").listFiles((dir, name) -> name.endsWith(".json"));
		Arrays.sort(files);
		for (File file : files) {
			JSONObject entity = (JSONObject) read(file);
			entities.put((String) entity.get("guid"), entity);
		}
	}

	private static Object read(File file) throws Exception {
		try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
			return new JSONParser().parse(reader);
		}
	}

	/** Starts on localhost; port 0 takes a free one. @return the port */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/api/atlas/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** java stubs.atlas.AtlasServer folder [port] */
	public static void main(String[] args) throws Exception {
		int port = new AtlasServer(new File(args[0])).start(args.length > 1 ? Integer.parseInt(args[1]) : 21000);
		System.out.println("Atlas stand-in on http://localhost:" + port + "/");
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			if (!authorized(exchange.getRequestHeaders().getFirst("Authorization"))) {
				send(exchange, 401, "{\"errorMessage\":\"Unauthorized\"}");
				return;
			}
			String path = exchange.getRequestURI().getPath().substring("/api/atlas/".length());
			Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
			Object answer = null;
			if (path.equals("admin/version"))
				answer = read(new File(folder, "version.json"));
			else if (path.equals("v2/search/basic") || path.equals("v2/search/dsl"))
				answer = search(path.endsWith("dsl"), query);
			else if (path.startsWith("v2/entity/guid/"))
				answer = entity(path.substring("v2/entity/guid/".length()));
			else if (path.startsWith("v2/lineage/"))
				answer = lineage(path.substring("v2/lineage/".length()), query.getOrDefault("direction", "BOTH"), Integer.parseInt(query.getOrDefault("depth", "3")));
			if (answer == null)
				send(exchange, 404, "{\"errorMessage\":\"Not found: " + path + "\"}");
			else
				send(exchange, 200, answer instanceof JSONObject ? ((JSONObject) answer).toJSONString() : answer.toString());
		} catch (Exception e) {
			send(exchange, 500, JSONObject.toString("errorMessage", e.toString()));
		}
	}

	/**
	 * Only basic credentials from users.properties are checked here, whereas Atlas can also
	 * authenticate with Kerberos or LDAP.
	 */
	private boolean authorized(String header) {
		if (header == null || !header.startsWith("Basic "))
			return false;
		String[] credentials = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8).split(":", 2);
		return credentials.length == 2 && credentials[1].equals(users.getProperty(credentials[0]));
	}

	private static Map<String, String> parameters(String rawQuery) {
		Map<String, String> result = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					result.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return result;
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static JSONObject attributes(JSONObject entity) {
		JSONObject attributes = (JSONObject) entity.get("attributes");
		return attributes == null ? new JSONObject() : attributes;
	}

	private static boolean isProcess(JSONObject entity) {
		return attributes(entity).get("inputs") instanceof JSONArray && attributes(entity).get("outputs") instanceof JSONArray;
	}

	private static JSONObject header(JSONObject entity) {
		JSONObject header = new JSONObject();
		header.put("guid", entity.get("guid"));
		header.put("typeName", entity.get("typeName"));
		header.put("status", entity.get("status"));
		JSONObject attributes = new JSONObject();
		attributes.put("qualifiedName", attributes(entity).get("qualifiedName"));
		attributes.put("name", attributes(entity).get("name"));
		header.put("attributes", attributes);
		return header;
	}

	/** Full-text: a glob (a trailing * added when it has none) on the qualified name or the name of a data set. DSL: a type, optionally where one attribute equals a value. */
	private JSONObject search(boolean dsl, Map<String, String> query) {
		String text = query.getOrDefault("query", "");
		List<JSONObject> found = new ArrayList<>();
		if (dsl) {
			Matcher m = DSL.matcher(text);
			if (!m.matches())
				return null;
			for (JSONObject entity : entities.values()) {
				if (m.group(1).equals(entity.get("typeName")) && (m.group(2) == null || m.group(3).equals(String.valueOf(attributes(entity).get(m.group(2))))))
					found.add(entity);
			}
		} else {
			String glob = text.contains("*") ? text : text + "*";
			Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(glob).replace("*", "\\E.*\\Q"));
			String type = query.getOrDefault("typeName", "DataSet");
			for (JSONObject entity : entities.values()) {
				// Atlas matches a typeName together with its subtypes. Here DataSet, which is also
				// the default, means any entity that is not a process, and any other typeName must
				// match exactly.
				boolean typed = type.equals("DataSet") ? !isProcess(entity) : type.equals(entity.get("typeName"));
				if (typed && (pattern.matcher(String.valueOf(attributes(entity).get("qualifiedName"))).matches()
						|| pattern.matcher(String.valueOf(attributes(entity).get("name"))).matches()))
					found.add(entity);
			}
		}
		int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
		int limit = Integer.parseInt(query.getOrDefault("limit", "100"));
		JSONArray page = new JSONArray();
		for (int i = offset; i < found.size() && i < offset + limit; i++)
			page.add(header(found.get(i)));
		JSONObject result = new JSONObject();
		result.put("queryText", text);
		result.put("entities", page);
		return result;
	}

	/** The guids an entity refers to in its attributes and relationship attributes. */
	private static void collectReferences(Object value, List<String> guids) {
		if (value instanceof JSONObject) {
			Object guid = ((JSONObject) value).get("guid");
			if (guid != null)
				guids.add((String) guid);
		} else if (value instanceof JSONArray) {
			for (Object item : (JSONArray) value)
				collectReferences(item, guids);
		}
	}

	private JSONObject entity(String guid) {
		JSONObject entity = entities.get(guid);
		if (entity == null)
			return null;
		List<String> guids = new ArrayList<>();
		for (Object value : attributes(entity).values())
			collectReferences(value, guids);
		JSONObject relationships = (JSONObject) entity.get("relationshipAttributes");
		if (relationships != null) {
			for (Object value : relationships.values())
				collectReferences(value, guids);
		}
		JSONObject referred = new JSONObject();
		for (String reference : guids) {
			if (entities.containsKey(reference))
				referred.put(reference, entities.get(reference));
		}
		JSONObject result = new JSONObject();
		result.put("entity", entity);
		result.put("referredEntities", referred);
		return result;
	}

	/** The lineage graph around an entity: data sets and processes within depth process hops, in the direction asked. */
	private JSONObject lineage(String guid, String direction, int depth) {
		if (!entities.containsKey(guid))
			return null;
		JSONObject map = new JSONObject();
		JSONArray relations = new JSONArray();
		map.put(guid, header(entities.get(guid)));
		if (!direction.equals("OUTPUT"))
			walk(guid, false, depth * 2, map, relations);
		if (!direction.equals("INPUT"))
			walk(guid, true, depth * 2, map, relations);
		JSONObject result = new JSONObject();
		result.put("baseEntityGuid", guid);
		result.put("lineageDirection", direction);
		result.put("lineageDepth", depth);
		result.put("guidEntityMap", map);
		result.put("relations", relations);
		return result;
	}

	private void walk(String guid, boolean forward, int steps, JSONObject map, JSONArray relations) {
		if (steps == 0)
			return;
		for (JSONObject process : entities.values()) {
			if (!isProcess(process) || String.valueOf(process.get("typeName")).endsWith("_column_lineage"))
				continue;
			String processGuid = (String) process.get("guid");
			List<String> ins = new ArrayList<>();
			List<String> outs = new ArrayList<>();
			collectReferences(attributes(process).get("inputs"), ins);
			collectReferences(attributes(process).get("outputs"), outs);
			List<String> next = null;
			if (processGuid.equals(guid))
				next = forward ? outs : ins;
			else if ((forward ? ins : outs).contains(guid))
				next = List.of(processGuid);
			if (next == null)
				continue;
			for (String other : next) {
				if (!entities.containsKey(other))
					continue;
				JSONObject relation = new JSONObject();
				relation.put("fromEntityId", forward ? guid : other);
				relation.put("toEntityId", forward ? other : guid);
				if (!relations.contains(relation))
					relations.add(relation);
				if (map.put(other, header(entities.get(other))) == null)
					walk(other, forward, steps - 1, map, relations);
			}
		}
	}
}

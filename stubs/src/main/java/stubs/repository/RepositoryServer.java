package stubs.repository;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Stand-in for the program's metadata repository server, which can't be had here: a small HTTP
 * server that answers the REST calls (under {@code <url>/rest/v1/}) of the repository import and
 * export bridges (part 014), and keeps what is uploaded in a folder.
 * <ul>
 * <li>auth/loginPlainText, posted with the form user&amp;password, answers a new API key (a wrong
 * user or password is refused with 401); the other calls need it in the "api_key" header;
 * auth/logout forgets it.</li>
 * <li>repositoryExport/loadModel and loadMultiModel write a new version: the folder
 * {@code <folder>/<versionPath>} holds the uploaded model file (the program's own model file), for a
 * multi-model the multi-model file and, in {@code <file>.models}, the model files of its contents;
 * setDefault makes it the default version of its content (the parent folder).</li>
 * <li>repositoryExport/attachFile keeps a file in the version's "attachments" folder;
 * repositoryImport/downloadModelXMI and downloadModelAttachment send them back (a content path
 * stands for its default version; an attachment is found by its file name).</li>
 * <li>repositoryExport/publishToConfiguration adds a version to a configuration (made when
 * missing); testConnectionAndConfigurationPath refuses a configuration path that is a folder.</li>
 * <li>repositoryBrowse lists folders (157), versions as models (308) and configurations (168), as
 * the objectTypes asked for; without "folder", the objects inside folders are listed by their
 * path.</li>
 * </ul>
 * Run: {@code RepositoryServer folder [port [user [password]]]} (port 19980, Administrator /
 * Administrator by default); its URL is http://localhost:port/MM.
 */
public class RepositoryServer {

	private static final String VERSION = ".version";
	private static final String DEFAULT = ".default";
	private static final String CONFIGURATION = ".configuration";
	private static final String ATTACHMENTS = "attachments";

	private final HttpServer server;
	private final File folder;
	private final String user;
	private final String password;
	private final Set<String> apiKeys = ConcurrentHashMap.newKeySet();

	/** Starts the server on the port (0 for a free one), keeping what is uploaded in the folder. */
	public RepositoryServer(File folder, int port, String user, String password) throws IOException {
		this.folder = folder.getAbsoluteFile();
		this.user = user;
		this.password = password;
		folder.mkdirs();
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/MM/rest/v1/", this::handle);
		server.start();
	}

	/** @return the URL the bridges take as their Repository URL */
	public String getURL() {
		return "http://localhost:" + server.getAddress().getPort() + "/MM";
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("usage: RepositoryServer folder [port [user [password]]]");
			System.exit(2);
		}
		RepositoryServer server = new RepositoryServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 19980,
				args.length > 2 ? args[2] : "Administrator", args.length > 3 ? args[3] : "Administrator");
		System.out.println("Repository URL: " + server.getURL() + " (folder " + server.folder + ")");
	}

	/** An error answered with its HTTP status and text. */
	private static class Failure extends Exception {
		private static final long serialVersionUID = 1L;
		final int status;

		Failure(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String call = exchange.getRequestURI().getPath().substring("/MM/rest/v1/".length());
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
			if (call.equals("auth/loginPlainText")) {
				Map<String, String> form;
				try (InputStream in = exchange.getRequestBody()) {
					form = query(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				}
				if (!user.equals(form.get("user")) || !password.equals(form.get("password"))) {
					throw new Failure(401, "Invalid user name or password.");
				}
				String apiKey = UUID.randomUUID().toString();
				apiKeys.add(apiKey);
				send(exchange, 200, "text/plain", apiKey.getBytes(StandardCharsets.UTF_8));
				return;
			}
			String apiKey = exchange.getRequestHeaders().getFirst("api_key");
			if (apiKey == null || !apiKeys.contains(URLDecoder.decode(apiKey, StandardCharsets.UTF_8))) {
				throw new Failure(401, "Not logged in.");
			}
			switch (call) {
			case "auth/logout":
				apiKeys.remove(URLDecoder.decode(apiKey, StandardCharsets.UTF_8));
				send(exchange, 200, "text/plain", new byte[0]);
				break;
			case "operations/repositoryExport/loadModel":
			case "operations/repositoryExport/loadMultiModel":
				load(exchange, parts(exchange));
				break;
			case "operations/repositoryExport/attachFile": {
				Map<String, List<Part>> parts = parts(exchange);
				File version = version(value(parts, "versionPath"));
				for (Part part : parts.getOrDefault("file", List.of())) {
					write(new File(new File(version, ATTACHMENTS), new File(part.fileName).getName()), part.data);
				}
				send(exchange, 200, "text/plain", new byte[0]);
				break;
			}
			case "operations/repositoryImport/downloadModelXMI": {
				File version = version(query.get("versionPath"));
				File model = new File(version, Files.readString(new File(version, VERSION).toPath()).trim());
				exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + model.getName() + "\"");
				send(exchange, 200, "application/octet-stream", Files.readAllBytes(model.toPath()));
				break;
			}
			case "operations/repositoryImport/downloadModelAttachment": {
				File attachment = new File(new File(version(query.get("versionPath")), ATTACHMENTS), new File(String.valueOf(query.get("attachmentName"))).getName());
				if (!attachment.isFile()) {
					throw new Failure(404, "No attachment " + query.get("attachmentName") + " in " + query.get("versionPath"));
				}
				send(exchange, 200, "application/octet-stream", Files.readAllBytes(attachment.toPath()));
				break;
			}
			case "operations/repositoryExport/publishToConfiguration": {
				String versionPath = path(query.get("modelVersionPath"));
				version(versionPath);
				File configuration = configuration(query.get("configurationContentPath"));
				configuration.mkdirs();
				File list = new File(configuration, CONFIGURATION);
				String versions = list.isFile() ? Files.readString(list.toPath()) : "";
				if (!Arrays.asList(versions.split("\n")).contains(versionPath)) {
					Files.writeString(list.toPath(), versions + versionPath + "\n");
				}
				send(exchange, 200, "text/plain", new byte[0]);
				break;
			}
			case "operations/repositoryExport/testConnectionAndConfigurationPath":
				if ("true".equals(query.get("testConfigurationPath"))) {
					configuration(query.get("configurationContentPath"));
				}
				send(exchange, 200, "text/plain", new byte[0]);
				break;
			case "operations/repositoryBrowse": {
				File start = file(query.getOrDefault("repositoryPath", "/"));
				JSONObject root = node(path(query.getOrDefault("repositoryPath", "/")), (short) 0, "Repository");
				root.put("objectName", root.get("id").equals("") ? "/" : start.getName());
				root.put("links", browse(start, "", Set.of(query.getOrDefault("objectTypes", "").toLowerCase().split(","))));
				JSONObject result = new JSONObject();
				result.put("result", root);
				send(exchange, 200, "application/json", result.toJSONString().getBytes(StandardCharsets.UTF_8));
				break;
			}
			default:
				throw new Failure(404, "No such call: " + call);
			}
		} catch (Failure e) {
			send(exchange, e.status, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
		} catch (IOException | RuntimeException e) {
			send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Writes a new version from loadModel (part "file") or loadMultiModel (parts "files" and multiModelFileName). */
	private void load(HttpExchange exchange, Map<String, List<Part>> parts) throws IOException, Failure {
		String versionPath = path(value(parts, "versionPath"));
		File version = file(versionPath);
		if (version.exists()) {
			throw new Failure(400, "The version already exists: " + versionPath);
		}
		String main = parts.containsKey("multiModelFileName") ? value(parts, "multiModelFileName") : null;
		for (Part part : parts.getOrDefault(main == null ? "file" : "files", List.of())) {
			String name = new File(part.fileName).getName();
			if (main == null) {
				main = name;
			}
			write(name.equals(main) ? new File(version, name) : new File(new File(version, main + ".models"), name), part.data);
		}
		if (main == null || !new File(version, main).isFile()) {
			throw new Failure(400, "No model file in the request.");
		}
		Files.writeString(new File(version, VERSION).toPath(), main);
		if ("true".equals(value(parts, "setDefault"))) {
			Files.writeString(new File(version.getParentFile(), DEFAULT).toPath(), version.getName());
		}
		send(exchange, 200, "application/json", "{\"result\":true}".getBytes(StandardCharsets.UTF_8));
	}

	/** The objects of a folder as the object types ask for them (see the class comment). */
	@SuppressWarnings("unchecked")
	private JSONArray browse(File dir, String prefix, Set<String> types) {
		JSONArray links = new JSONArray();
		File[] children = dir.listFiles(f -> f.isDirectory() && !f.getName().startsWith("."));
		if (children == null) {
			return links;
		}
		Arrays.sort(children);
		for (File child : children) {
			String id = path(folder.toPath().relativize(child.toPath()).toString().replace(File.separatorChar, '/'));
			JSONObject node = null;
			if (new File(child, CONFIGURATION).isFile()) {
				node = types.contains("configuration") ? node(id, (short) 168, "Configuration") : null;
			} else if (new File(child, VERSION).isFile()) {
				node = types.contains("external content") ? node(id, (short) 308, "Model") : null;
			} else if (types.contains("folder")) {
				node = node(id, (short) 157, "Folder");
				node.put("links", browse(child, "", types));
			} else {
				links.addAll(browse(child, prefix + child.getName() + "/", types));
			}
			if (node != null) {
				node.put("objectName", prefix + child.getName());
				links.add(node);
			}
		}
		return links;
	}

	@SuppressWarnings("unchecked")
	private static JSONObject node(String id, short type, String typeName) {
		JSONObject node = new JSONObject();
		node.put("id", id);
		node.put("objectType", type);
		node.put("objectTypeName", typeName);
		return node;
	}

	/** @return the folder of a version, or of the default version of a content */
	private File version(String versionPath) throws IOException, Failure {
		File version = file(versionPath);
		File defaultVersion = new File(version, DEFAULT);
		if (!new File(version, VERSION).isFile() && defaultVersion.isFile()) {
			version = new File(version, Files.readString(defaultVersion.toPath()).trim());
		}
		if (!new File(version, VERSION).isFile()) {
			throw new Failure(404, "No model version at " + versionPath);
		}
		return version;
	}

	/** @return the folder of a configuration path, refused when something else is there */
	private File configuration(String configurationPath) throws Failure {
		File configuration = file(configurationPath);
		if (configuration.exists() && !new File(configuration, CONFIGURATION).isFile()) {
			throw new Failure(400, "Not a configuration: " + configurationPath);
		}
		return configuration;
	}

	/** @return a repository path without the leading and trailing slashes */
	private static String path(String repositoryPath) {
		return repositoryPath == null ? "" : repositoryPath.replaceAll("^/+|/+$", "");
	}

	private File file(String repositoryPath) throws Failure {
		String path = path(repositoryPath);
		if (repositoryPath == null || Arrays.asList(path.split("/")).contains("..")) {
			throw new Failure(400, "Invalid repository path: " + repositoryPath);
		}
		return new File(folder, path);
	}

	private static void write(File file, byte[] data) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), data);
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> query(String rawQuery) {
		Map<String, String> values = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int equal = pair.indexOf('=');
				if (equal > 0) {
					values.put(URLDecoder.decode(pair.substring(0, equal), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(equal + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return values;
	}

	/** A part of a multipart/form-data request. */
	private static class Part {
		final String fileName;
		final byte[] data;

		Part(String fileName, byte[] data) {
			this.fileName = fileName;
			this.data = data;
		}
	}

	private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
	private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

	/** @return the parts of a multipart/form-data request body, by name */
	private static Map<String, List<Part>> parts(HttpExchange exchange) throws IOException, Failure {
		String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		int b = contentType.indexOf("boundary=");
		if (!contentType.startsWith("multipart/form-data") || b < 0) {
			throw new Failure(400, "Expected multipart/form-data, not " + contentType);
		}
		byte[] delimiter = ("\r\n--" + contentType.substring(b + "boundary=".length())).getBytes(StandardCharsets.ISO_8859_1);
		byte[] data;
		try (InputStream in = exchange.getRequestBody()) {
			byte[] body = in.readAllBytes();
			data = new byte[body.length + 2];
			data[0] = '\r';
			data[1] = '\n';
			System.arraycopy(body, 0, data, 2, body.length);
		}
		Map<String, List<Part>> parts = new HashMap<>();
		int start = indexOf(data, delimiter, 0);
		while (start >= 0 && start + delimiter.length + 2 <= data.length && data[start + delimiter.length] != '-') {
			int headers = start + delimiter.length + 2;
			int content = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headers);
			int next = content < 0 ? -1 : indexOf(data, delimiter, content + 4);
			if (next < 0) {
				throw new Failure(400, "Malformed multipart body.");
			}
			String header = new String(data, headers, content - headers, StandardCharsets.UTF_8);
			Matcher name = NAME.matcher(header);
			Matcher fileName = FILE_NAME.matcher(header);
			if (name.find()) {
				parts.computeIfAbsent(name.group(1), k -> new ArrayList<>())
						.add(new Part(fileName.find() ? fileName.group(1) : null, Arrays.copyOfRange(data, content + 4, next)));
			}
			start = next;
		}
		return parts;
	}

	/** @return the text of the first part of the name, or null */
	private static String value(Map<String, List<Part>> parts, String name) {
		List<Part> list = parts.get(name);
		return list == null || list.isEmpty() ? null : new String(list.get(0).data, StandardCharsets.UTF_8);
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}

package stubs.igc;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the Open IGC REST API of an IBM InfoSphere Information Governance Catalog server
 * (/ibm/iis/igc-rest/v1/), which can't be had here, for the Open IGC lineage export (part 063). It
 * speaks https on localhost with a self-signed certificate that keytool makes into KEYSTORE
 * (password "changeit"), checks the user and password of each request (HTTP Basic; else 401), and
 * keeps what it is sent in a folder:
 * <ul>
 * <li>GET bundles/: the ids of the registered asset bundles, as a JSON array;</li>
 * <li>POST bundles/ (a new bundle) and PUT bundles/ (a registered one): a zip whose
 * asset_type_descriptor.xml names its bundleId and its classes, kept as bundles/ID.zip;</li>
 * <li>POST bundles/assets/: a flow-doc of assets, each of a class $BUNDLE-CLASS a registered bundle
 * declares (or an IGC class of its own: host, database, data_file...), its references to assets of the
 * document; kept as assets/N.xml;</li>
 * <li>PUT assets/admin/dataconnection: a data connection (host, connstr, type), kept as
 * dataconnections/N.json;</li>
 * <li>POST flows/upload/: a flow-doc whose flows join assets of the document, kept as flows/N.xml.</li>
 * </ul>
 * What it refuses answers 400 (404 for an unknown call or bundle) with a JSON message.
 * Start: {@code java stubs.igc.IgcServer FOLDER USER PASSWORD KEYSTORE [PORT]}; it prints its URL.
 */
public class IgcServer {
	private static final String BASE = "/ibm/iis/igc-rest/v1/";
	private final Path folder;
	private final String authorization;
	private final HttpsServer server;

	public IgcServer(File folder, String user, String password, File keyStore, int port) throws Exception {
		this.folder = folder.toPath();
		authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
		if (!keyStore.exists()) {
			Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-keyalg", "RSA",
					"-alias", "igc", "-dname", "CN=localhost", "-ext", "san=dns:localhost,ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
					"-keystore", keyStore.getPath(), "-storepass", "changeit").inheritIO().start();
			if (keytool.waitFor() != 0)
				throw new IOException("keytool failed for " + keyStore);
		}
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

	/** The URL the export's URL option takes. */
	public String getUrl() {
		return "https://localhost:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		try (exchange) {
			String path = exchange.getRequestURI().getPath();
			String call = exchange.getRequestMethod() + " " + (path.startsWith(BASE) ? path.substring(BASE.length()).replaceAll("/+$", "") : path);
			if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				send(exchange, 401, "The user name or password is not valid.");
				return;
			}
			byte[] body = exchange.getRequestBody().readAllBytes();
			try {
				switch (call) {
				case "GET bundles":
					JSONArray ids = new JSONArray();
					ids.addAll(bundles());
					send(exchange, 200, ids);
					break;
				case "POST bundles":
				case "PUT bundles":
					String id = descriptor(body).getAttribute("bundleId");
					if (id.isEmpty())
						throw new IllegalArgumentException("The bundle's asset_type_descriptor.xml names no bundleId.");
					if (call.startsWith("POST") == bundles().contains(id)) {
						send(exchange, call.startsWith("POST") ? 400 : 404, "The bundle " + id + (call.startsWith("POST") ? " is already registered." : " is not registered."));
						return;
					}
					Files.createDirectories(folder.resolve("bundles"));
					Files.write(folder.resolve("bundles").resolve(id + ".zip"), body);
					send(exchange, 200, "The bundle " + id + " is registered.");
					break;
				case "POST bundles/assets":
					send(exchange, 200, "Created " + assets(parse(body)).size() + " assets.", keep("assets", ".xml", body));
					break;
				case "PUT assets/admin/dataconnection":
					JSONObject connection = (JSONObject) new JSONParser().parse(new String(body, StandardCharsets.UTF_8));
					for (String key : new String[] { "host", "connstr", "type" })
						if (!(connection.get(key) instanceof String) || ((String) connection.get(key)).isEmpty())
							throw new IllegalArgumentException("The data connection has no " + key + ".");
					send(exchange, 200, "The data connection " + connection.get("connstr") + " is created.", keep("dataconnections", ".json", body));
					break;
				case "POST flows/upload":
					Document flows = parse(body);
					Set<String> known = assets(flows);
					NodeList list = flows.getElementsByTagName("flow");
					for (int i = 0; i < list.getLength(); i++) {
						Element flow = (Element) list.item(i);
						for (String ref : (flow.getAttribute("sourceIDs") + " " + flow.getAttribute("targetIDs")).trim().split("\\s+"))
							if (!known.contains(ref))
								throw new IllegalArgumentException("The flow " + (i + 1) + " names the asset " + ref + ", which the document does not hold.");
					}
					send(exchange, 200, "Uploaded " + list.getLength() + " flows.", keep("flows", ".xml", body));
					break;
				default:
					send(exchange, 404, "No such call: " + call);
				}
			} catch (Exception e) {
				send(exchange, 400, e.getMessage());
			}
		}
	}

	/** The ids of the registered bundles. */
	private Set<String> bundles() throws IOException {
		Set<String> ids = new TreeSet<>();
		File[] files = folder.resolve("bundles").toFile().listFiles((dir, name) -> name.endsWith(".zip"));
		for (File file : files == null ? new File[0] : files)
			ids.add(file.getName().substring(0, file.getName().length() - 4));
		return ids;
	}

	/** The descriptor element of a bundle zip. */
	private static Element descriptor(byte[] zip) throws Exception {
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;)
				if (entry.getName().equals("asset_type_descriptor.xml"))
					return parse(in.readAllBytes()).getDocumentElement();
		}
		throw new IllegalArgumentException("The bundle holds no asset_type_descriptor.xml.");
	}

	private static Document parse(byte[] xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml));
	}

	/**
	 * Checks the assets of a flow-doc: the class of each is an IGC class or one its registered bundle
	 * declares, and each reference names an asset of the document. @return the ids of the assets
	 */
	private Set<String> assets(Document doc) throws Exception {
		Set<String> ids = new HashSet<>();
		NodeList assets = doc.getElementsByTagName("asset");
		for (int i = 0; i < assets.getLength(); i++)
			ids.add(((Element) assets.item(i)).getAttribute("ID"));
		for (int i = 0; i < assets.getLength(); i++) {
			Element asset = (Element) assets.item(i);
			String type = asset.getAttribute("class");
			if (type.startsWith("$")) {
				int dash = type.indexOf('-');
				String bundle = dash < 0 ? "" : type.substring(1, dash);
				if (!bundles().contains(bundle))
					throw new IllegalArgumentException("The asset " + asset.getAttribute("ID") + " is of the class " + type + ", whose bundle is not registered.");
				NodeList classes = descriptor(Files.readAllBytes(folder.resolve("bundles").resolve(bundle + ".zip"))).getElementsByTagName("class");
				boolean declared = false;
				for (int c = 0; c < classes.getLength() && !declared; c++)
					declared = ((Element) classes.item(c)).getAttribute("localId").equals(type.substring(dash + 1));
				if (!declared)
					throw new IllegalArgumentException("The bundle " + bundle + " declares no class " + type.substring(dash + 1) + ".");
			}
			NodeList references = asset.getElementsByTagName("reference");
			for (int r = 0; r < references.getLength(); r++)
				for (String ref : ((Element) references.item(r)).getAttribute("assetIDs").trim().split("\\s+"))
					if (!ids.contains(ref))
						throw new IllegalArgumentException("The asset " + asset.getAttribute("ID") + " refers to " + ref + ", which the document does not hold.");
		}
		return ids;
	}

	/** Keeps a body as the next file of a sub-folder. @return its name */
	private String keep(String kind, String suffix, byte[] body) throws IOException {
		Path dir = Files.createDirectories(folder.resolve(kind));
		String[] names = dir.toFile().list();
		Path file = dir.resolve(String.format("%04d", (names == null ? 0 : names.length) + 1) + suffix);
		Files.write(file, body);
		return kind + "/" + file.getFileName();
	}

	private static void send(HttpExchange exchange, int status, Object answer) throws IOException {
		send(exchange, status, answer, null);
	}

	@SuppressWarnings("unchecked")
	private static void send(HttpExchange exchange, int status, Object answer, String kept) throws IOException {
		Object json = answer;
		if (answer instanceof String) {
			JSONObject message = new JSONObject();
			message.put("code", status);
			message.put("message", answer);
			if (kept != null)
				message.put("file", kept);
			json = message;
		}
		byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 4) {
			System.err.println("usage: java stubs.igc.IgcServer FOLDER USER PASSWORD KEYSTORE [PORT]");
			System.exit(2);
		}
		IgcServer server = new IgcServer(new File(args[0]), args[1], args[2], new File(args[3]), args.length > 4 ? Integer.parseInt(args[4]) : 0);
		System.out.println("IGC server stand-in on " + server.getUrl() + BASE.substring(0, BASE.length() - 1));
	}
}

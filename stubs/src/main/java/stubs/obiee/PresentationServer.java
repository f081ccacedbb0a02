package stubs.obiee;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the SOAP web services of an OBIEE Presentation Services server (a host that can't
 * be had here), for the OBIEE server import bridge. It answers POSTs to /analytics/saw.dll with
 * ?SoapImpl=nQSessionService, webCatalogService or metadataService from a folder:
 * <ul>
 * <li>users.properties (user=password): logon checks the pair and hands out a session id, else a
 * fault; logoff drops it; every other call needs a session id it handed out;</li>
 * <li>catalog/: the web catalog, a folder tree whose .xml files are its objects, at the path of
 * the file without .xml (catalog/shared/Sales/Revenue.xml is /shared/Sales/Revenue); an object's
 * signature comes from its root element (an analysis, a KPI, a prompt, a dashboard layout or a
 * dashboard page); getSubItems lists a folder, getItemInfo describes an item, readObjects answers
 * the files' text;</li>
 * <li>repository.xml: the RPD as XML, whose PresentationCatalog elements and their
 * PresentationTable elements getSubjectAreas answers.</li>
 * </ul>
 * Start: {@code java stubs.obiee.PresentationServer FOLDER [PORT]} (port 0, the default, takes a free one).
 */
public class PresentationServer {
	private final File folder;
	private final HttpServer server;
	private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();

	public PresentationServer(File folder, int port) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/analytics/saw.dll", this::handle);
		server.start();
	}

	/** @return the URL the bridge's Server URL option takes */
	public String getUrl() {
		return "http://localhost:" + server.getAddress().getPort() + "/analytics/saw.dll";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String answer;
		int status = 200;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
			Element call = children(children(envelope, "Body").get(0), null).get(0);
			answer = "<sawsoap:" + call.getLocalName() + "Result>" + answer(call) + "</sawsoap:" + call.getLocalName() + "Result>";
		} catch (Exception e) {
			status = 500;
			answer = "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>" + escape(e.getMessage()) + "</faultstring></soapenv:Fault>";
		}
		byte[] bytes = ("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:sawsoap=\"urn://oracle.bi.webservices/v6\"><soapenv:Body>"
				+ answer + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String answer(Element call) throws Exception {
		String operation = call.getLocalName();
		if (operation.equals("logon")) {
			Properties users = new Properties();
			try (InputStream in = new FileInputStream(new File(folder, "users.properties"))) {
				users.load(in);
			}
			String user = text(call, "name");
			if (user == null || !String.valueOf(text(call, "password")).equals(users.getProperty(user))) {
				throw new IllegalArgumentException("Authentication error. An invalid User Name or Password was entered.");
			}
			String session = UUID.randomUUID().toString();
			sessions.put(session, user);
			return "<sawsoap:sessionID>" + session + "</sawsoap:sessionID>";
		}
		String session = text(call, "sessionID");
		if (session == null || !sessions.containsKey(session)) {
			throw new IllegalArgumentException("Invalid session ID or session expired");
		}
		StringBuilder answer = new StringBuilder();
		if (operation.equals("logoff")) {
			sessions.remove(session);
		} else if (operation.equals("getSubItems")) {
			File[] files = item(text(call, "path")).listFiles();
			Arrays.sort(files);
			for (File file : files) {
				if (file.isDirectory() || file.getName().endsWith(".xml")) {
					answer.append(itemInfo(file));
				}
			}
		} else if (operation.equals("getItemInfo")) {
			answer.append(itemInfo(item(text(call, "path"))));
		} else if (operation.equals("readObjects")) {
			for (Element path : children(call, "paths")) {
				answer.append("<sawsoap:catalogObject>");
				try {
					File file = item(path.getTextContent());
					answer.append("<sawsoap:catalogObject>").append(escape(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))).append("</sawsoap:catalogObject>");
				} catch (Exception e) {
					answer.append("<sawsoap:errorInfo><sawsoap:message>").append(escape(e.getMessage())).append("</sawsoap:message></sawsoap:errorInfo>");
				}
				answer.append("</sawsoap:catalogObject>");
			}
		} else if (operation.equals("getSubjectAreas")) {
			Element repository = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(folder, "repository.xml")).getDocumentElement();
			NodeList areas = repository.getElementsByTagName("PresentationCatalog");
			for (int i = 0; i < areas.getLength(); i++) {
				Element area = (Element) areas.item(i);
				answer.append("<sawsoap:subjectArea><sawsoap:name>").append(escape(area.getAttribute("name"))).append("</sawsoap:name>");
				NodeList tables = area.getElementsByTagName("PresentationTable");
				for (int k = 0; k < tables.getLength(); k++) {
					answer.append("<sawsoap:tables><sawsoap:name>").append(escape(((Element) tables.item(k)).getAttribute("name"))).append("</sawsoap:name></sawsoap:tables>");
				}
				answer.append("</sawsoap:subjectArea>");
			}
		} else {
			throw new IllegalArgumentException("Unknown operation " + operation);
		}
		return answer.toString();
	}

	/** @return the folder or object file of a catalog path */
	private File item(String path) {
		File catalog = new File(folder, "catalog");
		File file = new File(catalog, path == null ? "" : path);
		if (!file.isDirectory()) {
			file = new File(catalog, path + ".xml");
		}
		if (path == null || path.contains("..") || !file.exists()) {
			throw new IllegalArgumentException("Path not found (" + path + ")");
		}
		return file;
	}

	private String itemInfo(File file) throws Exception {
		String path = file.getAbsolutePath().substring(new File(folder, "catalog").getAbsolutePath().length()).replace(File.separatorChar, '/');
		path = path.isEmpty() ? "/" : path.replaceFirst("\\.xml$", "");
		String modified = Instant.ofEpochMilli(file.lastModified()).atOffset(ZoneOffset.UTC).toString();
		return "<sawsoap:itemInfo><sawsoap:path>" + escape(path) + "</sawsoap:path><sawsoap:caption>"
				+ escape(path.equals("/") ? "/" : path.substring(path.lastIndexOf('/') + 1)) + "</sawsoap:caption><sawsoap:type>"
				+ (file.isDirectory() ? "Folder" : "Object") + "</sawsoap:type><sawsoap:signature>" + signature(file)
				+ "</sawsoap:signature><sawsoap:lastModified>" + modified + "</sawsoap:lastModified><sawsoap:created>" + modified
				+ "</sawsoap:created><sawsoap:owner><sawsoap:name>" + escape(Files.getOwner(file.toPath()).getName())
				+ "</sawsoap:name></sawsoap:owner></sawsoap:itemInfo>";
	}

	/** @return the catalog signature of an object, from its root element */
	private static String signature(File file) throws Exception {
		if (file.isDirectory()) {
			return "";
		}
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		switch (root.getTagName()) {
		case "saw:report": return "queryitem1";
		case "sawkpi:kpi": return "kpi1";
		case "saw:dashboard": return "dashboarditem1";
		case "saw:dashboardPage": return "dashboardpageitem1";
		case "saw:view": return "globalfilteritem1";
		default: return root.getTagName();
		}
	}

	private static List<Element> children(Element parent, String localName) {
		List<Element> children = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (localName == null || localName.equals(node.getLocalName()))) {
				children.add((Element) node);
			}
		}
		return children;
	}

	private static String text(Element parent, String localName) {
		List<Element> children = children(parent, localName);
		return children.isEmpty() ? null : children.get(0).getTextContent();
	}

	private static String escape(String text) {
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("usage: PresentationServer FOLDER [PORT]");
			System.exit(2);
		}
		PresentationServer server = new PresentationServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println("OBIEE Presentation Services stand-in at " + server.getUrl() + " serving " + new File(args[0]).getAbsolutePath());
	}
}

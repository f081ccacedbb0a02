package stubs.bo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the RESTful Web Service of the BusinessObjects platform (.../biprws), over the
 * folder of the stand-in CMS (stubs.bo.Cms). Logon: logon/long (user name and password of
 * users.properties) and logon/token (a serialized session of that CMS) answer a token, which
 * every other call sends in X-SAP-LogonToken; logoff ends it. infostore/ID answers the CMS object
 * of the id; raylight/v1/documents/ID/PATH answers the file PATH.xml of the document's folder
 * (NAME.wid), and raylight/v1/PATH the file PATH.xml of the CMS folder (connections/ID.xml).
 * Started, it writes its address into RestWebService.properties of the CMS folder, where the CMS
 * finds the service.
 */
public class WebiRestServer
{
	private static final Pattern ATTR = Pattern.compile("<attr\\s+name=\"(\\w+)\"[^>]*>([^<]*)</attr>");
	private final File cms;
	private final HttpServer server;
	private final Set<String> tokens = new HashSet<String>();

	public WebiRestServer(File cms, int port) throws IOException
	{
		this.cms = cms.getAbsoluteFile();
		this.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		this.server.createContext("/biprws/", this::handle);
	}

	/** Starts the service and writes its address (url=...) into RestWebService.properties. */
	public void start() throws IOException
	{
		server.start();
		Properties properties = new Properties();
		properties.setProperty("url", getURL());
		try (OutputStream out = new FileOutputStream(new File(cms, "RestWebService.properties")))
		{
			properties.store(out, "the stand-in RESTful Web Service of this CMS");
		}
	}

	public String getURL()
	{
		return "http://localhost:" + server.getAddress().getPort() + "/biprws";
	}

	public void stop()
	{
		server.stop(0);
	}

	static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath().substring("/biprws/".length());
		String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
		String token = exchange.getRequestHeaders().getFirst("X-SAP-LogonToken");
		token = (token == null) ? null : token.replace("\"", "");
		boolean post = exchange.getRequestMethod().equals("POST");
		try
		{
			if (path.equals("logon/long") || path.equals("logon/token"))
			{
				if (!post)
					reply(exchange, 200, path.equals("logon/long")
						? "<attrs><attr name=\"userName\" type=\"string\"></attr><attr name=\"password\" type=\"password\"></attr><attr name=\"auth\" type=\"string\">secEnterprise</attr></attrs>"
						: "<attrs><attr name=\"tokenType\" type=\"string\"></attr><attr name=\"logonToken\" type=\"string\"></attr></attrs>");
				else if (logon(path, body))
				{
					String issued = UUID.randomUUID().toString();
					tokens.add(issued);
					reply(exchange, 200, "<attrs><attr name=\"logonToken\" type=\"string\">" + issued + "</attr></attrs>");
				}
				else
					reply(exchange, 401, "<error><message>Logon refused</message></error>");
			}
			else if (path.equals("raylight/v1/about"))
				reply(exchange, 200, "<about><version>14.3 (stand-in)</version></about>");
			else if (token == null || !tokens.contains(token))
				reply(exchange, 401, "<error><message>No valid logon token</message></error>");
			else if (path.equals("logoff") && post)
			{
				tokens.remove(token);
				reply(exchange, 200, "<logoff/>");
			}
			else if (path.startsWith("infostore/"))
				replyInfoObject(exchange, path.substring("infostore/".length()));
			else if (path.startsWith("raylight/v1/documents/"))
			{
				String[] parts = path.substring("raylight/v1/documents/".length()).split("/", 2);
				Cms.InfoObject document = new Cms.InfoStore(cms).get(Integer.parseInt(parts[0]));
				if (!(document instanceof Cms.Document) || parts.length < 2)
					reply(exchange, 404, "<error><message>No document " + escape(parts[0]) + "</message></error>");
				else
					replyFile(exchange, new File(document.file, parts[1] + ".xml"));
			}
			else if (path.startsWith("raylight/v1/"))
				replyFile(exchange, new File(cms, path.substring("raylight/v1/".length()) + ".xml"));
			else
				reply(exchange, 404, "<error><message>Not found</message></error>");
		}
		catch (RuntimeException e)
		{
			reply(exchange, 400, "<error><message>" + escape(e.toString()) + "</message></error>");
		}
	}

	/** @return whether the logon form names an account of the CMS, or a session of this CMS */
	private boolean logon(String path, String body) throws IOException
	{
		Properties attributes = new Properties();
		Matcher matcher = ATTR.matcher(body);
		while (matcher.find())
			attributes.setProperty(matcher.group(1), matcher.group(2).trim());
		Properties users = new Properties();
		try (InputStream in = new FileInputStream(new File(cms, "users.properties")))
		{
			users.load(in);
		}
		if (path.equals("logon/long"))
		{
			String password = users.getProperty(attributes.getProperty("userName", ""));
			return password != null && password.equals(attributes.getProperty("password")) && "secEnterprise".equals(attributes.getProperty("auth"));
		}
		String session = attributes.getProperty("logonToken", "");
		int at = session.indexOf('@');
		return at > 0 && users.containsKey(session.substring(0, at)) && new File(session.substring(at + 1)).getAbsoluteFile().equals(cms);
	}

	private void replyInfoObject(HttpExchange exchange, String id) throws IOException
	{
		Cms.InfoObject object = new Cms.InfoStore(cms).get(Integer.parseInt(id));
		if (object == null)
		{
			reply(exchange, 404, "<error><message>No object " + escape(id) + "</message></error>");
			return;
		}
		reply(exchange, 200, "<info><id>" + object.getID() + "</id><cuid>" + escape(object.getCUID()) + "</cuid><name>" + escape(object.getTitle())
			+ "</name><kind>" + escape(String.valueOf(object.properties.get("SI_KIND"))) + "</kind><description>" + escape(object.getDescription()) + "</description></info>");
	}

	private void replyFile(HttpExchange exchange, File file) throws IOException
	{
		if (file.isFile())
			reply(exchange, 200, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		else
			reply(exchange, 404, "<error><message>Not found</message></error>");
	}

	private static void reply(HttpExchange exchange, int status, String text) throws IOException
	{
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		// Every answer is XML, whatever the request's Accept header, unlike the platform's RESTful
		// Web Service, which can also answer JSON when asked.
		exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		return in.readAllBytes();
	}

	/** Starts the service over the CMS folder (first argument) on the port (second, 0 for a free one). */
	public static void main(String[] args) throws IOException
	{
		WebiRestServer server = new WebiRestServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
		server.start();
		System.out.println("RESTful Web Service of " + args[0] + " at " + server.getURL());
	}
}

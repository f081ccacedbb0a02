/*
 * Talks to a REST web service whose URLs are rooted at a "biprws" path. The constructor normalizes
 * the base URL and creates one HttpClient; a login call fetches an XML logon template, fills it
 * in, posts it and turns the returned logon token into a session header. The public getters then
 * send GET or POST requests carrying that header and return the raw XML response body. Every
 * request except logoff goes through executeMethod, which retries, reads the body as UTF-8 and
 * releases the connection. The expected order is construct, login, requests, then logout, which
 * clears the header so later checkSession calls fail.
 */
package MITI.bridges.bo.webintelligence.Import.Restful;

import MITI.MIRException;
import MITI.bridges.bo.atom.AtomEntry;
import MITI.bridges.bo.atom.AtomFeed;
import MITI.bridges.bo.atom.AtomLink;
import MITI.bridges.bo.atom.AtomParser;
import MITI.bridges.bo.common.XmlParser;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;
import MITI.util.rest.RestUtil;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.StatusLine;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.lang.StringEscapeUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * One instance holds one session: each login overwrites the token, header and session-origin flag,
 * and logout clears the token and header.
 */
public class BoRestfulClient {
	/**
	 * These attribute names are compared case-insensitively with the name attribute of attr
	 * elements in the logon template and in the logon response.
	 */
	private static final String ATTR_USER_NAME = "userName";
	private static final String ATTR_PASSWORD = "password";
	private static final String ATTR_AUTH = "auth";
	private static final String ATTR_LOGON_TOKEN = "logonToken";
	/**
	 * Path segment the constructor appends to the base URL unless the URL already ends with it,
	 * with or without a trailing slash.
	 */
	private static final String BIPRWS = "biprws";
	private Header ACCEPT_APPLICATION_XML = new Header("accept", "application/xml");
	private Header ACCEPT_TEXT_XML = new Header("accept", "text/xml");
	private Header CONTENT_TYPE_APPLICATION_XML = new Header("content-type", "application/xml");
	/**
	 * Raw logon token read from the logon response; it is null until a response yields one, and
	 * logout resets it.
	 */
	private String sessionToken = null;
	/**
	 * Sent with every session request; isSessionValid treats a non-null value as being logged in,
	 * without checking the token itself.
	 */
	private Header sessionHeader = null;
	/**
	 * True after a user-name/password login and false after a token login; logout posts logoff
	 * only when true, so a session that came in as a token is not ended by this client.
	 */
	private boolean createdRestSession;
	/**
	 * Shared by every request this instance makes; it is created once in the constructor.
	 */
	private HttpClient httpClient = null;
	private String baseUrl = null;


	/**
	 * Sets a JVM-wide system property that names BoClientLog as the commons-logging
	 * implementation, so it affects every commons-logging user in the process; the constructor
	 * calls it before creating the HttpClient.
	 */
	private void initLog () {
		BoClientLog.setMirLogger(MIRLogger.getLogger());
		System.setProperty("org.apache.commons.logging.Log",BoClientLog.class.getName());
	}
	
	public BoRestfulClient(String baseUrl) {
		this.baseUrl = baseUrl;
		if (!this.baseUrl.endsWith(BIPRWS) && !this.baseUrl.endsWith(BIPRWS + '/')) {
			this.baseUrl = RestUtil.appendURLPath(this.baseUrl, BIPRWS);
		}
		// This check runs after the biprws append, so the protocol is prefixed to the full path.
		if (this.baseUrl.indexOf("://") < 0) {
			BLIB.DBG_DEBUG.log("Connection protocol is not specified in server url. Assuming 'http'");
			this.baseUrl = String.format("http://%s", this.baseUrl);
		}
		initLog();
		BLIB.DBG_DEBUG.log("Using http socket timeout: 120000 milliseconds");
		httpClient = new HttpClient();
		// The 120000 ms socket timeout is set on the connection manager, so it applies to reads on
		// every connection this client opens.
		httpClient.getHttpConnectionManager().getParams().setSoTimeout(120000);
	}
	
	private boolean hasBaseUrl() {
		return this.baseUrl != null && !this.baseUrl.isEmpty();
	}
	
	private boolean isSessionValid() {
		return (hasBaseUrl() && this.sessionHeader != null);
	}
	
	/**
	 * Validity of session is checked by the result of authentication procedure.
	 * @throws MIRException
	 */
	private void checkSession() throws MIRException {
		if (!isSessionValid()) {
			throw new MIRException("No valid user session is found!");
		}
	}
	
	/**
	 * Joins the path to the base URL; the path may carry a query string, as in getDocumentList.
	 */
	private GetMethod getGetMethod(String path) {
		String url = RestUtil.appendURLPath(baseUrl, path);
		GetMethod getMethod = new GetMethod(url);
		return getMethod;
	}
	
	private PostMethod getPostMethod(String path) {
		String url = RestUtil.appendURLPath(baseUrl, path);
		PostMethod postMethod = new PostMethod(url);
		return postMethod;
	}

	/**
	 * Returns null when the URI cannot be obtained, so error messages show "null" rather than
	 * failing while being built.
	 */
	private String getMethodUri(HttpMethod method) {
		String uri = null;
		try {
			uri = method.getURI().toString();
		} catch (Exception e) {}
		return uri;
	}
	
	private static final int RETRY_COUNT = 3;
	
	/**
	 * On the final attempt, wraps e in a MIRException and throws it. Otherwise it logs, sleeps 200
	 * ms and returns so the caller can retry; an interrupt during the sleep is ignored. In both
	 * cases the status line is logged when a response got that far.
	 */
	private void handleError(HttpMethod method, Exception e, boolean isFinalAttempt) throws MIRException {
		String methodUri = getMethodUri(method);
		StatusLine statusLine = method.getStatusLine();
		if (statusLine != null) {
			BLIB.DBG_DEBUG.log(statusLine.toString());
		}
		if (isFinalAttempt) {
			String message = String.format("Failed to execute request '%s': %s", methodUri, e.getMessage());
			throw new MIRException(message, e);
		} else {
			String message = String.format("Failed to execute request '%s': %s. Retrying...", methodUri, e.getMessage());
			BLIB.DBG_DEBUG.log(e, message);
			try {
				Thread.sleep(200);
			} catch (InterruptedException e1) {
			}
		}
	}
	
	/**
	 * Returns the UTF-8 body only for a 200 response; otherwise it throws or returns null, as
	 * traced below.
	 */
	private String executeMethod(HttpMethod method) throws MIRException {
		String result = null;
		int statusCode;
		boolean isFailure;
		// Requests failing with an I/O error or status 500 are retried.
		int attempts = RETRY_COUNT;
		try {
			do {
				isFailure = false;
				// Reset on each pass because an IOException leaves statusCode unassigned by the
				// client call; the reset keeps that failure from also being reported as a bad
				// status below.
				statusCode = HttpStatus.SC_OK;
				try {
					statusCode = httpClient.executeMethod(method);
				} catch (IOException e) {
					// attempts == 1 marks the last try, which makes handleError throw instead of
					// sleeping.
					handleError(method, e, (attempts == 1));
					isFailure = true;
				}
				// A non-200 status throws on the last attempt and only logs and sleeps on earlier
				// ones. Only a 500 keeps the loop going, so, for example, a 404 on the first try
				// ends the loop and leaves result null.
				if (statusCode != HttpStatus.SC_OK) {
					handleError(method, new HttpException(HttpStatus.getStatusText(statusCode)), (attempts == 1));
				}
			} while ((isFailure || statusCode == HttpStatus.SC_INTERNAL_SERVER_ERROR) && (--attempts > 0));
			if (!isFailure && statusCode == HttpStatus.SC_OK) {
				result = RestUtil.readStream(method.getResponseBodyAsStream(), "UTF-8");
			}
		} catch (MIRException e) {
			throw e;
		} catch (Exception e) {
			// Any other exception, such as one from reading the response stream, becomes a
			// MIRException at once, with no retry.
			handleError(method, e, true);
		} finally {
			try {
				// Whenever no result was produced, the server's body is logged for diagnosis; an
				// error while reading it is ignored.
				if (result == null) {
					byte[] responseBody = method.getResponseBody();
					if (responseBody != null) {
						String bodyText = new String(responseBody);
						BLIB.DBG_DEBUG.log("Server response: " + bodyText);
					}
				}
			} catch (IOException e) {
			}
			// Runs on every path, including thrown ones, so the connection always returns to the
			// manager.
			method.releaseConnection();
		}
		return result;
	}
	
	/**
	 * Fetches the XML template for user-name/password logon; with no base URL it returns null
	 * without sending a request.
	 */
	private String getLoginTemplate() throws MIRException {
		if (!hasBaseUrl()) {
			BLIB.DBG_DEBUG.log("Can't get login template: base URL is not specified");
			return null;
		}
		GetMethod getMethod = getGetMethod("logon/long");
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		return executeMethod(getMethod);
	}
	
	/**
	 * Same as getLoginTemplate, but fetches the template for logon with an existing token.
	 */
	private String getLoginTemplateForSerializedSession() throws MIRException {
		if (!hasBaseUrl()) {
			BLIB.DBG_DEBUG.log("Can't get login template: base URL is not specified");
			return null;
		}
		GetMethod getMethod = getGetMethod("logon/token");
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		return executeMethod(getMethod);
	}

	/**
	 * Only attr elements named userName, password or auth get new text; any other attr keeps the
	 * template's value. Returns null when the template has no attr elements; otherwise returns the
	 * document serialized by serializeDocument.
	 */
	private String formatLoginString(String template, String userName, String password, String auth) throws MIRException {
		// Entities are unescaped before parsing, so an escaped template like "&lt;attrs&gt;"
		// parses as real elements.
		String str = unescapeXml(template);
		Document doc = XmlParser.parseXMLString(str);
		NodeList nodeList = doc.getElementsByTagName("attr");
		if (XmlParser.isEmpty(nodeList)) {
			return null;
		}
		for(int i=0, len=nodeList.getLength(); i<len; ++i) {
			Element element = (Element) nodeList.item(i);
			String attrName = element.getAttribute("name");
			if (ATTR_USER_NAME.equalsIgnoreCase(attrName)) {
				element.setTextContent(userName);
			} else if (ATTR_PASSWORD.equalsIgnoreCase(attrName)) {
				element.setTextContent(password);
			} else if (ATTR_AUTH.equalsIgnoreCase(attrName)) {
				element.setTextContent(auth);
			}
		}
		return serializeDocument(doc);
	}	
		
	/**
	 * Fills the token-logon template: tokenType is set to serializedSession and the logonToken
	 * attr receives the given token; the null and serialization rules match the credential
	 * overload.
	 */
	private String formatLoginString(String template, String logonToken) throws MIRException {
		String str = unescapeXml(template);
		Document doc = XmlParser.parseXMLString(str);
		NodeList nodeList = doc.getElementsByTagName("attr");
		if (XmlParser.isEmpty(nodeList)) {
			return null;
		}
		for(int i=0, len=nodeList.getLength(); i<len; ++i) {
			Element element = (Element) nodeList.item(i);
			String attrName = element.getAttribute("name");
			if ("tokenType".equalsIgnoreCase(attrName)) {
				element.setTextContent("serializedSession");
			} else if (ATTR_LOGON_TOKEN.equalsIgnoreCase(attrName)) {
				element.setTextContent(logonToken);
			}
		}
		return serializeDocument(doc);
	}
	
	/**
	 * Runs an identity transform of the DOM into a string with indentation; each of the three
	 * transformer failure types is wrapped in a MIRException.
	 */
	private String serializeDocument(Document doc) throws MIRException{
		DOMSource domSource = new DOMSource(doc);
		StringWriter writer = new StringWriter();
		StreamResult result = new StreamResult(writer);
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(domSource, result);
		} catch (TransformerConfigurationException e) {
			throw new MIRException(e);
		} catch (TransformerFactoryConfigurationError e) {
			throw new MIRException(e);
		} catch (TransformerException e) {
			throw new MIRException(e);
		}
		return writer.toString();
	}
	
	/**
	 * Posts the filled logon body to urlPath and reads the logonToken attr from the reply into
	 * sessionToken. When the reply is null or lacks the token, sessionToken and sessionHeader are
	 * left as they were.
	 */
	private void getSessionToken(String loginStr, String urlPath) throws MIRException {
		if (!hasBaseUrl()) {
			throw new MIRException("Can't get logon token: base URL is not specified");
		}
		PostMethod postMethod = getPostMethod(urlPath);
		postMethod.addRequestHeader(CONTENT_TYPE_APPLICATION_XML);
		postMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		StringRequestEntity request = null;
		try {
			// The body is encoded as UTF-8 to match the XML declaration.
			request = new StringRequestEntity(loginStr, ACCEPT_APPLICATION_XML.getValue(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new MIRException(e);
		}
		postMethod.setRequestEntity(request);
		String response = executeMethod(postMethod);
		if (response != null) {
			Document doc = XmlParser.parseXMLString(response);
			// Guards against an unparseable reply, so a null document ends in the same exception
			// as one with no attr elements.
			NodeList nodeList = (doc == null) ? null : doc.getElementsByTagName("attr");
			if (XmlParser.isEmpty(nodeList)) {
				throw new MIRException("Failed to parse login template");
			}
			for(int i=0, len=nodeList.getLength(); i<len; ++i) {
				Element element = (Element) nodeList.item(i);
				if (ATTR_LOGON_TOKEN.equalsIgnoreCase(element.getAttribute("name"))) {
					sessionToken = element.getTextContent();
					// Only the first logonToken attr is used.
					break;
				}
			}
		}
		if (this.sessionToken != null && !this.sessionToken.isEmpty()) {
			// Compose authorization header.
			String value = "\"" + this.sessionToken + "\"";
			this.sessionHeader = new Header("X-SAP-LogonToken", value);
		}

	}

	/**
	 * Performs login operation for the specified user. Successful logon results
	 * in creating REST API session.
	 * @param userName
	 * @param password
	 * @param auth
	 * @throws MIRException
	 */
	public void login(String userName, String password, String auth) throws MIRException {
		if (!hasBaseUrl()) {
			throw new MIRException("Can't login: base URL is not specified");
		}
		// Order matters: the template is fetched from logon/long, filled with credentials, then
		// posted back to the same path.
		String loginTmpl = getLoginTemplate();
		String loginStr = formatLoginString(loginTmpl, userName, password, auth);
		getSessionToken(loginStr, "logon/long");
		this.createdRestSession = true;
	}
	
	public void login(String logonToken) throws MIRException {
		if (!hasBaseUrl()) {
			throw new MIRException("Can't login: base URL is not specified");
		}
		// Same three steps as the credential login, but against logon/token with a token-filled
		// body.
		String loginTmpl = getLoginTemplateForSerializedSession();
		String loginStr = formatLoginString(loginTmpl, logonToken);
		getSessionToken(loginStr, "logon/token");
		// Marks the session as not created here, so logout will only forget the header instead of
		// posting logoff.
		this.createdRestSession = false;
	}	
	
	/**
	 * Performs substitution of the following special symbols in XML string:
	 * 	@code{&lt; -> '<', &gt; -> '>', &amp; -> '&', &apos; -> '\'', &quot; -> '"'}
	 * @param xml Original string.
	 * @return Modified string.
	 */
	public String unescapeXml(String xml) {
		return StringEscapeUtils.unescapeXml(xml);
	}
	
	/**
	 * Finalizes user session. Successful logout results in destroying REST API session.
	 * @return Returns <code>true</code> if operation completed successfully, otherwise <code>false</code>.
	 */
	public boolean logout() {
		// With no session it returns true without sending a request.
		if (!isSessionValid()) {
			return true; // User is already logged out.
		}
		boolean succeeded = false;
		// After a token login no request is sent, and the method returns false once the header is
		// cleared.
		if (this.createdRestSession) {
			PostMethod postMethod = getPostMethod("logoff");
			postMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
			postMethod.addRequestHeader(this.sessionHeader);
			try {
				// Success means exactly status 200; this call uses httpClient directly, so
				// executeMethod's retries do not apply.
				succeeded = (httpClient.executeMethod(postMethod) == HttpStatus.SC_OK);
			} catch (Exception e) {
				// Cannot do much here - session is obsolete, wipe the token anyway.
				BLIB.DBG_DEBUG.log(e, e.getMessage());
				succeeded = false;
			} finally {
				try {
					postMethod.getResponseBody(); // Consume the response.
				} catch (Exception e) {
					// Ignore, most probably it was not set.
				}
				postMethod.releaseConnection();
			}
		}
		
		// Cleared whatever the outcome, so the client counts as logged out even when logoff
		// failed.
		this.sessionHeader = null;
		this.sessionToken = null;
		return succeeded;
	}

	/**
	 * Gets the list of all documents available for the current user.
	 * @throws MIRException if session is not valid or the request fails.
	 */
	public String getDocumentList() throws MIRException {
		// Throws before any request is built when there is no session header.
		checkSession();
		// The limit parameter caps the reply at 50 documents, and this method makes only that
		// single call.
		GetMethod getMethod = getGetMethod("raylight/v1/documents/?limit=50");
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}
	

	public String getObjectInfoById(String objectId) throws MIRException {
		checkSession();
		GetMethod getMethod = getGetMethod(String.format("infostore/%s", objectId));
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}
	
	public String getDocumentProperties(String documentId) throws MIRException {
		checkSession();
		GetMethod getMethod = getGetMethod(String.format("raylight/v1/documents/%s/properties", documentId));
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}
	
	public String getDataProviders(String documentId) throws MIRException {
		checkSession();
		GetMethod getMethod = getGetMethod(String.format("raylight/v1/documents/%s/dataproviders", documentId));
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}
	
	public String getDataProvider(String documentId, String dpId) throws MIRException {
		checkSession();
		GetMethod getMethod = getGetMethod(String.format("raylight/v1/documents/%s/dataproviders/%s", documentId, dpId));
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}
	
	public String getDataProviderSpecification(String documentId, String dpId) throws MIRException {
		checkSession();
		GetMethod getMethod = getGetMethod(String.format("raylight/v1/documents/%s/dataproviders/%s/specification", documentId, dpId));
		// Specification endpoints are requested with a text/xml accept header instead of
		// application/xml.
		getMethod.addRequestHeader(ACCEPT_TEXT_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}

	public String getDocumentVariables(String documentId) throws MIRException {
		checkSession();
		GetMethod getMethod = getGetMethod(String.format("raylight/v1/documents/%s/variables", documentId));
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}
	
	public String getDocumentVariable(String documentId, String varId) throws MIRException {
		checkSession();
		GetMethod getMethod = getGetMethod(String.format("raylight/v1/documents/%s/variables/%s", documentId, varId));
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}

	public String getDocumentLinks(String documentId) throws MIRException {
		checkSession();
		GetMethod getMethod = getGetMethod(String.format("raylight/v1/documents/%s/links", documentId));
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}
	
	public String getDocumentLink(String documentId, String linkId) throws MIRException {
		checkSession();
		GetMethod getMethod = getGetMethod(String.format("raylight/v1/documents/%s/links/%s", documentId, linkId));
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}

	public String getObjectInfoByCuid(String cuid) throws MIRException {
		checkSession();
		// The cuid_ prefix in the infostore path separates this lookup from getObjectInfoById,
		// which puts the id in the path as given.
		GetMethod getMethod = getGetMethod(String.format("infostore/cuid_%s", cuid));
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}
	
	public String getDataProviderMappings(String documentId, String reportId, String dpId) throws MIRException {
		checkSession();
		GetMethod getMethod = getGetMethod(String.format("raylight/v1/documents/%s/dataproviders/mappings", documentId));
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}

	public String getDocumentReports(String documentId) throws MIRException {
		checkSession();
		GetMethod getMethod = getGetMethod(String.format("raylight/v1/documents/%s/reports", documentId));
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}
	
	public String getDocumentReport(String documentId, String reportId) throws MIRException {
		checkSession();
		GetMethod getMethod = getGetMethod(String.format("raylight/v1/documents/%s/reports/%s/specification", documentId, reportId));
		// Like the data provider specification, the report specification is requested as text/xml.
		getMethod.addRequestHeader(ACCEPT_TEXT_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}

	public String getDocumentReportElements(String documentId, String reportId) throws MIRException {
		checkSession();
		GetMethod getMethod = getGetMethod(String.format("raylight/v1/documents/%s/reports/%s/elements", documentId, reportId));
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}
	
	public String getDocumentReportElement(String documentId, String reportId, String elementId) throws MIRException {
		checkSession();
		GetMethod getMethod = getGetMethod(String.format("raylight/v1/documents/%s/reports/%s/elements/%s", documentId, reportId, elementId));
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}
	
	public String exportReportToXml(String documentId, String reportId) throws MIRException {
		checkSession();
		// Without the /specification suffix this requests the report itself, also as text/xml.
		GetMethod getMethod = getGetMethod(String.format("raylight/v1/documents/%s/reports/%s", documentId, reportId));
		getMethod.addRequestHeader(ACCEPT_TEXT_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}

	public String getDocumentVariants(String documentId) throws MIRException {
		checkSession();
		GetMethod getMethod = getGetMethod(String.format("raylight/v1/documents/%s/variants", documentId));
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}

	/**
	 * Sends no session header and skips checkSession, so it can be called before login.
	 */
	public String getAbout() throws MIRException {
		GetMethod getMethod = getGetMethod("raylight/v1/about");
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		return executeMethod(getMethod);
	}
	
	/**
	 * Matched against SI_KIND to restrict the CMS query to connections of this kind.
	 */
	private static final String OLAP_CONNECTION_KIND = "CommonConnection";
	
	/**
	 * Queries the CMS for the properties of an OLAP connection.
	 * @param connectionId Connection ID.
	 * @return The first entry of the response feed, or <code>null</code> if it could not be parsed.
	 * @throws MIRException
	 */
	public AtomEntry cmsQueryOlapConnectionProperties(String connectionId) throws MIRException {
		// For connectionId 123, the query becomes SELECT SI_ID, SI_NAME, … FROM CI_APPOBJECTS
		// WHERE SI_KIND='CommonConnection' AND SI_ID=123; the id is inserted unquoted.
		String response = cmsQuery(OLAP_CONNECTION_PROPERTIES, "CI_APPOBJECTS",
				String.format("SI_KIND='" + OLAP_CONNECTION_KIND + "' AND SI_ID=%s", connectionId));
		AtomFeed feed = AtomParser.parseFeed(response);
		// Returns null when the response cannot be parsed as an Atom feed; otherwise returns the
		// feed's first entry.
		return (feed != null) ? feed.getFirstEntry() : null; 
	}

	/**
	 * A compile-time constant, so using it in the method above its declaration is valid Java.
	 */
	private static final String OLAP_CONNECTION_PROPERTIES = "SI_ID"
			+ ", " + "SI_NAME"
			+ ", " + "SI_CONNECTION_PARAMETERS"
			+ ", " + "SI_CONNECTION_TYPE"
			+ ", " + "SI_CUBE_CAPTION"
			+ ", " + "SI_SERVER"
			+ ", " + "SI_PROVIDER_CAPTION"
			+ ", " + "SI_CATALOG_CAPTION";

	/**
	 * Concatenates the pieces into SELECT … FROM … WHERE … with no quoting or escaping, so each
	 * argument must already be valid query text.
	 */
	private String cmsQuery(String properties, String table, String expression) throws MIRException {
		StringBuilder sb = new StringBuilder("SELECT ");
		sb.append(properties);
		sb.append(" FROM ");
		sb.append(table);
		sb.append(" WHERE ");
		sb.append(expression);
		return cmsQuery(sb.toString());
	}

	/**
	 * Performs CMS query.
	 * 
	 * @param query
	 *            Query string, its form has to be like the following: {"my query
	 *            here"}.
	 * @return Returns the server's response. If request failed, then returns
	 *         <code>null</code>.
	 * @throws MIRException
	 */
	public String cmsQuery(String query) throws MIRException {
		// Posts to v1/cmsquery under the base URL. There is no checkSession here, so before login
		// the session header is null.
		return cmsQuery(getPostMethod("v1/cmsquery"), query);
	}
	
	/**
	 * Shared by plain and paginated queries; the caller's PostMethod fixes the URL, which during
	 * pagination is a next link. Unlike logon, no charset is passed for the body.
	 */
	private String cmsQuery(PostMethod postMethod, String query) throws MIRException {
		postMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		postMethod.addRequestHeader(this.sessionHeader);
		String request = createCmsQueryRequest(query);
		StringRequestEntity requestEntity = null;
		try {
			requestEntity = new StringRequestEntity(request, ACCEPT_APPLICATION_XML.getValue(),
					null);
		} catch (UnsupportedEncodingException e) {
			throw new MIRException(e);
		}
		postMethod.setRequestEntity(requestEntity);
		return executeMethod(postMethod);
	}
	
	/**
	 * The query is inserted verbatim, so characters such as < or & in it become part of the XML
	 * markup unless the caller escapes them.
	 */
	private String createCmsQueryRequest(String query) {
		StringBuilder requestInfo = new StringBuilder();
		requestInfo.append("<attrs xmlns=\"http://www.sap.com/rws/bip\">\n");
		requestInfo.append("<attr name=\"query\" type=\"string\">");
		requestInfo.append(query);
		requestInfo.append("</attr>\n");
		requestInfo.append("</attrs>");
		return requestInfo.toString();
	}
	
	/**
	 * Performs CMS query and gets its results page by page.
	 * 
	 * @param query
	 *            Query string, its form has to be like the following: "my query
	 *            here".
	 * @return
	 * @throws MIRException
	 */
	public List<AtomEntry> cmsPaginatedQuery(String query) throws MIRException {
		List<AtomEntry> pages = new ArrayList<AtomEntry>();
		String response = cmsQuery(query);
		AtomFeed feed;
		String linkHref = null;
		do {
			linkHref = null;
			feed = AtomParser.parseFeed(response);
			// An unparseable response ends paging but keeps the entries gathered so far.
			if (feed == null) {
				break;
			}
			pages.addAll(feed.getEntries());
			
			AtomLink linkSelf = feed.getLinkByRel("self");
			AtomLink linkNext = feed.getLinkByRel("next");
			// Both links must be present with hrefs; a next link equal to self is treated as the
			// last page, so the same page is never fetched again.
			if (linkSelf != null && linkSelf.getHref() != null && linkNext != null && linkNext.getHref() != null) {
				if (!linkSelf.getHref().equals(linkNext.getHref())) {
					linkHref = linkNext.getHref();
				}
			}
			if (linkHref != null) {
				// The next href is used as a complete URL, not appended to the base URL; a null
				// response ends the loop.
				response = cmsQuery(new PostMethod(linkHref), query);
			}
		} while ((linkHref != null) && (response != null));
		return pages;
	}
	

	/**
	 * Requests information on the connections deployed on the server.
	 * 
	 * @throws MIRException
	 */
	public String getConnections() throws MIRException {
		// This and the following connection, spreadsheet and server getters skip checkSession but
		// still add the current session header.
		GetMethod getMethod = getGetMethod("raylight/v1/connections");
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}
	
	public String getConnection(String connectionId) throws MIRException {
		GetMethod getMethod = getGetMethod(String.format("raylight/v1/connections/%s", connectionId));
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}

	public String getBWConnections() throws MIRException {
		GetMethod getMethod = getGetMethod("raylight/v1/bwconnections");
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}

	public String getBWConnection(String connectionId) throws MIRException {
		GetMethod getMethod = getGetMethod(String.format("raylight/v1/bwconnections/%s", connectionId));
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}

	public String getSpreadsheets() throws MIRException {
		GetMethod getMethod = getGetMethod("raylight/v1/spreadsheets");
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}

	public String getAboutPage() throws MIRException {
		GetMethod getMethod = getGetMethod("v1/about");
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}

	public String getServerList() throws MIRException {
		// Unlike the raylight paths, this one lies directly under the base URL.
		GetMethod getMethod = getGetMethod("bionbi/server/list");
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}

	public String getServerStatistics() throws MIRException {
		GetMethod getMethod = getGetMethod("bionbi/server");
		getMethod.addRequestHeader(ACCEPT_APPLICATION_XML);
		getMethod.addRequestHeader(this.sessionHeader);
		return executeMethod(getMethod);
	}

}

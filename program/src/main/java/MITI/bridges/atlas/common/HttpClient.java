/*
 * Sends GET requests to a REST server and returns the parsed JSON answer. The constructor picks
 * the authentication once for the instance. With a krb5 file it sets process-wide system
 * properties and registers SPNEGO with placeholder credentials. With only a login it precomputes a
 * Basic header that get adds to each request. With neither, requests carry no credentials. get
 * reads the body, turns 401, 403 and any other status of 400 or more into MIRException, releases
 * the connection whether or not it fails, then parses what it read.
 */
package MITI.bridges.atlas.common;

import MITI.MIRException;
import MITI.messages.MIRApacheAtlas.MBI_ATLAS;
import MITI.messages.MIRModelBridge.BLIB;

import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.util.Base64;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthSchemeProvider;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.client.config.AuthSchemes;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.impl.auth.SPNegoSchemeFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * The HTTP client of the Atlas REST API: GET requests answered with JSON, with basic
 * authentication, or with Kerberos (SPNEGO) when a krb5 configuration file is given.
 */
public class HttpClient {

	/** Connection and read time out, in milliseconds. */
	private static final int TIMEOUT = 20000;

	private final String baseUrl;
	private final String authorization;
	private final CloseableHttpClient client;

	public HttpClient(String login, String password, String url, String krb5File, String loginConfFile) {
		this.baseUrl = url.endsWith("/") ? url : url + "/";
		HttpClientBuilder builder = HttpClientBuilder.create()
				.setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(TIMEOUT).setSocketTimeout(TIMEOUT).build());
		if (!GenericUtils.isNullOrEmpty(krb5File)) {
			// These are JVM-wide system properties, so they apply to every Kerberos user in the
			// process, and a later instance with another file replaces them.
			System.setProperty("java.security.krb5.conf", krb5File);
			if (!GenericUtils.isNullOrEmpty(loginConfFile))
				System.setProperty("java.security.auth.login.config", loginConfFile);
			// With this set to false, the GSS layer gets credentials itself through the login
			// configuration instead of requiring them on the current Subject.
			System.setProperty("javax.security.auth.useSubjectCredsOnly", "false");
			BasicCredentialsProvider credentials = new BasicCredentialsProvider();
			// The Kerberos ticket comes from the login configuration, not from these credentials.
			credentials.setCredentials(AuthScope.ANY, new Credentials() {
				public Principal getUserPrincipal() {
					return null;
				}

				public String getPassword() {
					return null;
				}
			});
			// The registry holds only SPNEGO, so that is the only scheme the client answers
			// challenges with; the true argument makes the factory strip the port when building
			// the service principal name.
			builder.setDefaultAuthSchemeRegistry(RegistryBuilder.<AuthSchemeProvider> create().register(AuthSchemes.SPNEGO, new SPNegoSchemeFactory(true)).build())
					.setDefaultCredentialsProvider(credentials);
			// No header is precomputed here, because SPNEGO negotiates when the server answers
			// with a challenge.
			authorization = null;
		} else if (!GenericUtils.isNullOrEmpty(login)) {
			// A null password becomes empty, so login "u" with no password encodes "u:" and gives
			// "Basic dTo=".
			String credentials = login + ":" + (password == null ? "" : password);
			authorization = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
		} else {
			authorization = null;
		}
		// Every branch reaches this build, so the 20-second connect and read timeouts apply in all
		// modes.
		client = builder.build();
	}

	/** @return the server's URL, ending with "/" */
	public String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * @param url the whole URL of the request
	 * @return the JSON answer (a JSONObject or a JSONArray), null when the body is empty or not JSON
	 */
	public Object get(String url) throws MIRException {
		BLIB.DBG_DEBUG.log("GET " + url);
		HttpGet request = new HttpGet(url);
		request.setHeader("Accept", "application/json");
		if (authorization != null)
			request.setHeader("Authorization", authorization);
		String body;
		int status;
		try {
			HttpResponse response = client.execute(request);
			status = response.getStatusLine().getStatusCode();
			// The body is read before the status checks so that the 4xx and 5xx message can
			// include it.
			body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
			if (status == HttpStatus.SC_UNAUTHORIZED || status == HttpStatus.SC_FORBIDDEN)
				throw new MIRException(MBI_ATLAS.ERR_WRONG_RESPONSE.getMessage(baseUrl) + " " + response.getStatusLine());
			if (status >= 400)
				throw new MIRException(response.getStatusLine() + ": " + url + " " + body);
		} catch (MIRException e) {
			// Rethrown as is so the generic catch below does not wrap the status errors a second
			// time.
			throw e;
		} catch (Exception e) {
			throw new MIRException(MBI_ATLAS.ERR_WRONG_RESPONSE.getMessage(baseUrl) + " " + e, e);
		} finally {
			// Runs on success and on every failure, returning the connection so later calls do not
			// block on the pool.
			request.releaseConnection();
		}
		try {
			// An empty body gives null, and so does a body that is not valid JSON; callers must
			// handle null rather than expect an exception.
			return body.isEmpty() ? null : new JSONParser().parse(body);
		} catch (ParseException e) {
			return null;
		}
	}
}

/*
 * Talks to a CouchDB server over HTTP to list databases and dump their documents as JSON. Each
 * request first logs in through _session with the user and password from the options and sends the
 * returned AuthSession cookie, so one call makes two round trips. getAllCollectionsNames reads
 * _all_dbs. saveJsonDocumentsToFile reads a database's _all_docs, then fetches every document
 * concurrently and writes them as one JSON array. Failures become MIRException through
 * handleException, except in testConnection, which returns false.
 */
package MITI.bridges.apache.couchdb.rest;

import MITI.MIRException;
import MITI.bridges.apache.couchdb.rest.json.objects.DatabaseAllDocuments;
import MITI.bridges.apache.couchdb.rest.json.objects.DocumentDesign;
import MITI.bridges.json.database.common.IJsonDocumentsLoader;
import MITI.bridges.json.database.common.JsonDatabaseImportOptionsCommon;
import MITI.bridges.json.rest.http.AsyncHttpClient;
import MITI.messages.MIRModelBridge.BLIB;

import flexjson.JSONDeserializer;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.StringEntity;

public class CouchDbImporter implements IJsonDocumentsLoader {
	/**
	 * One client serves every request of this importer; each call waits for its results with
	 * Future.get().
	 */
	AsyncHttpClient http;
	JsonDatabaseImportOptionsCommon options;

	public CouchDbImporter(JsonDatabaseImportOptionsCommon options) throws MIRException {
		this.http = new AsyncHttpClient();
		this.options = options;
	}

	/**
	 * The failure is rethrown as an MIRException; the shared client stays open for later calls.
	 */
	protected void handleException(Exception e, String intro) throws MIRException {
	    BLIB.DBG_DEBUG.log(intro);
		// A null cause leaves only the intro in the message.
		throw new MIRException(intro + (e == null ? "" : ": " + e.getMessage()));
	}

	@Override
	public Set<String> getAllCollectionsNames() throws MIRException {

		Set<String> collectionNames = new HashSet<>();

		try {
			Future<AsyncHttpClient.CallResult> requestFuture = http.submit(allDbs());
			AsyncHttpClient.CallResult result = requestFuture.get();

			// This MIRException is caught by the catch below and rethrown with the 'Failed to load
			// database list' intro added again.
			if (result.isFailed() || !result.isPositive()) {
				throw new MIRException("Failed to load database list: " + result.getDiagnostics());
			}

			// parse the list of database names with plain regexps and splits.

			if (result.getBody().isPresent()) {
				// Example: the body ["_users","mydb"] followed by a newline loses its brackets and
				// newline, splits into "_users" and "mydb", and substring strips the quotes to
				// give _users and mydb.
				for (String name : result.getBody().get().replaceAll("\\[|\\]", "").replaceAll("\\n", "").split(",")) {
					// Skips the empty piece that an empty list [] leaves after stripping.
					if (name.trim().isEmpty()) {
						continue;
					}
					collectionNames.add(name.substring(1, name.length() - 1));
				}
			}

		} catch (Exception e) {
		    // The failure is reported to the caller.
		    handleException(e, "Failed to load database list");
		}

		return collectionNames;
	}

	private HttpGet allDbs() throws URISyntaxException, InterruptedException, ExecutionException, UnsupportedEncodingException {

		String authSession = login();

		URIBuilder uriBuilder = new URIBuilder(options.getConnectionString() + "/_all_dbs");
		HttpGet getRequest = new HttpGet(uriBuilder.build());
		// If login failed, the cookie is sent as AuthSession= with no value.
		getRequest.setHeader("Cookie", "AuthSession=" + authSession);

		return getRequest;
	}

	private HttpUriRequest getDoc(String document) throws URISyntaxException, InterruptedException, ExecutionException, UnsupportedEncodingException {

		String authSession = login();

		URIBuilder uriBuilder = new URIBuilder(options.getConnectionString() + "/" + document);
		HttpGet getRequest = new HttpGet(uriBuilder.build());
		getRequest.setHeader("Cookie", "AuthSession=" + authSession);

		return getRequest;
	}

	private String login() throws ExecutionException, InterruptedException, UnsupportedEncodingException {

		// Logs in and returns the AuthSession cookie value, or an empty string.

		HttpPost postRequest = new HttpPost(options.getConnectionString() + "/_session");
		// User and password are escaped so that quotes or backslashes in them keep the JSON body
		// valid; String.format writes a null value as the text null.
		postRequest.setEntity(new StringEntity(String.format("{\"name\":\"%1$s\", \"password\":\"%2$s\"}", jsonEscape(options.getUser()), jsonEscape(options.getPassword()))));
		postRequest.setHeader("Accept", "application/json");
		postRequest.setHeader("Content-type", "application/json");

        AsyncHttpClient.CallResult result = http.submit(postRequest).get();
		// A failed login is not an error here; the caller still sends its request with an empty
		// session.
		if (result.isFailed() || !result.isPositive()) {

			BLIB.DBG_DEBUG.log("Login failed '" + result.getDiagnostics() + "'");

			return "";
		}

		// Only the first Set-Cookie header is searched for AuthSession.
		Optional<Header> cookies = Arrays.stream(result.getHeaders()).filter(x -> x.getName().equals("Set-Cookie")).findFirst();

		if (cookies.isPresent()) {
			for (HeaderElement el : cookies.get().getElements()) {
				if (el.getName().equals("AuthSession")) {
					return el.getValue();
				}
			}
		}

		return "";
	}

	// escapes backslashes and quotes for use inside a JSON string literal
	private static String jsonEscape(String value) {
		// Backslashes are doubled first so the backslashes added before quotes are not doubled
		// again; for example, a"b becomes a\"b.
		return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	@Override
	public void saveJsonDocumentsToFile(String collectionName, PrintWriter jsonFile) throws MIRException {

		try {

			// The database name is URL-encoded, so a/b is requested as a%2Fb/_all_docs.
			URIBuilder uriBuilder = new URIBuilder(options.getConnectionString() + "/" + URLEncoder.encode(collectionName, "UTF-8") + "/_all_docs");
			HttpGet request = new HttpGet(uriBuilder.build());
			request.setHeader("Cookie", "AuthSession=" + login());

			Future<AsyncHttpClient.CallResult> requestFuture = http.submit(request);
			AsyncHttpClient.CallResult result = requestFuture.get();

			if (result.isFailed() || !result.isPositive()) {
				handleException(result.getException(), "Failed to load documents from database " + collectionName + ": " + result.getDiagnostics());
				return;
			}

			List<Future<AsyncHttpClient.CallResult>> requests = new ArrayList<>();

			String json = result.getBody().get();

			// Only total_rows and the id of each row are used.
			DatabaseAllDocuments dbDocs = (DatabaseAllDocuments) new JSONDeserializer().deserialize(json, DatabaseAllDocuments.class);
			// note: rows are enumerated in json as list of objects that have id and key. There we wasn't use of key.

			if (dbDocs.total_rows == 0) {
				BLIB.DBG_DEBUG.log("Skipped empty database '" + collectionName + "'");
				return;
			}

			// All document requests are submitted before any result is read, so they run
			// concurrently; reading the futures in list order keeps the output in row order.
			for (DocumentDesign doc : dbDocs.getRows()) {
				// The database name and the id are URL-encoded so that characters such as '/' stay
				// inside one path segment.
				HttpUriRequest seqRequest = getDoc(URLEncoder.encode(collectionName, "UTF-8") + "/" + URLEncoder.encode(doc.id, "UTF-8"));
				requests.add(http.submit(seqRequest));
			}

			// removes rev and _id
			Pattern toBeRemoved = Pattern.compile("\"_id\":\"[^\"]+\",\\s*\"_rev\":\"[^\"]+\",\\s*");

            jsonFile.println("[");
			for (Future<AsyncHttpClient.CallResult> future : requests) {
				AsyncHttpClient.CallResult res = future.get();
				// A failed document is logged and left out; the rest of the array is still
				// written.
				if (res.isFailed() || !res.isPositive()) {
				    BLIB.DBG_DEBUG.log("Filed to load a document id=" + res.getRequest() + " from '" + collectionName + "'");
				    continue;
				}

				String preparedJson = toBeRemoved.matcher(res.getBody().get()).replaceAll("");
				// The first newline in the body is dropped and a comma is appended, since println
				// adds its own line end.
				jsonFile.println(preparedJson.replaceFirst("\n", "") + ",");
			}

			jsonFile.println("{}]"); // the closing empty object follows the trailing comma of the last document

		} catch (IOException e) {
			handleException(e, "IO Exception");
		} catch (Exception e) {
			// Any other failure, including one from parsing the _all_docs reply or from a future,
			// becomes an MIRException with this intro.
			handleException(e, "Failed to fetch collection contents.");
		}
	}

	public boolean testConnection() {

		AsyncHttpClient.CallResult result;

		try {
			// Performs a login and one _all_dbs request; the body is not parsed.
			result = http.submit(allDbs()).get();

			if (result.isFailed() || !result.isPositive()) {
				return false;
			}
		} catch (InterruptedException | URISyntaxException | ExecutionException | UnsupportedEncodingException e) {
			// Runtime exceptions are not caught here and reach the caller.
			return false;
		}

		return true;

	}
}

/*
 * Calls the Looker REST API over HttpURLConnection and turns JSON answers into LookerBaseObject
 * subclasses. Each public getter builds a path and goes through getObject or getList. These call
 * get, parse the text with json-simple, and fill new instances through their parse method. The
 * access token is shared state: the caller passes the token from login to setAccessToken, call
 * sends it on every later request, and logout clears it.
 */
package MITI.bridges.looker.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.BackupStorage;
import MITI.bridges.looker.Import.Objects.AccessToken;
import MITI.bridges.looker.Import.Objects.ApiVersion;
import MITI.bridges.looker.Import.Objects.DBConnection;
import MITI.bridges.looker.Import.Objects.Dashboard;
import MITI.bridges.looker.Import.Objects.DashboardBase;
import MITI.bridges.looker.Import.Objects.Look;
import MITI.bridges.looker.Import.Objects.LookerBaseObject;
import MITI.bridges.looker.Import.Objects.LookmlModel;
import MITI.bridges.looker.Import.Objects.LookmlModelExplore;
import MITI.bridges.looker.Import.Objects.Project;
import MITI.bridges.looker.Import.Objects.ProjectWorkspace;
import MITI.bridges.looker.Import.Objects.Query;
import MITI.bridges.looker.Import.Objects.SpaceBase;
import MITI.bridges.looker.Import.Objects.User;
import MITI.messages.MIRLooker.MBI_LOOK;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;
import MITI.util.rest.RestUtil;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

/**
 * The calls of the Looker REST API (3.1) that the import makes. Each answer of a GET is saved to
 * the backup storage under the request's path; when the storage reads offline metadata, the answers
 * come from it and the server is not called (no login, no logout). An answer the folder does not
 * hold reads as none: an empty list or null.
 */
public class RestClient {
	/**
	 * Prefix of the versioned endpoints; getVersion alone leaves it out.
	 */
	private static final String API = "api/3.1/";

	private String serverUrl;
	private BackupStorage storage;
	private MIRLogger logger;
	private String accessToken;

	public RestClient(String url, BackupStorage storage, MIRLogger logger) {
		this.serverUrl = url.endsWith("/") ? url : url + "/";
		this.storage = storage;
		this.logger = logger;
	}

	/**
	 * Logs in with an API key's client id and secret; null when reading offline metadata.
	 */
	public AccessToken login(String clientId, String clientSecret) throws MIRException {
		if (storage.isReadMode()) {
			return null;
		}
		// Encodes both fields so that an & or = inside a secret cannot split the form; a null id
		// or secret is sent as empty.
		String form = "client_id=" + URLEncoder.encode(clientId == null ? "" : clientId, StandardCharsets.UTF_8)
				+ "&client_secret=" + URLEncoder.encode(clientSecret == null ? "" : clientSecret, StandardCharsets.UTF_8);
		// Goes through call rather than get, so the login answer holding the token is never
		// written to the backup storage.
		return parseObject(API + "login", call("POST", API + "login", form), AccessToken.class);
	}

	/**
	 * Must be given the token from login before the other calls, because call adds the
	 * Authorization header only when this is set.
	 */
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void logout() throws MIRException {
		call("DELETE", API + "logout", null);
		accessToken = null;
	}

	public ApiVersion getVersion() throws MIRException {
		return getObject("versions", ApiVersion.class);
	}

	public List<DBConnection> getConnections() throws MIRException {
		return getList(API + "connections", DBConnection.class);
	}

	public List<User> getUsers() throws MIRException {
		return getList(API + "users", User.class);
	}

	public List<LookmlModel> getModels() throws MIRException {
		return getList(API + "lookml_models", LookmlModel.class);
	}

	public LookmlModelExplore getModelExplore(String modelName, String exploreName) throws MIRException {
		return getObject(API + "lookml_models/" + modelName + "/explores/" + exploreName, LookmlModelExplore.class);
	}

	public List<Project> getProjects() throws MIRException {
		return getList(API + "projects", Project.class);
	}

	public ProjectWorkspace getProjectWorkspace(String projectId) throws MIRException {
		return getObject(API + "projects/" + projectId + "/current_workspace", ProjectWorkspace.class);
	}

	public List<SpaceBase> getSpaces() throws MIRException {
		return getList(API + "spaces", SpaceBase.class);
	}

	public List<Look> getLooks() throws MIRException {
		return getList(API + "looks", Look.class);
	}

	public List<DashboardBase> getDashboards() throws MIRException {
		return getList(API + "dashboards", DashboardBase.class);
	}

	public Dashboard getDashboard(String id) throws MIRException {
		return getObject(API + "dashboards/" + id, Dashboard.class);
	}

	public Query getQuery(String id) throws MIRException {
		return getObject(API + "queries/" + id, Query.class);
	}

	/**
	 * The SQL that the server runs for a query.
	 */
	public String getQuerySQL(String id) throws MIRException {
		// Returned as the raw answer text, without JSON parsing.
		return get(API + "queries/" + id + "/run/sql");
	}

	private <T extends LookerBaseObject> T getObject(String path, Class<T> objectClass) throws MIRException {
		String answer = get(path);
		// A missing offline answer, or an answer that is not a JSON object, yields null.
		return answer == null ? null : parseObject(path, answer, objectClass);
	}

	/**
	 * Always returns a list. No answer or a non-array answer gives an empty list, and array items
	 * that are not objects are skipped, e.g. [{"id":1}, 5] gives one element.
	 */
	private <T extends LookerBaseObject> List<T> getList(String path, Class<T> objectClass) throws MIRException {
		List<T> list = new ArrayList<>();
		String answer = get(path);
		if (answer != null) {
			Object json = parse(path, answer);
			if (json instanceof JSONArray) {
				for (Object item : (JSONArray) json) {
					if (item instanceof JSONObject) {
						T object = newObject(objectClass);
						object.parse((JSONObject) item);
						list.add(object);
					}
				}
			}
		}
		return list;
	}

	private <T extends LookerBaseObject> T parseObject(String path, String answer, Class<T> objectClass) throws MIRException {
		Object json = parse(path, answer);
		if (!(json instanceof JSONObject)) {
			return null;
		}
		T object = newObject(objectClass);
		object.parse((JSONObject) json);
		return object;
	}

	/**
	 * Needs an accessible no-argument constructor on the class; reflection failures become
	 * MIRException.
	 */
	private static <T> T newObject(Class<T> objectClass) throws MIRException {
		try {
			return objectClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new MIRException(e);
		}
	}

	private Object parse(String path, String answer) throws MIRException {
		try {
			return new JSONParser().parse(answer);
		} catch (ParseException | RuntimeException e) {
			// Any parse failure, including runtime errors, is reported with the full URL so the
			// failing endpoint can be identified.
			throw new MIRException(MBI_LOOK.ERROR_PARSING_RESPONSE_FROM_URL.getMessage(serverUrl + path, e.toString()), e);
		}
	}

	/**
	 * The answer of a GET: from the offline metadata folder, or from the server and then saved.
	 */
	private String get(String path) throws MIRException {
		try {
			// Offline, the answer is read under the same path that online runs save it under, so
			// paths must stay the same between runs.
			if (storage.isReadMode()) {
				return storage.read(path);
			}
			String answer = call("GET", path, null);
			// Saved before returning, so a later offline run can replay this answer.
			storage.save(path, answer);
			return answer;
		} catch (IOException e) {
			throw new MIRException(e.toString(), e);
		}
	}

	private String call(String method, String path, String form) throws MIRException {
		String url = serverUrl + path;
		BLIB.DBG_DEBUG.log(logger, method + " " + url);
		try {
			HttpURLConnection connection = RestUtil.openConnection(new URL(url));
			try {
				// The method and headers must be set before getOutputStream or getResponseCode,
				// which open the connection.
				connection.setRequestMethod(method);
				connection.setRequestProperty("Accept", "application/json");
				if (accessToken != null) {
					connection.setRequestProperty("Authorization", "token " + accessToken);
				}
				if (form != null) {
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", RestUtil.CONTENT_TYPE_WWW_FORM_URLENCODED);
					// Only login passes a form, so only its POST has a request body.
					try (OutputStream out = connection.getOutputStream()) {
						out.write(form.getBytes(StandardCharsets.UTF_8));
					}
				}
				int code = connection.getResponseCode();
				// Any status from 400 up becomes an error carrying the code and the server's
				// message, e.g. 404 with {"message":"Not found"} gives "404 Not found".
				if (code >= 400) {
					throw new MIRException(MBI_LOOK.ERROR_RECEIVED_FROM_URL.getMessage(url,
							code + " " + errorMessage(RestUtil.readStream(connection.getErrorStream(), "UTF-8"))));
				}
				return RestUtil.readStream(connection.getInputStream(), "UTF-8");
			} finally {
				// Disconnecting in finally releases the connection on both the success and the
				// error path.
				connection.disconnect();
			}
		} catch (IOException | GeneralSecurityException e) {
			// Network and TLS failures are wrapped with the URL and the exception type.
			throw new MIRException(MBI_LOOK.ERROR_CONNECTING_TO_URL.getMessage(url, e.getClass().getSimpleName(), e.getMessage()), e);
		}
	}

	/**
	 * The message of an error answer ({"message": ...}), else the answer as it is.
	 */
	private static String errorMessage(String answer) {
		// Falls back to the raw text when the body is not JSON or has no message; a null body
		// gives an empty string.
		try {
			Object json = new JSONParser().parse(answer);
			if (json instanceof JSONObject && ((JSONObject) json).get("message") != null) {
				return ((JSONObject) json).get("message").toString();
			}
		} catch (ParseException | RuntimeException e) {
			// not JSON
		}
		return answer == null ? "" : answer;
	}
}

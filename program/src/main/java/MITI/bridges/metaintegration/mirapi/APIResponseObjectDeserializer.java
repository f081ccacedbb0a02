/*
 * Turns the JSON of a repository REST API response into an APIResponseObject. An "error" object is
 * looked for first and, when present, becomes an error response; otherwise the "result" is
 * wrapped, converted first for a browse. The protected readers return a default or null when a key
 * is missing or holds the wrong type, instead of throwing.
 */
package MITI.bridges.metaintegration.mirapi;

import MITI.MIRException;
import MITI.bridges.metaintegration.mirapi.APIResponseObject.ErrorCode;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Reads the JSON responses of the repository REST API, {"result": ...} or
 * {"error": {"errorCode": ..., "message": ..., "details": ...}}, into APIResponseObject.
 */
public class APIResponseObjectDeserializer {
	private static final String RESULT = "result";
	private static final String ERROR = "error";
	private static final String ERROR_CODE = "errorCode";
	private static final String MESSAGE = "message";
	private static final String DETAILS = "details";

	/** The response of repositoryExport/loadModel and loadMultiModel: a Boolean result. */
	public static APIResponseObject deserializeLoadModelOutput(JSONObject obj) {
		// The error is checked first, so a response with both keys is read as an error; the result
		// is passed as parsed and is null when the key is missing.
		APIResponseObject response = deserializeError(obj);
		return response != null ? response : new APIResponseObject(obj.get(RESULT));
	}

	/** The response of repositoryBrowse: a RepositoryDirectoryStructure result. */
	public static APIResponseObject deserializeRepositoryBrowseOutput(JSONObject obj) throws MIRException {
		APIResponseObject response = deserializeError(obj);
		if (response != null) {
			return response;
		}
		// A result that is missing or not an object gives a response with a null result rather
		// than an exception.
		JSONObject result = getJsonObject(obj, RESULT);
		return new APIResponseObject(result == null ? null : RepositoryDirectoryStructureDeserializer.deserialize(result));
	}

	/** @return the error response, or null when the object has no error */
	private static APIResponseObject deserializeError(JSONObject obj) {
		JSONObject error = getJsonObject(obj, ERROR);
		if (error == null) {
			return null;
		}
		ErrorCode errorCode;
		try {
			// A missing code defaults to SERVER_ERROR, and a code that is not an ErrorCode name,
			// for example "FOO", makes valueOf throw and falls back to SERVER_ERROR below.
			errorCode = ErrorCode.valueOf(getString(error, ERROR_CODE, ErrorCode.SERVER_ERROR.name()));
		} catch (IllegalArgumentException e) {
			errorCode = ErrorCode.SERVER_ERROR;
		}
		return new APIResponseObject(errorCode, getString(error, MESSAGE, ""), getString(error, DETAILS, ""));
	}

	protected static String getString(JSONObject obj, String key, String defaultValue) {
		Object value = obj.get(key);
		// Values that are not strings are turned into text, so the number 5 gives "5".
		return value == null ? defaultValue : value.toString();
	}

	protected static short getShort(JSONObject obj, String key, short defaultValue) {
		Object value = obj.get(key);
		if (value instanceof Number) {
			// shortValue keeps the low 16 bits, so 70000 becomes 4464.
			return ((Number) value).shortValue();
		}
		try {
			// Text such as "12" is parsed; text that is not a number or is out of the short range
			// gives the default.
			return value == null ? defaultValue : Short.parseShort(value.toString());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	protected static JSONArray getJsonArray(JSONObject obj, String key) {
		Object value = obj.get(key);
		return value instanceof JSONArray ? (JSONArray) value : null;
	}

	private static JSONObject getJsonObject(JSONObject obj, String key) {
		Object value = obj.get(key);
		return value instanceof JSONObject ? (JSONObject) value : null;
	}
}

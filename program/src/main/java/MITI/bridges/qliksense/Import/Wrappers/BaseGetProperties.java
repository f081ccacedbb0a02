package MITI.bridges.qliksense.Import.Wrappers;

import MITI.MIRException;

import org.json.simple.JSONObject;

/**
 * A GetProperties request of the Qlik Sense Engine API (JSON-RPC 2.0) on an object handle: the
 * request to send, and its answer read into the object the subclass fills.
 */
public abstract class BaseGetProperties {

	/** The handle of the object whose properties are asked. */
	protected long qHandleId;

	/** @return the JSON-RPC request with the given id */
	@SuppressWarnings("unchecked")
	public JSONObject getRequest(long id) {
		JSONObject request = new JSONObject();
		request.put("jsonrpc", "2.0");
		request.put("id", id);
		request.put("handle", qHandleId);
		request.put("method", "GetProperties");
		request.put("params", new JSONObject());
		return request;
	}

	/**
	 * Reads the answer to the request: its result goes to {@link #parseResponse}, an error ends
	 * in an exception that names the request.
	 */
	public long handleResponse(JSONObject response) throws MIRException {
		JSONObject error = (JSONObject) response.get("error");
		if (error != null)
			throw new MIRException(getRequestName() + ": " + error.get("message"));
		return parseResponse((JSONObject) response.get("result"));
	}

	/** Reads the result of the request. */
	protected abstract long parseResponse(JSONObject response);

	/** @return what the request does, for messages */
	protected abstract String getRequestName();
}

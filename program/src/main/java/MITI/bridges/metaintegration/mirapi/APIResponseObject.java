/*
 * Holds the outcome of a repository REST call: either a result object or an APIError made of a
 * code, a message and details. The constructor used decides which of the two is set, and hasError
 * tells which applies.
 */
package MITI.bridges.metaintegration.mirapi;

import MITI.server.services.common.AuthenticationException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

public class APIResponseObject {
	public enum ErrorCode {
		OBJECT_NOT_FOUND,
		INVALID_REPOSITORY_PATH,
		REQUIRED_PARAMETER_NOT_SPECIFIED,
		INVALID_PARAMETER,
		AUTHENTICATION_ERROR,
		OPERATION_NOT_SUPPORTED,
		SERVER_ERROR
	}

	private Object result = null;
	private APIError error = null;

	public APIResponseObject() {
	}

	public APIResponseObject(Object result) {
		this.result = result;
	}

	public APIResponseObject(ErrorCode errorCode, String message, String details) {
		this.error = new APIError(errorCode, message, details);
	}

	public APIResponseObject(Exception e) {
		// The class test is exact, so a subclass of AuthenticationException or
		// UnsupportedEncodingException falls to the SERVER_ERROR branch instead.
		if (e.getClass() == AuthenticationException.class) {
			this.error = new APIError(ErrorCode.AUTHENTICATION_ERROR, e.getMessage(), "");
		} else if (e.getClass() == UnsupportedEncodingException.class) {
			this.error = new APIError(ErrorCode.INVALID_PARAMETER, e.getMessage(), "URLDecoder error.");
		} else {
			// Any other exception becomes SERVER_ERROR, with its full printed stack trace as the
			// details text.
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			this.error = new APIError(ErrorCode.SERVER_ERROR, e.getMessage(), sw.toString());
		}
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public APIError getError() {
		return error;
	}

	public void setError(APIError error) {
		this.error = error;
	}

	public boolean hasError() {
		return this.error != null;
	}
}

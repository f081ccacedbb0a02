package MITI.bridges.metaintegration.mirapi;

import MITI.bridges.metaintegration.mirapi.APIResponseObject.ErrorCode;

/**
 * The error part of a repository REST API response: its code, message and details.
 */
public class APIError {
	private ErrorCode errorCode;
	private String message;
	private String details;

	public APIError(ErrorCode errorCode, String message, String details) {
		this.errorCode = errorCode;
		this.message = message;
		this.details = details;
	}

	public String getMessage() {
		return message;
	}
}

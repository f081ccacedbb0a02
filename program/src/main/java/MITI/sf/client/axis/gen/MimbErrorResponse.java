package MITI.sf.client.axis.gen;

/** A bridge driver's failure, with the code of the error. */
public class MimbErrorResponse extends Exception {
	private static final long serialVersionUID = 1L;

	private final String errorCode;

	public MimbErrorResponse(String errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	/** @return the code of the error and its message */
	public String getErrorCode() {
		return errorCode + ": " + getMessage();
	}
}

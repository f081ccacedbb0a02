package oracle.bi11.soa.proxy;

/** Stand-in for the Presentation Services SOAP client class ErrorInfo (the error of one object read). */
public class ErrorInfo {
	private final String message;

	public ErrorInfo(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}

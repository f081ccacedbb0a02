package MITI.dataquality;

/** A failure while profiling or sampling data. */
public class DataQualityException extends Exception {
	private static final long serialVersionUID = 1L;

	public DataQualityException(String message) {
		super(message);
	}

	public DataQualityException(String message, Throwable cause) {
		super(message, cause);
	}
}

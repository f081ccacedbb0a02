package MITI;

/**
 * The checked exception of the bridges and of the model library. Its message is the text
 * that a user reads: usually a {@link MITI.util.text.MessageLiteral} formatted with its arguments.
 */
public class MIRException extends Exception {

	private static final long serialVersionUID = 1L;

	public MIRException(String message) {
		super(message);
	}

	public MIRException(Throwable cause) {
		super(cause == null ? null : cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
	}

	public MIRException(String message, Throwable cause) {
		super(message, cause);
	}
}

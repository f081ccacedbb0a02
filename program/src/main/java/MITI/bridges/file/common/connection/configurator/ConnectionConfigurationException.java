package MITI.bridges.file.common.connection.configurator;

/** A connection to a file system that could not be made. */
public class ConnectionConfigurationException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConnectionConfigurationException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}

package oracle.odi.domain.mapping.exception;

/** Stand-in for the ODI SDK type of this name (the SDK is served by no registry). */
public class MapComponentException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}

package oracle.odi.domain.mapping.exception;

/**
 * Stand-in for the ODI SDK's exception of a failed walk of a mapping component's connections (the
 * SDK is served by no registry); the stand-in's in-memory repository raises none, the callers only
 * catch it.
 */
public class MapConnectionException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}

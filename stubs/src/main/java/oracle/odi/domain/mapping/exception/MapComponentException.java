package oracle.odi.domain.mapping.exception;

/**
 * Stand-in for the ODI SDK's exception of a failed call on a mapping component (the SDK is served
 * by no registry); the stand-in's in-memory repository raises none, the callers only catch it.
 */
public class MapComponentException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}

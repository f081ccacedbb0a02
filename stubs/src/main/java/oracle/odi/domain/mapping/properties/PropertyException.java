package oracle.odi.domain.mapping.properties;

/**
 * Stand-in for the ODI SDK's exception of a failed read of a mapping property (the SDK is served by
 * no registry); the stand-in's in-memory repository raises none, the callers only catch it.
 */
public class PropertyException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}

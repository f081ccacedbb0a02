package oracle.odi.domain.mapping.properties;

/** Stand-in for the ODI SDK type of this name (the SDK is served by no registry). */
public class PropertyException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}

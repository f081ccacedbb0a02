package oracle.odi.domain.adapter;

/** Stand-in for the ODI SDK type of this name (the SDK is served by no registry). */
public class AdapterException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}

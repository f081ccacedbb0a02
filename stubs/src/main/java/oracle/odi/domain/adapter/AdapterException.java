package oracle.odi.domain.adapter;

/**
 * Stand-in for the ODI SDK's exception of a failed read of a model object behind a mapping (a bound
 * datastore, column or data type) (the SDK is served by no registry); the stand-in's in-memory
 * repository raises none, the callers only catch it.
 */
public class AdapterException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}

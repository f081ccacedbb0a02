package oracle.odi.domain.root;

/** Stand-in for the ODI SDK's named object (the SDK is served by no registry). */
public interface NamedObject {

	String getName();
}

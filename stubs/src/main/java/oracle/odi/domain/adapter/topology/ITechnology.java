package oracle.odi.domain.adapter.topology;

/** Stand-in for the ODI SDK adapter interface of a technology (the SDK is served by no registry). */
public interface ITechnology {

	String getName();

	String getInternalName();
}

package oracle.odi.domain.adapter.topology;

/** Stand-in for the ODI SDK adapter interface of the place of a model in a context: the context and the physical schema (the SDK is served by no registry). */
public interface ILocation {

	IContext getContext();

	IPhysicalSchema getPhysicalSchema();
}

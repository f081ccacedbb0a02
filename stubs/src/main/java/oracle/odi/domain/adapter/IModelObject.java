package oracle.odi.domain.adapter;

/** Stand-in for the ODI SDK adapter interface of an object of a model or mapping that can be bound (the SDK is served by no registry). */
public interface IModelObject {

	String getGlobalId();
}

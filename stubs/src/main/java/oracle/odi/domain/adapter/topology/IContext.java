package oracle.odi.domain.adapter.topology;

import oracle.odi.domain.adapter.IModelObject;

/** Stand-in for the ODI SDK adapter interface of a context (the SDK is served by no registry). */
public interface IContext extends IModelObject {

	String getName();
}

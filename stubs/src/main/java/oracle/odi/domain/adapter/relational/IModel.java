package oracle.odi.domain.adapter.relational;

import oracle.odi.domain.adapter.IModelObject;

/** Stand-in for the ODI SDK adapter interface of a model (the SDK is served by no registry). */
public interface IModel extends IModelObject {

	String getName();
}

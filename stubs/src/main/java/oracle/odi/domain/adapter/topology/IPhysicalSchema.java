package oracle.odi.domain.adapter.topology;

import oracle.odi.domain.adapter.IModelObject;

/** Stand-in for the ODI SDK adapter interface of a physical schema (the SDK is served by no registry). */
public interface IPhysicalSchema extends IModelObject {

	String getName();
}

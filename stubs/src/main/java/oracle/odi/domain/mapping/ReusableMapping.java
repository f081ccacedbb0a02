package oracle.odi.domain.mapping;

import oracle.odi.domain.adapter.project.IReusableMapping;

/** Stand-in for the ODI SDK type of this name (the SDK is served by no registry). */
public class ReusableMapping extends FCOMapComponentOwner implements IReusableMapping {
}

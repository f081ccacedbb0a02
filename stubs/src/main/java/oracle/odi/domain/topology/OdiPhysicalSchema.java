package oracle.odi.domain.topology;

import oracle.odi.domain.support.AbstractOdiEntity;

/** Stand-in for the ODI SDK type of this name (the SDK is served by no registry). */
public class OdiPhysicalSchema extends AbstractOdiEntity {
}

package oracle.odi.domain.topology;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for an ODI SDK data server (the SDK is served by no registry): a server of a technology
 * and the physical schemas it holds.
 */
public class OdiDataServer extends AbstractOdiEntity {

	public OdiTechnology getTechnology() {
		return ancestor(OdiTechnology.class);
	}
}

package oracle.odi.domain.topology;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for an ODI SDK data server (the SDK is served by no registry): a server of a technology,
 * its JDBC URL ({@code url}) and the physical schemas it holds.
 */
public class OdiDataServer extends AbstractOdiEntity {

	public OdiTechnology getTechnology() {
		return ancestor(OdiTechnology.class);
	}

	public String getUrl() {
		return attr("url");
	}
}

/*
 * Fixes the link type to AGGREGATION; the source node is the parent, the destination its child.
 */
package MITI.sdk.profiles;

/**
 * A parent to child link.
 */
public class AggregationProfileLink extends ProfileLink {

	public AggregationProfileLink(ProfiledObject sourceNode, ProfiledObject destinationNode, MIRProfileLink profileLink) {
		super(sourceNode, destinationNode, profileLink, LINK_TYPE.AGGREGATION);
	}
}

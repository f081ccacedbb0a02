package MITI.sdk.profiles;

/**
 * A link between two profiled objects that a profiler's iterator gives.
 */
public abstract class ProfileLink {

	/** The kinds of links. */
	public enum LINK_TYPE {
		AGGREGATION, REFERENCE, LINEAGE, CONTROL_LINEAGE, SUMMARY_LINEAGE, SUMMARY_CONTROL_LINEAGE, STITCHING, SEMANTIC_LINK
	}

	private final ProfiledObject sourceNode;
	private final ProfiledObject destinationNode;
	private final MIRProfileLink profileLink;
	private final LINK_TYPE linkType;

	protected ProfileLink(ProfiledObject sourceNode, ProfiledObject destinationNode, MIRProfileLink profileLink, LINK_TYPE linkType) {
		this.sourceNode = sourceNode;
		this.destinationNode = destinationNode;
		this.profileLink = profileLink;
		this.linkType = linkType;
	}

	/** The source; null for the link that starts an iteration at its root object. */
	public ProfiledObject getSourceNode() {
		return sourceNode;
	}

	public ProfiledObject getDestinationNode() {
		return destinationNode;
	}

	/** The profile's link this one follows; null for the root's and a model's content link. */
	public MIRProfileLink getProfileLink() {
		return profileLink;
	}

	public LINK_TYPE getLinkType() {
		return linkType;
	}

	/** The MPath from the source to the destination; null when the link follows no profile link. */
	public String getSourceToDestinationLinkMPath() {
		return profileLink == null ? null : profileLink.getPath();
	}

	@Override
	public String toString() {
		return linkType + " " + sourceNode + " -> " + destinationNode;
	}
}

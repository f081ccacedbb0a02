package MITI.sdk.profiles;

/**
 * A link from an object to one it refers to (e.g. a column to its type).
 */
public class ReferenceProfileLink extends ProfileLink {

	public ReferenceProfileLink(ProfiledObject sourceNode, ProfiledObject destinationNode, MIRProfileLink profileLink) {
		super(sourceNode, destinationNode, profileLink, LINK_TYPE.REFERENCE);
	}
}

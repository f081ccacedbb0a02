package MITI.sdk.profiles;

/**
 * A named folder an entity shows its children in (e.g. "Tables" under a schema): the children
 * reached by the group's links appear under a group node.
 */
public class MIRProfileGroup {

	private final String name;
	private final MIRProfileLink[] links;

	public MIRProfileGroup(String name, MIRProfileLink[] links) {
		this.name = name;
		this.links = links;
	}

	public String getName() {
		return name;
	}

	public MIRProfileLink[] getProfileLinks() {
		return links;
	}
}

package MITI.server.services.common.mir;

/**
 * The definition of an object as a profiler sees it. A group node (the folder a profile group
 * makes under an object) has the definition of that object and the group's name; a plain object
 * has no group name.
 */
public class ProfiledObjectDefinition extends ObjectDefinition {

	private static final long serialVersionUID = 1L;

	private final String groupName;

	public ProfiledObjectDefinition(ObjectDefinition definition) {
		this(definition, null);
	}

	public ProfiledObjectDefinition(ObjectDefinition definition, String groupName) {
		super(definition);
		this.groupName = groupName;
	}

	/** The group's name for a group node, else null. */
	public String getGroupName() {
		return groupName;
	}

	/** A group node's name is the group's. */
	@Override
	public String getObjectName() {
		return groupName != null ? groupName : super.getObjectName();
	}

	/** "modelId.objectId", followed by ":" and the group name for a group node. */
	@Override
	public String serialize() {
		return groupName == null ? super.serialize() : super.serialize() + ":" + groupName;
	}
}

package MITI.sdk.profiles;

import MITI.server.services.common.mir.ProfiledObjectDefinition;

/**
 * An object as a profile shows it: its definition and the entity (or, for a group node, the group)
 * it is shown as. Equal when their definitions serialize alike.
 */
public class ProfiledObject {

	private final ProfiledObjectDefinition definition;
	private final MIRProfileEntity entity;
	private final MIRProfileGroup group;

	public ProfiledObject(ProfiledObjectDefinition definition, MIRProfileEntity entity, MIRProfileGroup group) {
		this.definition = definition;
		this.entity = entity;
		this.group = group;
	}

	public ProfiledObjectDefinition getObjectDefinition() {
		return definition;
	}

	/** The entity; for a group node, that of the object owning the group. */
	public MIRProfileEntity getProfileEntity() {
		return entity;
	}

	/** The group of a group node, else null. */
	public MIRProfileGroup getProfileGroup() {
		return group;
	}

	/** The entity's name, or the group's for a group node. */
	public String getEntityName() {
		return group != null ? group.getName() : entity.getName();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ProfiledObject && toString().equals(other.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return definition.serialize();
	}
}

package MITI.sdk.profiles;

import MITI.sdk.MIRObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A profile: how a kind of model (a data store, a data model, a report, a directory of models) is
 * presented, as a set of entities (the kinds of objects it shows) linked to each other.
 */
public class MIRProfile {

	private final int profileId;
	private final String name;
	private final boolean caseSensitive;
	private final boolean olap;
	private final List<MIRProfileEntity> entities = new ArrayList<MIRProfileEntity>();

	public MIRProfile(int profileId, String name, boolean caseSensitive, boolean olap) {
		this.profileId = profileId;
		this.name = name;
		this.caseSensitive = caseSensitive;
		this.olap = olap;
	}

	public int getProfileId() {
		return profileId;
	}

	public String getName() {
		return name;
	}

	/** True when names of the profiled objects (tables, columns) are compared case sensitively. */
	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	/** True for the profiles of OLAP models (cubes, tabular models). */
	public boolean isOlap() {
		return olap;
	}

	public void addProfileEntity(MIRProfileEntity entity) {
		entities.add(entity);
	}

	/** The entities in the order the profile defines them. */
	public List<MIRProfileEntity> getProfileEntities() {
		return Collections.unmodifiableList(entities);
	}

	public MIRProfileEntity getProfileEntity(String entityName) {
		for (MIRProfileEntity entity : entities) {
			if (entity.getName().equals(entityName)) {
				return entity;
			}
		}
		return null;
	}

	/** The first root entity, the one a model of this profile is shown as; null when none. */
	public MIRProfileEntity getRootProfileEntity() {
		for (MIRProfileEntity entity : entities) {
			if (entity.isRoot()) {
				return entity;
			}
		}
		return null;
	}

	/**
	 * The root entity that matches the model object, else the first root entity.
	 */
	public MIRProfileEntity getRootProfileEntity(MIRObject model) {
		for (MIRProfileEntity entity : entities) {
			if (entity.isRoot() && entity.matches(model)) {
				return entity;
			}
		}
		return getRootProfileEntity();
	}

	@Override
	public String toString() {
		return name + " (" + profileId + ")";
	}
}

package MITI.sdk.profiles;

import MITI.MIRException;

import java.util.Iterator;

/**
 * Walks a model (or a directory of models) as its profiles show it.
 */
public interface Profiler {

	/** Shows the root model with this profile instead of the one its metadata origin names. */
	void setRootProfile(int profileId) throws MIRException;

	MIRProfile getRootProfile() throws MIRException;

	/** When set (the default), the models of OLAP profiles are not entered. */
	void setSkipOverOlapModels(boolean skip);

	ProfiledObject getRootObject() throws MIRException;

	/**
	 * Iterates the ProfileLinks under the object: first an aggregation link without source to the
	 * object, then for each model the aggregation links depth first, its reference and lineage
	 * links, then the models of its contents, each after the link from its content.
	 */
	Iterator<ProfileLink> createIterator(ProfiledObject start) throws MIRException;

	/** The objects from the root down to the object, both included; null when not under the root. */
	ProfiledObject[] getObjectPath(ProfiledObject object, ProfiledObject root) throws MIRException;

	MIRProfileEntity getProfileEntity(ProfiledObject object) throws MIRException;

	/** The group of a group node, else null. */
	MIRProfileGroup getProfileGroup(ProfiledObject object) throws MIRException;

	ProfiledAttribute[] getAttributes(ProfiledObject object) throws MIRException;

	/** The native id of the object, "" when it has none. */
	String getNativeId(ProfiledObject object) throws MIRException;

	/** The path of entity names and object names from the root object. */
	String getObjectIdentity(ProfiledObject object) throws MIRException;

	/** The path of entity ids and object names from the root object. */
	String getProfiledObjectIdentity(ProfiledObject object) throws MIRException;

	/** False when a name on the object's path is empty or shared by a sibling of the same entity. */
	boolean isRepeatableIdentity(ProfiledObject object) throws MIRException;

	/** A digest of the object's property values; null when its entity shows no property. */
	String getChecksum(ProfiledObject object) throws MIRException;

	boolean isConnection(ProfiledObject object) throws MIRException;

	boolean isCaseSensitive(ProfiledObject object) throws MIRException;

	boolean isTemporary(ProfiledObject object) throws MIRException;

	/** The classifier a feature belongs to, else null. */
	ProfiledObject getClassifier(ProfiledObject object) throws MIRException;

	/** The schema a synonym's target lies in, else null. */
	ProfiledObject getSynonymTargetSchema(ProfiledObject object) throws MIRException;
}

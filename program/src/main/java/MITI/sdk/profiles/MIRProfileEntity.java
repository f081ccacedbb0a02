package MITI.sdk.profiles;

import MITI.sdk.MIRObject;

/**
 * A kind of object a profile shows (e.g. "Table", "Column"): the MIR element types its objects are of, an
 * optional condition on them, its icon, properties, links and groups.
 */
public class MIRProfileEntity {

	private final int id;
	private final String name;
	private final MIRProfile profile;
	private final short[] types;
	private String icon;
	private MIRProfileCondition condition;
	private boolean root;
	private boolean classifier;
	private boolean feature;
	private boolean dataPackage;
	private boolean reportItem;
	private boolean excluded;
	private boolean connection;
	private String contentProfile;
	private MIRProfileProperty[] properties = new MIRProfileProperty[0];
	private MIRProfileLink[] links = new MIRProfileLink[0];
	private MIRProfileGroup[] groups = new MIRProfileGroup[0];

	/**
	 * @param types the MIR element types of the entity's objects (with their sub types); the first
	 *        is the entity's element type
	 */
	public MIRProfileEntity(int id, String name, MIRProfile profile, short[] types) {
		this.id = id;
		this.name = name;
		this.profile = profile;
		this.types = types;
	}

	/** True when the object is of one of the entity's element types and meets its condition. */
	public boolean matches(MIRObject object) {
		for (short type : types) {
			if (object.isInstanceOf(type)) {
				return condition == null || condition.matches(object);
			}
		}
		return false;
	}

	/** A number unique over all loaded profiles. */
	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public MIRProfile getProfile() {
		return profile;
	}

	/** The MIR element type id of the entity's objects. */
	public short getElementType() {
		return types[0];
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public MIRProfileCondition getCondition() {
		return condition;
	}

	public void setCondition(MIRProfileCondition condition) {
		this.condition = condition;
	}

	/** True for the entity a model of the profile is shown as. */
	public boolean isRoot() {
		return root;
	}

	public void setRoot(boolean root) {
		this.root = root;
	}

	public boolean isClassifier() {
		return classifier;
	}

	public void setClassifier(boolean classifier) {
		this.classifier = classifier;
	}

	public boolean isFeature() {
		return feature;
	}

	public void setFeature(boolean feature) {
		this.feature = feature;
	}

	public boolean isDataPackage() {
		return dataPackage;
	}

	public void setDataPackage(boolean dataPackage) {
		this.dataPackage = dataPackage;
	}

	public boolean isReportItem() {
		return reportItem;
	}

	public void setReportItem(boolean reportItem) {
		this.reportItem = reportItem;
	}

	/** True for an entity left out of business views (e.g. glossaries made from the profile). */
	public boolean isExcluded() {
		return excluded;
	}

	public void setExcluded(boolean excluded) {
		this.excluded = excluded;
	}

	/** True for an entity that stands for a connection to another data store. */
	public boolean isConnection() {
		return connection;
	}

	public void setConnection(boolean connection) {
		this.connection = connection;
	}

	/** The name of the profile the content of this entity's objects (a model) is shown with, else null. */
	public String getContentProfile() {
		return contentProfile;
	}

	public void setContentProfile(String contentProfile) {
		this.contentProfile = contentProfile;
	}

	public MIRProfileProperty[] getProfileAttributes() {
		return properties;
	}

	public void setProfileAttributes(MIRProfileProperty[] properties) {
		this.properties = properties;
	}

	public MIRProfileLink[] getProfileLinks() {
		return links;
	}

	public void setProfileLinks(MIRProfileLink[] links) {
		this.links = links;
	}

	public MIRProfileGroup[] getProfileGroups() {
		return groups;
	}

	public void setProfileGroups(MIRProfileGroup[] groups) {
		this.groups = groups;
	}

	@Override
	public String toString() {
		return profile.getName() + ":" + name;
	}
}

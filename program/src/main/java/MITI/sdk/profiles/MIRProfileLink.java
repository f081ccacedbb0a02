package MITI.sdk.profiles;

/**
 * A link of an entity to other entities: its role name, the MPath that reaches the linked objects
 * from the entity's object and the entities they may be. An aggregation link makes them children
 * of the object; a reference link only points at them; a lineage link is defined on a mapping
 * object, its path reaching the destinations and its source path the sources of the data flow.
 */
public class MIRProfileLink {

	private final String roleName;
	private final String path;
	private final ProfileLink.LINK_TYPE linkType;
	private MIRProfileEntity[] children = new MIRProfileEntity[0];
	private String sourcePath;
	private String expressionPath;
	private String parentExpressionPath;
	private String operationPath;
	private String decorationsPath;
	private String runtimePath;

	public MIRProfileLink(String roleName, String path, ProfileLink.LINK_TYPE linkType) {
		this.roleName = roleName;
		this.path = path;
		this.linkType = linkType;
	}

	public String getRoleName() {
		return roleName;
	}

	/** The MPath from the entity's object to the linked objects (the destinations for lineage). */
	public String getPath() {
		return path;
	}

	public ProfileLink.LINK_TYPE getLinkType() {
		return linkType;
	}

	/** True for a link that makes the linked objects children (aggregation). */
	public boolean isChildLinkType() {
		return linkType == ProfileLink.LINK_TYPE.AGGREGATION;
	}

	public MIRProfileEntity[] getChildren() {
		return children;
	}

	public void setChildren(MIRProfileEntity[] children) {
		this.children = children;
	}

	/** The first child entity the object can be shown as, else null. */
	public MIRProfileEntity getChildEntity(MITI.sdk.MIRObject object) {
		for (MIRProfileEntity child : children) {
			if (child.matches(object)) {
				return child;
			}
		}
		return null;
	}

	/** Lineage: the MPath from the mapping object to the sources. */
	public String getSourcePath() {
		return sourcePath;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	/** Lineage: the MPath to the attribute holding the mapping's expression (e.g. "Operation"). */
	public String getExpressionPath() {
		return expressionPath;
	}

	public void setExpressionPath(String expressionPath) {
		this.expressionPath = expressionPath;
	}

	/** Lineage: the MPath to the expression of the enclosing mapping (e.g. "ClassifierMap/Operation"). */
	public String getParentExpressionPath() {
		return parentExpressionPath;
	}

	public void setParentExpressionPath(String parentExpressionPath) {
		this.parentExpressionPath = parentExpressionPath;
	}

	/** Lineage: the MPath to the object performing the database operation. */
	public String getOperationPath() {
		return operationPath;
	}

	public void setOperationPath(String operationPath) {
		this.operationPath = operationPath;
	}

	/** Summary lineage: the MPath to the decorations attribute. */
	public String getDecorationsPath() {
		return decorationsPath;
	}

	public void setDecorationsPath(String decorationsPath) {
		this.decorationsPath = decorationsPath;
	}

	/** Summary lineage: the MPath to the runtime path attribute. */
	public String getRuntimePath() {
		return runtimePath;
	}

	public void setRuntimePath(String runtimePath) {
		this.runtimePath = runtimePath;
	}
}

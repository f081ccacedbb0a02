package oracle.odi.domain.project;

/**
 * Stand-in for a folder of an ODI project in the ODI SDK: its name and the folder it lies in (null
 * at the top of the project).
 */
public class OdiFolder {

	private final String name;
	private final OdiFolder parentFolder;

	public OdiFolder(String name, OdiFolder parentFolder) {
		this.name = name;
		this.parentFolder = parentFolder;
	}

	public String getName() {
		return name;
	}

	public OdiFolder getParentFolder() {
		return parentFolder;
	}
}

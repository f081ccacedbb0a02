/*
 * A mutable tree node describing a repository object: its name, numeric type, display type label
 * and id, plus child nodes held in a list of links. Setters build each node and addLink joins them
 * into the tree. The nested enum supplies the fixed display labels that can be stored as the type
 * name.
 */
package MITI.server.services.common;

import java.util.ArrayList;
import java.util.List;

public class RepositoryDirectoryStructure {
	private String objectName = null;
	private short objectType = 0;
	private String objectTypeName = null;
     private String id = null;

	/**
	 * Starts as an empty list, so addLink works without a prior setLinks.
	 */
	private List<RepositoryDirectoryStructure> links = new ArrayList<RepositoryDirectoryStructure>();

	public RepositoryDirectoryStructure() {
		super();
	}

	public void addLink(RepositoryDirectoryStructure link) {
		links.add(link);
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public short getObjectType() {
		return objectType;
	}

	public void setObjectType(short objectType) {
		this.objectType = objectType;
	}

	public List<RepositoryDirectoryStructure> getLinks() {
		return links;
	}

	/**
	 * Replaces the list reference itself, so later addLink calls append to the caller's list.
	 */
	public void setLinks(List<RepositoryDirectoryStructure> link) {
		this.links = link;
	}

	public String getObjectTypeName() {
		return objectTypeName;
	}

	public void setObjectTypeName(String objectTypeName) {
		this.objectTypeName = objectTypeName;
	}

	/**
	 * Stores the enum's display label, for example SEMANTIC_MAPPING gives "Semantic Mapping"; a
	 * null argument throws NullPointerException.
	 */
	public void setObjectTypeName(ObjectTypeName otm) {
		objectTypeName = otm.toString();
	}

     public String getId() {
          return id;
     }

     public void setId(String id) {
          this.id = id;
     }

    public enum ObjectTypeName {
        FOLDER("Folder"),
        MODEL("Model"),
        EXTERNAL_CONTENT("External Content"),
        CONFIGURATION("Configuration"),
        GLOSSARY("Glossary"),
        SEMANTIC_MAPPING("Semantic Mapping"),
        DATA_MAPPING("Data Mapping"),
        DATASET_MODEL("Dataset Model"),
        PHYSICAL_DATA_MODEL("Physical Data Model"),
        REPOSITORY("Repository"),
        VERSION("Version"),
        CONFIGURATION_VERSION("Configuration Version");

        private String objectTypeName;

        private ObjectTypeName(String objectTypeName) {
            this.objectTypeName = objectTypeName;
        }

        /**
         * Returns the spaced label rather than the constant name, and valueOf does not accept that
         * label back.
         */
        @Override
        public String toString() {
            return objectTypeName;
        }
    }

}

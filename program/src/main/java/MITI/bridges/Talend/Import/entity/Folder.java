package MITI.bridges.Talend.Import.entity;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the tree: its id, name and path ("/" for the root, whose name is empty), its
 * children and its parent. Two folders are equal when their ids are.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Folder {
	@JsonProperty("id")
	String id;

	@JsonProperty("name")
	String name = "";

	@JsonProperty("path")
	String path;

	@JsonProperty("children")
	@JsonManagedReference
	List<Folder> children = new ArrayList<Folder>();

	@JsonBackReference
	Folder parent;

	public Folder() {
	}

	public Folder(String id, String name, String path) {
		this.id = id;
		this.name = name;
		this.path = path;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public Folder getParent() {
		return parent;
	}

	public List<Folder> getChildren() {
		return children;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Folder && String.valueOf(id).equals(String.valueOf(((Folder) other).id));
	}

	@Override
	public int hashCode() {
		return String.valueOf(id).hashCode();
	}
}

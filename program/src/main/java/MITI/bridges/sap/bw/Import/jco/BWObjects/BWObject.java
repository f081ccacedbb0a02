package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;

import java.util.ArrayList;
import java.util.List;

/**
 * A BW object read from the system: its name, texts, dates, the objects it depends on and those it
 * receives data from.
 */
public class BWObject {
	private final String name;
	private String shortDescription = "";
	private String longDescription = "";
	private String lastModification = "";
	private String lastSystemModification = "";
	private String creationDate = "";
	private final List<BWObjectDependency> dependents = new ArrayList<BWObjectDependency>();
	private final List<BWObjectDependency> receiveDataFrom = new ArrayList<BWObjectDependency>();

	public BWObject(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<BWObjectDependency> getDependents() {
		return dependents;
	}

	public List<BWObjectDependency> getReceiveDataFrom() {
		return receiveDataFrom;
	}


	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}


	public void setLastModification(String lastModification) {
		this.lastModification = lastModification;
	}

	/** An object with no modification date (a classic InfoSet). */
	public void setEmpyLastModification() {
		setLastModification("");
	}

	public void setLastSystemModification(String lastSystemModification) {
		this.lastSystemModification = lastSystemModification;
	}


	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

}

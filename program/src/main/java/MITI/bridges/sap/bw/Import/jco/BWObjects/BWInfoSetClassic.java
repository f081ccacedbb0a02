package MITI.bridges.sap.bw.Import.jco.BWObjects;

import java.util.ArrayList;
import java.util.List;

/**
 * A classic InfoSet (query catalog), over a dictionary structure or a logical database, with the
 * fields of that structure.
 */
public class BWInfoSetClassic extends BWObject {
	public class InfoSetField {
		public final String name;
		public final String structure;
		public final String position;
		public final String domain;
		public final String dataElement;
		public final String shortDescription;
		public final String longDescription;

		public InfoSetField(String name, String structure, String position, String domain, String dataElement, String shortDescription, String longDescription) {
			this.name = name;
			this.structure = structure;
			this.position = position;
			this.domain = domain;
			this.dataElement = dataElement;
			this.shortDescription = shortDescription;
			this.longDescription = longDescription;
		}
	}

	private String structName = "";
	private final List<InfoSetField> fields = new ArrayList<InfoSetField>();

	public BWInfoSetClassic(String name) {
		super(name);
	}

	public String getStructName() {
		return structName;
	}

	public void setStructName(String structName) {
		this.structName = structName;
	}

	public List<InfoSetField> getFields() {
		return fields;
	}
}

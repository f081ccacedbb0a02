package MITI.bridges.Talend.Export.Wrappers;

import org.talend.designer.core.model.utils.emf.talendfile.MetadataType;

/**
 * The metadata (schema) of a node's input or output, by its connector and name.
 */
public class MetadataTypeWrapper {

	private final MetadataType metadata;

	public MetadataTypeWrapper(MetadataType metadata) {
		this.metadata = metadata;
	}

	public String getConnector() {
		return metadata.getConnector();
	}

	public String getName() {
		return metadata.getName();
	}

	public void setName(String name) {
		metadata.setName(name);
	}
}

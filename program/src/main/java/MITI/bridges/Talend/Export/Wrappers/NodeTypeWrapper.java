package MITI.bridges.Talend.Export.Wrappers;

import org.talend.designer.core.model.utils.emf.talendfile.ElementParameterType;
import org.talend.designer.core.model.utils.emf.talendfile.ElementValueType;
import org.talend.designer.core.model.utils.emf.talendfile.MetadataType;
import org.talend.designer.core.model.utils.emf.talendfile.NodeType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileFactory;

/**
 * A node (component) of a job being written, with its parameters by name. Its id is its unique
 * name, given when it is added to a process.
 */
public class NodeTypeWrapper {

	private final NodeType node = TalendFileFactory.eINSTANCE.createNodeType();
	ProcessTypeWrapper process;
	private MapperDataWrapper mapperData;

	public NodeTypeWrapper(String componentName) {
		node.setComponentName(componentName);
	}

	public NodeType getNode() {
		return node;
	}

	public String getComponentName() {
		return node.getComponentName();
	}

	/** @return the unique name, "" until the node is in a process */
	public String getId() {
		String id = getParameterValue("UNIQUE_NAME");
		return id == null ? "" : id;
	}

	public void setLabel(String label) {
		setParameter("TEXT", "LABEL", label);
	}

	private ElementParameterType getParameter(String name) {
		for (ElementParameterType parameter : node.getElementParameter()) {
			if (parameter.getName().equals(name)) {
				return parameter;
			}
		}
		return null;
	}

	/** Sets the parameter, added when the node has none of the name. */
	public void setParameter(String field, String name, String value) {
		ElementParameterType parameter = getParameter(name);
		if (parameter == null) {
			parameter = TalendFileFactory.eINSTANCE.createElementParameterType();
			parameter.setName(name);
			node.getElementParameter().add(parameter);
		}
		parameter.setField(field);
		parameter.setValue(value);
	}

	/** Adds a value of the column elementRef to the table parameter. */
	public void setParameterTable(String tableName, String elementRef, String value) {
		ElementParameterType table = getParameter(tableName);
		if (table == null) {
			table = TalendFileFactory.eINSTANCE.createElementParameterType();
			table.setName(tableName);
			table.setField("TABLE");
			node.getElementParameter().add(table);
		}
		ElementValueType element = TalendFileFactory.eINSTANCE.createElementValueType();
		element.setElementRef(elementRef);
		element.setValue(value);
		table.getElementValue().add(element);
	}

	public boolean isParameterExists(String name) {
		return getParameter(name) != null;
	}

	/** @return the parameter's value, or null */
	public String getParameterValue(String name) {
		ElementParameterType parameter = getParameter(name);
		return parameter == null ? null : parameter.getValue();
	}

	/** @return the metadata of the node's output with the connector and name, or null */
	public MetadataTypeWrapper getOutputMetadataType(String connector, String name) {
		for (MetadataType metadata : node.getMetadata()) {
			if (metadata.getConnector().equals(connector) && metadata.getName().equals(name)) {
				return new MetadataTypeWrapper(metadata);
			}
		}
		return null;
	}

	/** @return the mapper data of a mapper node, else null */
	public MapperDataWrapper getMapperData() {
		return mapperData;
	}

	/** @return the node that a connection of the process leads to from the node with the id, or null */
	public NodeTypeWrapper getTargetNode(String sourceId) {
		if (process != null) {
			for (ConnectionTypeWrapper connection : process.getConnections()) {
				if (connection.getConnection().getSource().equals(sourceId)) {
					return connection.getTargetNode();
				}
			}
		}
		return null;
	}
}

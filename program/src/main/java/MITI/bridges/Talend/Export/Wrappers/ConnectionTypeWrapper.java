package MITI.bridges.Talend.Export.Wrappers;

import org.talend.designer.core.model.utils.emf.talendfile.ConnectionType;
import org.talend.designer.core.model.utils.emf.talendfile.ElementParameterType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileFactory;

/**
 * A connection of a job being written, between two nodes by their unique names. Without a label
 * it is labelled by its unique name, given when it is added to a process.
 */
public class ConnectionTypeWrapper {

	private final ConnectionType connection = TalendFileFactory.eINSTANCE.createConnectionType();
	final String kind;
	ProcessTypeWrapper process;

	private ConnectionTypeWrapper(String kind) {
		this.kind = kind;
	}

	/**
	 * @param kind the prefix of the unique name (e.g. "row", "iterate")
	 * @param connectorName the source's connector (e.g. "FLOW", "COMPONENT_OK")
	 * @param label the label, or null
	 * @param lineStyle the kind of line
	 * @param metaname the source's metadata the connection carries
	 */
	public static ConnectionTypeWrapper createTalendConnection(String kind, String connectorName, String label, int lineStyle,
			String metaname, String sourceId, String targetId) {
		ConnectionTypeWrapper wrapper = new ConnectionTypeWrapper(kind);
		wrapper.connection.setConnectorName(connectorName);
		wrapper.connection.setLabel(label);
		wrapper.connection.setLineStyle(lineStyle);
		wrapper.connection.setMetaname(metaname);
		wrapper.connection.setSource(sourceId);
		wrapper.connection.setTarget(targetId);
		return wrapper;
	}

	public ConnectionType getConnection() {
		return connection;
	}

	public void setParameter(String field, String name, String value) {
		ElementParameterType parameter = TalendFileFactory.eINSTANCE.createElementParameterType();
		parameter.setField(field);
		parameter.setName(name);
		parameter.setValue(value);
		connection.getElementParameter().add(parameter);
	}

	public String getLabel() {
		if (connection.getLabel() != null) {
			return connection.getLabel();
		}
		for (ElementParameterType parameter : connection.getElementParameter()) {
			if (parameter.getName().equals("UNIQUE_NAME")) {
				return parameter.getValue();
			}
		}
		return null;
	}

	public String getMetaname() {
		return connection.getMetaname();
	}

	public String getConnectorName() {
		return connection.getConnectorName();
	}

	public void setLineStyle(int lineStyle) {
		connection.setLineStyle(lineStyle);
	}

	/** @return the source node in the connection's process, or null */
	public NodeTypeWrapper getSourceNode() {
		return process == null ? null : process.getNode(connection.getSource());
	}

	/** @return the target node in the connection's process, or null */
	public NodeTypeWrapper getTargetNode() {
		return process == null ? null : process.getNode(connection.getTarget());
	}
}

package MITI.bridges.Talend.Export.Wrappers;

import java.util.ArrayList;
import java.util.List;

import org.talend.designer.core.model.utils.emf.talendfile.ProcessType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileFactory;

/**
 * A Talend job (process) being written: its nodes and connections. As in the job model, a node or
 * connection is held once, however often it is added. A node added gets its unique name, the
 * component's name and its number among the nodes of that component (e.g. tJava_2), and a
 * connection its own from its kind (e.g. row1).
 */
public class ProcessTypeWrapper {

	private final ProcessType processType = TalendFileFactory.eINSTANCE.createProcessType();
	private final List<NodeTypeWrapper> nodes = new ArrayList<NodeTypeWrapper>();
	private final List<ConnectionTypeWrapper> connections = new ArrayList<ConnectionTypeWrapper>();

	public ProcessType getProcessType() {
		return processType;
	}

	public void addNode(NodeTypeWrapper node) {
		if (node == null || nodes.contains(node)) {
			return;
		}
		if (node.getId().isEmpty()) {
			int number = 1;
			for (NodeTypeWrapper other : nodes) {
				number += other.getComponentName().equals(node.getComponentName()) ? 1 : 0;
			}
			node.setParameter("TEXT", "UNIQUE_NAME", node.getComponentName() + "_" + number);
		}
		nodes.add(node);
		node.process = this;
		processType.getNode().add(node.getNode());
	}

	public void addConnection(ConnectionTypeWrapper connection) {
		if (connection == null || connections.contains(connection)) {
			return;
		}
		int number = 1;
		for (ConnectionTypeWrapper other : connections) {
			number += other.kind.equals(connection.kind) ? 1 : 0;
		}
		connection.setParameter("TEXT", "UNIQUE_NAME", connection.kind + number);
		connections.add(connection);
		connection.process = this;
		processType.getConnection().add(connection.getConnection());
	}

	public List<NodeTypeWrapper> getNodes() {
		return nodes;
	}

	public List<ConnectionTypeWrapper> getConnections() {
		return connections;
	}

	/** @return the node with the unique name, or null */
	public NodeTypeWrapper getNode(String id) {
		for (NodeTypeWrapper node : nodes) {
			if (node.getId().equals(id)) {
				return node;
			}
		}
		return null;
	}
}

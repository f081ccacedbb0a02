package MITI.bridges.Talend.Import.files;

import MITI.bridges.Talend.Common.Wrappers.INodeType;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.FileConnection;
import MITI.sdk.MIRDiModel;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * A component of a job that moves or copies files: each of its pairs of connections is a file (or
 * folder) read and the file written from it.
 */
public abstract class GenericMoveFile {

	/** the model the job is imported into */
	protected MIRDiModel model;

	/** the node converted */
	protected INodeType node;

	/**
	 * @return the pairs of connections of the node: the file read, the file written
	 */
	public abstract Collection<Map.Entry<FileConnection.GenericMoveFileConnection, FileConnection.GenericMoveFileConnection>> getConnections(INodeType node);

	/**
	 * Converts a node of the job into the model.
	 *
	 * @return the pairs of connections of the node
	 */
	public Collection<Map.Entry<FileConnection.GenericMoveFileConnection, FileConnection.GenericMoveFileConnection>> convert(INodeType node, MIRDiModel model) {
		this.node = node;
		this.model = model;
		return getConnections(node);
	}

	/**
	 * @param connections the pairs of file connections of the node
	 * @param readerComponent the component the files are read as (e.g. tAzureStorageGet)
	 * @param writerComponent the component the files are written as (e.g. tFileOutputDelimited)
	 * @return the pairs, each connection with its path and component
	 */
	protected Collection<Map.Entry<FileConnection.GenericMoveFileConnection, FileConnection.GenericMoveFileConnection>> fileConnection2MFileConnection(
			List<Map.Entry<FileConnection, FileConnection>> connections, String readerComponent, String writerComponent) {
		List<Map.Entry<FileConnection.GenericMoveFileConnection, FileConnection.GenericMoveFileConnection>> result = new ArrayList<>();
		for (Map.Entry<FileConnection, FileConnection> connection : connections) {
			result.add(new AbstractMap.SimpleEntry<>(new FileConnection.GenericMoveFileConnection(connection.getKey(), readerComponent),
					new FileConnection.GenericMoveFileConnection(connection.getValue(), writerComponent)));
		}
		return result;
	}

	/** @return the node converted */
	public INodeType getNode() {
		return node;
	}
}

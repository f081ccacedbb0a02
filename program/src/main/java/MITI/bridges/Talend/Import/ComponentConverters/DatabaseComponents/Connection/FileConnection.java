package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Common.Wrappers.INodeParameter;
import MITI.bridges.Talend.Import.files.GenericMoveFile;

/**
 * A connection of a component to a file: its path, a Java expression of the job (e.g.
 * "/data/in" + "/" + context.DAY), is the value of a parameter of the component's node.
 */
public class FileConnection {

	protected final GenericMoveFile owner;
	protected final String pathParameter;

	/**
	 * @param owner the converter of the node
	 * @param pathParameter the node's parameter that holds the path
	 */
	public FileConnection(GenericMoveFile owner, String pathParameter) {
		this.owner = owner;
		this.pathParameter = pathParameter;
	}

	/** @return the path, "" when the node has no such parameter */
	public String getPathInfoInternal() {
		INodeParameter parameter = owner.getNode().getParameter(pathParameter);
		return parameter == null || parameter.getValue() == null ? "" : parameter.getValue();
	}

	/**
	 * A file read or written by a component that moves files: its path and the component it is
	 * read or written as.
	 */
	public static class GenericMoveFileConnection {

		private final String path;
		private final String componentName;

		public GenericMoveFileConnection(FileConnection connection, String componentName) {
			this.path = connection.getPathInfoInternal();
			this.componentName = componentName;
		}

		public String getPath() {
			return path;
		}

		public String getComponentName() {
			return componentName;
		}
	}
}

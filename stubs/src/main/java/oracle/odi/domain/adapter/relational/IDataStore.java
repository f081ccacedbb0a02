package oracle.odi.domain.adapter.relational;

import oracle.odi.domain.adapter.IModelObject;

/** Stand-in for the ODI SDK adapter interface of a datastore (the SDK is served by no registry). */
public interface IDataStore extends IModelObject {

	String getName();

	IModel getModel();

	boolean isShortcut();

	/** The datastore a shortcut points at; a datastore that is no shortcut is its own. */
	IDataStore getRealObject();

	/** The file format of a datastore of a file model, else null. */
	IFileDescriptor getFileDescriptor();
}

package org.talend.designer.core.model.utils.emf.talendfile;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the type of the same name of the Talend designer's EMF job model (the
 * "talendfile" package, which no registry serves): a plain object for one element of a job's XML
 * (a .item file), with only the members the Talend export calls.
 */
public class ProcessType {
	private final List<NodeType> node = new ArrayList<NodeType>();
	private final List<ConnectionType> connection = new ArrayList<ConnectionType>();
	private final List<NoteType> note = new ArrayList<NoteType>();

	public List<NodeType> getNode() {
		return node;
	}

	public List<ConnectionType> getConnection() {
		return connection;
	}

	public List<NoteType> getNote() {
		return note;
	}
}

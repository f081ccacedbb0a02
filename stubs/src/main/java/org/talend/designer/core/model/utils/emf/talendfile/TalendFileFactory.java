package org.talend.designer.core.model.utils.emf.talendfile;

/*
 * Stand-in for the type of the same name of the Talend designer's EMF job model (the
 * "talendfile" package, which no registry serves): a plain object for one element of a job's XML
 * (a .item file), with only the members the Talend export calls.
 */
public class TalendFileFactory {
	public static final TalendFileFactory eINSTANCE = new TalendFileFactory();

	public ProcessType createProcessType() {
		return new ProcessType();
	}

	public NodeType createNodeType() {
		return new NodeType();
	}

	public ConnectionType createConnectionType() {
		return new ConnectionType();
	}

	public NoteType createNoteType() {
		return new NoteType();
	}

	public ElementParameterType createElementParameterType() {
		return new ElementParameterType();
	}

	public ElementValueType createElementValueType() {
		return new ElementValueType();
	}

	public MetadataType createMetadataType() {
		return new MetadataType();
	}

	public ContextParameterType createContextParameterType() {
		return new ContextParameterType();
	}
}

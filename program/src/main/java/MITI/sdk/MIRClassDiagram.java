/*
 * A class diagram carries a notation code and a single reference to the design package it is the
 * default diagram of.
 */
package MITI.sdk;


/** Model element type 11 (ClassDiagram). */
public class MIRClassDiagram extends MIRDiagram {
	private static final long serialVersionUID = 1L;
	private byte notation;
	final MIRRef<MIRDesignPackage> endDefaultOfDesignPackage = new MIRRef<>();

	@Override
	public short getElementType() {
		return 11;
	}

	public byte getNotation() {
		return notation;
	}

	public void setNotation(byte notation) {
		this.notation = notation;
	}

	public MIRDesignPackage getDefaultOfDesignPackage() {
		return endDefaultOfDesignPackage.get();
	}

	public boolean addDefaultOfDesignPackage(MIRDesignPackage item) {
		// Names the design package's endDefaultDiagram as the reverse end.
		return link(this, item, o -> o.endDefaultOfDesignPackage, o -> o.endDefaultDiagram);
	}
}

/*
 * Ties a client design content to a supplier design content. The client link is two-sided, with
 * the content's endClientOfDiEmbedding list as reverse end, while the supplier link names no end
 * on the supplier.
 */
package MITI.sdk;


/** Model element type 312 (DiEmbedding). */
public class MIRDiEmbedding extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRDiDesignContent> endClientDiDesignContent = new MIRRef<>();
	final MIRRef<MIRDiDesignContent> endSupplierDiDesignContent = new MIRRef<>();

	@Override
	public short getElementType() {
		return 312;
	}

	public MIRDiDesignContent getClientDiDesignContent() {
		return endClientDiDesignContent.get();
	}

	public boolean addClientDiDesignContent(MIRDiDesignContent item) {
		// The only add for this pair: it also puts this embedding into the client content's
		// endClientOfDiEmbedding list.
		return link(this, item, o -> o.endClientDiDesignContent, o -> o.endClientOfDiEmbedding);
	}

	public MIRDiDesignContent getSupplierDiDesignContent() {
		return endSupplierDiDesignContent.get();
	}

	public boolean addSupplierDiDesignContent(MIRDiDesignContent item) {
		// Null reverse end: the supplier content is given no end pointing back to this embedding.
		return link(this, item, o -> o.endSupplierDiDesignContent, null);
	}
}

/*
 * Content that can be marked executable, may name a parameter content, and lists the embeddings
 * that use it as client. That list is filled from the embedding side by
 * MIRDiEmbedding.addClientDiDesignContent, and this class only removes entries from it or reads
 * them.
 */
package MITI.sdk;

import java.util.Iterator;

/** Model element type 278 (DiDesignContent). */
public class MIRDiDesignContent extends MIRContent {
	private static final long serialVersionUID = 1L;
	private boolean executable;
	final MIRList<MIRDiEmbedding> endClientOfDiEmbedding = new MIRList<>();
	final MIRRef<MIRDiDesignContent> endParameterDiDesignContent = new MIRRef<>();

	@Override
	public short getElementType() {
		return 278;
	}

	public boolean isExecutable() {
		return executable;
	}

	public void setExecutable(boolean executable) {
		this.executable = executable;
	}

	public boolean removeClientOfDiEmbedding(MIRDiEmbedding item) {
		// Same ends as MIRDiEmbedding.addClientDiDesignContent, so removing here also clears that
		// embedding's client reference end of the pair.
		return unlink(this, item, o -> o.endClientOfDiEmbedding, o -> o.endClientDiDesignContent);
	}

	public Iterator<MIRDiEmbedding> getClientOfDiEmbeddingIterator() {
		return endClientOfDiEmbedding.iterator();
	}

	public int getClientOfDiEmbeddingCount() {
		return endClientOfDiEmbedding.size();
	}

	public MIRDiEmbedding getClientOfDiEmbedding(String name) {
		return endClientOfDiEmbedding.byName(name);
	}

	public MIRDiDesignContent getParameterDiDesignContent() {
		return endParameterDiDesignContent.get();
	}

	public boolean addParameterDiDesignContent(MIRDiDesignContent item) {
		// One-sided link; the parameter content is given no end pointing back.
		return link(this, item, o -> o.endParameterDiDesignContent, null);
	}
}

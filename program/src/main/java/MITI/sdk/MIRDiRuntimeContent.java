/*
 * Holds model element type 283, a runtime content with one reference to a design content and a
 * list of design contents that execute it. Both add methods call link and name only this object's
 * end, passing null where a far end could be given.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 283 (DiRuntimeContent). */
public class MIRDiRuntimeContent extends MIRContent {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRDiDesignContent> endDiDesignContent = new MIRRef<>();
	final MIRList<MIRDiDesignContent> endExecutedByDiDesignContent = new MIRList<>();

	@Override
	public short getElementType() {
		return 283;
	}

	public MIRDiDesignContent getDiDesignContent() {
		return endDiDesignContent.get();
	}

	public boolean addDiDesignContent(MIRDiDesignContent item) {
		// A single end: per MIREnd.put, a second add replaces the design content held before, and
		// getDiDesignContent returns only the latest.
		return link(this, item, o -> o.endDiDesignContent, null);
	}

	public boolean addExecutedByDiDesignContent(MIRDiDesignContent item) {
		return link(this, item, o -> o.endExecutedByDiDesignContent, null);
	}

	public Iterator<MIRDiDesignContent> getExecutedByDiDesignContentIterator() {
		return endExecutedByDiDesignContent.iterator();
	}

	public int getExecutedByDiDesignContentCount() {
		return endExecutedByDiDesignContent.size();
	}

	/** The ExecutedByDiDesignContent items ordered by creation. */
	public SortedSet<MIRDiDesignContent> getExecutedByDiDesignContents() {
		return endExecutedByDiDesignContent.sorted();
	}
}

/*
 * A model holding categories in one list, with add, iterate, count and lookup-by-name methods.
 */
package MITI.sdk;

import java.util.Iterator;

/** Model element type 266 (GlossaryModel). */
public class MIRGlossaryModel extends MIRModel {
	private static final long serialVersionUID = 1L;
	final MIRList<MIRCategory> endCategory = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 266;
	}

	public boolean addCategory(MIRCategory item) {
		// Null reverse selector, so a category keeps no end back to this model.
		return link(this, item, o -> o.endCategory, null);
	}

	public Iterator<MIRCategory> getCategoryIterator() {
		return endCategory.iterator();
	}

	public int getCategoryCount() {
		return endCategory.size();
	}

	public MIRCategory getCategory(String name) {
		return endCategory.byName(name);
	}
}

/*
 * Models a folder that owns folder contents and can also refer to contents held elsewhere. Owned
 * items go through addFolderContent, whose reverse end is the single MIRFolderContent.endFolder
 * ref, so each item records one owning folder. Referenced items use the list
 * endReferencedByFolder, so one item may be referenced by many folders. Since MIRFolder itself
 * extends MIRFolderContent, folders can nest inside folders.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 157 (Folder). */
public class MIRFolder extends MIRFolderContent {
	private static final long serialVersionUID = 1L;
	final MIRList<MIRFolderContent> endReferencedFolderContent = new MIRList<>();
	final MIRList<MIRFolderContent> endFolderContent = new MIRList<>(true);
	final MIRList<MIRModelObject> endClientOfElementMap = new MIRList<>();

	@Override
	public short getElementType() {
		return 157;
	}

	public boolean addReferencedFolderContent(MIRFolderContent item) {
		return link(this, item, o -> o.endReferencedFolderContent, o -> o.endReferencedByFolder);
	}

	public boolean containsReferencedFolderContent(MIRFolderContent item) {
		return endReferencedFolderContent.has(item);
	}

	public Iterator<MIRFolderContent> getReferencedFolderContentIterator() {
		return endReferencedFolderContent.iterator();
	}

	public int getReferencedFolderContentCount() {
		return endReferencedFolderContent.size();
	}

	public int getClientOfElementMapCount() {
		return endClientOfElementMap.size();
	}

	public boolean addFolderContent(MIRFolderContent item) {
		return link(this, item, o -> o.endFolderContent, o -> o.endFolder);
	}

	public boolean addFolderContentUniqueName(MIRFolderContent item) {
		// A null item skips renaming and goes straight to addFolderContent. Otherwise the item is
		// renamed against the current contents first and linked afterwards.
		if (item != null)
			endFolderContent.uniqueName(item);
		return addFolderContent(item);
	}

	/** Adds the item, renamed with the separator and a number on a name clash. */
	public boolean addFolderContentUniqueName(MIRFolderContent item, char separator) {
		if (item != null)
			endFolderContent.uniqueName(item, separator);
		return addFolderContent(item);
	}

	public Iterator<MIRFolderContent> getFolderContentIterator() {
		return endFolderContent.iterator();
	}

	public int getFolderContentCount() {
		return endFolderContent.size();
	}

	public MIRFolderContent getFolderContent(String name) {
		return endFolderContent.byName(name);
	}

	/** The FolderContent items ordered by creation. */
	public SortedSet<MIRFolderContent> getFolderContents() {
		return endFolderContent.sorted();
	}
}

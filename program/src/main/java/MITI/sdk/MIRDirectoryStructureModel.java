/*
 * Holds model element type 286, a model of folder contents and connection store contents, together
 * with a type byte and an import date. Folder contents link with their endDirectoryStructureModel
 * as the far end, while store contents are recorded only here. Each UniqueName variant renames the
 * item against the current list first and then calls the plain add.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 286 (DirectoryStructureModel). */
public class MIRDirectoryStructureModel extends MIRModel {
	private static final long serialVersionUID = 1L;
	/**
	 * Stored as given; no range is checked and it starts at 0.
	 */
	private byte typeValue;
	/**
	 * Starts as MIRDate.NONE, so the getter returns that marker and not null until a date is set.
	 */
	private MIRDate importDate = MIRDate.NONE;
	final MIRList<MIRFolderContent> endFolderContent = new MIRList<>(true);
	final MIRList<MIRStoreContent> endConnectionStoreContent = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 286;
	}

	public byte getType() {
		return typeValue;
	}

	public void setType(byte typeValue) {
		this.typeValue = typeValue;
	}

	public MIRDate getImportDate() {
		return importDate;
	}

	public void setImportDate(MIRDate importDate) {
		// No check is made, so passing null replaces NONE with null.
		this.importDate = importDate;
	}

	public boolean addFolderContent(MIRFolderContent item) {
		// Links both ends, this list and the folder content's endDirectoryStructureModel.
		return link(this, item, o -> o.endFolderContent, o -> o.endDirectoryStructureModel);
	}

	public boolean addFolderContentUniqueName(MIRFolderContent item) {
		// The rename runs before the link so that it is judged against the folder contents already
		// present; a null item goes straight to addFolderContent.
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

	public boolean addConnectionStoreContent(MIRStoreContent item) {
		// Names no far end, so the store content keeps no reference to this model through this
		// call.
		return link(this, item, o -> o.endConnectionStoreContent, null);
	}

	public boolean addConnectionStoreContentUniqueName(MIRStoreContent item) {
		// Rename first, then link, as with the folder contents.
		if (item != null)
			endConnectionStoreContent.uniqueName(item);
		return addConnectionStoreContent(item);
	}

	/** Adds the item, renamed with the separator and a number on a name clash. */
	public boolean addConnectionStoreContentUniqueName(MIRStoreContent item, char separator) {
		if (item != null)
			endConnectionStoreContent.uniqueName(item, separator);
		return addConnectionStoreContent(item);
	}

	public Iterator<MIRStoreContent> getConnectionStoreContentIterator() {
		return endConnectionStoreContent.iterator();
	}

	public int getConnectionStoreContentCount() {
		return endConnectionStoreContent.size();
	}

	public MIRStoreContent getConnectionStoreContent(String name) {
		return endConnectionStoreContent.byName(name);
	}

	/** The ConnectionStoreContent items ordered by creation. */
	public SortedSet<MIRStoreContent> getConnectionStoreContents() {
		return endConnectionStoreContent.sorted();
	}
}

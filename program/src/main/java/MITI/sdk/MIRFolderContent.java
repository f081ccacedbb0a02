/*
 * Base for anything placed in a folder. It holds an author, creation and modification times, and
 * the back ends of folder links: the owning folder, the folders referring to it, and a directory
 * structure model. These ends are written through the reverse selectors of MIRFolder's add
 * methods, such as addFolderContent.
 */
package MITI.sdk;

import java.util.Iterator;

/** Model element type 437 (FolderContent). */
public class MIRFolderContent extends MIRModelObject {
	private static final long serialVersionUID = 1L;
	private String author = "";
	/**
	 * Both times start as MIRDate.NONE, not null, and the author starts as the empty string.
	 */
	private MIRDate creationTime = MIRDate.NONE;
	private MIRDate lastModificationTime = MIRDate.NONE;
	final MIRRef<MIRDirectoryStructureModel> endDirectoryStructureModel = new MIRRef<>();
	final MIRList<MIRFolder> endReferencedByFolder = new MIRList<>();
	final MIRRef<MIRFolder> endFolder = new MIRRef<>();

	@Override
	public short getElementType() {
		return 437;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public MIRDate getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(MIRDate creationTime) {
		this.creationTime = creationTime;
	}

	public MIRDate getLastModificationTime() {
		return lastModificationTime;
	}

	public void setLastModificationTime(MIRDate lastModificationTime) {
		this.lastModificationTime = lastModificationTime;
	}

	public MIRDirectoryStructureModel getDirectoryStructureModel() {
		return endDirectoryStructureModel.get();
	}

	@SuppressWarnings("unchecked")
	public Iterator<MIRFolderContent> getReferencedByFolderIterator() {
		return (Iterator<MIRFolderContent>) (Iterator<? extends MIRFolderContent>) endReferencedByFolder.iterator();
	}

	public int getReferencedByFolderCount() {
		return endReferencedByFolder.size();
	}

	public MIRFolder getFolder() {
		return endFolder.get();
	}

}

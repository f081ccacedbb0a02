/*
 * Models a store model. It holds author and modifier strings and a system-case byte, plus owned
 * data packages, business rules and design packages. Design packages link with endStoreModel as
 * the reverse field, while data packages and business rules link from this side only. The
 * UniqueName variants first let the target list rename a non-null item against its current members
 * and then call the plain add, so renaming always comes before linking. Removal exists for data
 * and design packages but not for business rules.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 2 (StoreModel). */
public class MIRStoreModel extends MIRModel {
	private static final long serialVersionUID = 1L;
	private String author = "";
	private String modifier = "";
	/**
	 * Stored as given; nothing here checks it against a range.
	 */
	private byte systemCase;
	final MIRList<MIRDataPackage> endDataPackage = new MIRList<>(true);
	final MIRList<MIRBusinessRule> endBusinessRule = new MIRList<>(true);
	final MIRList<MIRDesignPackage> endDesignPackage = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 2;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public byte getSystemCase() {
		return systemCase;
	}

	public void setSystemCase(byte systemCase) {
		this.systemCase = systemCase;
	}

	public boolean addDataPackage(MIRDataPackage item) {
		return link(this, item, o -> o.endDataPackage, null);
	}

	public boolean addDataPackageUniqueName(MIRDataPackage item) {
		// Guards the uniqueName call. A null item skips the rename and still reaches
		// addDataPackage, whose result then comes from link.
		if (item != null)
			endDataPackage.uniqueName(item);
		// Delegates to addDataPackage, so a renamed item is linked with the same fields as a plain
		// add.
		return addDataPackage(item);
	}

	/** Adds the item, renamed with the separator and a number on a name clash. */
	public boolean addDataPackageUniqueName(MIRDataPackage item, char separator) {
		if (item != null)
			endDataPackage.uniqueName(item, separator);
		return addDataPackage(item);
	}

	public boolean removeDataPackage(MIRDataPackage item) {
		// Uses the same null reverse selector as addDataPackage, so removal names the same fields
		// as the add.
		return unlink(this, item, o -> o.endDataPackage, null);
	}

	public Iterator<MIRDataPackage> getDataPackageIterator() {
		return endDataPackage.iterator();
	}

	public int getDataPackageCount() {
		return endDataPackage.size();
	}

	public MIRDataPackage getDataPackage(String name) {
		return endDataPackage.byName(name);
	}

	/** The DataPackage items ordered by creation. */
	public SortedSet<MIRDataPackage> getDataPackages() {
		return endDataPackage.sorted();
	}

	public boolean addBusinessRule(MIRBusinessRule item) {
		return link(this, item, o -> o.endBusinessRule, null);
	}

	public Iterator<MIRBusinessRule> getBusinessRuleIterator() {
		return endBusinessRule.iterator();
	}

	public int getBusinessRuleCount() {
		return endBusinessRule.size();
	}

	public MIRBusinessRule getBusinessRule(String name) {
		return endBusinessRule.byName(name);
	}

	/** The BusinessRule items ordered by creation. */
	public SortedSet<MIRBusinessRule> getBusinessRules() {
		return endBusinessRule.sorted();
	}

	public boolean addDesignPackage(MIRDesignPackage item) {
		// The reverse selector names endStoreModel on the design package, unlike the one-way
		// data-package link.
		return link(this, item, o -> o.endDesignPackage, o -> o.endStoreModel);
	}

	public boolean addDesignPackageUniqueName(MIRDesignPackage item) {
		if (item != null)
			endDesignPackage.uniqueName(item);
		return addDesignPackage(item);
	}

	/** Adds the item, renamed with the separator and a number on a name clash. */
	public boolean addDesignPackageUniqueName(MIRDesignPackage item, char separator) {
		if (item != null)
			endDesignPackage.uniqueName(item, separator);
		return addDesignPackage(item);
	}

	public boolean removeDesignPackage(MIRDesignPackage item) {
		// Uses the same field pair as addDesignPackage.
		return unlink(this, item, o -> o.endDesignPackage, o -> o.endStoreModel);
	}

	public Iterator<MIRDesignPackage> getDesignPackageIterator() {
		return endDesignPackage.iterator();
	}

	public int getDesignPackageCount() {
		return endDesignPackage.size();
	}

	public MIRDesignPackage getDesignPackage(String name) {
		return endDesignPackage.byName(name);
	}

	/** The DesignPackage items ordered by creation. */
	public SortedSet<MIRDesignPackage> getDesignPackages() {
		return endDesignPackage.sorted();
	}
}

/*
 * A name map ties a source attribute to a destination attribute within a foreign key, each held as
 * a single reference.
 */
package MITI.sdk;


/** Model element type 417 (AssociationRoleNameMap). */
public class MIRAssociationRoleNameMap extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRAttribute> endDestinationAttribute = new MIRRef<>();
	final MIRRef<MIRForeignKey> endForeignKey = new MIRRef<>();
	final MIRRef<MIRAttribute> endSourceAttribute = new MIRRef<>();

	@Override
	public short getElementType() {
		return 417;
	}

	public MIRAttribute getDestinationAttribute() {
		return endDestinationAttribute.get();
	}

	public boolean addDestinationAttribute(MIRAttribute item) {
		// Names MIRAttribute.endDestinationOfAssociationRoleNameMap as the reverse end.
		// MIRAttribute offers no add method for that list.
		return link(this, item, o -> o.endDestinationAttribute, o -> o.endDestinationOfAssociationRoleNameMap);
	}

	public MIRForeignKey getForeignKey() {
		return endForeignKey.get();
	}

	public boolean addForeignKey(MIRForeignKey item) {
		return link(this, item, o -> o.endForeignKey, o -> o.endAssociationRoleNameMap);
	}

	public MIRAttribute getSourceAttribute() {
		return endSourceAttribute.get();
	}

	public boolean addSourceAttribute(MIRAttribute item) {
		// Unlike the destination side, the source side passes null for the reverse end.
		return link(this, item, o -> o.endSourceAttribute, null);
	}
}

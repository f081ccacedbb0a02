/*
 * Associates a cube with a dimension through two single references. Only the dimension can be set
 * here, and that link names no end on the dimension; the cube reference has no setter in this
 * class.
 */
package MITI.sdk;


/** Model element type 457 (CubeDimensionAssociation). */
public class MIRCubeDimensionAssociation extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRCube> endCube = new MIRRef<>();
	final MIRRef<MIRDimension> endDimension = new MIRRef<>();

	@Override
	public short getElementType() {
		return 457;
	}

	public MIRCube getCube() {
		return endCube.get();
	}

	public MIRDimension getDimension() {
		return endDimension.get();
	}

	public boolean addDimension(MIRDimension item) {
		// Null reverse end: the dimension keeps no end pointing back to this association.
		return link(this, item, o -> o.endDimension, null);
	}
}

/*
 * Gives aggregation rules element type 470 and reads the cube dimension association held in the
 * package-private endCubeDimensionAssociation reference.
 */
package MITI.sdk;


/** Model element type 470 (AggregationRule). */
public class MIRAggregationRule extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRCubeDimensionAssociation> endCubeDimensionAssociation = new MIRRef<>();

	@Override
	public short getElementType() {
		return 470;
	}

	public MIRCubeDimensionAssociation getCubeDimensionAssociation() {
		return endCubeDimensionAssociation.get();
	}

}

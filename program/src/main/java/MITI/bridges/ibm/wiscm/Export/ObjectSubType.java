package MITI.bridges.ibm.wiscm.Export;

/**
 * The subtypes given to common model objects by the type of the model object they come from.
 */
public class ObjectSubType {

	/** A model element type and the subtype its objects get. */
	public static class Map {

		private final short mirType;
		private final String subType;

		public Map(short mirType, String subType) {
			this.mirType = mirType;
			this.subType = subType;
		}

		public short getMirType() {
			return mirType;
		}

		public String getSubType() {
			return subType;
		}
	}
}

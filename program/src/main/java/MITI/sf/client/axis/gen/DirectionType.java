package MITI.sf.client.axis.gen;

/** The direction of a bridge. */
public enum DirectionType {
	IMPORT, EXPORT
}

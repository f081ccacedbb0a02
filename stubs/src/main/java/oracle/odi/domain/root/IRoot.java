package oracle.odi.domain.root;

/**
 * Stand-in for the ODI SDK's object of a mapping's tree (the SDK is served by no registry): a mapping,
 * or a component that its owner holds.
 */
public interface IRoot {

	String getName();

	/** The object that holds this one, or null at the top. */
	IRoot getOwner();
}

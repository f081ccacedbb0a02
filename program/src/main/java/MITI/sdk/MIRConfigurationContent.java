/*
 * A MIRContent subclass that changes nothing but the element type code it reports.
 */
package MITI.sdk;


/** Model element type 438 (ConfigurationContent). */
public class MIRConfigurationContent extends MIRContent {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 438;
	}
}

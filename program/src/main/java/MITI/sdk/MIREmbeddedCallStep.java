/*
 * Holds model element type 442, a call step with at most one parameter definition, which is linked
 * on this side only.
 */
package MITI.sdk;


/** Model element type 442 (EmbeddedCallStep). */
public class MIREmbeddedCallStep extends MIRActivityStep {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRParameterDefinition> endParameterDefinition = new MIRRef<>();

	@Override
	public short getElementType() {
		return 442;
	}

	public MIRParameterDefinition getParameterDefinition() {
		return endParameterDefinition.get();
	}

	public boolean addParameterDefinition(MIRParameterDefinition item) {
		// No far end is named, and a later call replaces the definition already held.
		return link(this, item, o -> o.endParameterDefinition, null);
	}
}

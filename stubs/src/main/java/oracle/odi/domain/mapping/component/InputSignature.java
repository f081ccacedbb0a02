package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;

/** Stand-in for the ODI SDK's the input signature of a reusable mapping: the attributes a calling mapping passes in (the SDK is served by no registry). */
public class InputSignature extends MapComponent {

	@Override
	public String getTypeName() {
		return "INPUTSIGNATURE";
	}
}

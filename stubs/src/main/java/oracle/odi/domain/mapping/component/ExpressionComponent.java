package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;

/** Stand-in for the ODI SDK's an expression component: attributes computed from what feeds it (the SDK is served by no registry). */
public class ExpressionComponent extends MapComponent {

	@Override
	public String getTypeName() {
		return "EXPRESSION";
	}
}

package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;

/** Stand-in for the ODI SDK's a flatten component: the Complex Type Attribute property names the nested attribute it flattens (the SDK is served by no registry). */
public class FlattenComponent extends MapComponent {

	@Override
	public String getTypeName() {
		return "Flatten";
	}
}

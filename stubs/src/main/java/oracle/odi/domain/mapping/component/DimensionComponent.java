package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;

/** Stand-in for the ODI SDK's a dimension component (the SDK is served by no registry). */
public class DimensionComponent extends MapComponent {

	@Override
	public String getTypeName() {
		return "DIMENSION";
	}
}

package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;

/** Stand-in for the ODI SDK's a cube component (the SDK is served by no registry). */
public class CubeComponent extends MapComponent {

	@Override
	public String getTypeName() {
		return "CUBE";
	}
}

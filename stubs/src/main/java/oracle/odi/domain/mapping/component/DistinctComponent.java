package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;

/** Stand-in for the ODI SDK's a distinct component: the distinct rows of what feeds it (the SDK is served by no registry). */
public class DistinctComponent extends MapComponent {

	@Override
	public String getTypeName() {
		return "DISTINCT";
	}
}

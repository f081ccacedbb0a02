package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;

/** Stand-in for the ODI SDK's an aggregate component: its attributes group and aggregate what feeds it (the SDK is served by no registry). */
public class AggregateComponent extends MapComponent {

	@Override
	public String getTypeName() {
		return "AGGREGATE";
	}
}
